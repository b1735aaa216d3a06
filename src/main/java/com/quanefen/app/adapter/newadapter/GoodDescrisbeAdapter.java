/*
 * Shows a list of image paths with one picture per row, loaded from the image host prefix plus the
 * path, and R.mipmap.jingqingqidai drawn if the load fails. Tapping a picture opens the same URL
 * in ImageZoom. Data arrives only through setNewData, which swaps the list and redraws every row,
 * and until it is called the count is zero.
 */
package com.quanefen.app.adapter.newadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quanefen.app.R;
import com.liji.imagezoom.util.ImageZoom;

import java.util.List;

public class GoodDescrisbeAdapter extends RecyclerView.Adapter<GoodDescrisbeAdapter.ItemViewHolder> {


    private final Context context;
    private List<String> imgurl;

    public GoodDescrisbeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the item XML's layout params
        // and leaves attaching the view to RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gooddescribe, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        Glide.with(context)
                .load("http://img.shop.example/"+imgurl.get(position))
                .error(R.mipmap.jingqingqidai)
                .into(holder.ivmiaoshu);
        // The click handler reads imgurl when tapped rather than at bind time, using the position
        // from this bind.
        holder.ivmiaoshu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageZoom.show(context, "http://img.shop.example/"+imgurl.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        return imgurl != null ? imgurl.size() : 0;
    }

    /**
     * Keeps the caller's list by reference, so later edits to that list show only after another
     * notify.
     */
    public void setNewData(List<String> newData) {
        this.imgurl=newData;
        this.notifyDataSetChanged();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private final ImageView ivmiaoshu;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ivmiaoshu = itemView.findViewById(R.id.iv_miaoshu);

        }

    }

}
