/*
 * Binds collection entries to collection_item_layout rows: name and price text, an image loaded
 * through GlideUtils from a fixed host plus the item's path, and linyt_itemClick as a child click
 * target for the caller.
 */
package com.quanefen.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanefen.app.R;
import com.quanefen.app.bean.newbean.CollectionBean;
import com.quanefen.app.utils.image.GlideUtils;

import java.util.ArrayList;

public class CollectionAdapter extends BaseQuickAdapter<CollectionBean.ResultBean.ListBean, BaseViewHolder> {

    public CollectionAdapter(ArrayList<CollectionBean.ResultBean.ListBean> listBeans) {
        super(R.layout.collection_item_layout, listBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionBean.ResultBean.ListBean item) {
        helper.setText(R.id.text_collection_name, item.getBus_commodity_name());
        // The price is shown exactly as getBus_commodity_price returns it, with no formatting
        // here.
        helper.setText(R.id.text_collection_price, item.getBus_commodity_price());
        GlideUtils.loadImageViewLoding(mContext, "http://img.shop.example/" + item.getImg(), (ImageView) helper.getView(R.id.img_collection));
        helper.addOnClickListener(R.id.linyt_itemClick);
    }
}
