/*
 * Shows the user's saved delivery addresses and returns the one tapped to the calling screen.
 * onCreate binds views, sets the title bar, wires the manage button to AddressManagerActivity and
 * attaches an empty AdressAdapter. initDate then posts the user id to the address endpoint and,
 * when the response status is "0", parses the body with Gson into adressBean and hands its result
 * list to the adapter. onResume also calls initDate, so the list is fetched again every time the
 * screen returns to the foreground. Tapping a row's ll_selectadress child packs that address into
 * an Intent, sets result code 1001 and finishes.
 */
package com.quanefen.app.activity.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.quanefen.app.R;
import com.quanefen.app.adapter.AdressAdapter;
import com.quanefen.app.bean.AdressBean;
import com.quanefen.app.utils.Utils;
import com.quanefen.app.utils.log.LogUtils;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectAddressManagerActivity extends BaseActivity {


    /**
     * Filled by ButterKnife.bind in onCreate through the generated binding, and null before that
     * call.
     */
    @BindView(R.id.rv_selectadress)
    RecyclerView rvSelectadress;
    private AdressAdapter adressAdapter;
    /**
     * Replaced wholesale by each successful response rather than appended to.
     */
    private List<AdressBean.ResultBean> dataAdress = new ArrayList<>();
    /**
     * Kept as a field because the row click listener reads addresses from it by position, so it
     * always holds the latest successful response.
     */
    private AdressBean adressBean;
    @BindView(R.id.rl_pbtitlebar_back)
    RelativeLayout rlPbtitlebarBack;
    @BindView(R.id.tv_pbtitlebar_title)
    TextView tvPbtitlebarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address_manager);
        // Must run after setContentView, because binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        Button bt_guanli = (Button) findViewById(R.id.bt_guanli);
        bt_guanli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectAddressManagerActivity.this,AddressManagerActivity.class);
                startActivity(intent);
            }
        });
        tvPbtitlebarTitle.setText("选择收货地址");
        rlPbtitlebarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //列表
        rvSelectadress.setLayoutManager(new LinearLayoutManager(this));
        //适配器
        adressAdapter = new AdressAdapter(R.layout.select_adress_layout, new ArrayList<AdressBean.ResultBean>());
        rvSelectadress.setAdapter(adressAdapter);

        initDate();

    }

    private void initDate() {
        //参数
        Map<String,String> mapParams = new HashMap<>();
        // The stored int user id is sent as its decimal text, so 42 is sent as "42".
        mapParams.put("cus_user_id",Utils.getIntValue(SelectAddressManagerActivity.this, "UserId") +"");

        OkHttpClientManager.postAsyn("https://www.shop.example/customer/findcusIdAddress", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed request is only logged, and the list keeps whatever it showed before.
                LogUtils.e("请求失败-->>" + e);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.e(">>>> 查看地址<<<<" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    // Any status other than "0" leaves the list untouched. A body without a status
                    // key throws JSONException, which is caught below.
                    if(status.equals("0")){
                        adressBean = new Gson().fromJson(response, AdressBean.class);
                        dataAdress = adressBean.getResult();
                        adressAdapter.setNewData(dataAdress);
                        adressAdapter.notifyDataSetChanged();

                        rvSelectadress.addOnItemTouchListener(new OnItemChildClickListener() {
                            @Override
                            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                                switch (view.getId()) {
                                    case R.id.ll_selectadress:
                                        Intent intent = new Intent();
                                        // Name and mobile are joined with no separator, so name
                                        // "A" and mobile "123" give "A123". The address below
                                        // likewise joins province, city, area and street text
                                        // directly.
                                        intent.putExtra("namenum",adressBean.getResult().get(position).getCus_name() + adressBean.getResult().get(position).getCus_mobile());
                                        intent.putExtra("adress",adressBean.getResult().get(position).getProvince_value() + adressBean.getResult().get(position).getCity_value() + adressBean.getResult().get(position).getArea_value() + adressBean.getResult().get(position).getAddress());
                                        intent.putExtra("addressid",adressBean.getResult().get(position).getId()+"");
                                        // The caller receives result code 1001 with the extras
                                        // namenum, adress and addressid, the id being sent as
                                        // text.
                                        setResult(1001,intent);
                                        finish();
                                        break;
                                }

                            }
                        });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, mapParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again on every resume, so changes made in AddressManagerActivity show up when
        // the user comes back.
        initDate();
    }
}
