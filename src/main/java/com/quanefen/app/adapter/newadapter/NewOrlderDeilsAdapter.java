/*
 * Shows the product lines of one order, one DetailsBean per row. The caller chooses the layout, so
 * it must contain every view id bound below: image, name, wood type, size, price, count and the
 * orlderdetails container.
 */
package com.quanefen.app.adapter.newadapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanefen.app.R;
import com.quanefen.app.bean.newbean.OrlderByCenterIdBean;
import com.quanefen.app.utils.BigDecimalUtil;
import com.quanefen.app.utils.image.GlideUtils;

import java.util.ArrayList;

public class NewOrlderDeilsAdapter extends BaseQuickAdapter<OrlderByCenterIdBean.ResultBean.ListBean.DetailsBean,BaseViewHolder> {
    public NewOrlderDeilsAdapter(int layoutResId, ArrayList<OrlderByCenterIdBean.ResultBean.ListBean.DetailsBean> orderBeen) {
        super(layoutResId,orderBeen);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrlderByCenterIdBean.ResultBean.ListBean.DetailsBean item) {
        GlideUtils.loadImageViewLoding(mContext, "http://img.shop.example/" +item.getImage(), (ImageView) helper.getView(R.id.img_wait_order));
        helper.setText(R.id.text_waitorder_comname,item.getTitle());
        helper.setText(R.id.text_waitorder_wood,item.getWood_type_value());
        helper.setText(R.id.text_waitorder_commsize,item.getSize());
        // The price goes through BigDecimalUtil.formatPrice and gets a currency sign in front. The
        // quantity is shown as x followed by getNumber, e.g. 2 becomes x2.
        helper.setText(R.id.text_waitorder_price,"¥"+BigDecimalUtil.formatPrice(item.getPrice()));
        helper.setText(R.id.tv_count,"x"+item.getNumber());
        // Taps on the orlderdetails container reach the host as item-child clicks, not item
        // clicks.
        helper.addOnClickListener(R.id.orlderdetails);
    }
}
