/*
 * Lists news headlines for the category id passed in the "hm_news_id" extra. Tapping a row opens
 * that item's content URL in AdvertisingWebActivity. onCreate reads the id, installs an empty
 * adapter, registers the row-tap listener and then fetches. The response replaces both newslist
 * and the adapter's data, and the tap listener reads newslist by adapter position, so the two must
 * stay the same list.
 */
package com.quanefen.app.activity.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.quanefen.app.R;
import com.quanefen.app.adapter.newadapter.NewListAdapter;
import com.quanefen.app.bean.newbean.NewListBean;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.quanefen.app.view.ItemDecoration.SpacesItemDecorationtwo;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class NewListActivity extends BaseActivity {

    @BindView(R.id.iv_dddd)
    ImageView ivDddd;
    @BindView(R.id.rl_pbtitlebar_back)
    RelativeLayout rlPbtitlebarBack;
    @BindView(R.id.tv_pbtitlebar_title)
    TextView tvPbtitlebarTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_pbtitlebar_guanli)
    LinearLayout rlPbtitlebarGuanli;
    @BindView(R.id.title_height)
    RelativeLayout titleHeight;
    @BindView(R.id.rv_annattoheadlines)
    RecyclerView rvAnnattoheadlines;
    /**
     * Starts empty so a tap before loading finds nothing to open. After loading it is the same
     * list the adapter displays.
     */
    private List<NewListBean.ResultBean> newslist = new ArrayList<>();
    private NewListAdapter newListAdapter;
    /**
     * If the extra is absent this stays null, and string concatenation puts the literal text
     * "null" into the request URL.
     */
    private String  hm_news_id ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_list);
        ButterKnife.bind(this);
        setTitleText("红木头条");
        setTitleBack();
        hm_news_id = getIntent().getStringExtra("hm_news_id");
        rvAnnattoheadlines.setLayoutManager(new LinearLayoutManager(this));
        rvAnnattoheadlines.addItemDecoration(new SpacesItemDecorationtwo(0, 60));
        // Starts with an empty list. The rows arrive later through setNewData in initdate.
        newListAdapter = new NewListAdapter(new ArrayList<>());
        rvAnnattoheadlines.setAdapter(newListAdapter);
        // Only taps on the rl_newlistitem child view are handled. Other child clicks fall through
        // the switch.
        rvAnnattoheadlines.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_newlistitem:
                        Intent intent=new Intent(getContext(),AdvertisingWebActivity.class);
                        // position indexes newslist, which is valid only because that list and the
                        // adapter's data are the same. The title and content URL go out as the
                        // "title" and "url" extras.
                        intent.putExtra("title",newslist.get(position).getTitle());
                        intent.putExtra("url",newslist.get(position).getContenturl());
                        getContext().startActivity(intent);
                        break;
                }
            }
        });
        initdate();
    }

    private void initdate() {
        OkHttpClientManager.getAsyn("https://www.mall.example/commodity_3/newsList?hm_news_id=" + hm_news_id, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                // The whole body is parsed with Gson. Malformed JSON makes fromJson throw, and
                // nothing here catches it.
                NewListBean newListBean = new Gson().fromJson(response, NewListBean.class);
                // Only status "0" updates the screen. Any other status leaves the current rows in
                // place.
                if (newListBean.getStatus().equals("0")){
                    // The field is reassigned before the adapter is updated, so tap lookups use
                    // the new rows.
                    newslist = newListBean.getResult();
                    newListAdapter.setNewData(newslist);
                    newListAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
