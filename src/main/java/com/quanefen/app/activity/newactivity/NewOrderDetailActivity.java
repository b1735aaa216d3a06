/*
 * Shows one order's details and lets the user cancel, delete or pay for it. onCreate reads the
 * "orderid" extra, sets up the title bar and an empty list adapter, then calls initdate. initdate
 * fetches the order asynchronously and, on a status "0" reply, parses it into orderForIdBean,
 * fills the header and footer views, sums the item quantities and hands the detail rows to the
 * adapter. The two bottom buttons share onclick, which reads ids from orderForIdBean, so it relies
 * on a successful load having set that field. The label of textGoPay also serves as state: it is
 * "去支付" after loading and becomes "删除订单" once a cancel succeeds, and onclick picks pay or delete
 * by comparing that label.
 */
package com.quanefen.app.activity.newactivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.quanefen.app.adapter.newadapter.NewOrlderDeilsAdapter;
import com.quanefen.app.bean.newbean.OrlderByCenterIdBean;
import com.quanefen.app.utils.BigDecimalUtil;
import com.quanefen.app.utils.Utils;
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

public class NewOrderDetailActivity extends BaseActivity {
    @BindView(R.id.rl_pbtitlebar_back)
    RelativeLayout rlPbtitlebarBack;
    @BindView(R.id.tv_pbtitlebar_title)
    TextView tvPbtitlebarTitle;
    @BindView(R.id.rl_pbtitlebar_guanli)
    LinearLayout rlPbtitlebarGuanli;
    @BindView(R.id.title_height)
    RelativeLayout titleHeight;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_adress)
    TextView tvAdress;
    @BindView(R.id.text_shopname)
    TextView textShopname;
    @BindView(R.id.text_orderstate)
    TextView textOrderstate;
    @BindView(R.id.rv_orlder)
    RecyclerView rvOrlder;
    @BindView(R.id.liuyan)
    TextView liuyan;
    @BindView(R.id.text_quxiao)
    TextView textQuxiao;
    @BindView(R.id.text_go_pay)
    TextView textGoPay;
    @BindView(R.id.yunfei)
    TextView yunfei;
    @BindView(R.id.goodscount)
    TextView goodscount;
    @BindView(R.id.zongprice)
    TextView zongprice;
    @BindView(R.id.tv_right)
    TextView tvRight;

    private NewOrlderDeilsAdapter orlderDeilsAdapter;
    /**
     * Holds the detail rows shown in the list; initdate replaces it with the list from the parsed
     * response, and the same list is handed to the adapter.
     */
    private List<OrlderByCenterIdBean.ResultBean.ListBean.DetailsBean> orlderList = new ArrayList<>();
    /**
     * Order centre id from the launching intent, 0 when the extra is absent; it is only used to
     * build the detail request.
     */
    private int orderid;
    /**
     * Running total of item quantities across all detail rows, shown as the goods count.
     */
    private int goodcount = 0;
    /**
     * Parsed order response; the click handlers read the centre id, address id and remarks from
     * it, so it stays null until a successful load.
     */
    private OrlderByCenterIdBean orderForIdBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdetail);
        ButterKnife.bind(this);
        setTitleText("订单详情");
        setTitleBack();
        // The right-hand title bar area is hidden by default in the shared layout, so it is made
        // visible to show the customer service entry.
        rlPbtitlebarGuanli.setVisibility(View.VISIBLE);
        tvRight.setText("联系客服");
        textQuxiao.setVisibility(View.GONE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLianXiDialog();
            }
        });
        // Read before initdate runs, because the request URL is built from this value.
        orderid = getIntent().getIntExtra("orderid", 0);

        rvOrlder.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list so the RecyclerView can be laid out before the
        // response arrives; setNewData swaps in the real rows later.
        orlderDeilsAdapter = new NewOrlderDeilsAdapter(R.layout.item_orderdetlis, new ArrayList<OrlderByCenterIdBean.ResultBean.ListBean.DetailsBean>());
        rvOrlder.setAdapter(orlderDeilsAdapter);
        // Called last, after the adapter exists, because onResponse calls setNewData on it.
        initdate();


    }

    private void initdate() {
        // The request runs asynchronously; onError does nothing, so a failed request leaves every
        // view showing its layout defaults.
        OkHttpClientManager.getAsyn("https://store.example/commodity_3/orderById?order_centre_id=" + orderid, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                LogUtils.e("创建订单response" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only status "0" counts as success; any other status leaves the screen
                    // unchanged, and malformed JSON ends up in the catch below.
                    if (jsonObject.getString("status").equals("0")) {
                        // Reset before summing so a repeated response does not add onto the
                        // previous total.
                        goodcount = 0;
                        orderForIdBean = new Gson().fromJson(response, OrlderByCenterIdBean.class);
                        tvName.setText(orderForIdBean.getResult().getList().getPosted_name());
                        tvNum.setText(orderForIdBean.getResult().getList().getPosted_order());
                        tvAdress.setText(orderForIdBean.getResult().getList().getCus_address());
                        // The shop name is taken from the first detail row only, so the response
                        // is expected to carry at least one row.
                        textShopname.setText(orderForIdBean.getResult().getList().getDetails().get(0).getBrand());
                        textOrderstate.setText(orderForIdBean.getResult().getList().getStatus_value());
                        yunfei.setText("0.00元");
                        // Adds each row's quantity, e.g. rows with quantities 2 and 3 give
                        // goodcount 5 and the text "共5件商品".
                        for (int i = 0; i < orderForIdBean.getResult().getList().getDetails().size(); i++) {
                            goodcount += orderForIdBean.getResult().getList().getDetails().get(i).getNumber();
                        }
                        goodscount.setText("共" + goodcount + "件商品");
                        // The total comes from the order's total_money, formatted by
                        // BigDecimalUtil.formatPrice, with "元" appended.
                        zongprice.setText(BigDecimalUtil.formatPrice(orderForIdBean.getResult().getList().getTotal_money()) + "元");
                        textQuxiao.setText("取消订单");
                        textGoPay.setText("去支付");
                        liuyan.setText(orderForIdBean.getResult().getList().getRemarks());
                        orlderList = orderForIdBean.getResult().getList().getDetails();
                        orlderDeilsAdapter.setNewData(orlderList);
                        orlderDeilsAdapter.notifyDataSetChanged();
                        // Child clicks are handled through a touch listener on the RecyclerView;
                        // only a click on the R.id.orlderdetails child opens the product detail
                        // screen.
                        rvOrlder.addOnItemTouchListener(new OnItemChildClickListener() {
                            @Override
                            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                switch (view.getId()) {
                                    case R.id.orlderdetails:
                                        Intent intent = new Intent();
                                        intent.setClass(NewOrderDetailActivity.this, NewShopGoodsDetailActivity.class);
                                        // The position indexes the bean's details list, which is
                                        // the same list given to the adapter, so the row clicked
                                        // and the ids sent match.
                                        intent.putExtra("bus_user_id", orderForIdBean.getResult().getList().getDetails().get(position).getBus_user_id());
                                        intent.putExtra("bus_commodity_id", orderForIdBean.getResult().getList().getDetails().get(position).getSpu_id());
                                        startActivity(intent);
                                        break;
                                }
                            }
                        });

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });

    }

    /**
     * ButterKnife connects both buttons to this method through the generated binding class, which
     * also debounces the taps.
     */
    @OnClick({R.id.text_quxiao, R.id.text_go_pay})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.text_quxiao:
                // Cancelling uses the order_centre_id from the loaded bean, not the orderid extra.
                OkHttpClientManager.getAsyn("https://store.example/commodity_3/cancelOrder?order_centre_id=" + orderForIdBean.getResult().getList().getOrder_centre_id(), new OkHttpClientManager.ResultCallback<String>() {

                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.e("order_id" + orderForIdBean.getResult().getList().getOrder_centre_id());
                        LogUtils.e("取消订单" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // On success the cancel button is hidden and the other button is
                            // relabelled, so its next tap takes the delete branch.
                            if (jsonObject.getString("status").equals("0")) {
                                ToastUtils.showToast(NewOrderDetailActivity.this, "取消成功");
                                textQuxiao.setVisibility(View.GONE);
                                textGoPay.setText("删除订单");

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
                break;
            case R.id.text_go_pay:
                // The action is chosen from the button's current label; any label other than the
                // two compared below does nothing.
                String textgopay = textGoPay.getText().toString();
                if (textgopay.equals("删除订单")) {
                    Map<String, String> delmap = new HashMap<>();
                    // The id is converted to a string by appending "" because the POST form map
                    // holds only strings.
                    delmap.put("order_centre_id", orderForIdBean.getResult().getList().getOrder_centre_id() + "");
                    delmap.put("parameter", "2");
                    LogUtils.e("order_centre_id" + orderForIdBean.getResult().getList().getOrder_centre_id());
                    OkHttpClientManager.postAsyn("https://store.example/commodity_3/updateOrder", new OkHttpClientManager.ResultCallback<String>() {


                        @Override
                        public void onError(Request request, Exception e) {

                        }

                        @Override
                        public void onResponse(String response) {
                            LogUtils.e("result" + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getString("status").equals("0")) {
                                    ToastUtils.showToast(NewOrderDetailActivity.this, "删除成功");
                                    // After a successful delete the screen closes, since there is
                                    // no order left to show.
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }, delmap);

                } else if (textgopay.equals("去支付")) {
                    Map<String, String> map = new HashMap<>();
                    // The customer id is read from the values stored by Utils.getIntValue under
                    // the key "UserId".
                    map.put("cus_user_id", Utils.getIntValue(this, "UserId") + "");
                    map.put("cus_address_id", orderForIdBean.getResult().getList().getCus_address_id() + "");
                    map.put("order_centre_id", orderForIdBean.getResult().getList().getOrder_centre_id() + "");
                    map.put("remarks", orderForIdBean.getResult().getList().getRemarks());
                    // Posts the existing centre order for payment; a status "0" reply must carry
                    // result.out_trade_no, result.title and result.order.total, or getString and
                    // getJSONObject throw and the catch swallows it.
                    OkHttpClientManager.postAsyn("https://store.example/commodity_3/createOrderByCentre", new OkHttpClientManager.ResultCallback<String>() {


                        @Override
                        public void onError(Request request, Exception e) {

                        }

                        @Override
                        public void onResponse(String response) {
                            LogUtils.e("订单页面付款" + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getString("status").equals("0")) {
                                    JSONObject rusult = jsonObject.getJSONObject("result");
                                    String out_trade_no = rusult.getString("out_trade_no");
                                    String title = rusult.getString("title");
                                    JSONObject order = rusult.getJSONObject("order");
                                    String total = order.getString("total");
                                    // The title, total and trade number are passed on under the
                                    // keys ordertitle, payment and out_trade_no.
                                    Intent intent = new Intent(NewOrderDetailActivity.this, PayInterfaceActivity.class);
                                    intent.putExtra("ordertitle", title);
                                    intent.putExtra("payment", total);
                                    intent.putExtra("out_trade_no", out_trade_no);
                                    Log.e("--->支付金额", total);
                                    Log.e("--->订单号", out_trade_no);
                                    NewOrderDetailActivity.this.startActivity(intent);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }, map);
                }
                break;
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside or pressing back, so the user must choose
     * call or cancel; calling uses ACTION_DIAL, which opens the dialer with the number filled in
     * and leaves placing the call to the user.
     */
    private void showLianXiDialog() {
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(NewOrderDetailActivity.this);
        normalDialog.setMessage("联系我们\n55501234");
        normalDialog.setCancelable(false);
        normalDialog.setPositiveButton("呼叫",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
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
