/*
 * Shows a single-selection category list from a JSONArray and announces each tap over EventBus.
 * idx holds the selected position and starts at 0; binding colours the row at idx as selected and
 * every other row plain. A tap stores the new position in idx, posts a OneListEB with the
 * position, value, id and image URL, and then redraws all rows so the highlight moves.
 */
package com.quanefen.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanefen.app.R;
import com.quanefen.app.bean.OneListEB;
import com.zhy.autolayout.utils.AutoUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassityLinearLayoutAdapter extends RecyclerView.Adapter<ClassityLinearLayoutAdapter.ItemViewHolder> {
    private Context mContext;
    JSONArray jsa;
    /**
     * Not reset by setData, so after new data the same position stays highlighted even if it now
     * holds another category.
     */
    private int idx = 0;

    public void setData(JSONArray jsa) {
        this.jsa = jsa;
        notifyDataSetChanged();
    }


    /**
     * Only position 0 counts as a header.
     */
    public boolean isHeader(int position) {
        return position == 0 ? true : false;
    }

    public ClassityLinearLayoutAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.classify_item_recyclervew, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        try {
            final int index = position;
            // A missing value, id or img_url key throws JSONException and leaves this row without
            // text, colours or listener.
            final JSONObject jo = getItemContent(position);
            final String value = jo.getString("value");
            final String id = jo.getString("id");
            final String img_url = jo.getString("img_url");
            holder.text_classity_reyclerview.setText(value);
            // Example: with idx at its start value 0, the row at position 0 gets classity_click
            // and #916220 text, and every other row gets white and #333333.
            if (index == idx) {
                holder.iv_select.setBackgroundColor(mContext.getResources().getColor(R.color.classity_click));
                holder.text_classity_reyclerview.setTextColor(Color.parseColor("#916220"));
            } else {
                holder.iv_select.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                holder.text_classity_reyclerview.setTextColor(Color.parseColor("#333333"));


            }
            holder.lineryt_classity_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event's id is the position as a string, while classid carries the JSON
                    // id.
                    idx = index;
                    OneListEB event = new OneListEB();
                    event.setId(index + "");
                    event.setValue(value);
                    event.setClassid(id);
                    event.setImg_url(img_url);
                    EventBus.getDefault().post(event);
                    // A full redraw is needed because the previously selected row must lose its
                    // highlight as well.
                    notifyDataSetChanged();
                }
            });


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is reused only for the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return jsa != null ? jsa.length() : 0;
    }


    /**
     * Returns null when no data has been set or when getJSONObject throws, after printing the
     * stack trace.
     */
    public JSONObject getItemContent(int position) {
        JSONObject jo = null;
        if (jsa != null) {
            try {
                jo = jsa.getJSONObject(position);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jo;
    }


    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView text_classity_reyclerview;
        private RelativeLayout lineryt_classity_item;
        private ImageView iv_select;


        public ItemViewHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            text_classity_reyclerview = (TextView) view.findViewById(R.id.text_classity_reyclerview);
            lineryt_classity_item = (RelativeLayout) view.findViewById(R.id.lineryt_classity_item);
            iv_select = (ImageView) view.findViewById(R.id.iv_select);

        }
    }
}
