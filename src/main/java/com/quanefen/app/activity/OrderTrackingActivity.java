/*
 * Shows an order's shipment tracking: the order time from the launching intent, then the carrier
 * and tracking number, then the list of trace events. Two chained asynchronous requests supply the
 * data. The first looks up shipments by order ID. Only if at least one shipment exists does the
 * second fetch traces, using that first shipment's code and number. The parsed shipment bean is
 * kept in a field between the two calls, and the trace JSON array goes to the adapter unchanged.
 */
package com.quanefen.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.quanefen.app.R;
import com.quanefen.app.activity.newactivity.BaseActivity;
import com.quanefen.app.adapter.newadapter.OrderTrackingAdapter;
import com.quanefen.app.bean.IdToWuliuBean;
import com.quanefen.app.utils.log.LogUtils;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.quanefen.app.utils.ui.DateUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * OrderTrackingActivity.java
 * 这个类用作 订单的物流信息
 */
public class OrderTrackingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_pbtitlebar_back)
    RelativeLayout rlPbtitlebarBack;
    @BindView(R.id.rl_pbtitlebar_guanli)
    LinearLayout rlPbtitlebarGuanli;
    @BindView(R.id.tv_pbtitlebar_title)
    TextView tvPbtitlebarTitle;
    @BindView(R.id.title_height)
    RelativeLayout titleHeight;
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.carrier_logistics)
    TextView carrierLogistics;
    @BindView(R.id.tv_nowuli)
    TextView tvNowuli;
    @BindView(R.id.llwulixinxi)
    LinearLayout llwulixinxi;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.ryct_order_tracking)
    RecyclerView ryctOrderTracking;
    @BindView(R.id.wuliull)
    LinearLayout wuliull;
    @BindView(R.id.lyt_ordernum)
    LinearLayout lytOrdernum;
    @BindView(R.id.lyt_ordertime)
    LinearLayout lytOrdertime;


    //用来接收  订单的 时间
    private String order_Time;
    //订单的ID
    private String orderID;

    private IdToWuliuBean idToWuliuBean;
    private OrderTrackingAdapter orderTrackingAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_tracking_layout);
        // Must come after setContentView, because the bound views have to exist in the layout
        // before ButterKnife can assign them.
        ButterKnife.bind(this);
        setTitleText("订单跟踪");
        setTitleBack();
        initView();

    }

    private void initView() {
        Intent intent = getIntent();
        //获取订单的时间和ID
        order_Time = intent.getStringExtra("orderTime");
        orderID = intent.getStringExtra("orderDetailsID");

        //将获取的时间戳  转化为时间并设置值
        orderTime.setText(DateUtils.getDateTimeByMillisecond(order_Time, "yyyy-MM-dd HH:mm:ss"));
        //创建recyclerView布局
        LinearLayoutManager layout = new LinearLayoutManager(this);
        //创建adapter
        orderTrackingAdapter = new OrderTrackingAdapter(OrderTrackingActivity.this);
        //设置以 底部对齐
        layout.setStackFromEnd(true);
        //布局翻转
        layout.setReverseLayout(true);
        //设置布局方式
        ryctOrderTracking.setLayoutManager(layout);
        // Reverse layout combined with stack-from-end puts the last element of the trace array at
        // the top and keeps a short list aligned to the top.
        ryctOrderTracking.setAdapter(orderTrackingAdapter);
        ryctOrderTracking.setOnClickListener(this);

        //请求订单信息
        doGetOrderInfo();

    }


    // 请求订单信息
    private void doGetOrderInfo() {
        // The order ID goes straight into the query string. The first shipment in the response
        // drives everything that follows.
        String url = "https://www.mall.example/commodity_3/orderBycentreId?order_centre_id=" + orderID;

        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                LogUtils.e(">>>> 订单物流信息 <<<<" + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only status "0" is handled. Any other status leaves the fields with their
                    // layout defaults.
                    String status = jsonObject.getString("status");

                    //快递号    物流公司 物流编码  物流单号
                    if (status.equals("0")) {
                        idToWuliuBean = new Gson().fromJson(response, IdToWuliuBean.class);
                        // When there are several shipments, only the first is shown and tracked.
                        if (idToWuliuBean.getResult().size()>0 )
                            //获取结果后在进行业务请求
                        {
                            orderNumber.setText(idToWuliuBean.getResult().get(0).getExp_no());
                            carrierLogistics.setText(idToWuliuBean.getResult().get(0).getName());
                            //订单跟踪
                            doGetOrderTraces();
                        } else {
                           orderNumber.setText("暂无");
                           carrierLogistics.setText("暂无");
                           tvNowuli.setVisibility(View.VISIBLE);

                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    //订单跟踪
    private void doGetOrderTraces() {
        //请求物流公司名称和  订单跟踪
        String url = "https://www.mall.example/commodity/getOrderTraces";
        Map<String, String> map = new HashMap<>();
        // idToWuliuBean is set and non-empty at this point, because doGetOrderTraces is called
        // only from the branch that checked the result size.
        map.put("expCode", idToWuliuBean.getResult().get(0).getExp_code());
        map.put("expNo", idToWuliuBean.getResult().get(0).getExp_no());
        OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                LogUtils.e(">>>> 订单跟踪 <<<<" + response);

                try {

                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject result = jsonObject.getJSONObject("result");//结果
                    // State "0" means there are no traces and shows the placeholder text. Any
                    // other value reads the Traces array. If Traces is missing, the JSONException
                    // is caught and the list stays empty.
                    String state = result.getString("State");//状态

                    if (state.equals("0")) {
                        //如果状态等于0  则没有跟踪信息显示暂无跟踪信息
                        tvNowuli.setVisibility(View.VISIBLE);
                        tvNowuli.setText("暂无轨迹信息");
                    } else {
                        //否则有跟踪信息 解析数据显示
                        //获取轨迹数据
                        JSONArray traces = result.getJSONArray("Traces");
                        //设置接收的数据
                        orderTrackingAdapter.setData(traces);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        },map);
    }

    @Override
    public void onClick(View v) {

    }
}
