/*
 * Bottom-sheet picker for a province, city and district address on three wheels, whose contents
 * are fetched from a server in a chain. Construction requests all provinces; each response selects
 * its first entry and requests that entry's children, so provinces lead to cities and cities to
 * areas. Ending a scroll on a different province or city restarts the chain from that level.
 * Confirm joins the current names into one string, hands it to the listener and closes the sheet,
 * but waits while mCurrentDistrictName is null, as it is whenever an area request is outstanding
 * or has failed.
 */
package com.quanefen.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanefen.app.R;
import com.quanefen.app.utils.log.LogUtils;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.quanefen.app.view.widget.WheelView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectAddrSheetDialog extends BottomSheetDialog {
    @BindView(R.id.province)
    WheelView mProvincePicker;
    @BindView(R.id.city)
    WheelView mCityPicker;
    @BindView(R.id.county)
    WheelView mCountyPicker;
    @BindView(R.id.box_btn_cancel)
    LinearLayout boxBtnCancel;
    @BindView(R.id.box_btn_ok)
    LinearLayout boxBtnOk;

    /**
     * Names and server ids are parallel lists: index i of an id list belongs to name i, and the
     * wheel position passed to endSelect indexes both.
     */
    protected ArrayList<String> mProvinceDatas;
    protected ArrayList<String> mCitisDatas;
    protected ArrayList<String> mDistrictDatas;

    protected ArrayList<String> mProvinceIds;
    protected ArrayList<String> mCitisIds;
    protected ArrayList<String> mDistrictIds;
    /**
     * Names of the current selection; they start null and are filled from the first entry of each
     * response or from a finished scroll.
     */
    protected String mCurrentProviceName;
    protected String mCurrentCityName;
    protected String mCurrentDistrictName;
    /**
     * Receives the joined address on confirm; when null, confirm only closes the sheet.
     */
    private OnSelectAddrListener addrListener;

    public void setOnSelectAddrListener(OnSelectAddrListener addrListener) {
        this.addrListener = addrListener;
    }

    public SelectAddrSheetDialog(@NonNull Context context, OnSelectAddrListener addrListener) {
        this(context);
        this.addrListener = addrListener;
    }

    public SelectAddrSheetDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_select_addr);
        // Binding must follow setContentView so the bound wheels and the click handler find their
        // views in the inflated layout.
        ButterKnife.bind(this);

        setCanceledOnTouchOutside(true);
        setCancelable(false);

        // Starts the province, city and area chain; the wheels stay empty until the responses
        // arrive.
        doAllFindPro();

        mProvincePicker.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // Only a change of province sends a new city request; ending a scroll on the same
                // province keeps the current cities and areas.
                String provinceText = mProvinceDatas.get(id);
                if (!mCurrentProviceName.equals(provinceText)) {
                    mCurrentProviceName = provinceText;
                    if (mProvinceIds != null)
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
                // The city list is null until the first city response, so scrolls before then are
                // ignored.
                if (mCitisDatas != null) {
                    String cityText = mCitisDatas.get(id);
                    if (!mCurrentCityName.equals(cityText)) {
                        mCurrentCityName = cityText;
                        if (mCitisIds != null)
                            doAllFindArea(mCitisIds.get(id));
                    }
                }
            }

            @Override
            public void selecting(int id, String text) {

            }
        });
        mCountyPicker.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                if (mDistrictDatas != null) {
                    String dist = mDistrictDatas.get(id);
                    // Picking a district needs no request, since it is the last level.
                    if (!mCurrentDistrictName.equals(dist)) {
                        mCurrentDistrictName = dist;
                    }
                }
            }

            @Override
            public void selecting(int id, String text) {

            }
        });
    }

    /**
     * Cancel closes the sheet without calling the listener.
     */
    @OnClick({R.id.box_btn_cancel, R.id.box_btn_ok})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.box_btn_cancel:
                this.dismiss();
                break;
            case R.id.box_btn_ok:
                // Until the district of the chosen city has arrived there is no address to return.
                if (mCurrentDistrictName == null) {
                    break;
                }
                // With province A, city B and district C the result is "ABC"; if the district
                // equals the literal checked below it is left out, giving "AB". A province without
                // cities has empty city and district names, giving just "A".
                String addr = mCurrentProviceName + mCurrentCityName;
                LogUtils.e("-->选中省份：" + mCurrentProviceName + "-->选中城市：" + mCurrentCityName + "-->选中区：" + mCurrentDistrictName);
                if (!mCurrentDistrictName.equals("其他")) {
                    addr += mCurrentDistrictName;
                }
                if (addrListener != null) {
                    addrListener.onSelectAddr(addr);
                }
                this.dismiss();
                break;
        }
    }


    private void doAllFindPro() {
        // Provinces are requested with getAsyn and no parameters; a failed request is ignored,
        // leaving every wheel empty and confirm inert.
        OkHttpClientManager.getAsyn("https://www.store.example/customer/findProvinceforApp?", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String result) {
                // The lists are replaced before parsing, so a response that fails to parse leaves
                // empty lists rather than the previous ones.
                mProvinceDatas = new ArrayList<>();
                mProvinceIds = new ArrayList<>();

                LogUtils.e(">>>> 所有省级 <<<<" + result);

                try {
                    JSONObject aJson = new JSONObject(result);
                    // getJSONArray throws JSONException when the key is missing or is not an
                    // array, so such a response ends in the catch below before any wheel is
                    // filled.
                    JSONArray jsa = aJson.getJSONArray("result");
                    if (jsa != null) {
                        for (int i = 0; i < jsa.length(); i++) {
                            JSONObject js = jsa.getJSONObject(i);
                            mProvinceDatas.add(js.getString("province"));
                            mProvinceIds.add(js.getString("provinceid"));
                        }
                    }
                    // The wheel is reset to the first province, and that province's id starts the
                    // city request, as a scroll to index 0 would.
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
     * Replaces the city lists, resets the wheel to the first city and chains to that city's areas.
     * The city and county wheels are emptied and the district unset while the request is out, so a
     * failed request leaves no stale city or area to pick.
     */
    private void doAllFindCity(String provinceid) {
        Map<String, String> map = new HashMap<>();
        map.put("provinceid", provinceid);
        mCityPicker.setData(null);
        mCountyPicker.setData(null);
        mCurrentDistrictName = null;

        // The province id is posted as the provinceid parameter; a failed request leaves the
        // wheels emptied above and the district null.
        OkHttpClientManager.postAsyn("https://www.store.example/customer/findCity", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String result) {
                LogUtils.e(">>>> 所有市区级 <<<<" + result);
                // Fresh lists per response; they replace what the city wheel's endSelect reads.
                mCitisDatas = new ArrayList<>();
                mCitisIds = new ArrayList<>();

                try {
                    JSONObject aJson = new JSONObject(result);
                    JSONArray jsa = aJson.getJSONArray("result");
                    if (jsa != null) {
                        for (int i = 0; i < jsa.length(); i++) {
                            JSONObject js = jsa.getJSONObject(i);
                            mCitisDatas.add(js.getString("city"));
                            mCitisIds.add(js.getString("cityid"));
                        }
                    }
                    mCityPicker.setData(mCitisDatas);
                    mCityPicker.setDefault(0);
                    // A province without cities gives an address of the province alone.
                    if (mCitisDatas.isEmpty()) {
                        mCurrentCityName = mCurrentDistrictName = "";
                    } else {
                        mCurrentCityName = mCitisDatas.get(0);
                        // The first city's id chains the area request, which keeps the district
                        // null until it answers.
                        doAllFindArea(mCitisIds.get(0));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);
    }

    /**
     * Replaces the county lists and resets the wheel to the first entry. This is the end of the
     * chain. The county wheel is emptied and the district unset while the request is out.
     */
    private void doAllFindArea(String cityid) {
        Map<String, String> map = new HashMap<>();
        map.put("cityid", cityid);
        mCountyPicker.setData(null);
        mCurrentDistrictName = null;

        // The city id is posted as the cityid parameter; on failure the county wheel stays empty
        // and confirm does nothing.
        OkHttpClientManager.postAsyn("https://www.store.example/customer/findArea", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String result) {
                LogUtils.e(">>>> 所有市区级 <<<<" + result);
                mDistrictDatas = new ArrayList<>();
                mDistrictIds = new ArrayList<>();

                try {
                    JSONObject aJson = new JSONObject(result);
                    JSONArray jsa = aJson.getJSONArray("result");
                    if (jsa != null) {
                        for (int i = 0; i < jsa.length(); i++) {
                            JSONObject js = jsa.getJSONObject(i);
                            mDistrictDatas.add(js.getString("area"));
                            mDistrictIds.add(js.getString("areaid"));
                        }
                    }
                    // No further request follows at this level; confirm becomes usable once the
                    // district name is set below.
                    mCountyPicker.setData(mDistrictDatas);
                    mCountyPicker.setDefault(0);
                    // A city without areas gives an address of province and city.
                    mCurrentDistrictName = mDistrictDatas.isEmpty() ? "" : mDistrictDatas.get(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);
    }

    /**
     * Callback for the confirmed address, called at most once per confirm click, just before the
     * sheet closes.
     */
    public interface OnSelectAddrListener {
        void onSelectAddr(String addr);
    }
}
