/*
 * Lists the tracking steps of a shipment, one row per JSON object in a JSONArray. Each row shows
 * that object's AcceptStation text as a looping marquee line, along with its AcceptTime. setData
 * swaps in a new array and redraws the list. The first row, the last row and the middle rows each
 * reveal a different connector image, which makes the rows form a timeline.
 */
package com.quanefen.app.adapter.newadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanefen.app.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderTrackingAdapter extends RecyclerView.Adapter<OrderTrackingAdapter.ItemViewHolder> {
    private Context mContext;

    private int count = 0;

    JSONArray jsa;

    ArrayList<String> relevance_list;

    public void setCount(int count) {
        this.count = count;
    }


    /**
     * Only redraws the rows from the current array.
     */
    public void search() {
        this.notifyDataSetChanged();
    }

    public void setData(JSONArray jsa) {
        // The array is kept by reference, and getItemCount reads its length on every call.
        this.jsa = jsa;
        this.notifyDataSetChanged();
    }

    /**
     * 构造函数
     */
    public OrderTrackingAdapter(Context context) {
        this.mContext = context;
    }


    @Override
    public OrderTrackingAdapter.ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_tracking_item, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, final int i) {

        try {
            // If an object lacks AcceptStation, the exception skips all the text setting for that
            // row; the stack trace is printed, and the row keeps whatever it showed before.
            JSONObject jo = jsa.getJSONObject(i);

            itemViewHolder.text_order_tracking_info.setSingleLine(true);
            itemViewHolder.text_order_tracking_info.setHorizontallyScrolling(true);
            // A limit of -1 makes the marquee repeat without end, once the text is single-line and
            // scrolls horizontally.
            itemViewHolder.text_order_tracking_info.setMarqueeRepeatLimit(-1);

            itemViewHolder.text_order_tracking_info.setText(jo.getString("AcceptStation"));
            itemViewHolder.text_order_tracking_time.setText(jo.getString("AcceptTime"));

            // Row 0 shows the bottom image, the last row shows the top image, and every other row
            // shows the center image; with a single element only the bottom image shows, and with
            // two elements the rows get bottom and then top.
            if (i == 0) {
                itemViewHolder.img_tracking_bottom.setVisibility(View.VISIBLE);
            }else if (i == jsa.length() - 1){
                itemViewHolder.img_tracking_top.setVisibility(View.VISIBLE);
            }else {
                itemViewHolder.img_tracking_center.setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView reuses a holder only at the
        // position it was made for; that is why the images above are only ever made visible and
        // never reset to hidden.
        return position;
    }

    @Override
    public int getItemCount() {
        //RecyclerView 的数量
        return jsa != null ? jsa.length() : 0;
    }

    /**
     * Holds the row's views; AutoUtils.autoSize scales the inflated view before the lookups.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView text_order_tracking_info;
        private TextView text_order_tracking_time;

        private ImageView img_tracking_top;
        private ImageView img_tracking_center;
        private ImageView img_tracking_bottom;

        public ItemViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            img_tracking_top = (ImageView) itemView.findViewById(R.id.img_tracking_top);
            img_tracking_center = (ImageView) itemView.findViewById(R.id.img_tracking_center);
            img_tracking_bottom = (ImageView) itemView.findViewById(R.id.img_tracking_bottom);

            text_order_tracking_info = (TextView) itemView.findViewById(R.id.text_order_tracking_info);
            text_order_tracking_time = (TextView) itemView.findViewById(R.id.text_order_tracking_time);
        }
    }
}
