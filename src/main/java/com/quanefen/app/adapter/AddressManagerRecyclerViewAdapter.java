/*
 * Shows a user's saved delivery addresses from a JSONArray and lets each row be made the default,
 * edited or deleted. setData swaps in the array and redraws, and onBindViewHolder reads each
 * object's fields and wires three click handlers onto the row. Setting a default and deleting both
 * post form maps through OkHttpClientManager.postAsyn. After a default is set or a delete is
 * confirmed, onRefresh is called on the host, so the Context passed to the constructor has to be
 * an AddressManagerActivity or the cast throws. Editing starts ChangeAddressActivity with the
 * row's address id.
 */
package com.quanefen.app.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanefen.app.R;
import com.quanefen.app.activity.ChangeAddressActivity;
import com.quanefen.app.activity.newactivity.AddressManagerActivity;
import com.quanefen.app.bean.AddressIdBean;
import com.quanefen.app.bean.SelectAddressIdBean;
import com.quanefen.app.bean.SelectedCommodityBean;
import com.quanefen.app.utils.Utils;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.quanefen.app.view.widget.CustomDialog;
import com.squareup.okhttp.Request;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressManagerRecyclerViewAdapter extends RecyclerView.Adapter<AddressManagerRecyclerViewAdapter.ItemViewHolder> {

    private Context mContext;
    /**
     * Row source with one JSONObject per address; it stays null until setData, and getItemCount
     * treats that as zero rows.
     */
    JSONArray jsa;
    /**
     * Grows across addGoods_list calls until search clears it.
     */
    private ArrayList<SelectedCommodityBean> goods_list = new ArrayList<SelectedCommodityBean>();
    ArrayList<String> relevance_list;
    private int count = 0;
    private CustomDialog customDialog;
    /**
     * Shared SelectAddressIdBean from getInstents; each tap on a row's default icon adds one
     * AddressIdBean to it, so repeated taps add repeated entries.
     */
    SelectAddressIdBean selectBean = SelectAddressIdBean.getInstents();

    public void setCount(int num) {
        this.count = num;
    }

    public void setRelevanceList(ArrayList<String> list) {
        this.relevance_list = list;
    }

    public ArrayList<SelectedCommodityBean> getGoods_list() {
        return goods_list;
    }

    /**
     * Appends rather than replaces, so repeated calls grow the list; a null list is ignored.
     */
    public void addGoods_list(ArrayList<SelectedCommodityBean> list) {
        if (list != null) {
            this.goods_list.addAll(list);
        }
    }

    /**
     * Empties only the commodity list; the address rows in jsa stay as they are, and the redraw
     * rebinds them unchanged.
     */
    public void search() {
        goods_list.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole row source; notifyDataSetChanged rebinds every visible row because no
     * per-item change is reported.
     */
    public void setData(JSONArray jsa) {
        this.jsa = jsa;
        notifyDataSetChanged();
    }

    public AddressManagerRecyclerViewAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // The parent is passed with attachToRoot false, so the row gets layout params from the
        // RecyclerView while the RecyclerView still adds the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.address_manage_list_item, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {

        try {
            // A missing key makes getString throw JSONException, which jumps to the catch below
            // and leaves the rest of this row, including its click listeners, unbound.
            JSONObject jo = jsa.getJSONObject(position);
            final String addressID = jo.getString("id");
            Log.e("----看看地址ID", addressID);
            holder.textUserName.setText(jo.getString("cus_name"));
            holder.textUserPhonenum.setText(jo.getString("cus_mobile"));
            // The shown address is the province, city and area values plus the street address
            // joined with no separator.
            holder.textUserAddress.setText(jo.getString("province_value") + jo.getString("city_value") + jo.getString("area_value") + jo.getString("address"));
            // acquiesce is compared as the string "1"; any other value, such as "0", takes the
            // second branch with the unselected icon.
            if (jo.getString("acquiesce").equals("1")) {
                holder.text_default_address.setText("默认地址");
                holder.img_set_default.setBackgroundResource(R.mipmap.selected);
            } else {
                holder.text_default_address.setText("设为默认");
                holder.text_default_address.setTextColor(mContext.getResources().getColor(R.color.fontgrey));

                holder.img_set_default.setBackgroundResource(R.mipmap.unseleted_address);
            }

            //=========================================点击设置默认布局============================
            holder.img_set_default.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The icon changes at once, before the server has answered.
                    holder.img_set_default.setBackgroundResource(R.drawable.shop_cart_select);
                    AddressIdBean bean = new AddressIdBean();
                    bean.setAddressID(addressID);
                    selectBean.addSelectedAddressIdBean(bean);
                    Log.e("选中的地址id", bean.getAddressID());
                    Map<String, String> map = new HashMap<>();
                    // The user id is read with Utils.getIntValue and turned into a string by
                    // concatenation with an empty string.
                    map.put("cus_user_id", "" + Utils.getIntValue(mContext, "UserId"));
                    map.put("id", bean.getAddressID());
                    Log.e(">>>> 传参地址id<<<<", bean.getAddressID());
                    String setDefaultAddressUrl = "https://www.shop.example/customer/updateAcquiesce";
                    // postAsyn returns before the reply, so the notifyDataSetChanged after this
                    // call runs first on the current jsa; onResponse later redraws again and asks
                    // the activity to reload.
                    OkHttpClientManager.postAsyn(setDefaultAddressUrl,
                            new OkHttpClientManager.ResultCallback<String>() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    Log.e("=============>>>>>", "onError");
                                }

                                @Override
                                public void onResponse(String response) {
                                    Log.e(">>>> 设置默认地址<<<<", response);
                                    notifyDataSetChanged();
                                    ((AddressManagerActivity) mContext).onRefresh();

                                }
                            }, map);
                    notifyDataSetChanged();
                }

            });

            //===============================================点击编辑布局==================================
            holder.rl_change_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ChangeAddressActivity.class);

                    // The row's id travels to the edit screen as the extra addressID.
                    intent.putExtra("addressID", addressID);
                    Log.e("传过去的addressID", addressID);
                    mContext.startActivity(intent);
                }
            });
            //===============================================点击删除布局==================================
            holder.rl_delete_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //弹出确认删除dialog
                    showNotifyDialog(addressID);

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //================================自定义对话框==============================
    public void showNotifyDialog(final String addressID) {

        // The dialog body is inflated with no parent and handed, together with the two button ids,
        // to CustomDialog.Builder.
        View view = View.inflate(mContext, R.layout.dialog_delete, null);
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext, view, R.id.btn_sureDelete, R.id.btn_cancelDelete);
        builder.setTitle("提示");
        builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        // customDialog is a field, so each new dialog replaces the earlier reference, and the
        // button handlers below dismiss whichever dialog the field holds when they run.
        customDialog = builder.create();
        customDialog.show();
        // The cancel and confirm handlers are set after create and show, directly on the views
        // found in the inflated body.
        TextView cancel = (TextView) view.findViewById(R.id.btn_cancelDelete);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                Log.e(">>退出弹出框>>>", "''''''");
            }
        });

        //确认删除
        TextView sure = (TextView) view.findViewById(R.id.btn_sureDelete);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // doDeleteAddressRequest returns before the server answers, so the dismiss, redraw
                // and onRefresh that follow do not wait for the deletion.
                doDeleteAddressRequest(addressID);
                customDialog.dismiss();
                Log.e(">>点击确定的addressID>>>>", addressID);

                notifyDataSetChanged();
                ((AddressManagerActivity) mContext).onRefresh();

            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }

    @Override
    public int getItemCount() {
        return jsa != null ? jsa.length() : 0;

    }


    /**
     * Posts only the address id; a reply shows a short toast and a failure is only logged, with no
     * change to jsa here.
     */
    private void doDeleteAddressRequest(String addressId) {

        Map<String, String> map = new HashMap<>();
        map.put("id", addressId);
        Log.e(">>>> 删除参数地址id<<<<", addressId);
        String deleteAddressUrl = "https://www.shop.example/customer/deleteAddress";
        OkHttpClientManager.postAsyn(deleteAddressUrl,
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("=============>>>>>", "onError");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e(">>>> 删除地址<<<<", response);
                        Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();

                    }
                }, map);

    }

    /**
     * Each row view is looked up once per holder; AutoUtils.autoSize adjusts the inflated layout's
     * sizes before the lookups.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView textUserName;
        private TextView textUserPhonenum;
        private TextView textUserAddress;
        private TextView text_default_address;
        private RelativeLayout rl_delete_address;
        private ImageView img_set_default;
        private RelativeLayout rl_change_address;

        public ItemViewHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            textUserName = (TextView) view.findViewById(R.id.text_user_name);
            textUserPhonenum = (TextView) view.findViewById(R.id.text_user_phonenum);
            textUserAddress = (TextView) view.findViewById(R.id.text_user_address);
            text_default_address = (TextView) view.findViewById(R.id.text_default_address);
            rl_delete_address = (RelativeLayout) view.findViewById(R.id.rl_delete_address);
            img_set_default = (ImageView) view.findViewById(R.id.img_set_default);
            rl_change_address = (RelativeLayout) view.findViewById(R.id.rl_change_address);
        }
    }
}
