/*
 * Shows a list of image paths with one picture per row, each loaded from the image host prefix
 * plus the path, and R.mipmap.jingqingqidai drawn on a failed load. A tap on a picture opens that
 * URL in ImageZoom. setNewData is the only way in, replacing the list and redrawing all rows, and
 * before it runs the adapter reports zero items.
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

public class GoodcanshusbeAdapter extends RecyclerView.Adapter<GoodcanshusbeAdapter.ItemViewHolder> {


    private final Context context;
    private List<String> imgurl;

    public GoodcanshusbeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the item layout's own params while
        // RecyclerView stays in charge of attaching the view.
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
        // The handler looks up imgurl at tap time with the position captured at bind, and the zoom
        // view gets the same prefixed URL the row loaded.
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
     * The list is stored by reference, not copied, so changes the caller makes afterward appear
     * only after another notify.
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
