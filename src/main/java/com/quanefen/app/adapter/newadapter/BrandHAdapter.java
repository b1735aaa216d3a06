/*
 * Binds brand ListBean items into the layout passed to the constructor, showing the shop sign
 * image scaled by Utils.loadIntoUseFitWidth and the brand name. A tap on the image goes to the
 * item-child click listener that the host registers on this BaseQuickAdapter.
 */
package com.quanefen.app.adapter.newadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanefen.app.R;
import com.quanefen.app.bean.newbean.BrandBean;
import com.quanefen.app.utils.Utils;

import java.util.ArrayList;

public class BrandHAdapter extends BaseQuickAdapter<BrandBean.ResultBean.ListBean, BaseViewHolder> {
    public BrandHAdapter(@LayoutRes int layoutResId, @Nullable ArrayList<BrandBean.ResultBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandBean.ResultBean.ListBean item) {
        // The image URL is the image host prefix followed directly by getBus_shop_signs, with no
        // separator added.
        Utils.loadIntoUseFitWidth(mContext,"http://img.shop.example/" + item.getBus_shop_signs(),(ImageView) helper.getView(R.id.iv_banrimage));

        helper.setText(R.id.tv_brandtext,item.getName());

        helper.addOnClickListener(R.id.iv_banrimage);
    }
}
