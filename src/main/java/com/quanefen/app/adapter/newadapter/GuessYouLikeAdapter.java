/*
 * Binds guess-you-like ListBean items into the layout given to the constructor, alternating
 * between two side layouts by position. Only the first entry of getProduct_sku supplies pictures:
 * image1 for the main image, and image3 for an event badge shown only when it is present. The
 * price is always shown, formatted by BigDecimalUtil.formatPrice. Taps on the main image go to the
 * item-child click listener registered on this BaseQuickAdapter.
 */
package com.quanefen.app.adapter.newadapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanefen.app.R;
import com.quanefen.app.bean.newbean.GuessYouLikeBean;
import com.quanefen.app.utils.BigDecimalUtil;
import com.quanefen.app.utils.image.GlideUtils;

import java.util.List;

public class GuessYouLikeAdapter extends BaseQuickAdapter<GuessYouLikeBean.ResultBean.ListBean, BaseViewHolder> {
    public GuessYouLikeAdapter(int layoutResId, List<GuessYouLikeBean.ResultBean.ListBean> list) {
        super(layoutResId, list);
    }
    @Override
    protected void convert(BaseViewHolder helper, GuessYouLikeBean.ResultBean.ListBean item) {
        // Even positions such as 0, 2 and 4 show rightlayout and hide leftlayout, and odd
        // positions do the reverse, so neighbouring items alternate sides.
        int adapterPosition = helper.getAdapterPosition();
        if (adapterPosition%2==0){
            helper.setVisible(R.id.rightlayout,true);
            helper.setVisible(R.id.leftlayout,false);
        }else {
            helper.setVisible(R.id.rightlayout,false);
            helper.setVisible(R.id.leftlayout,true);
        }
        helper.setText(R.id.tv_goodmiaoshu,item.getTitle());
        // With an empty SKU list no load into iv_goodimg is made for this bind.
        if (item.getProduct_sku().size()>0){
            GlideUtils.loadImageViewError(mContext,"http://img.shop.example/" + item.getProduct_sku().get(0).getImage1(),(ImageView) helper.getView(R.id.iv_goodimg));
        }
        // no SKU means no event image
        String image3 = item.getProduct_sku().size()>0 ? item.getProduct_sku().get(0).getImage3() : null;
        // "".equals is false for null, so the null test and the empty test together are needed to
        // treat both a missing and an empty image3 as having no event image.
        boolean image3Empty = "".equals(image3);
        if (image3==null|image3Empty){
            helper.setText(R.id.tx_price, BigDecimalUtil.formatPrice(item.getPrice()));
            // Hiding iv_event here matters because rows are recycled, and a row that last showed
            // an event image has to drop it for an item without one.
            helper.setVisible(R.id.iv_event,false);
        }else {
            helper.setVisible(R.id.iv_event,true);
            helper.setText(R.id.tx_price,BigDecimalUtil.formatPrice(item.getPrice()));
            GlideUtils.loadImageViewError(mContext,"http://img.shop.example/" + image3,(ImageView) helper.getView(R.id.iv_event));
        }
        helper.addOnClickListener(R.id.iv_goodimg);
    }
}
