/*
 * Builds the new-address form: name, phone and detail fields, plus a bottom popup with three
 * WheelView pickers for province, city and district. A chain of asynchronous requests fills the
 * pickers. The province list loads once at setup. Each loaded or newly picked province then
 * fetches its cities, and each city its districts, and every reload resets the lower wheel to its
 * first row. The current province, city and district names are shared fields, written by both the
 * response handlers and the wheel listeners. Saving checks the form and posts those names with the
 * typed fields, closing the screen when the server answers status "0".
 */
package com.quanefen.app.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanefen.app.R;
import com.quanefen.app.activity.newactivity.BaseActivity;
import com.quanefen.app.bean.AddressBean;
import com.quanefen.app.utils.Utils;
import com.quanefen.app.utils.log.LogUtils;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.quanefen.app.utils.ui.RegexUtil;
import com.quanefen.app.view.widget.WheelView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * NewAddressActivity.java
 *当前类的主要功能的  添加地址页面
 */
public class NewAddressActivity extends BaseActivity  implements View.OnClickListener {
    private Button btn_newaddress_save;
    private RelativeLayout rlt_open_address;
    protected ArrayList<String> mProvinceDatas;
    protected ArrayList<String> mCitisDatas;
    protected ArrayList<String> mDistrictDatas;
    protected ArrayList<String> mProvinceIds;
    protected ArrayList<String> mCitisIds;
    protected ArrayList<String> mDistrictIds;
    protected Map<String, ArrayList<String>> mCitisDatasMap = new HashMap<String, ArrayList<String>>();
    protected Map<String, ArrayList<String>> mDistrictDatasMap = new HashMap<String, ArrayList<String>>();
    private WheelView  mProvincePicker, mCityPicker, mCountyPicker;
    protected String mCurrentProviceName;
    protected String mCurrentCityName;
    protected String mCurrentDistrictName;
    protected boolean isDataLoaded = false;
    private PopupWindow addrPopWindow;
    private View contentView;
    private LinearLayout boxBtnCancel, boxBtnOk, rootview;
    /**
     * Set to true only by the popup's confirm button, and only once a district name exists.
     * doFinish refuses to save until then, so text placed in the location label from an
     * AddressBean does not satisfy that check.
     */
    private boolean isAddrChoosed = false;
    public   String mCurrentCityAres;
    String  consigneeName;
    String detailedAddress;
    String phoneNum;
    private EditText edt_consigneeName,edt_phoneNum,edt_detailedAddress;
    //勾选默认地址
    private ImageView img_defaultBtn;
    /**
     * Toggle state of the default-address image, kept in step with acquiesce by onClick.
     */
    private boolean isClick=false;

    //是否默认 0不是 1 是默认
    String acquiesce = "0";
    /**
     * These look up the same view IDs as the edt_ fields below, so both sets of names refer to the
     * same EditText views.
     */
    private EditText et_name, et_mobile, et_detail_address;
    private TextView text_address_location;
    private AddressBean addressBean;
    private boolean isUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_address_layout);
        setTitleText("新建收货地址");
        setTitleBack();

        initView();

    }

    private void initView() {
        rootview = (LinearLayout) findViewById(R.id.root_view);
        //省市区
        text_address_location =  (TextView) findViewById(R.id.text_address_location);
        //打开地址选择
        rlt_open_address = (RelativeLayout) findViewById(R.id.rlt_open_address);
        rlt_open_address.setOnClickListener(this);

        // Runs after text_address_location is found because the popup's confirm handler writes
        // into it. It also starts the province request, so the wheels begin filling as soon as the
        // screen opens.
        initProviceSelectView();

        //设置  预设数据  用于修改地址
        addressBean = (AddressBean) getIntent().getSerializableExtra("AddressBean");
        et_name = (EditText) findViewById(R.id.edt_consigneeName);
        et_mobile = (EditText) findViewById(R.id.edt_phoneNum);
        et_detail_address = (EditText) findViewById(R.id.edt_detailedAddress);
        if (addressBean != null) {
            isUpdate = true;
            et_name.setText(addressBean.getName());
            et_mobile.setText(addressBean.getMobile());
            et_detail_address.setText(addressBean.getAddress());
            // Only the bean's province string goes into the location label. The wheels still start
            // from their own first rows and current names.
            text_address_location.setText(addressBean.getProvince());
        }

        edt_consigneeName=(EditText)findViewById(R.id.edt_consigneeName);
        edt_consigneeName.setOnClickListener(this);
        edt_phoneNum =(EditText)findViewById(R.id.edt_phoneNum);
        edt_phoneNum.setOnClickListener(this);
        edt_detailedAddress=(EditText)findViewById(R.id.edt_detailedAddress);
        edt_detailedAddress.setOnClickListener(this);
        img_defaultBtn=(ImageView)findViewById(R.id.img_defaultBtn);
        img_defaultBtn.setOnClickListener(this);
        btn_newaddress_save=(Button) findViewById(R.id.btn_newaddress_save);
        btn_newaddress_save.setOnClickListener(this);
    }


    /**
     * 0]初始化地址选择器
     */
    private void initProviceSelectView() {
        contentView = LayoutInflater.from(this).inflate(R.layout.addr_picker, null);
        mProvincePicker = (WheelView) contentView.findViewById(R.id.province);
        mCityPicker = (WheelView) contentView.findViewById(R.id.city);
        mCountyPicker = (WheelView) contentView.findViewById(R.id.county);
        boxBtnCancel = (LinearLayout) contentView.findViewById(R.id.box_btn_cancel);
        boxBtnOk = (LinearLayout) contentView.findViewById(R.id.box_btn_ok);
        // Passing true makes the popup focusable, so it takes touches and the back key. With the
        // background set next, a touch outside it dismisses it.
        addrPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置背景
        addrPopWindow.setBackgroundDrawable(new BitmapDrawable());

        mProvincePicker.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                String provinceText = mProvinceDatas.get(id);
                // Only a changed province starts a city reload. Scrolling away and back to the
                // same province row sends no request.
                if (!mCurrentProviceName.equals(provinceText)) {
                    mCurrentProviceName = provinceText;
                    if (mProvinceIds!=null)
                        doAllFindCity(mProvinceIds.get(id));
                }
            }

            @Override
            public void selecting(int id, String text) {
            }
        });
        mCityPicker.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // Returns quietly if the wheel is moved before any city list has arrived.
                if (null == mCitisDatas) {
                    return;
                }
                String mCityData = mCitisDatas.get(id);
                if (!mCurrentCityName.equals(mCityData)) {
                    mCurrentCityName = mCityData;
                    // The city response that follows also resets the district wheel and district
                    // name.
                    if (mCitisIds!=null)
                        doAllFindArea(mCitisIds.get(id));
                }
            }

            @Override
            public void selecting(int id, String text) {
            }
        });
        mCountyPicker.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                if (null == mDistrictDatas) {
                    return;
                }
                String dist = mDistrictDatas.get(id);
                // Only records the chosen name. The district ids are kept, but only the name is
                // sent when saving.
                if (!mCurrentDistrictName.equals(dist)) {
                    mCurrentDistrictName = dist;
                }
            }

            @Override
            public void selecting(int id, String text) {
            }
        });
        boxBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addrPopWindow.dismiss();//关闭popwindow
            }
        });
        boxBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mCurrentDistrictName is set only by a district response or the district wheel,
                // so confirm does nothing until districts have loaded at least once.
                if (mCurrentDistrictName == null) {
                    return;
                }
                isAddrChoosed = true;

                // For example, province "A", city "B" and district "C" give the label "ABC". If
                // the district is "其他", the label is "AB", but the district name is still sent as
                // area_value when saving.
                String addr = mCurrentProviceName + mCurrentCityName;
                LogUtils.e("-->选中省份：" + mCurrentProviceName + "-->选中城市：" + mCurrentCityName
                        + "-->选中区：" + mCurrentDistrictName);
                // 区为"其他"时不拼接到地址中
                if (!mCurrentDistrictName.equals("其他")) {
                    addr = addr + mCurrentDistrictName;
                }
                text_address_location.setText(addr);

                addrPopWindow.dismiss();
            }
        });
        doAllFindPro(); //>>> 请求所有省级数据
    }
    /**
     * 0| 请求点击保存事件
     */
    private void doFinish() {
        // All three fields are trimmed, so input made only of spaces counts as empty. The checks
        // run in order, and only the first failure is shown as a toast.
        consigneeName = edt_consigneeName.getText().toString().trim();
         phoneNum = edt_phoneNum.getText().toString().trim();
        detailedAddress = edt_detailedAddress.getText().toString().trim();
        if (consigneeName.equals("")) {
            Toast.makeText(NewAddressActivity.this, "收件人为空！", Toast.LENGTH_SHORT).show();
        } else if (!RegexUtil.isCellphone(phoneNum)) {
            Toast.makeText(NewAddressActivity.this, "手机号填写有误！", Toast.LENGTH_SHORT).show();
        } else if (detailedAddress.equals("")) {
            Toast.makeText(NewAddressActivity.this, "请输出详细地址！", Toast.LENGTH_SHORT).show();
        } else if (phoneNum.equals("")) {
            Toast.makeText(NewAddressActivity.this, "手机号为空！", Toast.LENGTH_SHORT).show();
        } else if (!isAddrChoosed) {
            Toast.makeText(NewAddressActivity.this, "请选择所在地区！", Toast.LENGTH_SHORT).show();
        } else {
            //>>> 请求新建地址接口
            doNewAddress();
        }
    }



    /**
     * 1》请求所有省级数据
     */
    private void doAllFindPro() {
        // This GET has no parameters. Its onError is empty, so a failed request leaves the lists
        // null and the wheels blank.
        String url = "https://www.mall.example/customer/findProvinceforApp?";
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String json) {
                // Each response builds new lists. Names and ids stay aligned by index, so a wheel
                // row number looks up both.
                mProvinceDatas = new ArrayList<>();
                mProvinceIds = new ArrayList<>();
                LogUtils.e(">>>> 所有省级 <<<<" + json);
                try {
                    JSONObject je = new JSONObject(json);
                    JSONArray jsa = je.getJSONArray("result");
                    if (jsa != null) {
                        for (int i = 0; i < jsa.length(); i++) {
                            JSONObject js = jsa.getJSONObject(i);
                            mProvinceDatas.add(js.getString("province"));
                            mProvinceIds.add(js.getString("provinceid"));
                        }
                    }
                    mProvincePicker.setData(mProvinceDatas);
                    mProvincePicker.setDefault(0);
                    // The first province becomes current and its cities are fetched at once.
                    // Opening the screen therefore runs the full province, city, district chain
                    // with every wheel on its first row.
                    mCurrentProviceName = mProvinceDatas.get(0);
                    doAllFindCity(mProvinceIds.get(0));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    //2| 请求所有市级数据
    private void doAllFindCity(String provinceid) {
        // Posts provinceid as a form field. The province listener and doAllFindPro are its only
        // callers.
        String url = "https://www.mall.example/customer/findCity";
        Map<String, String> map = new HashMap<>();
        map.put("provinceid", provinceid);
        OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String json) {
                LogUtils.e(">>>> 所有市区级 <<<<" + json);
                // Fresh lists replace the previous province's cities, so the city listener never
                // reads ids from an older province.
                mCitisDatas = new ArrayList<>();
                mCitisIds = new ArrayList<>();
                try {
                    JSONObject je = new JSONObject(json);
                    JSONArray jsa = je.getJSONArray("result");

                    if (jsa != null) {
                        for (int i = 0; i < jsa.length(); i++) {
                            JSONObject js = jsa.getJSONObject(i);
                            mCitisDatas.add(js.getString("city"));
                            mCitisIds.add(js.getString("cityid"));
                        }
                    }
                    mCityPicker.setData(mCitisDatas);
                    mCityPicker.setDefault(0);
                    // The current city resets to the first row and its districts are requested. A
                    // province change therefore cascades down two levels.
                    mCurrentCityName = mCitisDatas.get(0);
                    doAllFindArea(mCitisIds.get(0));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);
    }

    //3|请求所有区级数据
    private void doAllFindArea(String cityid) {
        // Posts cityid. The response replaces the district lists and name, and nothing further is
        // chained.
        String url = "https://www.mall.example/customer/findArea";
        Map<String, String> map = new HashMap<>();
        map.put("cityid", cityid);
        OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String json) {
                LogUtils.e(">>>> 所有市区级 <<<<" + json);
                mDistrictDatas = new ArrayList<String>();
                mDistrictIds = new ArrayList<>();
                try {
                    JSONObject je = new JSONObject(json);
                    JSONArray jsa = je.getJSONArray("result");

                    if (jsa != null) {
                        for (int i = 0; i < jsa.length(); i++) {
                            JSONObject js = jsa.getJSONObject(i);
                            mDistrictDatas.add(js.getString("area"));
                            mDistrictIds.add(js.getString("areaid"));
                        }
                    }
                    mCountyPicker.setData(mDistrictDatas);
                    mCountyPicker.setDefault(0);
                    // Setting a district name here is what makes the popup's confirm button take
                    // effect.
                    mCurrentDistrictName = mDistrictDatas.get(0);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);
    }

    /**
     * 4|请求新建地址
     */
    private void doNewAddress() {
        String url = "https://www.mall.example/customer/addCusAddressForApp";
        Map<String, String> map = new HashMap<>();
        // The user id is read through Utils.getIntValue under key "UserId" and sent as its decimal
        // string.
        map.put("cus_user_id", Utils.getIntValue(this, "UserId") + "");
        // The names, not the ids, are sent for province, city and district.
        map.put("province_value", mCurrentProviceName);
        map.put("city_value", mCurrentCityName);
        map.put("area_value", mCurrentDistrictName);
        map.put("postcode", "000000");
        map.put("cus_name", consigneeName);
        map.put("address", detailedAddress);
        map.put("cus_mobile", phoneNum);
        // "1" if the default toggle is on, otherwise "0", as set by the img_defaultBtn branch of
        // onClick.
        map.put("acquiesce",acquiesce);
        LogUtils.e("===>>"+"cus_user_id"+Utils.getIntValue(this, "UserId"));
        LogUtils.e("===>>"+"province_value"+mCurrentProviceName);
        LogUtils.e("===>>"+"city_value"+mCurrentCityName);
        LogUtils.e("===>>"+"area_value"+mCurrentDistrictName);
        LogUtils.e("===>>"+"postcode"+"000000");
        LogUtils.e("===>>"+"cus_name"+consigneeName);
        LogUtils.e("===>>"+"address"+detailedAddress);
        LogUtils.e("===>>"+"cus_mobile"+phoneNum);
        LogUtils.e("===>>"+"acquiesce"+acquiesce);

        OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(NewAddressActivity.this, "网络无法访问，请检查网络连接", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String json) {
                LogUtils.e(">>>> 新建地址 <<<<" + json);
                try {
                    JSONObject je = new JSONObject(json);
                    // Status "0" closes the screen. Any other status shows the server's msg and
                    // leaves the form filled for another try.
                    if (je.getString("status").equals("0")) {
                        finish();
                    } else {
                        Toast.makeText(NewAddressActivity.this, je.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);
    }

    @Override
    public void onClick(View v) {
        // The three EditTexts are also registered with this listener but have no case here, so
        // taps on them do nothing extra.
        switch (v.getId()) {
            case R.id.rlt_open_address:
                // Hides the soft keyboard first, so it does not cover the popup anchored to the
                // bottom of rootview.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(rootview.getWindowToken(), 0);
                addrPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.img_defaultBtn:
                //切换是否设为默认地址
                if (isClick){
                    img_defaultBtn.setImageResource(R.mipmap.closse);
                    acquiesce = "0";
                    isClick=false;//点击为false  关闭
                }else {
                    img_defaultBtn.setImageResource(R.mipmap.opean);
                    acquiesce = "1";
                    isClick=true;//点击为true  打开
                }
                break;
            case R.id.btn_newaddress_save:
               doFinish();
                break;
        }
    }

}
