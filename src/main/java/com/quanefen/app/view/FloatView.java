/*
 * Manages one round ImageView, attached lazily to the Activity's decor view, together with a
 * MediaPlayer. setSoundSrcId replaces the player and starts it; a click toggles pause and play;
 * hide and pauseSound pause without releasing; destory releases the player and detaches the
 * button. Every change of play state ends in updateIcon, so the icon follows isPlaying.
 */
package com.quanefen.app.view;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quanefen.app.utils.DipUtil;

/**
 * 页面右侧的悬浮按钮，播放给定的raw音频；点击暂停或继续。
 */
public class FloatView {
    private final Activity mActivity;
    private final ImageView mButton;
    /**
     * Null until setSoundSrcId succeeds and again after releasePlayer; every use checks for null
     * first.
     */
    private MediaPlayer mPlayer;

    public FloatView(Activity activity) {
        mActivity = activity;
        mButton = new ImageView(activity);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(0x99000000);
        mButton.setBackground(background);
        int padding = DipUtil.dip2px(activity, 10);
        mButton.setPadding(padding, padding, padding, padding);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayer == null) {
                    return;
                }
                // A player that has finished is not playing, so a tap after completion calls start
                // and plays the sound again from the beginning.
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                } else {
                    mPlayer.start();
                }
                updateIcon();
            }
        });
        // Shows the play icon straight away, since no player exists yet.
        updateIcon();
    }

    /**
     * 显示悬浮按钮（第一次显示时加到页面的最上层）
     */
    public void show() {
        // The parent check means repeated show calls only change visibility; adding a view that
        // already has a parent would throw.
        if (mButton.getParent() == null) {
            int size = DipUtil.dip2px(mActivity, 48);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL);
            params.rightMargin = DipUtil.dip2px(mActivity, 12);
            // The decor view is a FrameLayout that setContentView does not clear.
            ((ViewGroup) mActivity.getWindow().getDecorView()).addView(mButton, params);
        }
        mButton.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏悬浮按钮并暂停声音
     */
    public void hide() {
        mButton.setVisibility(View.GONE);
        pauseSound();
    }

    /**
     * 播放raw音频（从头开始）
     */
    public void setSoundSrcId(int rawId) {
        // Releasing the old player first means switching sounds never leaves two players alive.
        releasePlayer();
        mPlayer = MediaPlayer.create(mActivity, rawId);
        // create returns null when the sound cannot be opened; the button then stays in its paused
        // look and plays nothing.
        if (mPlayer != null) {
            // When the sound ends by itself, isPlaying becomes false, and this resets the icon to
            // play.
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    updateIcon();
                }
            });
            mPlayer.start();
        }
        updateIcon();
    }

    public void pauseSound() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
        updateIcon();
    }

    /**
     * 页面销毁时释放声音并移除按钮
     */
    public void destory() {
        releasePlayer();
        if (mButton.getParent() != null) {
            ((ViewGroup) mButton.getParent()).removeView(mButton);
        }
    }

    private void releasePlayer() {
        if (mPlayer != null) {
            // The field is set to null right after release, so no later call touches the released
            // instance.
            mPlayer.release();
            mPlayer = null;
        }
    }

    private void updateIcon() {
        // Reads the live state instead of a stored flag, so the icon is right however the state
        // changed.
        boolean playing = mPlayer != null && mPlayer.isPlaying();
        mButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }
}
