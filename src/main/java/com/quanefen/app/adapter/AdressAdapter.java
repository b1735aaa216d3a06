/*
 * Binds AdressBean.ResultBean entries to address rows through BaseQuickAdapter, showing the
 * default marker only when acquiesce equals 1 and joining province, city, area and street with no
 * separator.
 */
package com.quanefen.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanefen.app.R;
import com.quanefen.app.bean.AdressBean;

import java.util.ArrayList;

public class AdressAdapter extends BaseQuickAdapter<AdressBean.ResultBean, BaseViewHolder> {
    public AdressAdapter(int layoutResId, ArrayList<AdressBean.ResultBean> resultBeen) {
        super(layoutResId, resultBeen);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdressBean.ResultBean item) {
        // Set on every bind, so a recycled row does not keep another row's marker.
        helper.setVisible(R.id.txet_moren, item.getAcquiesce() == 1);

        helper.setText(R.id.text_user_name, item.getCus_name());
        helper.setText(R.id.text_user_phonenum, item.getCus_mobile());
        helper.setText(R.id.text_user_address, item.getProvince_value() + item.getCity_value() + item.getArea_value() + item.getAddress());
        // Registers ll_selectadress as a child click target, so the tap reaches the caller through
        // BaseQuickAdapter's child click listener, not the row's item click.
        helper.addOnClickListener(R.id.ll_selectadress);
    }
}
