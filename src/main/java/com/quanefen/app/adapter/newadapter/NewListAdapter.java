/*
 * Binds news entries to the news_list_activity row: title, content, an update date and a
 * thumbnail. Taps on the row container are passed to the host as child clicks.
 */
package com.quanefen.app.adapter.newadapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanefen.app.R;
import com.quanefen.app.bean.newbean.NewListBean;
import com.quanefen.app.utils.image.GlideUtils;
import com.quanefen.app.utils.ui.DateUtils;

import java.util.ArrayList;

public class NewListAdapter extends BaseQuickAdapter<NewListBean.ResultBean,BaseViewHolder> {
    public NewListAdapter(ArrayList<NewListBean.ResultBean> resultBeen) {
        super(R.layout.news_list_activity,resultBeen);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewListBean.ResultBean item) {
        helper.setText(R.id.text_titile,item.getTitle());
        helper.setText(R.id.text_content,item.getContent());
        // getUpdatetime is formatted by DateUtils.getDateTimeByMillisecond with the pattern
        // yyyy-MM-dd, so only the day part appears.
        helper.setText(R.id.text_date, DateUtils.getDateTimeByMillisecond(item.getUpdatetime(),"yyyy-MM-dd"));
        helper.setText(R.id.text_titile,item.getTitle());
        // The image path is appended to the fixed image host prefix before GlideUtils loads it
        // into iv_newpic.
        GlideUtils.loadImageViewLoding(mContext,"http://img.shop.example/"+item.getImgurl(), (ImageView) helper.getView(R.id.iv_newpic));
        helper.addOnClickListener(R.id.rl_newlistitem);
    }
}
