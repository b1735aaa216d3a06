/*
 * Shows a two-column grid of listings fetched page by page from a remote API, a header that
 * toggles between two panels, and a phone field that opens SellUsedActivity. onCreate makes the
 * system bars translucent, inflates the layout, has initView look up every view, then initData
 * loads the first page and wires the toggle and sell button. page and list are shared across
 * requests: each fetch raises page and appends its results to list, which the adapter shows in
 * full.
 */
package com.quanefen.app.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quanefen.app.R;
import com.quanefen.app.activity.newactivity.BaseActivity;
import com.quanefen.app.activity.newactivity.SellUsedActivity;
import com.quanefen.app.adapter.All_Fragment_Adapter;
import com.quanefen.app.apis.ApiDatas;
import com.quanefen.app.apis.RetrofitManager;
import com.quanefen.app.bean.HomeTabBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks only for the two toggle images; the back image and the sell button have their own
 * anonymous listeners.
 */
public class SecondHeadActivity extends BaseActivity implements View.OnClickListener {

    private TabLayout second_tab;
    private RecyclerView second_recy;
    private ViewPager second_vp;
    /**
     * 数据 集合
     */
    private List<String> mTitleList;
    private List<Fragment> mFragmentList;
    /**
     * adapter
     */
    private All_Fragment_Adapter all_fragment_adapter;
    private RelativeLayout second_mai_relative;
    private LinearLayout second_maii_relative;
    private ImageView ershou_woyaomai, ershou_woyaomaii, ershouxiajiantou, ershoushangjiantou;
    private boolean flah = false;
    private Button second_head_ok_but;
    private EditText second_head_phone;
    /**
     * Every loaded page is appended here, and the adapter is always handed this whole list rather
     * than the latest page.
     */
    private List<HomeTabBean.ResultBean.ListBean> list = new ArrayList<>();
    /**
     * Number of the last requested page; initRecy raises it before each request, so the first
     * request asks for page 1.
     */
    int page = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The flags are added before the layout is set, so on API 19 and later the content draws
        // under the status and navigation bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_head);

        // Must precede initData, whose steps use the view fields that initView fills.
        initView();
        initData();


    }

    private void initData() {
        initRecy();
        onClickListenner();
        clickSell();

    }

    private void clickSell() {
        second_head_ok_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = second_head_phone.getText().toString();
                // Only the length is checked: any 11 characters, such as "12345678901", pass and
                // are sent on as the "phone" extra.
                if (phone.length() != 11) {
                    Toast.makeText(SecondHeadActivity.this, "手机号不正确", Toast.LENGTH_SHORT).show();

                } else {
                    Intent intent = new Intent(SecondHeadActivity.this, SellUsedActivity.class);
                    intent.putExtra("phone", phone);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 初始化 recyclerview
     */
    private void initRecy() {
        // The adapter and a two-column vertical grid are set up once; later calls only fetch the
        // next page.
        if (all_fragment_adapter == null) {

            all_fragment_adapter = new All_Fragment_Adapter(SecondHeadActivity.this);
            all_fragment_adapter.setType(2);
            second_recy.setLayoutManager(new GridLayoutManager(SecondHeadActivity.this, 2, LinearLayoutManager.VERTICAL, false));
            second_recy.setAdapter(all_fragment_adapter);
        }
        page++;
        // The page number is sent as a string; the request runs on the io scheduler and results
        // arrive on the main thread, so onNext can touch the adapter.
        RetrofitManager.getDefault().create(ApiDatas.class)
                .twoheaddata(page + "", "20", "8")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeTabBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HomeTabBean homeTabBean) {

                        Log.d("TAG", "onNext: 全部" + homeTabBean.getMsg());

                        // A null list adds nothing; otherwise the new items are appended and the
                        // whole grid is redrawn.
                        if (homeTabBean.getResult().getList() != null) {
                            list.addAll(homeTabBean.getResult().getList());
                            all_fragment_adapter.setList(list);
                            all_fragment_adapter.notifyDataSetChanged();
                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onClickListenner() {
        ershou_woyaomai.setOnClickListener(this);
        ershou_woyaomaii.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The two cases are mirror images: each tap hides the tapped image, its panel and one
            // arrow and shows the other image, panel and arrow, so one of each pair stays visible.
            case R.id.ershou_woyaomai:

                ershoushangjiantou.setVisibility(View.VISIBLE);
                ershouxiajiantou.setVisibility(View.GONE);
                ershou_woyaomai.setVisibility(View.GONE);
                second_mai_relative.setVisibility(View.GONE);
                ershou_woyaomaii.setVisibility(View.VISIBLE);
                second_maii_relative.setVisibility(View.VISIBLE);
                break;
            case R.id.ershou_woyaomaii:
                ershoushangjiantou.setVisibility(View.GONE);
                ershouxiajiantou.setVisibility(View.VISIBLE);
                ershou_woyaomai.setVisibility(View.VISIBLE);
                second_mai_relative.setVisibility(View.VISIBLE);
                ershou_woyaomaii.setVisibility(View.GONE);
                second_maii_relative.setVisibility(View.GONE);
                break;
        }
    }

    private void initView() {
        second_recy = (RecyclerView) findViewById(R.id.second_recy);
        second_mai_relative = (RelativeLayout) findViewById(R.id.second_mai_relative);
        second_maii_relative = (LinearLayout) findViewById(R.id.second_maii_relative);
        ershou_woyaomai = (ImageView) findViewById(R.id.ershou_woyaomai);
        ershou_woyaomaii = (ImageView) findViewById(R.id.ershou_woyaomaii);
        ershouxiajiantou = (ImageView) findViewById(R.id.ershouxiajiantou);
        ershoushangjiantou = (ImageView) findViewById(R.id.ershoushangjiantou);
        second_head_ok_but = (Button) findViewById(R.id.second_head_ok_but);
        second_head_phone = (EditText) findViewById(R.id.second_head_phone);
        // The back image closes this screen.
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
