/*
 * Shows image paths as a list of pictures, each fetched from the image host prefix plus the path,
 * with R.mipmap.jingqingqidai drawn when the fetch fails. Tapping one opens that URL in ImageZoom.
 * The list comes only through setNewData, which replaces it and redraws every row, and with no
 * list set the count is zero.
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

public class GoodpinzhibeAdapter extends RecyclerView.Adapter<GoodpinzhibeAdapter.ItemViewHolder> {


    private final Context context;
    private List<String> imgurl;

    public GoodpinzhibeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false keeps the layout params from
        // item_gooddescribe and lets RecyclerView attach the row itself.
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
        // The handler reads imgurl when tapped and uses the index from this bind, building the
        // same URL the picture was loaded from.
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
     * Stores the caller's list itself, so edits made to it later show only after the adapter is
     * notified again.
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
