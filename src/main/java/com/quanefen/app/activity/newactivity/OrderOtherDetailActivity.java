/*
 * Shows one order's details and lets the user delete it or open its tracking. onCreate reads the
 * order id from the intent, sets up the title bar and an empty list adapter, then calls initdate,
 * which fetches the order asynchronously. When the reply's status is "0", initdate parses it into
 * orderForIdBean, fills the header and summary views, totals the item count and hands the detail
 * rows to the adapter. onclick reads that shared bean to post a delete request or to start
 * tracking, so neither action works before a load succeeds. The right title-bar text opens a
 * dialog that offers to dial a support number.
 */
package com.quanefen.app.activity.newactivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.quanefen.app.R;
import com.quanefen.app.activity.OrderTrackingActivity;
import com.quanefen.app.adapter.newadapter.OrlderDeilsAdapter;
import com.quanefen.app.bean.newbean.OrlderByCenterIdBean;
import com.quanefen.app.utils.BigDecimalUtil;
import com.quanefen.app.utils.log.LogUtils;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.quanefen.app.utils.ui.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderOtherDetailActivity extends BaseActivity {


    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_adress)
    TextView tvAdress;
    @BindView(R.id.yunfei)
    TextView yunfei;
    @BindView(R.id.chakanwuliu)
    LinearLayout chakanwuliu;
    @BindView(R.id.text_shopname)
    TextView textShopname;
    @BindView(R.id.text_orderstate)
    TextView textOrderstate;
    @BindView(R.id.rv_orlder)
    RecyclerView rvOrlder;
    @BindView(R.id.goodscount)
    TextView goodscount;
    @BindView(R.id.zongprice)
    TextView zongprice;
    @BindView(R.id.liuyan)
    TextView liuyan;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.text_quxiao)
    TextView textQuxiao;
    @BindView(R.id.text_go_pay)
    TextView textGoPay;
    @BindView(R.id.rlwl)
    RelativeLayout rlwl;
    @BindView(R.id.rl_pbtitlebar_back)
    RelativeLayout rlPbtitlebarBack;
    @BindView(R.id.tv_pbtitlebar_title)
    TextView tvPbtitlebarTitle;
    @BindView(R.id.rl_pbtitlebar_guanli)
    LinearLayout rlPbtitlebarGuanli;
    @BindView(R.id.title_height)
    RelativeLayout titleHeight;
    @BindView(R.id.tv_right)
    TextView tvRight;


    /**
     * Null until the first successful load; the guard in onclick relies on this.
     */
    private OrlderByCenterIdBean orderForIdBean;
    private OrlderDeilsAdapter orlderDeilsAdapter;
    /**
     * Reset to 0 before each summing pass, so a repeated successful response does not add onto an
     * earlier total.
     */
    private int goodcount = 0;

    /**
     * Sent to the server as order_centre_id; it is 0 when the intent carries no "orderid" extra.
     */
    private int orderid;


    /**
     * Replaced by the details list that is also given to the adapter, so the item-click handler
     * can index it with an adapter position.
     */
    private List<OrlderByCenterIdBean.ResultBean.ListBean.DetailsBean> otherList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_for_receiving_detail);
        ButterKnife.bind(this);
        setTitleText("订单详情");
        setTitleBack();
        // Shows the right-hand title-bar area that holds tvRight, the support-contact trigger.
        rlPbtitlebarGuanli.setVisibility(View.VISIBLE);
        tvRight.setText("联系客服");
        // The cancel button is hidden; textGoPay is the only action button and is relabelled once
        // data arrives.
        textQuxiao.setVisibility(View.GONE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLianXiDialog();
            }
        });
        orderid = getIntent().getIntExtra("orderid", 0);
        rvOrlder.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; rows appear only after setNewData in the response callback.
        orlderDeilsAdapter = new OrlderDeilsAdapter(R.layout.item_orderdetlis, new ArrayList());
        rvOrlder.setAdapter(orlderDeilsAdapter);
        // Must run after the adapter is attached, because the response callback writes into it.
        initdate();
    }

    private void initdate() {
        String BASE_URL = "https://www.mall.example/commodity_3/";
        // The id goes into the query string, so orderid 42 requests
        // "orderById?order_centre_id=42". Network errors are ignored, which leaves the views
        // unfilled and orderForIdBean null.
        OkHttpClientManager.getAsyn(BASE_URL + "orderById?order_centre_id=" + orderid, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String result) {

                LogUtils.e("response" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only status "0" counts as success. A missing "status" key makes getString
                    // throw JSONException, which is caught below.
                    if (jsonObject.getString("status").equals("0")) {
                        goodcount = 0;
                        orderForIdBean = new Gson().fromJson(result, OrlderByCenterIdBean.class);
                        tvName.setText(orderForIdBean.getResult().getList().getPosted_name());
                        tvNum.setText(orderForIdBean.getResult().getList().getPosted_order());
                        tvAdress.setText(orderForIdBean.getResult().getList().getCus_address());
                        // The shop name comes from the first detail entry, so the details list
                        // needs at least one entry here.
                        textShopname.setText(orderForIdBean.getResult().getList().getDetails().get(0).getBrand());
                        textOrderstate.setText(orderForIdBean.getResult().getList().getStatus_value());
                        // Freight is always shown as zero, whatever the response holds.
                        yunfei.setText("¥0.00元");
                        // Sums the number field over all detail rows; for example, rows with
                        // numbers 2 and 3 give goodcount 5 and the text "共5件商品".
                        for (int i = 0; i < orderForIdBean.getResult().getList().getDetails().size(); i++) {
                            goodcount = goodcount + orderForIdBean.getResult().getList().getDetails().get(i).getNumber();
                        }
                        goodscount.setText("共" + goodcount + "件商品");
                        zongprice.setText("总计:¥" + BigDecimalUtil.formatPrice(orderForIdBean.getResult().getList().getTotal_money()) + "元");
                        liuyan.setText(orderForIdBean.getResult().getList().getRemarks());
                        // The pay button is reused as the delete action, which onclick handles
                        // under R.id.text_go_pay.
                        textGoPay.setVisibility(View.VISIBLE);
                        textGoPay.setText("删除订单");
                        // This is a substring test: the tracking row shows when status_value
                        // occurs anywhere inside the literal, not only when it equals the literal.
                        if ("待收货订单完成".contains(orderForIdBean.getResult().getList().getStatus_value())) {
                            rlwl.setVisibility(View.VISIBLE);
                        } else {
                            rlwl.setVisibility(View.GONE);
                        }

                        otherList = orderForIdBean.getResult().getList().getDetails();
                        // setNewData and notifyDataSetChanged both run, so the list redraws with
                        // the new rows.
                        orlderDeilsAdapter.setNewData(otherList);
                        orlderDeilsAdapter.notifyDataSetChanged();
                        // A tap on a row's orlderdetails child opens the product page. It passes
                        // bus_user_id and passes spu_id under the key "bus_commodity_id", both
                        // read from otherList at the tapped position.
                        rvOrlder.addOnItemTouchListener(new OnItemChildClickListener() {
                            @Override
                            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                switch (view.getId()) {
                                    case R.id.orlderdetails:
                                        Intent intent = new Intent();
                                        intent.setClass(OrderOtherDetailActivity.this,NewShopGoodsDetailActivity.class);
                                        intent.putExtra("bus_user_id",otherList.get(position).getBus_user_id());
                                        intent.putExtra("bus_commodity_id",otherList.get(position).getSpu_id());
                                        startActivity(intent);
                                        break;
                                }
                            }
                        });


                    }
                } catch (JSONException e) {
                    // Malformed JSON is only printed; the screen keeps whatever it showed before.
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Both cases read orderForIdBean, which is set only after a successful load; until then no
     * click does anything.
     */
    @OnClick({R.id.text_go_pay, R.id.chakanwuliu})
    public void onclick(View view) {
        if (orderForIdBean == null) return;
        switch (view.getId()) {
            case R.id.text_go_pay:
                //删除订单
                Map<String, String> delmap = new HashMap<>();
                // The centre id is turned into text by string concatenation. It is sent together
                // with "parameter" set to "2".
                delmap.put("order_centre_id", orderForIdBean.getResult().getList().getOrder_centre_id() + "");
                delmap.put("parameter", "2");
                LogUtils.e("order_centre_id" + orderForIdBean.getResult().getList().getOrder_centre_id());
                OkHttpClientManager.postAsyn("https://www.mall.example/commodity_3/updateOrder", new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(String result) {
                        LogUtils.e("result" + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // On status "0" the user sees a toast and this screen closes; any
                            // other status leaves the screen open with no feedback.
                            if (jsonObject.getString("status").equals("0")) {
                                ToastUtils.showToast(OrderOtherDetailActivity.this, "删除成功");
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, delmap);
                break;

            case R.id.chakanwuliu:
                Intent intent = new Intent(this, OrderTrackingActivity.class);
                // Tracking gets the centre id and add_time, both as strings.
                intent.putExtra("orderDetailsID", String.valueOf(orderForIdBean.getResult().getList().getOrder_centre_id()));
                intent.putExtra("orderTime", String.valueOf(orderForIdBean.getResult().getList().getAdd_time()));
                startActivity(intent);
                break;
        }
    }


    /**
     * Builds a dialog that the back key and outside taps cannot dismiss, so only its two buttons
     * close it.
     */
    private void showLianXiDialog() {
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this);
        normalDialog.setMessage("联系我们\n55501234");
        normalDialog.setCancelable(false);
        normalDialog.setPositiveButton("呼叫",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL opens the dialer with the number filled in; the user still
                        // has to place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + "01055501234");
                        intent.setData(data);
                        startActivity(intent);
                    }
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // 显示
        normalDialog.show();

    }
}
