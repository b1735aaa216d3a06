/*
 * Binds ClassfiyBean ListBean items into the layout given to the constructor, showing getValue as
 * text and the image from getImg_url under the image host prefix. Taps on the image go to the
 * item-child click listener registered on this BaseQuickAdapter.
 */
package com.quanefen.app.adapter.newadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanefen.app.R;
import com.quanefen.app.bean.newbean.ClassfiyBean;
import com.quanefen.app.utils.image.GlideUtils;

import java.util.ArrayList;

public class ClassityChildGideLayoutAdapter extends BaseQuickAdapter<ClassfiyBean.ResultBean.ListBean, BaseViewHolder> {
    public ClassityChildGideLayoutAdapter(@LayoutRes int layoutResId, @Nullable ArrayList<ClassfiyBean.ResultBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassfiyBean.ResultBean.ListBean item) {
        helper.setText(R.id.tv_goodmiaoshu,item.getValue());
        // The URL is the prefix plus getImg_url joined as-is. Any fallback on a failed load comes
        // from GlideUtils.loadImageViewError.
        GlideUtils.loadImageViewError(mContext,"http://img.shop.example/" + item.getImg_url(),(ImageView) helper.getView(R.id.iv_fenleiimg));

        helper.addOnClickListener(R.id.iv_fenleiimg);
    }
}
