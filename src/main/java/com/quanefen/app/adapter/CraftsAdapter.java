/*
 * Binds each ArtisanBean.ResultBean to an item_crafts row: the title goes into jr_content, the
 * name into jr_name, and the image URL into jr_img through Glide. Taps on the row's root view are
 * routed to the BaseQuickAdapter child-click listener.
 */
package com.quanefen.app.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanefen.app.R;
import com.quanefen.app.bean.ArtisanBean;

import java.util.List;

public class CraftsAdapter  extends BaseQuickAdapter<ArtisanBean.ResultBean,BaseViewHolder> {
    public CraftsAdapter(@Nullable List<ArtisanBean.ResultBean> data) {
        super(R.layout.item_crafts, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArtisanBean.ResultBean item) {
        helper.setText(R.id.jr_content,item.getArtisan_title());
        helper.setText(R.id.jr_name,item.getArtisan_name());
        // default_head is shown while the image loads and remains if the load fails; the URL is
        // used as given, with no host prefix added.
        Glide.with(helper.getConvertView().getContext())
                .load(item.getArtisan_img())
                .error(R.mipmap.default_head)
                .placeholder(R.mipmap.default_head)
                .into((ImageView) helper.getView(R.id.jr_img));
        helper.addOnClickListener(R.id.root);
    }
}
