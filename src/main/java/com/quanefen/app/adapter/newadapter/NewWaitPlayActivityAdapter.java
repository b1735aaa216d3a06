/*
 * Shows orders awaiting payment as one flat list of three kinds of rows: a header with the order
 * number and its state, one row per item in the order, and a footer with the item count, the
 * total, and the cancel and pay buttons. Each BaseMulDataModel reports its own type, and that type
 * picks both the layout and the ViewHolder whose bindData fills the row from the model. The owning
 * NewWaitPlayActivity serves as the context for image loading, toasts and opening the detail and
 * payment screens. After a cancel succeeds, its setrefresh is called so the screen can reload the
 * list.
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
import android.widget.TextView;

import com.quanefen.app.R;
import com.quanefen.app.activity.newactivity.NewOrderDetailActivity;
import com.quanefen.app.activity.newactivity.NewWaitPlayActivity;
import com.quanefen.app.activity.newactivity.PayInterfaceActivity;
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

public class NewWaitPlayActivityAdapter extends RecyclerView.Adapter<BaseMulViewHolder> {
    /**
     * The host screen is the Context for Glide, toasts and Intents, and it is called back after a
     * cancel succeeds.
     */
    private final NewWaitPlayActivity mContent;
    /**
     * Holds the list reference given to setDatas without copying it, so changes made through
     * getDatas change what the adapter shows; it stays null until setDatas is first called.
     */
    private List<BaseMulDataModel> mList;

    public NewWaitPlayActivityAdapter(NewWaitPlayActivity content) {
        mContent = content;
    }

    //定义几种类型
    public static final int TYPE_ONE = 1;
    /**
     * These values must match what each model's getType returns, because getItemViewType passes
     * that value straight to onCreateViewHolder.
     */
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    @Override
    public BaseMulViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The switch pairs each constant with its layout and holder: TYPE_ONE is the header,
        // TYPE_TWO an item row and TYPE_THREE the footer.
        BaseMulViewHolder baseViewHolder = null;
        switch (viewType) {
            //订单号，待付款
            case TYPE_ONE:
                baseViewHolder = new ViewHolderOne(LayoutInflater.from(parent.getContext()).inflate(R.layout.new_orlder_head, parent, false));
                break;
            case TYPE_TWO:
                baseViewHolder = new ViewHolderTwo(LayoutInflater.from(parent.getContext()).inflate(R.layout.new_orlder_zhong, parent, false));
                break;
            //金额，立即支付
            case TYPE_THREE:
                baseViewHolder = new ViewHolderThree(LayoutInflater.from(parent.getContext()).inflate(R.layout.new_orlder_flod, parent, false));
                break;
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseMulViewHolder holder, int position) {
        // The raw holder type lets the model pass through untyped, so the model at a position must
        // be of the class that its type's holder expects, or bindData fails with a cast error.
        holder.bindData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        // Reports zero while no list is set, so the binding methods, which read mList without a
        // null check, are not called before setDatas.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getType();
    }

    public void setDatas(List<BaseMulDataModel> list) {
        // Redraws every row, since the new list may differ in length and in row types.
        mList = list;
        notifyDataSetChanged();
    }

    public List<BaseMulDataModel> getDatas() {
        return mList;
    }

    /**
     * Header row that shows the order number and the status text.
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
            textOrldernumber.setText(dataModel.getTitle());
            textorderstate.setText(dataModel.getStatus_value());

        }
    }

    /**
     * Item row that shows the product image, title, wood type, size and quantity; tapping it opens
     * the order detail page.
     */
    class ViewHolderTwo extends BaseMulViewHolder<orlderZhong> {
        ImageView imgwaitorder;
        LinearLayout orlderdetails;
        TextView tvcount;
        TextView textwaitorder_comnamer;
        TextView textwaitorder_wood;
        TextView textwaitorder_commsize;

        public ViewHolderTwo(View itemView) {
            super(itemView);
            imgwaitorder = (ImageView) itemView.findViewById(R.id.img_wait_order);
            orlderdetails = (LinearLayout) itemView.findViewById(R.id.orlderdetails);
            tvcount = (TextView) itemView.findViewById(R.id.tv_count);
            textwaitorder_comnamer = (TextView) itemView.findViewById(R.id.text_waitorder_comname);
            textwaitorder_wood = (TextView) itemView.findViewById(R.id.text_waitorder_wood);
            textwaitorder_commsize = (TextView) itemView.findViewById(R.id.text_waitorder_commsize);

        }

        @Override
        public void bindData(orlderZhong dataModel) {
            // The image name from the model is appended to a fixed image host prefix to form the
            // URL that Glide loads.
            GlideUtils.loadImageViewLoding(mContent, "http://img.shop.example/" + dataModel.getImage(), imgwaitorder);
            textwaitorder_comnamer.setText(dataModel.getTitle());
            textwaitorder_wood.setText(dataModel.getWood_type_value());
            textwaitorder_commsize.setText(dataModel.getSize());
            // The quantity is shown with an "x" in front, so a number of 3 reads "x3".
            tvcount.setText("x" + dataModel.getNumber());

            orlderdetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //订单详情页面
                    Intent intent = new Intent(mContent, NewOrderDetailActivity.class);
                    // The detail screen gets this item's order id under the key "orderid"; a new
                    // listener is set on every bind, so a recycled row always opens the order it
                    // now shows.
                    intent.putExtra("orderid", dataModel.getOrlderid());
                    mContent.startActivity(intent);

                }
            });

        }
    }

    /**
     * Footer row that shows the item count and the total, with buttons that cancel the order or
     * create a payment for it.
     */
    class ViewHolderThree extends BaseMulViewHolder<orlderFlod> {
        TextView textcuont;
        TextView tvprice;
        TextView textquxiao;
        TextView textgo_pay;

        public ViewHolderThree(View itemView) {
            super(itemView);
            textcuont = (TextView) itemView.findViewById(R.id.text_cuont);
            tvprice = (TextView) itemView.findViewById(R.id.tv_price);
            textgo_pay = (TextView) itemView.findViewById(R.id.text_go_pay);
            textquxiao = (TextView) itemView.findViewById(R.id.text_quxiao);


        }

        @Override
        public void bindData(orlderFlod dataModel) {
            // The count is placed inside a fixed Chinese phrase; for example, a count of 2 reads
            // "共2件商品".
            textcuont.setText("共" + dataModel.getCount() + "件商品");
            tvprice.setText(BigDecimalUtil.formatPrice(dataModel.getTotal()));
            // Captured as a final local so the cancel listener below sends the id of the order
            // bound at this moment.
            final int order_id = dataModel.getOrder_id();

            textgo_pay.setText("去支付");
            textquxiao.setText("取消订单");
            //取消订单
            textquxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling is a GET request that passes the order id as the order_centre_id
                    // query parameter.
                    String cancelOrderUrl = "https://www.shop.example/commodity_3/cancelOrder?order_centre_id=" + order_id;
                    OkHttpClientManager.getAsyn(cancelOrderUrl, new OkHttpClientManager.ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {

                        }

                        @Override
                        public void onResponse(String result) {
                            LogUtils.e("取消订单" + result);
                            LogUtils.e("order_id" + order_id);
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // A status of "0" means success, and any other status leaves the
                                // screen unchanged; a body without a status field, or one that is
                                // not JSON, ends in the catch with only a stack trace.
                                if (jsonObject.getString("status").equals("0")) {
                                    //取消成功
                                    ToastUtils.showToast(mContent, "取消成功");
                                    // Asks the host screen to reload so the cancelled order leaves
                                    // the list.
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
                    // Form fields for the create-order-by-centre call; this map is the last
                    // argument to postAsyn below, and inside onResponse the String named payment
                    // hides it.
                    Map<String, String> payment = new HashMap<String, String>();
                    //用户ID
                    payment.put("cus_user_id", "" + Utils.getIntValue(mContent, "UserId"));
                    // Numeric ids become strings by joining them with "".
                    payment.put("cus_address_id", "" + dataModel.getCus_address_id());
                    payment.put("order_centre_id", "" + dataModel.getOrder_id());
                    payment.put("remarks", dataModel.getRemarks());

                    LogUtils.e("信息" + Utils.getIntValue(mContent, "UserId")+ "&&" + dataModel.getCus_address_id() + "&&" + dataModel.getOrder_id() + "&&" + dataModel.getRemarks());
                    OkHttpClientManager.postAsyn("https://www.shop.example/commodity_3/createOrderByCentre", new OkHttpClientManager.ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {
                        }

                        @Override
                        public void onResponse(String result) {
                            LogUtils.e("订单页面付款" + result);
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                //状态
                                if (jsonObject.getString("status").equals("0")) {
                                    // On success the result object holds the trade number, the
                                    // order title and a nested order object with the total; a
                                    // missing key throws and stops the payment screen from
                                    // opening.
                                    JSONObject jsonob = jsonObject.getJSONObject("result");
                                    //支付单号
                                    String outTradeNo = jsonob.getString("out_trade_no");
                                    String orldertile = jsonob.getString("title");
                                    JSONObject orlderpayment = jsonob.getJSONObject("order");
                                    String payment = orlderpayment.getString("total");

                                    // The payment screen receives the title, the total and the
                                    // trade number under the keys "ordertitle", "payment" and
                                    // "out_trade_no".
                                    Intent intent = new Intent(mContent, PayInterfaceActivity.class);
                                    intent.putExtra("ordertitle", orldertile);
                                    intent.putExtra("payment", payment);
                                    intent.putExtra("out_trade_no", outTradeNo);
                                    Log.e("--->支付金额", payment);
                                    Log.e("--->订单号", outTradeNo);
                                    mContent.startActivity(intent);
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, payment);
                }
            });
        }
    }


}
