/*
 * Shows a flattened list of orders that are waiting to be received, using the same three row types
 * as the wait-to-ship list: an order header, item rows and a footer. Each model's getType() picks
 * the layout and holder, and bindData fills it in. The footer adds two actions. One opens order
 * tracking with the order id and creation time. The other posts a receipt confirmation to the
 * server, and on a "0" status it shows a toast and calls the activity's setrefresh().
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
import com.quanefen.app.activity.OrderTrackingActivity;
import com.quanefen.app.activity.newactivity.NewWaitForReceivingActivity;
import com.quanefen.app.activity.newactivity.WaitForReceivingDetailActivity;
import com.quanefen.app.utils.BigDecimalUtil;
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

public class NewWaitForReceivingAdapter extends RecyclerView.Adapter<BaseMulViewHolder> {

    /**
     * Row type codes that must match BaseMulDataModel.getType(): 1 for the header, 2 for an item
     * and 3 for the footer.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;


    /**
     * Held by reference and null until setDatas is called; getItemCount treats null as an empty
     * list.
     */
    private List<BaseMulDataModel> mList;
    /**
     * The owning activity serves as the context for Glide, for starting screens and for toasts.
     * Its setrefresh() is called after a successful confirmation.
     */
    private final  NewWaitForReceivingActivity mContent;


    public NewWaitForReceivingAdapter(NewWaitForReceivingActivity newWaitForReceivingActivity) {
        mContent = newWaitForReceivingActivity;
    }

    @Override
    public BaseMulViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type code inflates its own layout with attachToRoot false, because RecyclerView
        // adds the row view itself.
        BaseMulViewHolder holder=null;
        switch (viewType) {
            case TYPE_ONE:
                holder = new ViewHolderOne(LayoutInflater.from(parent.getContext()).inflate(R.layout.new_orlder_head, parent,false));
                break;
            case TYPE_TWO:
                holder = new NewWaitForReceivingAdapter.ViewHolderTwo(LayoutInflater.from(parent.getContext()).inflate(R.layout.new_orlder_zhong, parent,false));
                break;
            case TYPE_THREE:
                holder = new NewWaitForReceivingAdapter.ViewHolderThree(LayoutInflater.from(parent.getContext()).inflate(R.layout.new_orlder_flod, parent,false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseMulViewHolder holder, int position) {
        // The model's class must match the holder's generic type (orlderHead, orlderZhong or
        // orlderFlod), because bindData is called without a check.
        holder.bindData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout of each row follows the type stored in its model, so the list's order sets
        // the on-screen grouping of header, items and footer.
        return mList.get(position).getType();
    }

    /**
     * Replaces the list and rebinds every row through notifyDataSetChanged.
     */
    public void setDatas(List<BaseMulDataModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a copy.
     */
    public List<BaseMulDataModel> getDatas() {
        return mList;
    }

    /**
     * Header row with the order title and status text.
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
     * Item row. Unlike the wait-to-ship item row, it binds no quantity.
     */
    class ViewHolderTwo extends BaseMulViewHolder<orlderZhong> {
        LinearLayout orlderdetails;
        TextView textwaitorder_comnamer;
        TextView textwaitorder_wood;
        TextView textwaitorder_commsize;
        ImageView imgwaitorder;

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
            // The image path from the model is appended to a fixed host before GlideUtils loads
            // it.
            GlideUtils.loadImageViewLoding(mContent,"http://img.shop.example/"+dataModel.getImage(),imgwaitorder);
            textwaitorder_comnamer.setText(dataModel.getTitle());
            textwaitorder_wood.setText(dataModel.getWood_type_value());
            textwaitorder_commsize.setText(dataModel.getSize());
            // The listener is reset on each bind, so a recycled row opens its current order. The
            // detail activity reads the id from the "orderid" extra.
            orlderdetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mContent, WaitForReceivingDetailActivity.class);
                    intent.putExtra("orderid",dataModel.getOrlderid());
                    mContent.startActivity(intent);
                }
            });
        }
    }

    /**
     * Footer row: shows the count, the total and the paid label, and turns its two text buttons
     * into tracking and confirm-receipt actions.
     */
    class ViewHolderThree extends BaseMulViewHolder<orlderFlod> {
        TextView textcuont;
        TextView tvprice;
        TextView textgo_pay;
        TextView textquxiao;
        TextView tvpayment;
        public ViewHolderThree(View itemView) {
            super(itemView);
            textcuont = (TextView) itemView.findViewById(R.id.text_cuont);
            tvprice = (TextView) itemView.findViewById(R.id.tv_price);
            textgo_pay = (TextView) itemView.findViewById(R.id.text_go_pay);
            textquxiao = (TextView) itemView.findViewById(R.id.text_quxiao);
            tvpayment = (TextView) itemView.findViewById(R.id.tv_payment);
        }
        @Override
        public void bindData(final orlderFlod dataModel) {
            tvpayment.setText("已付款");
            // A count of 2, for example, is shown as "共2件商品".
            textcuont.setText("共"+dataModel.getCount()+"件商品");
            tvprice.setText(BigDecimalUtil.formatPrice(dataModel.getTotal()));
            // The id is copied into a final local so the confirm listener below can capture it.
            final int order_id = dataModel.getOrder_id();
            // The footer's two buttons are relabelled on every bind, so the shared footer layout
            // serves this screen's tracking and receipt actions.
            textgo_pay.setText("查看物流");
            textquxiao.setText("确认收货");
            textgo_pay.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                        // The tracking screen receives the id as a String under "orderDetailsID"
                        // and the creation time under "orderTime".
                        Intent intent = new Intent(mContent, OrderTrackingActivity.class);

                        //传入订单详情id
                        intent.putExtra("orderDetailsID",String.valueOf(dataModel.getOrder_id()));
                        //传入订单时间
                        intent.putExtra("orderTime", dataModel.getCreate_time());

                        LogUtils.e("接到的订单详情id"+dataModel.getOrder_id());
                        Log.e("传过去的订单时间",dataModel.getCreate_time());
                        mContent.startActivity(intent);
                    }

            });
            textquxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Form fields for the update call: order_centre_id is the order id turned into
                    // a string, for example 57 becomes "57".
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("order_centre_id",order_id+"");
                    map.put("parameter","1"); //确认收货传1
                    LogUtils.e("order_centre_id"+order_id);
                    // Sent asynchronously, so the callback runs later. By then the row may have
                    // been rebound, but order_id still refers to the order that was tapped.
                    OkHttpClientManager.postAsyn("https://www.shop.example/commodity_3/updateOrder", new OkHttpClientManager.ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {

                        }

                        @Override
                        public void onResponse(String result) {
                            LogUtils.e("确认收货"+result);
                            try {
                                // Reads "status" from the JSON reply. A reply without that key, or
                                // one that is not JSON, throws JSONException, which is caught and
                                // printed.
                                JSONObject ob=new JSONObject(result);
                                String status = ob.getString("status");
                                // Only a status of "0" counts as success. Any other value ends the
                                // call with no toast and no refresh.
                                if (status.equals("0")) {
                                    ToastUtils.showToast(mContent, "收货成功");
                                    // Asks the activity to refresh, so the screen reflects the
                                    // confirmed order.
                                    mContent.setrefresh();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },map);
                }
            });
        }
    }
}
