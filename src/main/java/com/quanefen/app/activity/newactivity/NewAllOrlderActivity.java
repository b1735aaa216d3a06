/*
 * Shows the signed-in user's orders. It fetches page 1 (20 orders) from the order-list endpoint
 * and flattens each order into rows for NewAllOrlderAdapter. onCreate binds the views and installs
 * the adapter before the first fetch. onResume and setrefresh both refetch, so a fresh start loads
 * the list twice, first from onCreate and then from onResume. Every successful response replaces
 * the adapter's rows with setDatas.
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
import com.quanefen.app.adapter.newadapter.NewAllOrlderAdapter;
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

public class NewAllOrlderActivity extends BaseActivity {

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
     * Must exist before doAllOrlderDate runs, because the response callback writes into it.
     */
    private NewAllOrlderAdapter newAllOrlderAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_all_orlder);
        ButterKnife.bind(this);
        setTitleText("全部订单");
        setTitleBack();
        reylerviewWaitpayOrder.setLayoutManager(new LinearLayoutManager(this));
        newAllOrlderAdapter = new NewAllOrlderAdapter(this);
        reylerviewWaitpayOrder.setAdapter(newAllOrlderAdapter);
        doAllOrlderDate();
    }

    /**
     * Reads the stored "UserId" and always asks for pageNumber=1 with pageSize=20. Orders beyond
     * the first 20 are never requested.
     */
    private void doAllOrlderDate() {
        int userId = Utils.getIntValue(this, "UserId");
        OkHttpClientManager.getAsyn("https://www.mall.example/commodity_3/orderList?cus_user_id=" + userId + "&pageSize=20&pageNumber=1", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // Failures are only logged, and the adapter keeps whatever rows it already showed.
                LogUtils.e(">>>> 全部订单ee<<<<" + e);
            }

            @Override
            public void onResponse(String result) {
                LogUtils.e(">>>> 全部订单<<<<" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Any status other than "0" leaves the list unchanged. A response without a
                    // "status" key throws JSONException, which is caught below.
                    if (jsonObject.getString("status").equals("0")) {
                        OrderListBean orderListBean = new Gson().fromJson(result, OrderListBean.class);
                        // Rows are added in display order, and each row's last constructor
                        // argument is its type: 1 for a head, 2 for an item, 3 for a footer. For
                        // example, two orders with 3 and 1 details give 8 rows: head, 3 items,
                        // footer, head, 1 item, footer.
                        List<BaseMulDataModel> mList = new ArrayList<>();
                        for (int i = 0; i < orderListBean.getResult().getList().size(); i++) {
                            OrderListBean.ResultBean.ListBean listBean = orderListBean.getResult().getList().get(i);
                            String status_value = listBean.getStatus_value();
                            // The head row shows only the first detail's brand. This assumes every
                            // order has at least one detail, because get(0) throws on an empty
                            // list.
                            String brand = listBean.getDetails().get(0).getBrand();
                            mList.add(new orlderHead(brand, status_value, 1));
                            for (int j = 0; j < listBean.getDetails().size(); j++) {
                                String image = listBean.getDetails().get(j).getImage();
                                String title = listBean.getDetails().get(j).getTitle();
                                String wood_type_value = listBean.getDetails().get(j).getWood_type_value();
                                String size = listBean.getDetails().get(j).getSize();
                                int number = listBean.getDetails().get(j).getNumber();
                                // Each item row carries its parent order's id and status value,
                                // not values specific to the detail line.
                                int id = listBean.getOrder_centre_id();
                                mList.add(new orlderZhong(image, title, wood_type_value, size, id, status_value, number, 2));
                            }
                            // count is the number of detail lines, not the sum of their
                            // quantities.
                            int count = listBean.getDetails().size();
                            String total = listBean.getTotal_money();
                            int id = listBean.getOrder_centre_id();
                            String create_time = listBean.getAdd_time();
                            String order_no = listBean.getOrder_centre_no();
                            int cus_address_id = listBean.getCus_address_id();
                            String remarks = listBean.getRemarks();
                            String status_key = listBean.getStatus_key();

                            mList.add(new orlderFlod(id, count, total, order_no, create_time, status_value,cus_address_id,remarks,status_key, 3));

                        }
                        // Replaces all rows at once, so the user sees only the latest fetch.
                        newAllOrlderAdapter.setDatas(mList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Public hook that simply reruns the fetch.
     */
    public void setrefresh() {
        doAllOrlderDate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume makes the list pick up order changes made while the activity
        // was in the background.
        doAllOrlderDate();
    }
}
