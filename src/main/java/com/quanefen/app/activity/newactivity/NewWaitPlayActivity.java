/*
 * Shows one customer's orders filtered by status_key 100 in a RecyclerView and reloads them
 * whenever the activity resumes. onCreate binds the views, sets the title and back action,
 * installs NewWaitPlayActivityAdapter, and then calls doWaiPlayDate. That method fetches the
 * orders asynchronously and checks the response status. It parses the body into OrderListBean with
 * Gson and turns each order into a run of orlderHead, orlderZhong per detail, and orlderFlod
 * entries for the adapter. setrefresh and onResume both rerun the same fetch, and each run
 * replaces what the adapter was given last.
 */
package com.quanefen.app.activity.newactivity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.quanefen.app.R;
import com.quanefen.app.adapter.newadapter.NewWaitPlayActivityAdapter;
import com.quanefen.app.bean.newbean.OrderListBean;
import com.quanefen.app.utils.Utils;
import com.quanefen.app.utils.log.LogUtils;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.quanefen.app.utils.orlder.BaseMulDataModel;
import com.quanefen.app.utils.orlder.orlderFlod;
import com.quanefen.app.utils.orlder.orlderHead;
import com.quanefen.app.utils.orlder.orlderZhong;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新的待支付界面
 */
public class NewWaitPlayActivity extends BaseActivity {
    /**
     * These fields are set by ButterKnife.bind in onCreate and must not be used before it.
     */
    @BindView(R.id.rl_pbtitlebar_back)
    RelativeLayout rlPbtitlebarBack;
    @BindView(R.id.tv_pbtitlebar_title)
    TextView tvPbtitlebarTitle;
    @BindView(R.id.rl_pbtitlebar_guanli)
    LinearLayout rlPbtitlebarGuanli;
    @BindView(R.id.title_height)
    RelativeLayout titleHeight;
    @BindView(R.id.reylerview_waitpay_order)
    RecyclerView reylerviewWaitpayOrder;

    /**
     * Shared between onCreate, which creates it, and the response callback, which feeds it data,
     * so it has to exist before doWaiPlayDate is first called.
     */
    private NewWaitPlayActivityAdapter newWaitPlayActivityAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_wait_play);
        ButterKnife.bind(this);

        setTitleText("待支付");
        setTitleBack();
        reylerviewWaitpayOrder.setLayoutManager(new LinearLayoutManager(this));
        newWaitPlayActivityAdapter = new NewWaitPlayActivityAdapter(this);
        reylerviewWaitpayOrder.setAdapter(newWaitPlayActivityAdapter);

        //获取待支付订单数据
        doWaiPlayDate();
    }


    /**
     * The user id is read from stored values under "UserId" and placed into the query string along
     * with status_key 100. The request asks for page 1 with a page size of 20, and no later pages
     * are fetched.
     */
    private void doWaiPlayDate() {
        final int cus_user_id = Utils.getIntValue(this, "UserId");
        String url = "https://api.example/commodity_3/orderList?cus_user_id=" + cus_user_id + "&status_key=" + 100 + "&pageSize=" + 20 + "&pageNumber=" + 1;
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                LogUtils.e(">>>> 待付款<<<<" + response);
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    // The list is built only when the status string equals "0". Otherwise nothing
                    // changes on screen. If the key is missing, getString throws JSONException,
                    // which is caught below.
                    if (status.equals("0")) {
                        OrderListBean orderListBean = new Gson().fromJson(response, OrderListBean.class);
                        List<BaseMulDataModel> mList = new ArrayList<>();
                        for (int i = 0; i < orderListBean.getResult().getList().size(); i++) {
                            // The brand comes from details.get(0), so each order must have at
                            // least one detail.
                            String brand = orderListBean.getResult().getList().get(i).getDetails().get(0).getBrand();
                            String status_value = orderListBean.getResult().getList().get(i).getStatus_value();

                            mList.add(new orlderHead(brand, status_value, 1));
                            for (int j = 0; j < orderListBean.getResult().getList().get(i).getDetails().size(); j++) {
                                String image = orderListBean.getResult().getList().get(i).getDetails().get(j).getImage();
                                String title = orderListBean.getResult().getList().get(i).getDetails().get(j).getTitle();
                                String wood_type_value = orderListBean.getResult().getList().get(i).getDetails().get(j).getWood_type_value();
                                String size = orderListBean.getResult().getList().get(i).getDetails().get(j).getSize();
                                // Each orlderZhong gets the order's id and status_value, so rows
                                // from the same order share them.
                                int id = orderListBean.getResult().getList().get(i).getOrder_centre_id();
                                int number = orderListBean.getResult().getList().get(i).getDetails().get(j).getNumber();
                                mList.add(new orlderZhong(image, title, wood_type_value, size, id, status_value, number, 2));
                            }

                            // Worked example: an order with 3 details yields count 3 and
                            // contributes 5 entries, made up of a head, three item rows and this
                            // final orlderFlod.
                            int count = orderListBean.getResult().getList().get(i).getDetails().size();
                            String total = orderListBean.getResult().getList().get(i).getTotal_money();
                            int id = orderListBean.getResult().getList().get(i).getOrder_centre_id();
                            String create_time = orderListBean.getResult().getList().get(i).getAdd_time();
                            String order_no = orderListBean.getResult().getList().get(i).getOrder_centre_no();
                            int cus_address_id = orderListBean.getResult().getList().get(i).getCus_address_id();
                            String remarks = orderListBean.getResult().getList().get(i).getRemarks();
                            String status_key = orderListBean.getResult().getList().get(i).getStatus_key();

                            mList.add(new orlderFlod(id, count, total, order_no, create_time, status_value, cus_address_id, remarks, status_key, 3));
                        }
                        // The adapter receives the complete flattened list in a single call.
                        newWaitPlayActivityAdapter.setDatas(mList);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * A public trigger that reloads this list by repeating the fetch.
     */
    public void setrefresh() {
        doWaiPlayDate();
    }

    /**
     * Because onResume also follows onCreate, the first launch issues the request from both
     * places.
     */
    @Override
    protected void onResume() {
        super.onResume();
        doWaiPlayDate();
    }
}
