/*
 * Builds the order form for buying one unit of a single item straight from its detail page, then
 * creates the order and passes it on to payment. initView reads the item id, price, name and image
 * from the launching Intent. It formats the price once into shopCarTotal, shows it in three places
 * and asks the server for the user's default address. The address id, from that lookup or from
 * SelectAddressManagerActivity through onActivityResult, is kept in cus_address_id and sent with
 * the create-order request. On success PayInterfaceActivity starts with the title, the trade
 * number and shopCarTotal, and this screen finishes.
 */
package com.quanefen.app.activity.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanefen.app.R;
import com.quanefen.app.utils.BigDecimalUtil;
import com.quanefen.app.utils.Utils;
import com.quanefen.app.utils.image.GlideUtils;
import com.quanefen.app.utils.log.LogUtils;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.quanefen.app.utils.ui.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*详情进来-直接支付生成订单*/
public class CreateOrdeForDetailsActivity extends BaseActivity implements View.OnClickListener {
    private TextView text_name_phonenum;
    private ImageView img_order_commodityimage;
    private TextView text_ordercommodity_name;
    private TextView text_order_price;
    private TextView text_confirmpay_address;
    private TextView text_confirmpaybtn;
    private TextView tv_confirmpay_amount;
    private EditText etd_remarks;
    /**
     * This formatted price feeds every total on screen and is passed on as the payment amount. The
     * order count is always 1, so nothing is multiplied.
     */
    private String shopCarTotal;

    private String commodityName;
    private String commodityImgUrl;
    private TextView text_commdity_price;


    /**
     * Null until an address is loaded or picked; it is sent unchanged as cus_address_id when the
     * order is created.
     */
    private String cus_address_id;
    /**
     * Read from the busCommodityId extra, which defaults to 0 when absent, and sent as sku_id.
     */
    private int busCommodityId;
    private int bus_user_id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commit_order_from_details);
        setTitleText("填写订单");
        setTitleBack();
        initView();
    }

    private void initView() {

        //获取详情进来的商品信息
        Intent intent = getIntent();
        busCommodityId = intent.getIntExtra("busCommodityId", 0);
        bus_user_id = intent.getIntExtra("bus_user_id", 0);


        String commodityPrice = intent.getStringExtra("commodityPrice");
        commodityName = intent.getStringExtra("commodityName");
        commodityImgUrl = intent.getStringExtra("commodityImgUrl");
        // The raw price extra goes through BigDecimalUtil.formatPrice, and only the formatted text
        // is kept.
        shopCarTotal = BigDecimalUtil.formatPrice(commodityPrice);


        LogUtils.e("取到的商品ID" + busCommodityId);
        LogUtils.e("取到的总价" + shopCarTotal);
        LogUtils.e("取到的名字" + commodityName);
        LogUtils.e("取到的图片" + commodityImgUrl);


        text_name_phonenum = (TextView) findViewById(R.id.text_name_phonenum);
        img_order_commodityimage = (ImageView) findViewById(R.id.img_order_commodityimage);
        text_ordercommodity_name = (TextView) findViewById(R.id.text_ordercommodity_name);
        text_order_price = (TextView) findViewById(R.id.text_order_price);


        LinearLayout madressgunali = (LinearLayout) findViewById(R.id.adressgunali);
        madressgunali.setOnClickListener(this);

        text_confirmpay_address = (TextView) findViewById(R.id.text_confirmpay_address);

        text_confirmpaybtn = (TextView) findViewById(R.id.text_confirmpaybtn);
        text_confirmpaybtn.setOnClickListener(this);

        LinearLayout goodlayout = (LinearLayout) findViewById(R.id.check_layout);
        goodlayout.setOnClickListener(this);


        etd_remarks = (EditText) findViewById(R.id.etd_remarks);
        text_commdity_price = (TextView) findViewById(R.id.text_commdity_price);
        tv_confirmpay_amount = (TextView) findViewById(R.id.tv_confirmpay_amount);

        GlideUtils.loadImageViewLoding(CreateOrdeForDetailsActivity.this, commodityImgUrl, img_order_commodityimage);
        text_ordercommodity_name.setText(commodityName);
        text_order_price.setText("¥" + shopCarTotal);

        tv_confirmpay_amount.setText("¥" + shopCarTotal);
        text_commdity_price.setText("¥" + shopCarTotal);


        //查询默认地址
        dolookDefaultAddressRequest();

    }

    /*查询默认地址*/
    private void dolookDefaultAddressRequest() {
        Map<String, String> params = new HashMap<String, String>();
        // The user id comes from Utils.getIntValue under the key UserId and is sent as text, with
        // acquiesce set to 1.
        params.put("cus_user_id", "" + Utils.getIntValue(CreateOrdeForDetailsActivity.this, "UserId"));
        params.put("acquiesce", "1");
        OkHttpClientManager.postAsyn("https://www.shop.example/customer/findOneByCusId", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                LogUtils.e(">>>> 查看地址id<<<<" + response);
                try {
                    JSONObject jso = new JSONObject(response);
                    // An empty-string result means no address, so cus_address_id stays null and
                    // the labels ask the user to add one. Otherwise result is read as an object,
                    // and a missing field throws JSONException, which leaves the labels unchanged.
                    if (jso.getString("result").equals("")) { //没有地址的时候
                        text_name_phonenum.setText("无");
                        text_confirmpay_address.setText("请添加默认地址");

                    } else {
                        JSONObject js = jso.getJSONObject("result");
                        // This id is the one doCreateOrderRequest later sends as cus_address_id.
                        cus_address_id = js.getString("id");

                        String name = js.getString("cus_name");
                        String phone = js.getString("cus_mobile");
                        String prv = js.getString("province_value");
                        String city = js.getString("city_value");
                        String area = js.getString("area_value");
                        String address = js.getString("address");

                        // Name and phone are separated by a tab. Province, city, area and street
                        // are joined with no separator.
                        text_name_phonenum.setText(name + "\t" + phone);
                        text_confirmpay_address.setText(prv + city + area + address);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, params);

    }


    private void doCreateOrderRequest() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("cus_user_id", "" + Utils.getIntValue(CreateOrdeForDetailsActivity.this, "UserId"));//用户id
        // This value is still null if no address was loaded or picked; the reply message is
        // checked in the else branch below.
        params.put("cus_address_id", cus_address_id);//用户地址详情id
        params.put("sku_id", "" + busCommodityId);  //商品id
        params.put("count", "1");  //数量
        params.put("remarks", etd_remarks.getText().toString());


        OkHttpClientManager.postAsyn("https://www.shop.example/commodity_3/createOrderBydetail", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                try {

                    JSONObject json = new JSONObject(response);
                    if (json.getString("status").equals("0")) {
                        JSONObject job = json.getJSONObject("result");

                        job.getString("order_id");
                        Intent intent = new Intent(CreateOrdeForDetailsActivity.this, PayInterfaceActivity.class);
                        intent.putExtra("ordertitle", job.getString("title"));
                        // The payment amount is the locally formatted shopCarTotal, not a figure
                        // taken from the server reply.
                        intent.putExtra("payment", shopCarTotal);
                        intent.putExtra("out_trade_no", job.getString("out_trade_no"));
                        startActivity(intent);

                        ToastUtils.showToast(CreateOrdeForDetailsActivity.this, json.getString("msg"));

                        // Finishing takes this form off the back stack, so going back from the
                        // payment screen does not return here.
                        finish();

                    } else {
                        // One specific server message is replaced with a local prompt to add an
                        // address; any other failure message is shown as it is.
                        if (json.getString("msg").equals("收货地址编号为空")) {
                            ToastUtils.showToast(CreateOrdeForDetailsActivity.this, "请先添加收货地址");

                        } else {
                            ToastUtils.showToast(CreateOrdeForDetailsActivity.this, json.getString("msg"));
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, params);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.adressgunali:
                //收货地址管理
                startActivityForResult(new Intent(this, SelectAddressManagerActivity.class), 1000);

                break;

            case R.id.text_confirmpaybtn:
                //确定支付
                doCreateOrderRequest();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //查询默认地址 (a picked address, from onActivityResult, is kept)
        if (cus_address_id == null) dolookDefaultAddressRequest();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1001 with non-null data is used; any other result keeps the current
        // address.
        if (requestCode == 1000) {//选择地址回传
            if (resultCode == 1001) {
                if (data != null) {
                    String namenum = data.getStringExtra("namenum");
                    String adress = data.getStringExtra("adress");
                    String addressid = data.getStringExtra("addressid");
                    // onActivityResult runs before onResume on return, so this id is already set
                    // when onResume checks it. The default-address lookup is therefore skipped.
                    cus_address_id = addressid;//拿到本地的ID在提交订单的时候使用
                    LogUtils.e("回传的addressid" + addressid);
                    LogUtils.e("回传的namenum" + namenum);
                    LogUtils.e("回传的adress" + adress);

                    text_name_phonenum.setText(namenum);
                    text_confirmpay_address.setText(adress);

                }

            }

        }
    }

}
