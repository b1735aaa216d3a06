/*
 * Lists string options with a single checked one: the row whose text equals selectString shows
 * checkbox_checked and all others show checkbod_uncheck. Root taps go to the BaseQuickAdapter
 * child-click listener.
 */
package com.quanefen.app.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanefen.app.R;

import java.util.List;

public class SellUsedAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    private String selectString = "";
    public SellUsedAdapter(@Nullable List<String> data) {
        super(R.layout.item_sellused, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_sellused_name,item);
        if(selectString.equals(item)){
            helper.setImageResource(R.id.item_sellused_checkbox,R.mipmap.checkbox_checked);
        }else {
            helper.setImageResource(R.id.item_sellused_checkbox,R.mipmap.checkbod_uncheck);
        }
        helper.addOnClickListener(R.id.item_sellused_root);
    }

    /**
     * Does not notify, so the caller must refresh rows to show the change; a null value makes
     * convert throw.
     */
    public void setSelectString(String string){
        selectString  = string;
    }
}
