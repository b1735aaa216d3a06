/*
 * Shows a full-screen filter popup that lists attribute groups, each with values that can be
 * checked, through a GoodsAttrListAdapter bound to itemData. The constructor creates the empty
 * list and binds the adapter, then initListDate fills it. It first fetches four fixed groups
 * asynchronously, and that response starts a worker thread that fetches a category group, which is
 * appended on the main thread. Reset unchecks every value. Confirm joins the checked ids with
 * underscores, sends them through mHandler as message what 1 under the key "keysl", and dismisses,
 * so the owner must assign mHandler before confirm is pressed.
 */
package com.quanefen.app.view.newview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quanefen.app.R;
import com.quanefen.app.adapter.newadapter.GoodsAttrListAdapter;
import com.quanefen.app.bean.newbean.SaleAttributeNameVo;
import com.quanefen.app.bean.newbean.SaleAttributeVo;
import com.quanefen.app.bean.newbean.SrceenBean;
import com.quanefen.app.utils.log.LogUtils;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopHomeScreenPopupWindow extends PopupWindow {
    private View goodsNoView;
    private View contentView;
    private Context context;
    /**
     * Not assigned in this class; whoever creates the popup sets it to receive the confirmed
     * filter string.
     */
    public Handler mHandler;
    /**
     * Rebuilt at the first checked id of each confirm, so ids from an earlier confirm never carry
     * over.
     */
    private StringBuffer stringBuffer;
    private ListView selectionList;
    private TextView filterReset;
    private TextView filterSure;
    /**
     * Shared by the adapter and both network callbacks; the adapter displays whatever groups are
     * in this list once it is notified.
     */
    private List<SaleAttributeNameVo> itemData;
    private GoodsAttrListAdapter adapter;
    private Object checklist;
    private String Sxvalues;
    /**
     * The index order matters: positions 0 to 3 are matched in initListDate to the fengge, jiage,
     * gongyi and muzhi lists of the response.
     */
    private String [] screenlist = new String[]{"风格","价格区间","工艺","木质材料"};

    public ShopHomeScreenPopupWindow(Activity context,String Sxvalues) {
        this.context = context;
        this.Sxvalues= Sxvalues;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popup_shop_screen,
                null);
        goodsNoView = contentView.findViewById(R.id.popup_goods_noview);

        selectionList = (ListView) contentView.findViewById(R.id.selection_list);
        filterReset = (TextView) contentView.findViewById(R.id.filter_reset);
        filterSure = (TextView) contentView.findViewById(R.id.filter_sure);

        goodsNoView.setOnClickListener(new CancelOnClickListener());
        contentView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        // The list must exist and be bound before initListDate runs, because the callbacks fill
        // this same instance rather than replacing it.
        itemData=new ArrayList<>();
        adapter =new GoodsAttrListAdapter(context, itemData);
        selectionList.setAdapter(adapter);
        initListDate(Sxvalues);
        filterReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the checked flag of every value in every group; the groups' own
                // nameIsChecked flags are left as they are.
                for (int i = 0; i < itemData.size(); i++) {
                    for (int j = 0; j < itemData.get(i).getSaleVo().size(); j++) {
                        itemData.get(i).getSaleVo().get(j).setChecked(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        filterSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids come out in group order, then value order; for example checked ids 12, 7 and
                // 30 give "12_7_30".
                List<String> checkedIds = getchecklist();
                // Both branches send what 1 and dismiss; they differ only in the payload, which is
                // the empty string when nothing is checked.
                if(checkedIds.size()>0){
                    for (int i = 0; i <checkedIds.size() ; i++) {
                        if(i==0){
                            stringBuffer=new StringBuffer();
                            stringBuffer.append(checkedIds.get(i));
                        }else{
                            stringBuffer.append("_"+ checkedIds.get(i));
                        }
                    }
                    Message msg=new Message();
                    Bundle data = new Bundle();
                    data.putString("keysl",stringBuffer.toString());
                    msg.setData(data);
                    msg.what=1;
                    mHandler.sendMessage(msg);
                    dismiss();
                }else{
                    Message msg=new Message();
                    Bundle data = new Bundle();
                    data.putString("keysl","");
                    msg.setData(data);
                    msg.what=1;
                    mHandler.sendMessage(msg);
                    dismiss();
                }
            }
        });
        // The popup fills the parent in both directions, so goodsNoView covers the area around the
        // panel and catches taps meant to cancel.
        setContentView(contentView);
        // 设置宽度为填充父窗口
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置高度为填充父窗口
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        // Focus lets the content view's key listener receive the back key.
        setFocusable(true);
        // pop弹出时外部视图是否可以点击
        setOutsideTouchable(false);
        //刷新
        update();

    }
    /**
     * sxvalues is used only for the category request; the property request always goes to the same
     * address, and because onError is empty a failed request leaves the list as it was.
     */
    private void initListDate(String sxvalues) {
        LogUtils.e("sxvalues===="+sxvalues);
        OkHttpClientManager.getAsyn("https://www.shop.example/commodity_3/propertyValue", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String result) {
                LogUtils.e("筛选页面数据"+result);
                try {
                    JSONObject jsob = new JSONObject(result);
                    // Only status "0" rebuilds the groups; any other status leaves itemData
                    // unchanged, and a missing status key throws a JSONException that the outer
                    // catch logs.
                    String status = jsob.getString("status");
                    if (status.equals("0")) {
                        SrceenBean srceenBean = new Gson().fromJson(result, SrceenBean.class);
                        // Cleared first so that a repeated response rebuilds the four fixed groups
                        // instead of adding duplicates.
                        itemData.clear();
                        SaleAttributeNameVo saleName=null;
                        for (int i = 0; i <screenlist.length ; i++) {
                            saleName=new SaleAttributeNameVo();
                            saleName.setName(screenlist[i]);
                            List<SaleAttributeVo> list=new ArrayList<>();
                            // Each index reads its own list from the response, and numeric ids are
                            // turned into strings with +"" so they can later be joined by
                            // getchecklist.
                            if(i==0){
                                for (int j = 0; j <srceenBean.getResult().getList().getFengge().size() ; j++) {
                                    SaleAttributeVo my=new SaleAttributeVo();
                                    my.setValue(srceenBean.getResult().getList().getFengge().get(j).getValue());
                                    my.setGoodsAndValId(srceenBean.getResult().getList().getFengge().get(j).getId()+"");
                                    my.setChecked(false);
                                    list.add(my);
                                }

                            }else if(i==1){
                                for (int j = 0; j <srceenBean.getResult().getList().getJiage().size() ; j++) {
                                    SaleAttributeVo my=new SaleAttributeVo();
                                    my.setValue(srceenBean.getResult().getList().getJiage().get(j).getValue());
                                    my.setGoodsAndValId(srceenBean.getResult().getList().getJiage().get(j).getId()+"");
                                    my.setChecked(false);
                                    list.add(my);
                                }
                            }else if(i==2){
                                for (int j = 0; j <srceenBean.getResult().getList().getGongyi().size() ; j++) {
                                    SaleAttributeVo my=new SaleAttributeVo();
                                    my.setValue(srceenBean.getResult().getList().getGongyi().get(j).getValue());
                                    my.setGoodsAndValId(srceenBean.getResult().getList().getGongyi().get(j).getId()+"");
                                    my.setChecked(false);
                                    list.add(my);
                                }
                            }else if(i==3){
                                for (int j = 0; j <srceenBean.getResult().getList().getMuzhi().size() ; j++) {
                                    SaleAttributeVo my=new SaleAttributeVo();
                                    my.setValue(srceenBean.getResult().getList().getMuzhi().get(j).getValue());
                                    my.setGoodsAndValId(srceenBean.getResult().getList().getMuzhi().get(j).getId()+"");
                                    my.setChecked(false);
                                    list.add(my);
                                }

                            }
                            // Every value starts unchecked, so a reload drops earlier selections
                            // in these four groups.
                            saleName.setSaleVo(list);
                            saleName.setNameIsChecked(false);
                            itemData.add(saleName);
                        }

                        // The category request runs on a worker thread. Its group is handed to the
                        // UI thread and added after the four fixed groups, as the fifth entry.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 同步请求家具类别并追加到筛选项
                                try {
                                    // sxvalues is appended to the URL with no separator, so it
                                    // must already carry any needed path or query form. This
                                    // call returns the Response itself, so it blocks this worker
                                    // thread.
                                    Response categoryResponse = OkHttpClientManager.getSync("https://www.shop.example/commodity_3/furnitureShortList" + sxvalues);
                                    // A non-success status skips the category group without any
                                    // error being shown.
                                    if (categoryResponse.isSuccessful()) {
                                        String response = categoryResponse.body().string();
                                        try {
                                            JSONObject jsob = new JSONObject(response);
                                            SaleAttributeNameVo saleName = new SaleAttributeNameVo();
                                            saleName.setName("家具类别");
                                            List<SaleAttributeVo> list = new ArrayList<>();
                                            // Each array entry needs property_value and
                                            // property_value_id; if any one is missing, the
                                            // JSONException drops the whole category group.
                                            JSONArray jsonArray = jsob.getJSONArray("result");
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                SaleAttributeVo my = new SaleAttributeVo();
                                                my.setValue(jsonArray.getJSONObject(i).getString("property_value"));
                                                my.setGoodsAndValId(jsonArray.getJSONObject(i).getInt("property_value_id")+"");
                                                my.setChecked(false);
                                                list.add(my);
                                            }
                                            saleName.setSaleVo(list);
                                            saleName.setNameIsChecked(false);
                                            // Posting moves the list change and the notify onto
                                            // the main thread, where the adapter reads itemData.
                                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    itemData.add(saleName);
                                                    adapter.notifyDataSetChanged();
                                                }
                                            });
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                        // Refreshes the list for the four fixed groups at once, without waiting
                        // for the category thread.
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Returns an empty list when nothing is checked or no data has loaded, which makes confirm
     * send an empty string.
     */
    public List<String> getchecklist() {
        List<String> list=new ArrayList<>();
        for (int i = 0; i < itemData.size(); i++) {
            for (int j = 0; j < itemData.get(i).getSaleVo().size(); j++) {
                if (itemData.get(i).getSaleVo().get(j).isChecked()) {
                    list.add(itemData.get(i).getSaleVo().get(j).getGoodsAndValId());
                }
            }
        }

        return list;
    }


    /**
     * Attached to goodsNoView, so a tap outside the filter panel dismisses the popup.
     */
    public class CancelOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            dismiss();
        }
    }
    /**
     * Must be called by the owner, since PopupWindow does not invoke it; it stores the context and
     * consumes every key, dismissing only on back-key down.
     */
    public boolean onKeyDown(Context context, int keyCode, KeyEvent event) {
        this.context = context;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss();
            }
        }
        return true;
    }
    /**
     * Shows the popup as a dropdown under v when hidden and dismisses it when showing, so repeated
     * calls alternate.
     */
    public void showFilterPopup(View v) {
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(v);
        } else {
            this.dismiss();
        }
    }
}
