package com.quanefen.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanefen.app.R;
import com.quanefen.app.bean.AdressBean;

import java.util.ArrayList;

public class AdressAdapter extends BaseQuickAdapter<AdressBean.ResultBean, BaseViewHolder> {
    public AdressAdapter(int select_adress_layout, ArrayList<AdressBean.ResultBean> resultBeen) {
        super(select_adress_layout, resultBeen);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdressBean.ResultBean item) {
        // The marker is only ever made visible here, never hidden, so other rows depend on the
        // layout's initial visibility.
        if (item.getAcquiesce() == 1) {
            helper.setVisible(R.id.txet_moren, true);
        }

        helper.setText(R.id.text_user_name, item.getCus_name());
        helper.setText(R.id.text_user_phonenum, item.getCus_mobile());
        helper.setText(R.id.text_user_address, item.getProvince_value() + item.getCity_value() + item.getArea_value() + item.getAddress());
        // Taps on ll_selectadress reach the adapter's child-click listener.
        helper.addOnClickListener(R.id.ll_selectadress);
    }
}
