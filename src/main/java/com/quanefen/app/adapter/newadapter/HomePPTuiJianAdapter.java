/*
 * Binds brand ListBean items into the layout given to the constructor, showing only the shop sign
 * image, loaded from the image host prefix plus getBus_shop_signs and scaled by
 * Utils.loadIntoUseFitWidth. Taps on that image go to the item-child click listener the host
 * registers on this BaseQuickAdapter.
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

public class HomePPTuiJianAdapter extends BaseQuickAdapter<BrandBean.ResultBean.ListBean, BaseViewHolder> {
    public HomePPTuiJianAdapter(@LayoutRes int layoutResId, @Nullable ArrayList<BrandBean.ResultBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandBean.ResultBean.ListBean item) {
        Utils.loadIntoUseFitWidth(mContext,"http://img.shop.example/" + item.getBus_shop_signs(),(ImageView) helper.getView(R.id.iv_banrimage));
        // Registering the image as a child-click view sends its taps to the item-child click
        // listener, not to the whole-row item click.
        helper.addOnClickListener(R.id.iv_banrimage);
    }
}
