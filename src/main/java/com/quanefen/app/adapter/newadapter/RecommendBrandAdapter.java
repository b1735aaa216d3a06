/*
 * Fills a brand list from BrandBean entries, showing the business image fitted to the row's width,
 * the brand name and the business type. Taps on the row's root are passed on through the adapter's
 * child-click listener.
 */
package com.quanefen.app.adapter.newadapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanefen.app.R;
import com.quanefen.app.bean.newbean.BrandBean;
import com.quanefen.app.utils.Utils;

import java.util.ArrayList;

public class RecommendBrandAdapter extends BaseQuickAdapter<BrandBean.ResultBean.ListBean, BaseViewHolder> {
    public RecommendBrandAdapter(int itemlayout, ArrayList<BrandBean.ResultBean.ListBean> listBeen) {
      super(itemlayout,listBeen);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandBean.ResultBean.ListBean item) {
        // Utils.loadIntoUseFitWidth receives the business diagram name joined to the image host
        // prefix, along with the target view.
        Utils.loadIntoUseFitWidth(mContext,"http://img.shop.example/"+item.getBusiness_diagram(),(ImageView)helper.getView(R.id.bussimg));
        helper.setText(R.id.brandname,item.getName());
        helper.setText(R.id.brandbustype,item.getBusiness_type());
        helper.addOnClickListener(R.id.brandroot);
    }
}
