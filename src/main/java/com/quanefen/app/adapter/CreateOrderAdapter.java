/*
 * Binds each JSONObject of a JSONArray to an order row showing name, wood type, size, formatted
 * total, quantity and image, and records the row's bus_commodity_id and total in the shared
 * SelectShopCarBean. setData replaces the array and empties that singleton, so it is refilled only
 * as rows get bound. Tapping a row's check_layout requests that commodity's details
 * asynchronously. When status is "0" it opens NewShopGoodsDetailActivity with the returned id and
 * bus_user_id; any other status shows the server's msg as a toast.
 */
package com.quanefen.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quanefen.app.R;
import com.quanefen.app.activity.newactivity.NewShopGoodsDetailActivity;
import com.quanefen.app.bean.SelectShopCarBean;
import com.quanefen.app.bean.SelectedCommodityBean;
import com.quanefen.app.bean.newbean.GooddetailsBean;
import com.quanefen.app.utils.BigDecimalUtil;
import com.quanefen.app.utils.image.GlideUtils;
import com.quanefen.app.utils.log.LogUtils;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.quanefen.app.utils.ui.ToastUtils;
import com.squareup.okhttp.Request;
import com.zhy.autolayout.utils.AutoUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the commodities of an order being created, read straight from a JSONArray of objects. The
 * shared SelectShopCarBean singleton holds each shown row's total once.
 */
public class CreateOrderAdapter extends RecyclerView.Adapter<CreateOrderAdapter.ItemViewHolder> {
    private Context mContext;
    JSONArray jsa;
    /**
     * Shared singleton; entries added while binding outlive this adapter until cleanArr is called.
     */
    SelectShopCarBean selectBean = SelectShopCarBean.getInstents();
    public CreateOrderAdapter(Context mContext) {
        this.mContext = mContext;
    }
    /**
     * Only rebinds the existing rows; the array and the singleton are left as they are.
     */
    public void search() {
        notifyDataSetChanged();
    }
    /**
     * Replacing the array rebinds every row; a null array shows no rows. The singleton's entries of
     * the old rows are dropped.
     */
    public void setData(JSONArray jsa) {
        this.jsa = jsa;
        selectBean.cleanArr();
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent so the row's layout params apply, but not attached;
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_createorder_commodity, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        try {
            // A missing key throws JSONException, caught at the end, which stops binding this row
            // at that point; for example a missing url key leaves the singleton entry added but
            // sets no image or click listener.
            final JSONObject jo = jsa.getJSONObject(position);
            holder.text_ordercommodity_name.setText(jo.getString("commodity_name")); //商品名称
            holder.text_orderwood_type_value.setText(jo.getString("wood_type_value")); //商品类型
            holder.text_ordersize.setText(jo.getString("size")); //尺寸
            holder.text_order_price.setText("¥" + BigDecimalUtil.formatPrice(jo.getString("total")));
            holder.num.setText("x" + jo.getString("number")+"件"); //数量
            LogUtils.e( jo.getString("number") +"件");
            jo.getString("bus_commodity_id");
            // The displayed text and the stored price both come from total: the text goes through
            // formatPrice, while the singleton gets the value parsed as a double, so "12.50" is
            // stored as 12.5.
            String total = jo.getString("total");
            double price = Double.valueOf(total);
            SelectedCommodityBean bean=  new SelectedCommodityBean();
            bean.setPrice(price);
            bean.setCommodity_id(jo.getString("bus_commodity_id"));
            // Binds repeat (scrolling, notifyDataSetChanged); the singleton keeps one entry per row.
            if (!selectBean.isContents(bean.getCommodity_id())) selectBean.addSelectedCommodityBean(bean);
            GlideUtils.loadImageViewLoding(mContext,"http://img.shop.example/" + jo.getString("url"), holder.img_order_commodityimage); //商品图片
            // The listener captures this row's JSONObject, so a tap uses the data bound at that
            // time.
            holder.check_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                    // A non-integer id makes getInt throw; the catch below swallows it and the tap
                    // sends no request.
                    int bus_commodity_id = jo.getInt("bus_commodity_id");
                    LogUtils.e("商品二级id"  + jo.getInt("bus_commodity_id"));
                        // Asynchronous; a failed request is only logged, so the tap gives no
                        // visible result.
                        OkHttpClientManager.getAsyn("https://www.shop.example/commodity_2/busByskuId?sku_id=" + bus_commodity_id, new OkHttpClientManager.ResultCallback<String>() {
                        private GooddetailsBean gooddetailsBean;

                        @Override
                        public void onError(Request request, Exception e) {

                            LogUtils.e("二级商品详情" +e);
                        }
                        @Override
                        public void onResponse(String result) {
                            LogUtils.e("二级商品详情" + result);
                            try {
                                // The JSONObject only reads status; the full body is then mapped
                                // with Gson in either branch.
                                JSONObject ob = new JSONObject(result); //获取链接的状态
                                if (ob.getString("status").equals("0")) {
                                    gooddetailsBean = new Gson().fromJson(result, GooddetailsBean.class);
                                    // The detail screen gets the commodity id from the response,
                                    // not the row's bus_commodity_id, together with the response's
                                    // bus_user_id.
                                    int commodityId = gooddetailsBean.getResult().getId();
                                    Intent intent = new Intent();
                                    intent.setClass(mContext, NewShopGoodsDetailActivity.class);
                                    intent.putExtra("bus_commodity_id", commodityId);
                                    intent.putExtra("bus_user_id", gooddetailsBean.getResult().getBus_user_id());
                                    LogUtils.e("商品ID" + commodityId);
                                    LogUtils.e("商家ID" + gooddetailsBean.getResult().getBus_user_id());
                                    mContext.startActivity(intent);
                                } else {
                                    gooddetailsBean = new Gson().fromJson(result, GooddetailsBean.class);
                                    ToastUtils.showToast(mContext, gooddetailsBean.getMsg());
                                }
                            }catch (JSONException e) {
                                // Malformed response JSON is only printed; nothing is shown to the
                                // user.
                                e.printStackTrace();
                            }
                            }
                    });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView reuses a holder
     * only for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null array, as before the first setData, shows no rows.
        return jsa != null ? jsa.length() : 0;
    }

    /**
     * Holds the row's views, looked up once after AutoUtils.autoSize adjusts the inflated layout.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView img_order_commodityimage;
        private TextView text_ordercommodity_name;
        private TextView text_orderwood_type_value;
        private TextView text_ordersize;
        private TextView text_order_price;
        private TextView  num;
        private LinearLayout check_layout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);

            img_order_commodityimage = (ImageView) itemView.findViewById(R.id.img_order_commodityimage);
            text_ordercommodity_name = (TextView) itemView.findViewById(R.id.text_ordercommodity_name);
            text_orderwood_type_value = (TextView) itemView.findViewById(R.id.text_orderwood_type_value);
            text_ordersize = (TextView) itemView.findViewById(R.id.text_ordersize);
            text_order_price = (TextView) itemView.findViewById(R.id.text_order_price);
            num = (TextView) itemView.findViewById(R.id.num);
            check_layout = (LinearLayout) itemView.findViewById(R.id.check_layout);
        }
    }
}
