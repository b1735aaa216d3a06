/*
 * Shows special-column entries from item_newspecial, each with a title and a top image loaded by
 * Glide. Taps on root_layout reach the host as child clicks.
 */
package com.quanefen.app.adapter.newadapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanefen.app.R;
import com.quanefen.app.bean.newbean.SpecialBean;

import java.util.List;

//Speical专栏Adapter
public class NewSpecialAdapter extends BaseQuickAdapter<SpecialBean, BaseViewHolder> {
    public NewSpecialAdapter(List<SpecialBean> specialBeans, int width) {
        super(R.layout.item_newspecial, specialBeans);
        // Keeps the given width less 120, e.g. a width of 1080 is stored as 960.
        this.screenWidth = width-120;
        height = width * 0;
    }

    private int height;
    private int screenWidth;

    @Override
    protected void convert(BaseViewHolder helper, SpecialBean item) {
        helper.setText(R.id.describe, item.getTitle());
        // The image path is appended to the image host prefix and loaded with Glide directly into
        // toppic.
        Glide.with(mContext).load("http://img.shop.example/" + item.getImgUrl()).into((ImageView) helper.getView(R.id.toppic));
        helper.addOnClickListener(R.id.root_layout);
    }
}
