/*
 * Renders a shop's goods from ShopAllShopBean entries: the description, the formatted price and
 * the main image. An event badge image appears only when the item has a third image. Taps on the
 * main image go through the adapter's child-click listener.
 */
package com.quanefen.app.adapter.newadapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanefen.app.R;
import com.quanefen.app.bean.newbean.ShopAllShopBean;
import com.quanefen.app.utils.BigDecimalUtil;
import com.quanefen.app.utils.image.GlideUtils;

import java.util.List;

public class ShopHomeAllGoodAdapter extends BaseQuickAdapter<ShopAllShopBean.ResultBean.ListBean, BaseViewHolder> {
    public ShopHomeAllGoodAdapter(int layoutResId, List<ShopAllShopBean.ResultBean.ListBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopAllShopBean.ResultBean.ListBean item) {
        helper.setText(R.id.tv_goodmiaoshu, item.getTitle());
        helper.setText(R.id.tx_price, item.getPrice());
        // The main image comes from image1 joined to the image host prefix, loaded with an error
        // image.
        GlideUtils.loadImageViewError(mContext, "http://img.shop.example/" + item.getImage1(), (ImageView) helper.getView(R.id.iv_goodimg));
        //活动图片判断
        boolean image3Empty = "".equals(item.getImage3());
        if (item.getImage3() == null | image3Empty) {
            helper.setText(R.id.tx_price, BigDecimalUtil.formatPrice(item.getPrice()));
            helper.setVisible(R.id.iv_event,false);
        } else {
            helper.setVisible(R.id.iv_event,true);
            helper.setText(R.id.tx_price, BigDecimalUtil.formatPrice(item.getPrice()));
            GlideUtils.loadImageViewError(mContext, "http://img.shop.example/" + item.getImage3(), (ImageView) helper.getView(R.id.iv_event));
        }
        helper.addOnClickListener(R.id.iv_goodimg);
    }
}
