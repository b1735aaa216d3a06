/*
 * Shows a scrolling list of SKU images, one img_layout row per ProductSkuImgBean, each loaded with
 * Glide from the image host plus the bean's img_url. The list is supplied through setList and read
 * again on every bind.
 */
package com.quanefen.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quanefen.app.R;
import com.quanefen.app.bean.ChairBean;

import java.util.List;

public class GoodDetailsAdapter extends RecyclerView.Adapter {

    private Context context;

    public GoodDetailsAdapter(Context context) {
        this.context = context;
    }

    private List<ChairBean.ResultBean.ProductSkuBean.ProductSkuImgBean> product_sku;

    /**
     * Only stores the reference and does not notify, so rows change only after the caller calls a
     * notify method or the adapter is attached again.
     */
    public void setList(List<ChairBean.ResultBean.ProductSkuBean.ProductSkuImgBean> product_sku) {
        this.product_sku = product_sku;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the layout's root layout_* attributes are not applied and
        // RecyclerView gives the row default layout params.
        View view = View.inflate(context, R.layout.img_layout, null);
        return new GoodDetailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        GoodDetailsViewHolder gdvh = (GoodDetailsViewHolder) viewHolder;

        Glide.with(context)
                .load("http://img.shop.example/" + product_sku.get(i).getImg_url())
                .into(gdvh.img);
    }

    @Override
    public int getItemCount() {
        return product_sku == null ? 0 : product_sku.size();
    }

    class GoodDetailsViewHolder extends RecyclerView.ViewHolder {
        private ImageView img;

        public GoodDetailsViewHolder(@NonNull View itemView) {
            super(itemView);

            img = itemView.findViewById(R.id.img_layout_img);
        }
    }
}
