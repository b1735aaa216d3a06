/*
 * Shows a flat list of order rows of three kinds: order heads, product lines and footers, each
 * model's getType choosing the layout and holder. The footer reads the order's status to decide
 * which buttons it shows and what they do: cancel, pay, track, confirm receipt or delete. Those
 * actions call the shop server asynchronously. On a success status they call setrefresh on the
 * hosting NewAllOrlderActivity. Product rows open a detail screen picked by the same status value.
 */
package com.quanefen.app.adapter.newadapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanefen.app.R;
import com.quanefen.app.activity.OrderTrackingActivity;
import com.quanefen.app.activity.newactivity.NewAllOrlderActivity;
import com.quanefen.app.activity.newactivity.NewOrderDetailActivity;
import com.quanefen.app.activity.newactivity.OrderOtherDetailActivity;
import com.quanefen.app.activity.newactivity.PayInterfaceActivity;
import com.quanefen.app.activity.newactivity.WaitDeliverGoodsDetailActivity;
import com.quanefen.app.activity.newactivity.WaitForReceivingDetailActivity;
import com.quanefen.app.utils.BigDecimalUtil;
import com.quanefen.app.utils.Utils;
import com.quanefen.app.utils.image.GlideUtils;
import com.quanefen.app.utils.log.LogUtils;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.quanefen.app.utils.orlder.BaseMulDataModel;
import com.quanefen.app.utils.orlder.BaseMulViewHolder;
import com.quanefen.app.utils.orlder.orlderFlod;
import com.quanefen.app.utils.orlder.orlderHead;
import com.quanefen.app.utils.orlder.orlderZhong;
import com.quanefen.app.utils.ui.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewAllOrlderAdapter  extends RecyclerView.Adapter<BaseMulViewHolder> {
    /**
     * View-type codes returned by each model's getType; onCreateViewHolder maps 1 to the head row,
     * 2 to the product row and 3 to the footer row.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    /**
     * Rows in display order, assigned only through setDatas; it stays null until then, and
     * getItemCount reports that as zero rows.
     */
    private List<BaseMulDataModel> mList;
    /**
     * The hosting activity serves as the Context for intents and toasts, and it is the target of
     * setrefresh after a successful server action.
     */
    private final NewAllOrlderActivity mContent;

    public NewAllOrlderAdapter(NewAllOrlderActivity newAllOrlderActivity) {
        mContent = newAllOrlderActivity;
    }

    @Override
    public BaseMulViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null if viewType is none of the three codes, so every model's getType must return
        // TYPE_ONE, TYPE_TWO or TYPE_THREE.
        BaseMulViewHolder holder = null;
        switch (viewType) {
            case TYPE_ONE:
                // Inflating with the parent but attachToRoot false gives the row the
                // RecyclerView's layout params and leaves attaching it to the RecyclerView.
                View itemView1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_orlder_head, parent, false);
                holder = new ViewHolderOne(itemView1);
                break;
            case TYPE_TWO:
                View itemView2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_orlder_zhong, parent, false);
                holder = new ViewHolderTwo(itemView2);
                break;
            case TYPE_THREE:
                View itemView3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_orlder_flod, parent, false);
                holder = new ViewHolderThree(itemView3);
                break;
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(BaseMulViewHolder holder, int position) {
        // The model goes unchecked to the holder that getItemViewType chose for the same position.
        // A model's class must match its type code, e.g. type 3 must be an orlderFlod, or the
        // holder's typed bindData fails on the cast.
        holder.bindData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the model, so the list contents alone decide which row layout each position
        // gets.
        return mList.get(position).getType();
    }

    /**
     * Keeps the caller's list reference and redraws every row. Changes later made to the list
     * returned by getDatas need their own notify call to show.
     */
    public void setDatas(List<BaseMulDataModel> list) {
        mList = list;
        notifyDataSetChanged();
    }
    public List<BaseMulDataModel> getDatas() {
        return mList;
    }

    /**
     * 处理底部类型
     */
    class ViewHolderThree extends BaseMulViewHolder<orlderFlod> {
        TextView textcuont;

        TextView tvprice;

        TextView textgo_pay;

        TextView textquxiao;

        RelativeLayout rlstate;


        public ViewHolderThree(View itemView) {
            super(itemView);
            textcuont = (TextView) itemView.findViewById(R.id.text_cuont);
            tvprice = (TextView) itemView.findViewById(R.id.tv_price);
            textgo_pay = (TextView) itemView.findViewById(R.id.text_go_pay);
            textquxiao = (TextView) itemView.findViewById(R.id.text_quxiao);
            rlstate = (RelativeLayout) itemView.findViewById(R.id.rl_state);
        }

        @Override
        public void bindData(final orlderFlod dataModel) {
            // The item count from getCount is placed between two fixed text literals to build the
            // count line.
            textcuont.setText("\u5171" + dataModel.getCount() + "\u4ef6\u5546\u54c1");
            tvprice.setText(BigDecimalUtil.formatPrice( dataModel.getTotal()));
            // Copied to a final local so the anonymous click and network callbacks below can
            // capture it.
            final int order_id = dataModel.getOrder_id();

            LogUtils.e(dataModel.getStatus_value());
            // Every branch calls equals on getStatus_value, so it must be non-null. Each branch
            // sets the footer's visibility and, where the footer is visible, its button labels and
            // click actions.
            if (dataModel.getStatus_value().equals("待支付")) {
                // Both the footer and the cancel button are made visible again here because a
                // recycled holder may have hidden them in another branch.
                rlstate.setVisibility(View.VISIBLE);
                textquxiao.setVisibility(View.VISIBLE);
                textgo_pay.setText("\u53BB\u652F\u4ED8");
                textquxiao.setText("\u53D6\u6D88\u8BA2\u5355");
                textquxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling is a GET to the cancelOrder endpoint, with the order id as
                        // the order_centre_id query parameter.
                        String cancelOrderUrl = "https://www.shop.example/commodity_3/cancelOrder?order_centre_id=" + order_id;
                        OkHttpClientManager.getAsyn(cancelOrderUrl, new OkHttpClientManager.ResultCallback<String>() {
                            @Override
                            public void onError(Request request, Exception e) {

                            }

                            @Override
                            public void onResponse(String result) {
                                LogUtils.e("\u53d6\u6d88\u8ba2\u5355" + result);
                                LogUtils.e("order_id" + order_id);
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    String status = jsonObject.getString("status");

                                    // Only a status of "0" shows the toast and makes the activity
                                    // reload. Any other status, a network error (onError is empty)
                                    // or unparseable JSON changes nothing on screen.
                                    if (status.equals("0")) {
                                        ToastUtils.showToast(mContent, "\u53D6\u6D88\u6210\u529F");
                                        mContent.setrefresh();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    }
                });
                textgo_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Payment first asks the server to create a payable order from this entry.
                        // It posts the stored user id, shipping address id, order id and remarks
                        // as request parameters.
                        Map<String, String> map = new HashMap<>();
                        // The user id is read through Utils.getIntValue under the key UserId and
                        // turned into a String by concatenation.
                        map.put("cus_user_id", "" + Utils.getIntValue(mContent, "UserId"));
                        map.put("cus_address_id", dataModel.getCus_address_id() + "");
                        map.put("order_centre_id", dataModel.getOrder_id() + "");
                        map.put("remarks", dataModel.getRemarks());
                        LogUtils.e("\u4FE1\u606F" + Utils.getIntValue(mContent, "UserId") + "&&" + dataModel.getCus_address_id() + "&&" + dataModel.getOrder_id() + "&&" + dataModel.getRemarks());
                        OkHttpClientManager.postAsyn("https://www.shop.example/commodity_3/createOrderByCentre", new OkHttpClientManager.ResultCallback<String>() {
                            @Override
                            public void onError(Request request, Exception e) {
                            }


                            @Override
                            public void onResponse(String result) {
                                LogUtils.e("\u8ba2\u5355\u9875\u9762\u4ed8\u6b3e" + result);

                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    String status = jsonObject.getString("status");

                                    if (status.equals("0")) {
                                        // On success the response is read as result.out_trade_no,
                                        // result.title and result.order.total. A missing key
                                        // throws JSONException, which is caught, so the payment
                                        // screen is not opened.
                                        JSONObject resultObject = jsonObject.getJSONObject("result");
                                        String out_trade_no = resultObject.getString("out_trade_no");
                                        String title = resultObject.getString("title");
                                        JSONObject order = resultObject.getJSONObject("order");
                                        String total = order.getString("total");
                                            // PayInterfaceActivity receives the title as
                                            // ordertitle, the total string as payment and the
                                            // trade number as out_trade_no.
                                            Intent intent = new Intent(mContent, PayInterfaceActivity.class);
                                        intent.putExtra("ordertitle", title);
                                        intent.putExtra("payment", total);
                                        intent.putExtra("out_trade_no", out_trade_no);
                                        Log.e("--->\u652f\u4ed8\u91d1\u989d", total);
                                        Log.e("--->\u8ba2\u5355\u53f7", out_trade_no);
                                        mContent.startActivity(intent);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }, map);
                    }
                });
            }else if (dataModel.getStatus_value().equals("待发货")){
                // An order awaiting shipment has no footer actions, so the whole footer is hidden.
                rlstate.setVisibility(View.GONE);
            }else if (dataModel.getStatus_value().equals("待收货")){
                rlstate.setVisibility(View.VISIBLE);
                textquxiao.setVisibility(View.VISIBLE);
                // In the awaiting-receipt state the two buttons are reused. The pay button opens
                // order tracking and the cancel button confirms receipt.
                textgo_pay.setText("查看物流");
                textquxiao.setText("确认收货");
                textgo_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContent, OrderTrackingActivity.class);
                        // The order id goes as a String under orderDetailsID, and the creation
                        // time goes under orderTime.
                        intent.putExtra("orderDetailsID", String.valueOf(dataModel.getOrder_id()));
                        intent.putExtra("orderTime", dataModel.getCreate_time());
                        LogUtils.e("\u63A5\u5230\u7684\u8BA2\u5355\u8BE6\u60C5id" + dataModel.getOrder_id());
                        Log.e("\u4F20\u8FC7\u53BB\u7684\u8BA2\u5355\u65F6\u95F4", dataModel.getCreate_time());
                        mContent.startActivity(intent);
                    }
                });
                textquxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Confirming receipt posts to updateOrder with parameter 1, while
                        // deleteOrlder posts to the same endpoint with parameter 2, so that value
                        // alone selects the server action.
                        Map<String, String> map = new HashMap<>();
                        map.put("order_centre_id", order_id +"");
                        map.put("parameter", "1");
                        LogUtils.e("order_centre_id" + order_id);
                        OkHttpClientManager.postAsyn("https://www.shop.example/commodity_3/updateOrder", new OkHttpClientManager.ResultCallback<String>() {
                            @Override
                            public void onError(Request request, Exception e) {

                            }

                            @Override
                            public void onResponse(String result) {
                                LogUtils.e("确认收货" + result);
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    String status = jsonObject.getString("status");

                                    // As with cancelling, only status "0" shows the toast and
                                    // triggers setrefresh.
                                    if (status.equals("0")) {
                                        ToastUtils.showToast(mContent, "收货成功");
                                        mContent.setrefresh();

                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, map);

                    }
                });
            }else if (dataModel.getStatus_value().equals("退款中")){
                // A refunding order, like one awaiting shipment, has no footer actions.
                rlstate.setVisibility(View.GONE);
            }else {
                // Any status not matched above lands here. It shows only the delete button, which
                // calls deleteOrlder, and hides the cancel button.
                rlstate.setVisibility(View.VISIBLE);
                textgo_pay.setText("\u5220\u9664\u8BA2\u5355");
                textquxiao.setVisibility(View.GONE);
                textgo_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteOrlder(order_id);

                    }
                });
            }

        }
    }

    /**
     * Posts the order id to updateOrder with parameter 2. When the response status is "0" it shows
     * a toast and asks the activity to reload. It sits on the adapter so the footer holder can
     * call it with just the order id.
     */
    private void deleteOrlder(int order_id) {
        Map<String, String> delmap = new HashMap<>();
        delmap.put("order_centre_id", order_id + "");
        delmap.put("parameter", "2");
        LogUtils.e("order_centre_id" + order_id);
        OkHttpClientManager.postAsyn("https://www.shop.example/commodity_3/updateOrder", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String result) {
                LogUtils.e("result" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");

                    if (status.equals("0")) {
                        ToastUtils.showToast(mContent, "\u5220\u9664\u6210\u529F");
                        mContent.setrefresh();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, delmap);

    }


    /**
     * 处理商品类型
     */
    class ViewHolderTwo extends BaseMulViewHolder<orlderZhong> {

        ImageView imgwaitorder;

        TextView textwaitorder_comnamer;

        TextView textwaitorder_wood;

        TextView textwaitorder_commsize;

        LinearLayout orlderdetails;

        public ViewHolderTwo(View itemView) {
            super(itemView);
            imgwaitorder = (ImageView) itemView.findViewById(R.id.img_wait_order);
            orlderdetails = (LinearLayout) itemView.findViewById(R.id.orlderdetails);
            textwaitorder_comnamer = (TextView) itemView.findViewById(R.id.text_waitorder_comname);
            textwaitorder_wood = (TextView) itemView.findViewById(R.id.text_waitorder_wood);
            textwaitorder_commsize = (TextView) itemView.findViewById(R.id.text_waitorder_commsize);


        }

        @Override
        public void bindData(final orlderZhong dataModel) {
            // The product image path is appended to the image host prefix and loaded through
            // GlideUtils.
            GlideUtils.loadImageViewLoding(mContent, "http://img.shop.example/" + dataModel.getImage(), imgwaitorder);
            textwaitorder_comnamer.setText(dataModel.getTitle());
            textwaitorder_wood.setText(dataModel.getWood_type_value());
            textwaitorder_commsize.setText(dataModel.getSize());

            // The status only chooses which detail activity opens when the product is tapped.
            // Every target receives the same orderid extra from getOrlderid.
            if (dataModel.getStatus_value().equals("待支付")) {
                orlderdetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(mContent,NewOrderDetailActivity.class);
                        intent.putExtra("orderid",dataModel.getOrlderid());
                        mContent.startActivity(intent);
                    }
                });

            }else if ("待发货退款中已退款".contains(dataModel.getStatus_value())){
                orlderdetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(mContent, WaitDeliverGoodsDetailActivity.class);
                        intent.putExtra("orderid",dataModel.getOrlderid());
                        mContent.startActivity(intent);
                    }
                });

            }else if (dataModel.getStatus_value().equals("待收货")){
                orlderdetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(mContent, WaitForReceivingDetailActivity.class);
                        intent.putExtra("orderid",dataModel.getOrlderid());
                        mContent.startActivity(intent);
                    }
                });

            }else{
                // Statuses matched by none of the branches above open OrderOtherDetailActivity.
                orlderdetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(mContent, OrderOtherDetailActivity.class);
                        intent.putExtra("orderid",dataModel.getOrlderid());
                        mContent.startActivity(intent);
                    }
                });
            }

        }
    }

    /**
     * 处理头部类型
     */
    class ViewHolderOne extends BaseMulViewHolder<orlderHead> {

        TextView textOrldernumber;

        TextView textorderstate;

        public ViewHolderOne(View itemView) {
            super(itemView);
            textOrldernumber = (TextView) itemView.findViewById(R.id.text_orldernumber);
            textorderstate = (TextView) itemView.findViewById(R.id.text_orderstate);
        }

        @Override
        public void bindData(orlderHead dataModel) {
            // The head row shows the order's title text and status text; it sets no click
            // handling.
            textOrldernumber.setText(dataModel.getTitle());
            textorderstate.setText(dataModel.getStatus_value());

        }
    }
}
