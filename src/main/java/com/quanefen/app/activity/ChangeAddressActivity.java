/*
 * Lets the user edit a saved shipping address and send the update to the server. The form is
 * prefilled from an AddressBean extra. A bottom popup holds three WheelViews for province, city
 * and district, and their lists load as a chain of async requests: each response fills its wheel,
 * selects the first entry and requests the next level down. The mCurrent*Name fields hold the
 * chosen names and are shared by the wheel listeners, the popup's OK button and the save request.
 * Saving validates the inputs, then posts them with the addressID extra and the default-address
 * flag, and closes the screen when the server reports status "0".
 */
package com.quanefen.app.activity;

import android.content.Intent;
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
 * Handles clicks for the region row, the default-address toggle and the save button; the popup
 * buttons and the wheels use their own anonymous listeners.
 */
public class ChangeAddressActivity extends BaseActivity implements View.OnClickListener {
    private WheelView mProvincePicker;
    private WheelView mCountyPicker;
    private WheelView mCityPicker;
    /**
     * 所有省
     */
    protected ArrayList<String> mProvinceDatas;
    /**
     * Province ids from the server, parallel by index to mProvinceDatas, so a wheel position maps
     * to the id sent in the city request.
     */
    protected ArrayList<String> mProvinceIds;
    protected Map<String, ArrayList<String>> mCitisDatasMap = new HashMap<String, ArrayList<String>>();

    protected Map<String, ArrayList<String>> mDistrictDatasMap = new HashMap<String, ArrayList<String>>();
    /**
     * City names and ids, parallel by index; both lists are replaced by every city response.
     */
    protected ArrayList<String> mCitisDatas;
    protected ArrayList<String> mCitisIds;
    /**
     * District names and ids, parallel by index; both lists are replaced by every district
     * response.
     */
    protected ArrayList<String> mDistrictDatas;
    protected ArrayList<String> mDistrictIds;
    /**
     * 当前省的名称
     */
    protected String mCurrentProviceName;
    /**
     * 当前市的名称
     */
    protected String mCurrentCityName;
    /**
     * 当前区的名称
     */
    protected String mCurrentDistrictName;
    protected boolean isDataLoaded = false;
    private EditText et_name;
    private EditText et_mobile;
    private EditText et_detail_address;
    private TextView text_address_location;
    private ImageView img_defaultBtn;
    private Button btn_newaddress_save;
    private View contentView;
    private PopupWindow addrPopWindow;
    private EditText edt_consigneeName;
    private EditText edt_phoneNum;
    private LinearLayout rootview;
    /**
     * 是否已经选择了地区
     */
    private boolean isAddrChoosed = false;
    private RelativeLayout rlt_open_address;
    private LinearLayout ll_select_province;
    private LinearLayout boxBtnCancel;
    private LinearLayout boxBtnOk;
    private EditText edt_detailedAddress;
    private AddressBean addressBean;
    private boolean isUpdate;
    /**
     * Trimmed form values captured by doFinish and read afterwards by doChangeAddress, so the
     * request sends exactly the values that passed validation.
     */
    String detailedAddress;
    String consigneeName;
    String phoneNum;
    /**
     * Id of the address being edited, taken from the addressID intent extra and sent as id in the
     * update; null if the extra is absent.
     */
    String addressID;
    /**
     * Toggle state of the default-address image; onClick keeps it in step with acquiesce (true
     * with "1", false with "0").
     */
    private boolean isClick = false;
    //是否为默认地址0不为，1为默认
    String acquiesce="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_address_layout);
        setTitleText("修改地址");
        setTitleBack();
        initView();
    }

    private void initView() {

        rootview = (LinearLayout) findViewById(R.id.root_view);
        text_address_location = (TextView) findViewById(R.id.text_address_location);
        rlt_open_address = (RelativeLayout) findViewById(R.id.rlt_open_address);
        rlt_open_address.setOnClickListener(this);
        // Builds the picker popup, which also fires the first province request, so the region
        // lists start loading while the form is being filled.
        initProviceSelectView();
        Intent intent=getIntent();
        // A missing extra leaves the bean null, and the fields then start empty.
        addressBean= (AddressBean) intent.getSerializableExtra("AddressBean");
        addressID = intent.getStringExtra("addressID");
        LogUtils.e("接到的修改地址id" + addressID);
        et_name = (EditText) findViewById(R.id.edt_consigneeName);
        et_mobile = (EditText) findViewById(R.id.edt_phoneNum);
        et_detail_address = (EditText) findViewById(R.id.edt_detailedAddress);
        if (addressBean != null) {
            isUpdate = true;
            et_name.setText(addressBean.getName());
            et_mobile.setText(addressBean.getMobile());
            et_detail_address.setText(addressBean.getAddress());
            // Only the province is shown in the location text, and isAddrChoosed stays false, so
            // saving still requires confirming a region in the picker.
            text_address_location.setText(addressBean.getProvince());
        }
        // These lookups use the same ids as et_name, et_mobile and et_detail_address above, so
        // each pair refers to the same view; doFinish reads the edt_ fields.
        edt_detailedAddress = (EditText) findViewById(R.id.edt_detailedAddress);
        btn_newaddress_save = (Button) findViewById(R.id.btn_newaddress_save);
        edt_consigneeName = (EditText) findViewById(R.id.edt_consigneeName);
        img_defaultBtn = (ImageView) findViewById(R.id.img_defaultBtn);
        edt_phoneNum = (EditText) findViewById(R.id.edt_phoneNum);
        edt_detailedAddress.setOnClickListener(this);
        btn_newaddress_save.setOnClickListener(this);
        edt_consigneeName.setOnClickListener(this);
        img_defaultBtn.setOnClickListener(this);
        edt_phoneNum.setOnClickListener(this);
    }

    private void initProviceSelectView() {

        // Inflated once with no parent and reused every time the popup is shown.
        contentView = LayoutInflater.from(this).inflate(R.layout.addr_picker, null);
        boxBtnCancel = (LinearLayout) contentView.findViewById(R.id.box_btn_cancel);
        mProvincePicker = (WheelView) contentView.findViewById(R.id.province);
        boxBtnOk = (LinearLayout) contentView.findViewById(R.id.box_btn_ok);
        mCountyPicker = (WheelView) contentView.findViewById(R.id.county);
        mCityPicker = (WheelView) contentView.findViewById(R.id.city);

        // Full width, as tall as its content, and focusable, so the popup takes input while it is
        // open.
        addrPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        addrPopWindow.setBackgroundDrawable(new BitmapDrawable());

        mProvincePicker.setOnSelectListener(new WheelView.OnSelectListener() {

            @Override
            public void endSelect(int id, String text) {

                // id is the wheel position and indexes both the name and id lists. A request is
                // made only when the name differs, so settling on the same province again sends
                // nothing. A changed province reloads the cities, and that response in turn
                // reloads the districts.
                String provinceText = mProvinceDatas.get(id);
                if (!mCurrentProviceName.equals(provinceText)) {
                    mCurrentProviceName = provinceText;
                    if (mProvinceIds!=null){
                        doAllFindCity(mProvinceIds.get(id));
                    }
                }
            }

            @Override
            public void selecting(int id, String text) {

            }
        });

        mCityPicker.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // Returns early if the wheel is spun before the first city response has created
                // the list.
                if (mCitisDatas == null) {
                    return;
                }
                String mCityData = mCitisDatas.get(id);
                if (!mCurrentCityName.equals(mCityData)) {
                    mCurrentCityName = mCityData;
                    // A changed city refreshes only the district wheel; the province stays as
                    // chosen.
                    if (mCitisIds != null)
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
                if (mDistrictDatas == null) {
                    return;
                }
                // Districts are the last level, so only the name is recorded and no request
                // follows.
                String dist = mDistrictDatas.get(id);
                if (!mCurrentDistrictName.equals(dist)) {
                    mCurrentDistrictName = dist;
                }
            }

            @Override
            public void selecting(int id, String text) {

            }
        });

        // Cancel closes the popup without changing the location text or isAddrChoosed.
        boxBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addrPopWindow.dismiss();
            }
        });

        boxBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mCurrentDistrictName is set only by a district response or by the district
                // wheel, so OK does nothing until the whole chain has loaded once.
                if (mCurrentDistrictName == null) {
                    return;
                }
                isAddrChoosed = true;
                // Builds the displayed text by concatenating names: for province P, city C and
                // district D the text is PCD.
                String addr = mCurrentProviceName + mCurrentCityName;
                LogUtils.e("-->选中省份：" + mCurrentProviceName);
                LogUtils.e("-->选中城市：" + mCurrentCityName);
                LogUtils.e("-->选中区：" + mCurrentDistrictName);
                // A district named "其他" is left out of the displayed text, so P, C and that
                // district show as PC; it is still sent as area_value on save.
                if (!mCurrentDistrictName.equals("其他"))
                    addr = addr + mCurrentDistrictName;
                text_address_location.setText(addr);
                addrPopWindow.dismiss();
            }
        });

        doAllFindPro();
    }

    private void doFinish() {
        // Trimmed before the checks, so input made only of spaces counts as empty.
        detailedAddress = edt_detailedAddress.getText().toString().trim();
        consigneeName = edt_consigneeName.getText().toString().trim();
        phoneNum = edt_phoneNum.getText().toString().trim();

        // The checks run in order and only the first failing one shows a toast; the request starts
        // only when every check passes.
        if (consigneeName.equals("")) {
            Toast.makeText(ChangeAddressActivity.this, "收件人为空！", Toast.LENGTH_SHORT).show();
        } else if (!RegexUtil.isCellphone(phoneNum)) {
            Toast.makeText(ChangeAddressActivity.this, "手机号填写有误！", Toast.LENGTH_SHORT).show();
        } else if (detailedAddress.equals("")) {
            Toast.makeText(ChangeAddressActivity.this, "请输出详细地址！", Toast.LENGTH_SHORT).show();
        } else if (phoneNum.equals("")) {
            Toast.makeText(ChangeAddressActivity.this, "手机号为空！", Toast.LENGTH_SHORT).show();
        } else if (!isAddrChoosed) {
            Toast.makeText(ChangeAddressActivity.this, "请选择所在地区！", Toast.LENGTH_SHORT).show();
        } else {
            doChangeAddress();
        }
    }

    /**
     * 查询所有省级
     */
    private void doAllFindPro() {

        // Start of the region chain. Each response replaces the province lists, selects position 0
        // and requests that province's cities. Errors are only logged, which leaves the wheels
        // empty and keeps OK inert.
        OkHttpClientManager.getAsyn("https://www.store.example/customer/findProvinceforApp?", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e("=============>>>>>onError");

            }

            @Override
            public void onResponse(String result) {
                mProvinceDatas = new ArrayList<>();
                mProvinceIds = new ArrayList<>();
                LogUtils.e(">>>> 所有省级 <<<<" + result);
                try {
                    JSONObject jso = new JSONObject(result);
                    JSONArray jsa = jso.getJSONArray("result");
                    if (jsa != null) {
                        for (int i = 0; i < jsa.length(); i++) {
                            JSONObject js = jsa.getJSONObject(i);
                            mProvinceDatas.add(js.getString("province"));
                            mProvinceIds.add(js.getString("provinceid"));
                        }
                    }

                    // Requires at least one province: get(0) on an empty list throws
                    // IndexOutOfBoundsException, which the JSONException catch does not handle.
                    mProvincePicker.setData(mProvinceDatas);
                    mProvincePicker.setDefault(0);
                    mCurrentProviceName = mProvinceDatas.get(0);
                    doAllFindCity(mProvinceIds.get(0));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * 查询城市
     *
     * @param provinceid
     */
    private void doAllFindCity(String provinceid) {

        Map<String, String> map = new HashMap<>();
        // The province id is posted as the form field provinceid.
        map.put("provinceid", provinceid);
        OkHttpClientManager.postAsyn("https://www.store.example/customer/findCity", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e("=============>>>>>onError");
            }

            @Override
            public void onResponse(String result) {
                LogUtils.e(">>>> 所有市区级 <<<<" + result);
                // Fresh lists replace the old ones, so the names and ids the city listener reads
                // always come from the same response.
                mCitisDatas = new ArrayList<>();
                mCitisIds = new ArrayList<>();
                try {
                    JSONObject jso = new JSONObject(result);
                    JSONArray jsa = jso.getJSONArray("result");
                    if (jsa != null) {
                        for (int i = 0; i < jsa.length(); i++) {
                            JSONObject js = jsa.getJSONObject(i);
                            mCitisDatas.add(js.getString("city"));
                            mCitisIds.add(js.getString("cityid"));
                        }
                    }
                    mCityPicker.setData(mCitisDatas);
                    mCityPicker.setDefault(0);
                    // Selecting entry 0 without a wheel event keeps mCurrentCityName in step with
                    // what the wheel shows; the same empty-list precondition as for provinces
                    // applies.
                    mCurrentCityName = mCitisDatas.get(0);
                    // Continues the chain with the first city's districts.
                    doAllFindArea(mCitisIds.get(0));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);
    }

    private void doAllFindArea(String cityid) {
        Map<String, String> map = new HashMap<>();
        map.put("cityid", cityid);
        // Last request of the chain; its response sets the district wheel and starts no further
        // request.
        OkHttpClientManager.postAsyn("https://www.store.example/customer/findArea", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e("=============>>>>>onError");

            }

            @Override
            public void onResponse(String result) {
                LogUtils.e(">>>> 所有市区级 <<<<" + result);
                mDistrictDatas = new ArrayList<>();
                mDistrictIds = new ArrayList<>();
                try {
                    JSONObject jso = new JSONObject(result);
                    JSONArray jsa = jso.getJSONArray("result");
                    if (jsa != null) {
                        for (int i = 0; i < jsa.length(); i++) {
                            JSONObject js = jsa.getJSONObject(i);
                            mDistrictDatas.add(js.getString("area"));
                            mDistrictIds.add(js.getString("areaid"));
                        }
                    }
                    mCountyPicker.setData(mDistrictDatas);
                    mCountyPicker.setDefault(0);
                    // Because entry 0 is preselected, pressing OK without spinning the district
                    // wheel saves the first district.
                    mCurrentDistrictName = mDistrictDatas.get(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);
    }

    /**
     * Sends the names, not the ids, of the chosen province, city and district, together with the
     * values captured by doFinish. cus_user_id is the stored UserId value turned to text by
     * concatenation, and postcode is always the same fixed value.
     */
    private void doChangeAddress() {
        Map<String, String> map = new HashMap<>();
        map.put("cus_user_id", Utils.getIntValue(this,"UserId")+"");
        map.put("province_value", mCurrentProviceName);
        map.put("area_value", mCurrentDistrictName);
        map.put("city_value", mCurrentCityName);
        map.put("cus_name", consigneeName);
        map.put("address", detailedAddress);
        map.put("cus_mobile", phoneNum);
        map.put("acquiesce", acquiesce);
        map.put("postcode", "000000");
        map.put("id", addressID);
        LogUtils.e("cus_user_id===>>" + Utils.getIntValue(this,"UserId"));
        LogUtils.e("province_value===>>" + mCurrentProviceName);
        LogUtils.e("city_value===>>" + mCurrentDistrictName);
        LogUtils.e("city_value===>>" + mCurrentCityName);
        LogUtils.e("address===>>" + detailedAddress);
        LogUtils.e("cus_name===>>" + consigneeName);
        LogUtils.e("cus_mobile===>>" + phoneNum);
        LogUtils.e("acquiesce===>>" + acquiesce);
        LogUtils.e("postcode===>>" + "000000");
        LogUtils.e("id===>>" + addressID);
        OkHttpClientManager.postAsyn("https://www.store.example/customer/updateAddressForApp", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(ChangeAddressActivity.this, "网络无法访问，请检查网络连接", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String result) {
                LogUtils.e(">>>> 修改地址 <<<<" + result);
                try {
                    JSONObject jso = new JSONObject(result);
                    // Status "0" closes the screen. Any other status shows the server's msg and
                    // keeps the form open, while a reply that fails to parse is only logged.
                    if (jso.getString("status").equals("0")) {
                        finish();
                    } else {
                        Toast.makeText(ChangeAddressActivity.this, jso.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlt_open_address:
                // Hides the soft keyboard before showing the popup at the bottom of the root view.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(rootview.getWindowToken(), 0);
                addrPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.img_defaultBtn:
                // Each tap flips isClick, swaps the icon and sets acquiesce to "1" when switched
                // on or "0" when switched off; the value is sent only on save.
                if (isClick) {
                    img_defaultBtn.setImageResource(R.mipmap.closse);
                    acquiesce="0";
                    isClick = false;
                    LogUtils.e("acquiesce=" + acquiesce);
                } else {
                    img_defaultBtn.setImageResource(R.mipmap.opean);
                    acquiesce="1";
                    isClick = true;
                    LogUtils.e("acquiesce=" + acquiesce);
                }
                break;
            // Save always runs validation first; doChangeAddress is reached only through doFinish.
            case R.id.btn_newaddress_save:
                doFinish();
                break;
            default:
                break;
        }
    }
}
