/*
 * Binds recommended-goods ListBean items into R.layout.homindicterecommend_layout_good_item, with
 * a title, the main image from getImage1, a formatted price, and an event image from getImage3
 * shown only when that value is present. Taps on the main image go to the item-child click
 * listener the host registers.
 */
package com.quanefen.app.adapter.newadapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanefen.app.R;
import com.quanefen.app.bean.newbean.GoodsTuijianBean;
import com.quanefen.app.utils.BigDecimalUtil;
import com.quanefen.app.utils.image.GlideUtils;

import java.util.List;

public class GoodTuijinaAdapter extends BaseQuickAdapter<GoodsTuijianBean.ResultBean.ListBean, BaseViewHolder> {

    public GoodTuijinaAdapter(List<GoodsTuijianBean.ResultBean.ListBean> list) {
        super(R.layout.homindicterecommend_layout_good_item,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsTuijianBean.ResultBean.ListBean item) {
        helper.setText(R.id.tv_goodmiaoshu,item.getTitle());
        GlideUtils.loadImageViewError(mContext,"http://img.shop.example/" + item.getImage1(),(ImageView) helper.getView(R.id.iv_goodimg));
        // When getImage3 is null or "", iv_event is hidden, and a value such as "a.png" shows it
        // and loads the prefix plus "a.png". Visibility is set in both branches because rows are
        // recycled, so a row that last showed an event image has to hide it for an item without
        // one.
        boolean image3Empty = "".equals(item.getImage3());
        if (item.getImage3()==null|image3Empty){
            helper.setText(R.id.tx_price,BigDecimalUtil.formatPrice(item.getPrice()));
            helper.setVisible(R.id.iv_event,false);
        }else {
            helper.setVisible(R.id.iv_event,true);
            // The price is set in both branches, so every item shows its formatted price whether
            // or not it has an event image.
            helper.setText(R.id.tx_price,BigDecimalUtil.formatPrice(item.getPrice()));
            GlideUtils.loadImageViewError(mContext,"http://img.shop.example/" + item.getImage3(),(ImageView) helper.getView(R.id.iv_event));
        }
        helper.addOnClickListener(R.id.iv_goodimg);
    }
}
