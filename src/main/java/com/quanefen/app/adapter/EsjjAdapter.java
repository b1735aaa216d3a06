/*
 * Binds shop goods from ShopAllShopBean list items to item_esjj rows with an image from the image
 * host, a title and a labelled, formatted price. Taps on the row root are forwarded to the
 * BaseQuickAdapter child-click listener.
 */
package com.quanefen.app.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanefen.app.R;
import com.quanefen.app.bean.newbean.ShopAllShopBean;
import com.quanefen.app.utils.BigDecimalUtil;

import java.util.List;

public class EsjjAdapter extends BaseQuickAdapter<ShopAllShopBean.ResultBean.ListBean,BaseViewHolder> {
    public EsjjAdapter(List<ShopAllShopBean.ResultBean.ListBean> data) {
        super(R.layout.item_esjj,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopAllShopBean.ResultBean.ListBean item) {
        // For the last item in getData, the spacer below the row is hidden.
        if(helper.getAdapterPosition()== getData().size()-1){
            helper.setVisible(R.id.esjj_item_space,false);
        }

        // getImage1 is a path appended to the image host.
        Glide.with(mContext).load("http://img.shop.example/"+item.getImage1()).into((ImageView) helper.getView(R.id.esjj_item_image));
        helper.setText(R.id.esjj_item_name,item.getTitle());
        helper.setText(R.id.esjj_item_price,"价格：￥"+ BigDecimalUtil.formatPrice(item.getPrice()));
        helper.addOnClickListener(R.id.esjj_item_root);
    }
}
