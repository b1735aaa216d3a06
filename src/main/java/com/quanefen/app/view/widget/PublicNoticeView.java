/*
 * bindNotices reads the two shared static lists at the time it is called and turns each headline
 * into a TextView child. ViewFlipper then shows one child at a time and moves to the next every
 * interval, using the slide animations set in the constructor. bindNotices should be called after
 * the lists are filled, and calling it again rebuilds every child.
 */
package com.quanefen.app.view.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.quanefen.app.activity.newactivity.NewListActivity;
import com.quanefen.app.bean.TittleList;

/**
 * The home page's news ticker: one headline at a time, rolling upwards every few seconds. The
 * headlines are TittleList.tittleList and their ids TittleList.newsList (same index); a tap on a
 * headline opens the 红木头条 list (NewListActivity) with that id as "hm_news_id".
 */
public class PublicNoticeView extends ViewFlipper {
    /**
     * Milliseconds between headlines.
     */
    private static final int FLIP_INTERVAL = 3000;
    /**
     * Milliseconds each slide takes.
     */
    private static final int ANIM_DURATION = 500;

    public PublicNoticeView(Context context) {
        this(context, null);
    }

    public PublicNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL);
        // Fractions are of the headline's own height: the new one comes in from one height below,
        // and the old one leaves by one height upward, so the text rolls up.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * Shows the headlines currently in TittleList, replacing those shown before, and starts
     * rolling when there is more than one.
     */
    public void bindNotices() {
        // Stopped before the children are removed so the flipper does not advance while they are
        // rebuilt.
        stopFlipping();
        removeAllViews();
        // Only pairs that exist in both lists are shown; 5 titles and 4 ids give 4 headlines.
        int count = Math.min(TittleList.tittleList.size(), TittleList.newsList.size());
        for (int i = 0; i < count; i++) {
            addView(createNotice(TittleList.tittleList.get(i), TittleList.newsList.get(i)));
        }
        // A single headline stays still and an empty list shows nothing; flipping stays stopped in
        // both cases.
        if (count > 1) {
            startFlipping();
        }
    }

    /**
     * newsId is final so the click listener can capture it.
     */
    private View createNotice(String title, final String newsId) {
        TextView textView = new TextView(getContext());
        textView.setText(title);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), NewListActivity.class);
                intent.putExtra("hm_news_id", newsId);
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK, or Android throws.
                if (!(getContext() instanceof android.app.Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                getContext().startActivity(intent);
            }
        });
        return textView;
    }

    /**
     * Moves only vertically, in fractions of the view's own height, over ANIM_DURATION.
     */
    private Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }
}
