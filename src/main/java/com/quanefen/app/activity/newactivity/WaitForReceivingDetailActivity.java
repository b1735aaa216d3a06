/*
 * Shows one order that is waiting to be received. onCreate reads the "orderid" extra, sets up the
 * title bar and an empty item list, then initdate fetches the order by that id and fills in the
 * address block, item list, piece count, total and remarks. The parsed order is kept in
 * orderForIdBean, and onclick needs it to be non-null. It supplies the order_centre_id that is
 * sent with the confirm-receipt request and passed to the tracking screen. The right-hand title
 * text opens a dialog that offers to dial a support number, and tapping an item's details view
 * opens that product's detail screen.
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

public class WaitForReceivingDetailActivity extends BaseActivity {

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
    @BindView(R.id.yunfei)
    TextView yunfei;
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
    @BindView(R.id.chakanwuliu)
    LinearLayout chakanwuliu;
    /**
     * Order id taken from the launching intent. It is 0 when the extra is absent, and it is
     * appended unchanged to the order query in initdate.
     */
    private int orderid;
    /**
     * Created in onCreate with an empty list so the RecyclerView has an adapter before the
     * response arrives; initdate later swaps in the order's detail entries.
     */
    private OrlderDeilsAdapter orlderDeilsAdapter;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_for_receiving_detail);
        ButterKnife.bind(this);
        setTitleText("订单详情");
        setTitleBack();
        // Makes the title bar's right-hand area visible so tvRight, relabelled below as the
        // contact-support action, can be seen and tapped.
        rlPbtitlebarGuanli.setVisibility(View.VISIBLE);
        tvRight.setText("联系客服");
        textQuxiao.setVisibility(View.GONE);

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLianXiDialog();
            }
        });
        textQuxiao.setVisibility(View.GONE);
        // Must be read before initdate runs, because the request URL is built from orderid.
        orderid = getIntent().getIntExtra("orderid", 0);

        rvOrlder.setLayoutManager(new LinearLayoutManager(this));
        orlderDeilsAdapter = new OrlderDeilsAdapter(R.layout.item_orderdetlis, new ArrayList<OrlderByCenterIdBean.ResultBean.ListBean.DetailsBean>());
        rvOrlder.setAdapter(orlderDeilsAdapter);

        // Called last so that every bound view and the adapter exist before the asynchronous
        // callback writes to them.
        initdate();
    }

    //主动拨号
    private void showLianXiDialog() {
        // The dialog cannot be cancelled, so its two buttons are the only way out. The call button
        // uses ACTION_DIAL, which opens the dialer with the number filled in but does not place
        // the call itself.
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setMessage("联系我们\n55501234");
        normalDialog.setCancelable(false);
        normalDialog.setPositiveButton("呼叫",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(
                            DialogInterface dialog,
                            int which) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:01055501234");
                        intent.setData(data);
                        startActivity(intent);
                    }
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(
                            DialogInterface dialog,
                            int which) {
                        dialog.dismiss();
                    }
                });
        normalDialog.show();
    }

    /**
     * Null until the first successful response. onclick returns early while it is null, so the
     * bottom buttons do nothing until the order has loaded.
     */
    private OrlderByCenterIdBean orderForIdBean;
    /**
     * Reset to 0 at the start of each successful response before summing, so a repeated load does
     * not add onto the previous count.
     */
    private int goodcount = 0;

    /**
     * The views are filled only when the JSON "status" field equals "0", and the whole body is
     * then mapped with Gson. A body that is not valid JSON or has no status throws JSONException,
     * which is only printed, so the screen stays empty.
     */
    private void initdate() {
        OkHttpClientManager.getAsyn("https://www.mall.example/commodity_3/orderById" + "?order_centre_id=" + orderid, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                LogUtils.e("response" + response);
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equals("0")) {
                        goodcount = 0;
                        orderForIdBean = new Gson().fromJson(response, OrlderByCenterIdBean.class);
                        tvName.setText(orderForIdBean.getResult().getList().getPosted_name());
                        tvNum.setText(orderForIdBean.getResult().getList().getPosted_order());
                        tvAdress.setText(orderForIdBean.getResult().getList().getCus_address());
                        // The shop name is taken from the first detail entry only, not from each
                        // item.
                        textShopname.setText(orderForIdBean.getResult().getList().getDetails().get(0).getBrand());
                        textOrderstate.setText(orderForIdBean.getResult().getList().getStatus_value());
                        // Freight is shown as a fixed zero amount rather than read from the
                        // response.
                        yunfei.setText("\u00a50.00元");
                        // The piece count is the sum of each detail's number. For example, details
                        // with numbers 2 and 3 give "共5件商品" (5 items in total).
                        for (int i = 0; i < orderForIdBean.getResult().getList().getDetails().size(); i++) {
                            goodcount = goodcount + orderForIdBean.getResult().getList().getDetails().get(i).getNumber();
                        }
                        goodscount.setText("共" + goodcount + "件商品");
                        // The total money goes through BigDecimalUtil.formatPrice, and the yuan
                        // suffix is appended after it.
                        zongprice.setText(BigDecimalUtil.formatPrice(orderForIdBean.getResult().getList().getTotal_money()) + "元");
                        liuyan.setText(orderForIdBean.getResult().getList().getRemarks());
                        // Relabels the action button as confirm receipt; onclick's text_go_pay
                        // branch performs that action.
                        textGoPay.setText("确认收货");
                        // Kept in a field so that the item listener below indexes, by adapter
                        // position, the same list the adapter displays.
                        orlderList = orderForIdBean.getResult().getList().getDetails();
                        orlderDeilsAdapter.setNewData(orlderList);
                        orlderDeilsAdapter.notifyDataSetChanged();
                        // BaseQuickAdapter's OnItemChildClickListener routes taps on child views
                        // inside items. Only the orlderdetails view is handled: it opens
                        // NewShopGoodsDetailActivity with that item's bus_user_id, and its spu_id
                        // as bus_commodity_id.
                        rvOrlder.addOnItemTouchListener(new OnItemChildClickListener() {

                            @Override
                            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                switch (view.getId()) {
                                    case R.id.orlderdetails:
                                        Intent intent = new Intent();
                                        intent.setClass(WaitForReceivingDetailActivity.this, NewShopGoodsDetailActivity.class);
                                        intent.putExtra("bus_user_id", orlderList.get(position).getBus_user_id());
                                        intent.putExtra("bus_commodity_id", orlderList.get(position).getSpu_id());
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
     * Starts empty and is replaced with the response's detail list in initdate.
     */
    private List<OrlderByCenterIdBean.ResultBean.ListBean.DetailsBean> orlderList = new ArrayList<>();

    /**
     * text_quxiao is routed here but has no case, so its clicks do nothing. Until an order has
     * loaded (orderForIdBean is null) no click does anything.
     */
    @OnClick({R.id.text_quxiao, R.id.text_go_pay, R.id.chakanwuliu})
    public void onclick(View view) {
        if (orderForIdBean == null) return;
        switch (view.getId()) {
            case R.id.text_go_pay:
                // Posts order_centre_id with parameter "1" to the update endpoint. On status "0"
                // it shows a success toast and finishes, which returns to the previous screen; any
                // other status or a parse error leaves the screen open.
                Map<String, String> params = new HashMap<>();
                params.put("order_centre_id", orderForIdBean.getResult().getList().getOrder_centre_id() + "");
                params.put("parameter", "1");
                LogUtils.e("order_centre_id" + orderForIdBean.getResult().getList().getOrder_centre_id());
                OkHttpClientManager.postAsyn("https://www.mall.example/commodity_3/updateOrder", new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.e("确认收货" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("status").equals("0")) {
                                ToastUtils.showToast(WaitForReceivingDetailActivity.this, "收货成功");
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, params);

                break;
            case R.id.chakanwuliu:
                //查看物流
                Intent intent = new Intent(WaitForReceivingDetailActivity.this, OrderTrackingActivity.class);
                // Both values are passed as String extras, converted with String.valueOf, rather
                // than as numbers.
                intent.putExtra("orderDetailsID", String.valueOf(orderForIdBean.getResult().getList().getOrder_centre_id()));
                intent.putExtra("orderTime", String.valueOf(orderForIdBean.getResult().getList().getAdd_time()));
                startActivity(intent);
                break;
        }


    }
}
