/*
 * Binds brand entries to item_brands rows: the name as text, a background image loaded by Glide
 * into a RoundAngleImageView, and the root view as a child click target handled by the caller.
 */
package com.quanefen.app.adapter;

import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanefen.app.R;
import com.quanefen.app.bean.newbean.BrandBean;
import com.quanefen.app.view.RoundAngleImageView;

import java.util.List;

public class BrandsAdapter extends BaseQuickAdapter<BrandBean.ResultBean.ListBean, BaseViewHolder> {
    public BrandsAdapter(@Nullable List<BrandBean.ResultBean.ListBean> data) {
        super(R.layout.item_brands, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandBean.ResultBean.ListBean item) {
        helper.setText(R.id.brandname,item.getName());
        // The background path is appended to a fixed host; the same jingqingqidai image shows
        // while loading and when the load fails.
        Glide.with(helper.getConvertView().getContext()).load("http://img.shop.example/" + item.getBackground())
                .error(R.mipmap.jingqingqidai)
                .placeholder(R.mipmap.jingqingqidai)
                .into((RoundAngleImageView) helper.getView(R.id.story_img));
        helper.addOnClickListener(R.id.root);
    }
}
