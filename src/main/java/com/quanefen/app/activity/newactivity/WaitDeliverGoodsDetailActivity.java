/*
 * Shows the details of one order. onCreate reads the order id from the launching intent, sets up
 * the title bar, hides the cancel button and the logistics row, attaches an empty list adapter and
 * starts a load. onResume loads again each time the screen returns. initdate fetches the order as
 * JSON, fills the header text views, totals the item count and hands the detail rows to the
 * adapter. The parsed bean is kept in orderForIdBean, where the bottom button's handler reads it
 * to show a timed notice or open DrawbackApplyActivity. The right title text opens a contact
 * dialog that can start the phone dialer.
 */
package com.quanefen.app.activity.newactivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import com.quanefen.app.adapter.newadapter.OrlderDeilsAdapter;
import com.quanefen.app.bean.newbean.OrlderByCenterIdBean;
import com.quanefen.app.utils.BigDecimalUtil;
import com.quanefen.app.utils.log.LogUtils;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WaitDeliverGoodsDetailActivity extends BaseActivity {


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
    @BindView(R.id.rlwl)
    RelativeLayout rlwl;
    @BindView(R.id.rl_state)
    RelativeLayout rlState;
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

    private OrlderDeilsAdapter orlderDeilsAdapter;
    /**
     * Taken from the "orderid" intent extra, or 0 when the extra is absent, and sent as the
     * order_centre_id query parameter.
     */
    private int orderid;
    /**
     * Holds the last response whose status was "0". It stays null until such a response arrives,
     * and onclick tests for that.
     */
    private OrlderByCenterIdBean orderForIdBean;
    /**
     * Running item total. It is reset before each sum so that repeated loads don't add onto
     * earlier counts.
     */
    private int goodcount = 0;
    /**
     * Replaced by the response's detail rows on each successful load. The item click listener
     * reads this field at click time, so a position indexes the rows from the latest load.
     */
    private List<OrlderByCenterIdBean.ResultBean.ListBean.DetailsBean> orlderList = new ArrayList<>();
    private boolean itemListenerAdded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_for_receiving_detail);
        ButterKnife.bind(this);
        setTitleText("订单详情");
        setTitleBack();
        rlPbtitlebarGuanli.setVisibility(View.VISIBLE);
        tvRight.setText("联系客服");
        textQuxiao.setVisibility(View.GONE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLianXiDialog();
            }
        });
        rlwl.setVisibility(View.GONE);
        textQuxiao.setVisibility(View.GONE);


        // Must be read before initdate runs, because the request URL is built from it.
        orderid = getIntent().getIntExtra("orderid", 0);

        rvOrlder.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list, and setNewData replaces it once a load succeeds.
        orlderDeilsAdapter = new OrlderDeilsAdapter(R.layout.item_orderdetlis, new ArrayList<>());
        rvOrlder.setAdapter(orlderDeilsAdapter);
        // The onResume that follows also calls initdate, so a fresh start sends two requests for
        // the same order.
        initdate();
    }

    private void initdate() {
        OkHttpClientManager.getAsyn("https://api.example/commodity_3/orderById?order_centre_id=" + orderid, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                LogUtils.e("response" + response);

                // The status field is checked with org.json before the full Gson parse. Any status
                // other than "0" leaves the views and orderForIdBean unchanged. A missing status
                // field or malformed JSON throws JSONException.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equals("0")) {

                        // Without this reset, every reload from onResume would add the same items
                        // again, and the count would grow on each return to the screen.
                        goodcount = 0;
                        orderForIdBean = new Gson().fromJson(response, OrlderByCenterIdBean.class);
                        tvName.setText(orderForIdBean.getResult().getList().getPosted_name());

                        tvNum.setText(orderForIdBean.getResult().getList().getPosted_order());
                        tvAdress.setText(orderForIdBean.getResult().getList().getCus_address());
                        textShopname.setText(orderForIdBean.getResult().getList().getDetails().get(0).getBrand());
                        textOrderstate.setText(orderForIdBean.getResult().getList().getStatus_value());
                        // Freight text is a fixed string and is not read from the response.
                        yunfei.setText("¥" + "0.00" + "元");

                        // Sums the number field of each detail row. For example, rows with 2 and 3
                        // give goodcount 5, which is shown as "共5件商品".
                        for (int i = 0; i < orderForIdBean.getResult().getList().getDetails().size(); i++) {
                            goodcount += orderForIdBean.getResult().getList().getDetails().get(i).getNumber();

                        }

                        goodscount.setText("共" + goodcount + "件商品");
                        //价格格式化
                        zongprice.setText(BigDecimalUtil.formatPrice(orderForIdBean.getResult().getList().getTotal_money()) + "元");
                        liuyan.setText(orderForIdBean.getResult().getList().getRemarks());

                        // The state row is hidden after each successful load.
                        rlState.setVisibility(View.GONE);


                        // The adapter and the click listener both take this same list, so an
                        // adapter position maps directly to an index in orlderList.
                        orlderList = orderForIdBean.getResult().getList().getDetails();
                        orlderDeilsAdapter.setNewData(orlderList);
                        orlderDeilsAdapter.notifyDataSetChanged();


                        // initdate runs on every resume, so the item listener is registered only once
                        if (!itemListenerAdded) {
                            itemListenerAdded = true;
                            // Reacts only to child views with the id orlderdetails. It opens
                            // NewShopGoodsDetailActivity with the row's bus_user_id, and passes
                            // the row's spu_id as bus_commodity_id.
                            rvOrlder.addOnItemTouchListener(new OnItemChildClickListener() {
                                @Override
                                public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                                    switch (view.getId()) {

                                        case R.id.orlderdetails:
                                            Intent intent = new Intent();
                                            intent.setClass(WaitDeliverGoodsDetailActivity.this, NewShopGoodsDetailActivity.class);
                                            intent.putExtra("bus_user_id", orlderList.get(position).getBus_user_id());
                                            intent.putExtra("bus_commodity_id", orlderList.get(position).getSpu_id());
                                            startActivity(intent);
                                            break;
                                    }
                                }

                            });
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure is printed, and the screen keeps whatever it showed before.
                    e.printStackTrace();
                }


            }
        });
    }


    /**
     * This relies on orderForIdBean from the last successful load; until one arrives it does nothing.
     */
    @OnClick({R.id.text_go_pay})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.text_go_pay:
                if (orderForIdBean == null) break;
                // The status keys "301" and "302" each show a fixed notice, and every other key
                // opens DrawbackApplyActivity for this order.
                if(orderForIdBean.getResult().getList().getStatus_key().equals("301")){
                    final AlertDialog normalDialog = new AlertDialog.Builder(this).create();
                    normalDialog.setMessage("您的订单正在申请退款中，申请成功后，大约需要1-7个工作日按照原路退款到账，请您耐心等待。");
                    // The dialog is not cancelable, so neither the back key nor an outside tap
                    // closes it. The delayed runnable below is what dismisses it.
                    normalDialog.setCancelable(false);
                    normalDialog.show();
                    // The Handler is created in this click callback on the UI thread, so the
                    // dismissal runs on that thread 2000 ms after the dialog is shown.
                    new Handler().postDelayed(new Runnable(){
                        public void run() {
                            normalDialog.dismiss();
                        }
                    }, 2000);
                }else if(orderForIdBean.getResult().getList().getStatus_key().equals("302")){
                    final AlertDialog normalDialog = new AlertDialog.Builder(this).create();
                    normalDialog.setMessage("您的退款申请已同意,请注意查看付款账户等待到账,需要1-7个工作日!");
                    normalDialog.setCancelable(false);
                    normalDialog.show();
                    new Handler().postDelayed(new Runnable(){
                        public void run() {
                            normalDialog.dismiss();
                        }
                    }, 2000);
                }else{
                    Intent intent1=new Intent(this,DrawbackApplyActivity.class);//退款申请
                    // Passes the flag "2" along with the order's order_centre_no, which comes from
                    // the last loaded bean.
                    intent1.putExtra("flag","2");
                    intent1.putExtra("order_centre_no",orderForIdBean.getResult().getList().getOrder_centre_no());
                    startActivity(intent1);
                }
                break;
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the status key that onclick branches on whenever the user comes
        // back, for example from DrawbackApplyActivity.
        initdate();
    }

    //联系客服
    private void showLianXiDialog() {
        // A new dialog is built on every tap. Because it is not cancelable, only its two buttons
        // close it.
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setMessage("联系我们\n12345678");
        normalDialog.setCancelable(false);
        normalDialog.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so the user still has to confirm it there.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "01012345678");
                intent.setData(data);
                startActivity(intent);
            }
        });
        normalDialog.setNegativeButton("取消",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // 显示
        normalDialog.show();

    }

}
