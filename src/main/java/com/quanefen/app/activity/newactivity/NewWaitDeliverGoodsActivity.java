/*
 * Shows the current user's orders for one fixed status as a flat RecyclerView list. onCreate binds
 * the views, sets the title and back action, and attaches an empty NewWaitDeliverGoodsAdapter
 * before the first fetch. onResume and setrefresh repeat the fetch. Each fetch requests the first
 * page asynchronously through OkHttpClientManager. When the reply has status "0", each order is
 * flattened into a head row, one row per item and a fold row, and the resulting list goes to
 * setDatas.
 */
package com.quanefen.app.activity.newactivity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.quanefen.app.R;
import com.quanefen.app.adapter.newadapter.NewWaitDeliverGoodsAdapter;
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

public class NewWaitDeliverGoodsActivity extends BaseActivity {

    @BindView(R.id.rl_pbtitlebar_back)
    RelativeLayout rlPbtitlebarBack;
    @BindView(R.id.tv_pbtitlebar_title)
    TextView tvPbtitlebarTitle;
    @BindView(R.id.rl_pbtitlebar_guanli)
    LinearLayout rlPbtitlebarGuanli;
    @BindView(R.id.title_height)
    RelativeLayout titleHeight;
    @BindView(R.id.reylerview_deliver_goods)
    RecyclerView reylerviewDeliverGoods;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_dddd)
    ImageView ivDddd;
    /**
     * Created once in onCreate and reused by every fetch, including those from onResume and
     * setrefresh.
     */
    private NewWaitDeliverGoodsAdapter newWaitDeliverGoodsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_wait_deliver_goods);
        // Must run before reylerviewDeliverGoods is used, since the @BindView fields stay null
        // until binding.
        ButterKnife.bind(this);
        setTitleText("待发货");
        setTitleBack();
        reylerviewDeliverGoods.setLayoutManager(new LinearLayoutManager(NewWaitDeliverGoodsActivity.this));
        // Attached with no data. Rows arrive only when a successful response calls setDatas.
        newWaitDeliverGoodsAdapter = new NewWaitDeliverGoodsAdapter(this);
        reylerviewDeliverGoods.setAdapter(newWaitDeliverGoodsAdapter);
        doDeliverGoodsDate();

    }

    private void doDeliverGoodsDate() {
        int UserId = Utils.getIntValue(NewWaitDeliverGoodsActivity.this, "UserId");

        // Requests only page 1 with pageSize 20, so at most twenty orders are shown. The user id
        // and fixed status key are the only varying query values.
        String url = "https://www.shop.example/commodity_3/orderList" + "?cus_user_id=" + UserId + "&status_key=" + 104 + "&pageSize=20&pageNumber=1";

        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                LogUtils.e(">>>> 待发货<<<<" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Parsing into JSONObject first checks status as a string. Any other value
                    // leaves the list untouched. A non-JSON reply, or one without a status key,
                    // throws JSONException, which is caught below with the list unchanged.
                    if (jsonObject.getString("status").equals("0")) {
                        OrderListBean orderListBean = new Gson().fromJson(response, OrderListBean.class);
                        // A fresh row list is built for every response, and then the whole list is
                        // handed to the adapter.
                        List<BaseMulDataModel> mList = new ArrayList<BaseMulDataModel>();

                        // Each order adds one head row, one row per detail and one fold row, in
                        // that order. For example, two orders with 3 and 1 details give 5 + 3 = 8
                        // rows.
                        for (int i = 0; i < orderListBean.getResult().getList().size(); i++) {
                            OrderListBean.ResultBean.ListBean listBean = orderListBean.getResult().getList().get(i);
                            String orderType = listBean.getStatus_value();
                            // The first detail's brand heads the whole order, even if later
                            // details carry other brands.
                            String brand = listBean.getDetails().get(0).getBrand(); //商户名称
                            mList.add(new orlderHead(brand, orderType, 1));
                            for (int j = 0; j < listBean.getDetails().size(); j++) {
                                String image = listBean.getDetails().get(j).getImage(); //订单中商品图片
                                String title = listBean.getDetails().get(j).getTitle();   //订单中商品标题
                                String wood_type_value = listBean.getDetails().get(j).getWood_type_value(); //木头类型
                                String size = listBean.getDetails().get(j).getSize();
                                int number = listBean.getDetails().get(j).getNumber();
                                // The order id is copied into every item row, so each row can
                                // identify its order on its own.
                                int id = listBean.getOrder_centre_id();
                                mList.add(new orlderZhong(image, title, wood_type_value, size, id, orderType, number, 2));
                            }
                            // count is the number of detail lines, not the total quantity. Details
                            // with numbers 2 and 5 give count 2.
                            int count = listBean.getDetails().size();
                            String total = listBean.getTotal_money();
                            int id = listBean.getOrder_centre_id();      //订单id
                            String create_time = listBean.getAdd_time();  //创建时间
                            String order_no = listBean.getOrder_centre_no(); //订单号
                            int cus_address_id = listBean.getCus_address_id();  //收货地址id
                            String remarks = listBean.getRemarks(); //用户留言
                            String status_key = listBean.getStatus_key(); //订单状态
                            mList.add(new orlderFlod(id, count, total, order_no, create_time, orderType, cus_address_id, remarks, status_key, 3));
                        }
                        newWaitDeliverGoodsAdapter.setDatas(mList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Public entry point that reruns the same request, letting code outside this class reload the
     * list.
     */
    public void setrefresh() {
        doDeliverGoodsDate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list every time the screen returns to the foreground.
        doDeliverGoodsDate();
    }
}
