/*
 * Shows SpecialBean entries as title and content rows in the fixed item_select_special layout.
 * Taps on the row's root are reported through the adapter's child-click listener, so the caller
 * can respond to the chosen entry.
 */
package com.quanefen.app.adapter.newadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanefen.app.R;
import com.quanefen.app.bean.newbean.SpecialBean;

import java.util.List;

public class SelectSpecialAdapter extends BaseQuickAdapter<SpecialBean, BaseViewHolder> {


    public SelectSpecialAdapter(List<SpecialBean> specialBeans) {
        super(R.layout.item_select_special, specialBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialBean item) {
        helper.setText(R.id.tv_specialtitle, item.getTitle());
        helper.setText(R.id.tv_specialcontent, item.getContent());
        helper.addOnClickListener(R.id.root_layout);
    }
}
