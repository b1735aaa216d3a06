/*
 * Builds the order-confirmation screen for a set of shopping-cart entries whose ids and total
 * arrive as intent extras. On start it fires two asynchronous posts. One fetches the user's
 * default address and fills the name/phone and address rows. The other fetches the selected cart
 * entries into the adapter and then shows the total. The address id is shared state: the
 * default-address reply or an address picked in the address screen (request 1000, result 1001)
 * sets it, and the order post sends whatever it holds at tap time. A successful order opens the
 * payment screen and closes this one.
 */
package com.quanefen.app.activity.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanefen.app.R;
import com.quanefen.app.adapter.CreateOrderAdapter;
import com.quanefen.app.utils.BigDecimalUtil;
import com.quanefen.app.utils.Utils;
import com.quanefen.app.utils.log.LogUtils;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.quanefen.app.utils.ui.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateOrderActivity extends BaseActivity implements View.OnClickListener  {
    private RecyclerView reyview_createorder;
    private TextView text_commdity_price,text_order_price2;
    private ImageView img_order_commodityimage;
    private CreateOrderAdapter createOrderAdapter;
    private TextView text_confirmpay_address,text_name_phonenum,tv_confirmpay_amount;
    private TextView text_confirmpaybtn;
    private EditText etd_remarks;
    /**
     * shopCarTotal comes only from the intent and is displayed and forwarded to payment, never
     * recomputed from the fetched rows; cus_address_id stays null until an address reply or a pick
     * sets it.
     */
    String shopCarTotal,orderTitle,out_trade_no,cus_address_id;
    /**
     * Holds the last cart array received, replaced on every cart reply.
     */
    JSONArray jsonArray;
    double testPayamount;
    private String cus_shoppingcar_id;
    /**
     * Defaults to 0 when the extra is missing and is only written to the log.
     */
    private int count;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commit_order_from_layout);
        setTitleText("填写订单");
        setTitleBack();
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        shopCarTotal = intent.getStringExtra("shopCarTotal");
        cus_shoppingcar_id = intent.getStringExtra("cus_shoppingcar_id");
        count = intent.getIntExtra("count",0);
        LogUtils.e("取到的总价"+shopCarTotal);
        createOrderAdapter = new CreateOrderAdapter(this);
        text_name_phonenum = (TextView) findViewById(R.id.text_name_phonenum);
        text_confirmpay_address = (TextView) findViewById(R.id.text_confirmpay_address);
        LinearLayout adressgunali = (LinearLayout) findViewById(R.id.adressgunali);
        adressgunali.setOnClickListener(this);
        text_confirmpay_address.setOnClickListener(this);
        text_confirmpaybtn = (TextView) findViewById(R.id.text_confirmpaybtn);
        text_confirmpaybtn.setOnClickListener(this);
        etd_remarks= (EditText) findViewById(R.id.etd_remarks);
        text_commdity_price = (TextView) findViewById(R.id.text_commdity_price);
        tv_confirmpay_amount = (TextView) findViewById(R.id.tv_confirmpay_amount);
        reyview_createorder = (RecyclerView) findViewById(R.id.reyview_createorder);
        reyview_createorder.setLayoutManager(new LinearLayoutManager(this));
        reyview_createorder.setAdapter(createOrderAdapter);
        // Both posts go out here and again from the first onResume, and the default address is
        // still unset at that point, so each endpoint is usually asked twice; every reply just
        // redraws the same views.
        dolookDefaultAddressRequest();

        doFindShoppingCarIdRequest();
    }

    /**
     * Formats the intent total, not the fetched rows, into both the item-price and amount views;
     * it runs after the cart reply so the total appears together with the list.
     */
    public void setTotal(){
        tv_confirmpay_amount.setText("¥" + BigDecimalUtil.formatPrice(shopCarTotal));
        text_commdity_price.setText("¥" + BigDecimalUtil.formatPrice(shopCarTotal));
    }
    private void dolookDefaultAddressRequest() {
        //访问网络
        Map<String, String> map = new HashMap<>();
        // Utils returns the stored user id as an int; prefixing "" turns it into the String the
        // form map needs.
        map.put("cus_user_id", "" + Utils.getIntValue(CreateOrderActivity.this, "UserId"));
        map.put("acquiesce", "1");
        OkHttpClientManager.postAsyn("https://www.shop.example/customer/findOneByCusId", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                LogUtils.e(">>>> 查看地址id<<<<" + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // An empty-string result means there is no default address: the rows show
                    // placeholder text and cus_address_id keeps its value. When result is an
                    // object, getString returns its non-empty JSON text, so the else branch parses
                    // it.
                    if (jsonObject.getString("result").equals("")) {
                        text_name_phonenum.setText("无");
                        text_confirmpay_address.setText("请添加默认地址");
                    } else {
                        JSONObject js = jsonObject.getJSONObject("result");
                        // Sets the id that doCreateOrderRequest sends. A missing key below throws
                        // JSONException, which is caught, and the rows are then left unchanged.
                        cus_address_id = js.getString("id");
                        String name = js.getString("cus_name");
                        String phone = js.getString("cus_mobile");
                        String prv = js.getString("province_value");
                        String city = js.getString("city_value");
                        String area = js.getString("area_value");
                        String address = js.getString("address");
                        LogUtils.e("我不信没取到"+cus_address_id);
                        text_name_phonenum.setText(name + "\t" + phone);
                        // The four parts are joined with no separator.
                        text_confirmpay_address.setText(prv + city + area + address);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, map);
    }


    private void doFindShoppingCarIdRequest() {
        //访问网络
        Map<String, String> map = new HashMap<>();
        // The id string from the intent is sent unchanged as ids.
        map.put("ids", cus_shoppingcar_id);
        LogUtils.e("cus_shoppingcar_id"+cus_shoppingcar_id);
        OkHttpClientManager.postAsyn("https://www.shop.example/customer/findCusShoppingcartByIds", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                LogUtils.e(">>>> 查看选中购物车<<<<" + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getJSONArray throws if result is missing or not an array, which skips both
                    // setData and setTotal, so the list and total stay blank.
                    jsonArray = jsonObject.getJSONArray("result");
                    createOrderAdapter.setData(jsonArray);
                    setTotal();
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, map);
    }


    /**
     * Posts the user id, the current cus_address_id, the cart ids and the untrimmed remark text.
     * Whether an address is present is judged by the server, which answers with a message when it
     * is not.
     */
    private void doCreateOrderRequest() {
        //访问网络
        String remarks = etd_remarks.getText().toString();
        Map<String, String> map = new HashMap<>();
        map.put("cus_user_id", "" + Utils.getIntValue(CreateOrderActivity.this, "UserId"));
        map.put("cus_address_id", cus_address_id);
        map.put("cus_shoppingcar_id", cus_shoppingcar_id);
        map.put("remarks", remarks);


        LogUtils.e("用户ID<----" + Utils.getIntValue(CreateOrderActivity.this, "UserId"));
        LogUtils.e("购物车ID<----" + cus_shoppingcar_id);
        LogUtils.e("cus_address_id" + cus_address_id);
        LogUtils.e("数量：" + count);

        OkHttpClientManager.postAsyn("https://www.shop.example/commodity_3/createOrderBycart", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                LogUtils.e("doCreateOrderest<<<<" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("status");

                    // Status "0" is success; any other status shows the reply's msg.
                    if (code.equals("0")) {
                        JSONObject job = jsonObject.getJSONObject("result");
                        orderTitle = job.getString("title");
                        // The order object is looked up without being kept, so a reply lacking it
                        // throws and stops the navigation below.
                        job.getJSONObject("order");
                        out_trade_no = job.getString("out_trade_no");


                        Intent intent = new Intent(CreateOrderActivity.this, PayInterfaceActivity.class);
                        intent.putExtra("ordertitle", orderTitle);
                        // payment is the intent total, not a value taken from this reply.
                        intent.putExtra("payment", shopCarTotal);
                        intent.putExtra("out_trade_no", out_trade_no);
                        startActivity(intent);
                        // Finishing here means back from the payment screen does not return to an
                        // already submitted form.
                        finish();
                    }else {///////////此处添加收货地址

                        String msg = jsonObject.getString("msg");
                        // This one server message is swapped for a fixed toast; all other messages
                        // are shown as sent.
                        if (msg.equals("收货地址编号为空")){
                            ToastUtils.showToast(CreateOrderActivity.this,"请先添加收货地址");
                        }
                        else {
                            ToastUtils.showToast(CreateOrderActivity.this,jsonObject.getString("msg"));
                        }


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, map);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.adressgunali:

                // The pick comes back through onActivityResult under request code 1000.
                Intent intent = new Intent(CreateOrderActivity.this, SelectAddressManagerActivity.class);
                startActivityForResult(intent, 1000);
                break;
            case R.id.text_confirmpaybtn:
              doCreateOrderRequest();



                break;

        }
    }

    @Override
    protected void onResume() {
        // A picked address (onActivityResult) is kept; the default is asked for only until one is set.
        if (cus_address_id == null) dolookDefaultAddressRequest();
        // The cart is fetched again on every resume, so returning from the address screen
        // refreshes the list and total.
        doFindShoppingCarIdRequest();
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result 1001 for request 1000 is taken; leaving the picker any other way keeps the
        // current address. Android delivers this before onResume, so an id set here stops onResume
        // from fetching the default again.
        if (requestCode == 1000 && resultCode == 1001) {
            if (data != null) {
                String namenum = data.getStringExtra("namenum");
                String adress = data.getStringExtra("adress");
               String addressid = data.getStringExtra("addressid");
                // A missing addressid extra sets the id to null, so the next onResume asks for the
                // default address again.
                cus_address_id = addressid;
                LogUtils.e("回传的addressid"+addressid);
                LogUtils.e("回传的namenum"+namenum);
                LogUtils.e("回传的adress"+adress);
                LogUtils.e("回传的addressid"+addressid);

                text_name_phonenum.setText(namenum);
                text_confirmpay_address.setText(adress);


            }

        }
    }
}
