/*
 * Shows a list of ArtisanBean.ResultBean entries, one image per row from the item_jr layout. Taps
 * are left to the host through BaseQuickAdapter's child-click mechanism.
 */
package com.quanefen.app.adapter.newadapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanefen.app.R;
import com.quanefen.app.bean.ArtisanBean;
import com.quanefen.app.utils.Utils;

import java.util.List;

//工匠Adapter
public class JrRvAdapter extends BaseQuickAdapter<ArtisanBean.ResultBean, BaseViewHolder> {

    public JrRvAdapter(List<ArtisanBean.ResultBean> jrImgs) {
        super(R.layout.item_jr, jrImgs);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArtisanBean.ResultBean item) {
      // The artisan_png value is appended to the fixed image host prefix, then
      // Utils.loadIntoUseFitWidth loads the result into jr_img.
      Utils.loadIntoUseFitWidth(mContext,"http://img.shop.example/" + item.getArtisan_png(),
              (ImageView) helper.getView(R.id.jr_img));
        // Registering jr_img sends taps on the image to the host's item-child click listener
        // rather than to an item click.
        helper.addOnClickListener(R.id.jr_img);
    }
}
