/*
 * Builds one rounded image view per page when the pager asks for it and loads a brand picture into
 * it with Glide, showing the placeholder both while loading and on failure. Views exist only
 * between instantiateItem and destroyItem, so the pager holds only the pages it currently keeps
 * alive.
 */
package com.quanefen.app.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quanefen.app.R;
import com.quanefen.app.bean.newbean.BrandBean;
import com.quanefen.app.view.RoundAngleImageView;

import java.util.List;

/**
 * The endless brand carousel of the home page: page p shows the picture of brand p % size, so the
 * pager can start far from 0 (the caller jumps to 2001) and be swiped both ways. With no brands
 * there are no pages. The list is kept by reference.
 */
public class BrandViewpagerAdapter extends PagerAdapter {
    /** Large enough to swipe on for a long time, and far above the caller's start page 2001. */
    private static final int ENDLESS_COUNT = 10000;

    private final Context context;
    private final List<BrandBean.ResultBean.ListBean> list;

    public BrandViewpagerAdapter(Context context, List<BrandBean.ResultBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Returning 0 for an empty or null list keeps the pager from calling instantiateItem,
        // whose modulo needs a non-zero size.
        return list == null || list.isEmpty() ? 0 : ENDLESS_COUNT;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity check is enough
        // to match a page to its view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Example: with 3 brands, page 2001 gives 2001 % 3 = 0 and page 2002 gives 1, so
        // neighbouring pages cycle through the list in order.
        BrandBean.ResultBean.ListBean brand = list.get(position % list.size());
        RoundAngleImageView imageView = new RoundAngleImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // business_diagram is a relative path, like the other brand pictures.
        Glide.with(context).load("http://img.shop.example/" + brand.getBusiness_diagram())
                .placeholder(R.mipmap.jingqingqidai)
                .error(R.mipmap.jingqingqidai)
                .into(imageView);
        // The pager expects the adapter to add the page's view to the container itself before
        // returning it.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }
}
