/*
 * Binds browsing-history ListBean items into R.layout.collection_item_layout, showing the name, a
 * price formatted by BigDecimalUtil.formatPrice, and the image named by getB_img1 under the image
 * host prefix. A tap on R.id.linyt_itemClick goes to the item-child click listener that the host
 * registers on this BaseQuickAdapter.
 */
package com.quanefen.app.adapter.newadapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanefen.app.R;
import com.quanefen.app.bean.newbean.BrowsingHistoryBean;
import com.quanefen.app.utils.BigDecimalUtil;
import com.quanefen.app.utils.image.GlideUtils;

import java.util.ArrayList;

public class BrowsingHistoryAdapter extends BaseQuickAdapter<BrowsingHistoryBean.ResultBean.ListBean, BaseViewHolder> {
    public BrowsingHistoryAdapter(@Nullable ArrayList<BrowsingHistoryBean.ResultBean.ListBean> data) {
        super(R.layout.collection_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrowsingHistoryBean.ResultBean.ListBean item) {

        helper.setText(R.id.text_collection_name,item.getName());
        // formatPrice gets the raw price from the bean and returns the text shown, so any rounding
        // or format comes from that util.
        helper.setText(R.id.text_collection_price,BigDecimalUtil.formatPrice(item.getPrice()));
        GlideUtils.loadImageViewLoding(mContext,"http://img.shop.example/"+item.getB_img1(), (ImageView) helper.getView(R.id.img_collection));
        helper.addOnClickListener(R.id.linyt_itemClick);
    }
}
