/*
 * Runs a form for offering used furniture for sale. The user picks a wood material and a furniture
 * type from one shared slide-up list and types a contact name and phone number. A three-wheel
 * popup sets the address, and its province, city and district levels load from the server one
 * after another. Up to five photos come from a picker. On submit, each field is checked, then
 * every photo is uploaded at once and the returned URLs are joined. When the last upload has
 * reported back, `commit` posts the form and shows the success dialog. Most methods share the
 * current-address names, the `selectImages`/`imageList` pair and the upload counters.
 */
package com.quanefen.app.activity.newactivity;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quanefen.app.R;
import com.quanefen.app.adapter.OldUsedPhotosAdapter;
import com.quanefen.app.adapter.SellUsedAdapter;
import com.quanefen.app.utils.DipUtil;
import com.quanefen.app.utils.log.LogUtils;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.quanefen.app.utils.ui.ToastUtils;
import com.quanefen.app.view.ItemDecoration.GridSpacingItemDecoration;
import com.quanefen.app.view.ItemDecoration.SpacesItemDecorationtwo;
import com.quanefen.app.view.widget.WheelView;
import com.squareup.okhttp.Request;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SellUsedActivity extends BaseActivity {

    /**
     * ButterKnife fills the bound view fields inside `onCreate`, so they stay null until
     * `ButterKnife.bind` has run there.
     */
    @BindView(R.id.sellused_root)
    RelativeLayout rootView;

    @BindView(R.id.sellused_ml_content)
    TextView sellused_ml_content;

    @BindView(R.id.sellused_type_content)
    TextView sellused_type_content;

    @BindView(R.id.sellused_name_content)
    EditText sellused_name_content;

    @BindView(R.id.sellused_phone_content)
    EditText sellused_phone_content;

    @BindView(R.id.sellused_addr_content)
    TextView addrContent;

    @BindView(R.id.sellused_photos_recyclerview)
    RecyclerView photosRecyclerView;

    @BindView(R.id.sellused_listpop_recyclerview)
    RecyclerView sellused_listpop_recyclerview;

    @BindView(R.id.sellused_listpop_layout)
    LinearLayout sellused_listpop_layout;

    @BindView(R.id.sellused_listpop_title)
    TextView sellused_listpop_title;

    @BindView(R.id.sellused_alpha_layout)
    LinearLayout sellused_alpha_layout;

    @BindView(R.id.sellused_success_dialog)
    LinearLayout sellused_success_dialog;

    @BindView(R.id.sellused_progresslayout)
    LinearLayout progressDialog;

    /**
     * Inflated once in `initAddrPopWindow` and reused every time the address popup is shown.
     */
    private View contentView;//地址选择view
    private PopupWindow addrPopWindow;// 地区选择PopWindow

    private WheelView mProvincePicker;//省级控件
    private WheelView mCityPicker;//市级控件
    private WheelView mCountyPicker;//区县级控件

    private LinearLayout boxBtnCancel;//取消按钮
    private LinearLayout boxBtnOk;//确定按钮

    /**
     * Province names and ids are parallel lists: the wheel position `id` indexes both, which is
     * how a stopped wheel maps to the id sent to the next request. Both stay null until the
     * province response arrives.
     */
    protected ArrayList<String> mProvinceDatas = null; //所有省
    protected ArrayList<String> mProvinceIds = null; //所有省id
    protected Map<String, ArrayList<String>> mCitisDatasMap = new HashMap<>();//列表
    protected Map<String, ArrayList<String>> mDistrictDatasMap = new HashMap<String, ArrayList<String>>();//列表
    /**
     * City and district lists are replaced by fresh lists on each response. Like the province
     * lists, each name list is paired index by index with its id list.
     */
    protected ArrayList<String> mCitisDatas = null; //所有市
    protected ArrayList<String> mCitisIds = null; //所有市id
    protected ArrayList<String> mDistrictDatas = null; //所有区
    protected ArrayList<String> mDistrictIds = null; //所有区id

    /**
     * Each name is set to the first entry when its level loads and updated when its wheel stops. A
     * null district means its list is still loading, while an empty string means the level has no
     * entries.
     */
    protected String mCurrentProviceName;//当前省的名称
    protected String mCurrentCityName;//当前市的名称
    protected String mCurrentDistrictName;//当前区的名称
    public String mCurrentCityAres;

    /**
     * `mlList` is the same instance handed to `SellUsedAdapter`, and `getTexturematerial` clears
     * and refills it in place. `typeList` is swapped in with `setNewData` when the type field is
     * tapped.
     */
    private List<String> mlList = new ArrayList<>();
    private List<String> typeList = new ArrayList<>();

    private SellUsedAdapter sellUsedAdapter;
    /**
     * Last picked material and type, passed to `setSelectString` so the reopened list can mark the
     * current choice.
     */
    private String curMl = "";
    private String curType = "";

    /**
     * `imageList` backs the photo grid: the selected paths followed by an "add" placeholder while
     * fewer than five are chosen. `selectImages` holds only real paths, so a grid position of a
     * photo is also its index in `selectImages`.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    private ArrayList<String> selectImages = new ArrayList<>();
    /**
     * Tells picker results apart from preview results in `onActivityResult`.
     */
    private final static int REQUEST_CAMERA_CODE = 10;
    private final static int REQUEST_PREVIEW_CODE = 20;
    /**
     * `uploadPicStr` collects uploaded URLs separated by commas, and `uploadCount` counts finished
     * uploads, success or failure. `sellCommit` resets both.
     */
    private String uploadPicStr = "";
    private int uploadCount = 0;

    private OldUsedPhotosAdapter photosAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before binding, and binding must happen before the init methods,
        // because they all use bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_used);
        ButterKnife.bind(this);

        // Also starts the province request, which chains the first city and district loads.
        initAddrPopWindow();//初始化地址选择器
        initListLayer();//初始化列表弹窗
        initPhotoRecyclerView();//初始化图片选择

        // Both lists load asynchronously. If a list is opened before its response arrives, it
        // shows whatever the backing list holds at that moment.
        getTexturematerial();
        getTypeMaterial();

        // 参数 phone 传输过来
        if (getIntent().hasExtra("phone")) {
            // Prefills the phone field when the caller supplies a phone extra; the user can still
            // edit it.
            sellused_phone_content.setText(getIntent().getStringExtra("phone"));
        }
    }

    // 列表 - 弹窗
    private void initListLayer() {
        // One RecyclerView and one adapter serve both the material and the type list.
        // `onButtonClick` swaps the data and title before opening.
        sellused_listpop_recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        sellused_listpop_recyclerview.addItemDecoration(new SpacesItemDecorationtwo(DipUtil.dip2px(this, 0), 1));
        sellUsedAdapter = new SellUsedAdapter(mlList);

        sellused_listpop_recyclerview.setAdapter(sellUsedAdapter);
        sellUsedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The title text is the only mode flag. It must equal exactly the string set in
                // the material branch of `onButtonClick`, and any other title makes the tap fill
                // the furniture-type field.
                if(sellused_listpop_title.getText().equals("请选择木料")){
                    curMl = (String) adapter.getItem(position);
                    sellused_ml_content.setText(curMl);
                }else{
                    curType = (String) adapter.getItem(position);
                    sellused_type_content.setText(curType);
                }
                // Picking an item closes the sheet straight away, so each open yields at most one
                // choice.
                toggleListLayer(false);
            }
        });
    }

    // 地址选择 popWindow
    private void initAddrPopWindow() {
        contentView = LayoutInflater.from(SellUsedActivity.this).inflate(R.layout.addr_picker, null);
        mProvincePicker = (WheelView) contentView.findViewById(R.id.province);
        mCityPicker = (WheelView) contentView.findViewById(R.id.city);
        mCountyPicker = (WheelView) contentView.findViewById(R.id.county);
        boxBtnCancel = (LinearLayout) contentView.findViewById(R.id.box_btn_cancel);
        boxBtnOk = (LinearLayout) contentView.findViewById(R.id.box_btn_ok);

        // The popup is focusable and full width. The empty `BitmapDrawable` background is what
        // lets a `PopupWindow` close on an outside touch or back press on older platform versions.
        addrPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        addrPopWindow.setAnimationStyle(R.style.mypopwindow_anim_style1);
        addrPopWindow.setBackgroundDrawable(new BitmapDrawable());

        mProvincePicker.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // The city list is reloaded only when the province actually changed. Stopping on
                // the same province again leaves the lower wheels and the current names untouched.
                String provinceText = mProvinceDatas.get(id);
                if (!mCurrentProviceName.equals(provinceText)) {
                    mCurrentProviceName = provinceText;
                    if (mProvinceIds != null) {
                        String provinceId = mProvinceIds.get(id);
                        doAllFindCity(provinceId);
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
                // `mCitisDatas` is null until the first city response, so a stop before then is
                // ignored.
                if (mCitisDatas != null) {
                    String mCityData = mCitisDatas.get(id);
                    if (!mCurrentCityName.equals(mCityData)) {
                        mCurrentCityName = mCityData;
                        if (mCitisIds != null) {
                            String cityId = mCitisIds.get(id);
                            doAllFindArea(cityId);
                        }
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
                    // District is the last level, so a change is only recorded for the OK button.
                    if (!mCurrentDistrictName.equals(dist)) {
                        mCurrentDistrictName = dist;
                    }
                }
            }

            @Override
            public void selecting(int id, String text) {

            }
        });

        boxBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addrPopWindow.dismiss();
            }
        });

        boxBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `doAllFindCity` and `doAllFindArea` set the district to null while loading, so
                // taps on OK during a pending load do nothing.
                if (mCurrentDistrictName == null) return; // 区还没有加载出来
                // For example, province P, city C and district D give "PCD". When the district is
                // 其他, it is left off and the result is "PC". A province with no cities gives just
                // "P", because the city and district are empty strings.
                String addr = mCurrentProviceName + mCurrentCityName;
                LogUtils.e("-->选中省份：" + mCurrentProviceName + "-->选中城市：" + mCurrentCityName + "-->选中区：" + mCurrentDistrictName);
                if (!mCurrentDistrictName.equals("其他")) addr += mCurrentDistrictName;
                addrContent.setText(addr);
                addrPopWindow.dismiss();
            }
        });

        // Called only after the wheel listeners are attached, so the chained loads find them
        // ready.
        doAllFindPro();
    }

    // 初始化图片选择 recyclerView
    private void initPhotoRecyclerView() {
        // A three-column grid with 30 spacing, matching the five-photo limit plus the add tile.
        photosRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        photosRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 30, false));
        // The grid starts with only the add tile.
        imageList.add("add");
        photosAdapter = new OldUsedPhotosAdapter(imageList);

        photosRecyclerView.setAdapter(photosAdapter);
        photosAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId() == R.id.item_sellused_phots_add){
                    // Drops the trailing add tile before opening the picker. `onActivityResult`
                    // rebuilds the list on success, or puts the tile back when the picker is
                    // cancelled. The picker allows five photos and starts with the current
                    // `selectImages` ticked.
                    imageList.remove(imageList.size()-1);
                    PhotoPicker.builder()
                            .setPhotoCount(5)
                            .setShowCamera(true)
                            .setShowGif(true)
                            .setPreviewEnabled(false)
                            .setSelected(selectImages)
                            .start(SellUsedActivity.this, REQUEST_CAMERA_CODE);
                }else if(view.getId() == R.id.item_sellused_phots_delete){
                    // The delete button sits only on real photos, which always come before the add
                    // tile, so `position` is a valid index into `selectImages`.
                    selectImages.remove(position);
                    imageList.clear();
                    imageList.addAll(selectImages);
                    // For example, deleting one of five photos leaves four, so the add tile comes
                    // back; with five photos it stays hidden.
                    if(selectImages.size()<5){
                        imageList.add("add");
                    }

                    photosAdapter.setNewData(imageList);
                    photosAdapter.notifyDataSetChanged();
                }else if(view.getId() == R.id.item_sellused_phots_image){
                    // The preview can delete photos. Its result comes back under
                    // `REQUEST_PREVIEW_CODE` and rebuilds the grid like a picker result.
                    PhotoPreview.builder()
                            .setPhotos(selectImages)
                            .setCurrentItem(position)
                            .setShowDeleteButton(true)
                            .start(SellUsedActivity.this, REQUEST_PREVIEW_CODE);
                }
            }
        });
    }

    @OnClick({R.id.rl_pbtitlebar_back,
            R.id.sellused_ml_content,
            R.id.sellused_type_content,
            R.id.sellused_addr_content,
            R.id.sellused_commit,
            R.id.sellused_alpha_layout,
            R.id.sellused_success_dialog_bt,
            R.id.sellused_success_dialog
    })
    public void onButtonClick(View view) {
        // The dim backdrop closes the list sheet. The success dialog's own id falls through to
        // `default`, so taps on the dialog are consumed without doing anything, and only its
        // button leaves the screen.
        switch (view.getId()) {
            case R.id.rl_pbtitlebar_back:
                onBackPressed();
                break;

            case R.id.sellused_ml_content:  // 木料
                sellused_listpop_title.setText("请选择木料");
                // The selection is set before the new data so the refreshed rows draw with the
                // right item marked.
                sellUsedAdapter.setSelectString(curMl);
                sellUsedAdapter.setNewData(mlList);
                sellUsedAdapter.notifyDataSetChanged();
                toggleListLayer(true);
                break;

            case R.id.sellused_type_content: // 家具类型
                sellused_listpop_title.setText("请选择家具类型");
                sellUsedAdapter.setSelectString(curType);
                sellUsedAdapter.setNewData(typeList);
                sellUsedAdapter.notifyDataSetChanged();
                toggleListLayer(true);
                break;

            case R.id.sellused_addr_content: // 所在地
                // Hides the soft keyboard first, which may be open from the name or phone field,
                // so the bottom-anchored popup is not covered.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                addrPopWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                break;

            case R.id.sellused_commit: // 提交出售信息
                sellCommit();
                break;

            case R.id.sellused_alpha_layout:
                toggleListLayer(false);
                break;

            case R.id.sellused_success_dialog_bt:
                onBackPressed();
                break;

            default:
                break;
        }
    }

    // 提交数据
    private void sellCommit(){
        // Checks run in form order, and only the first failing check shows its toast. Name and
        // phone are trimmed because they are typed; the other fields are filled by code.
        if(sellused_ml_content.getText().toString().isEmpty()){
            ToastUtils.showToast(this,"请选择木料材质");
        }else if(sellused_type_content.getText().toString().isEmpty()){
            ToastUtils.showToast(this, "请选择家具类型");
        }else if(sellused_name_content.getText().toString().trim().isEmpty()){
            ToastUtils.showToast(this, "请输入联系人名称");
        }else if(sellused_phone_content.getText().toString().trim().isEmpty()){
            ToastUtils.showToast(this, "请输入您的手机号码");
        }else if(addrContent.getText().toString().isEmpty()){
            ToastUtils.showToast(this, "请选择您的所在地");
        }else if(selectImages==null || selectImages.size() == 0){
            ToastUtils.showToast(this, "请上传家具照片");
        }else{
            // The overlay stays up until `commit`'s callback hides it, or until an upload cannot
            // be started.
            progressDialog.setVisibility(View.VISIBLE);
            // 每次提交重新计数
            uploadCount = 0;
            uploadPicStr = "";
            // All uploads start together, so URLs are appended in the order responses arrive, not
            // in selection order.
            for (String path : selectImages) {
                uploadImage(path);
            }
        }
    }

    /**
     * Reached only from an upload callback, once `uploadCount` equals the number of selected
     * photos. `image_url` holds whatever URLs were collected, which can be fewer than the photos
     * if some uploads failed.
     */
    private void commit(){
        Map<String,String> map = new HashMap<>();
        map.put("wood_material",sellused_ml_content.getText().toString());
        map.put("type_furniture",sellused_type_content.getText().toString());
        map.put("name",sellused_name_content.getText().toString().trim());
        map.put("phone",sellused_phone_content.getText().toString().trim());
        map.put("location",addrContent.getText().toString());
        map.put("image_url",uploadPicStr);

        OkHttpClientManager.postAsyn("https://www.furniture-shop.example/addSecondhandFurniture", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                progressDialog.setVisibility(View.GONE);
                LogUtils.e("=============>>>>>onError");}

            @Override
            public void onResponse(String result) {
                // Only status "0" shows the success dialog. Any other status, or an unparsable
                // body, just hides the progress overlay.
                progressDialog.setVisibility(View.GONE);
                try {
                    JSONObject js = new JSONObject(result);
                    String status = js.getString("status");
                    if(status.equals("0")){
                        sellused_success_dialog.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {e.printStackTrace();}
            }
        },map);
    }

    // 上传图片，全部完成后提交
    private void uploadImage(String filePath){
        try {
            // Uploads one file as the "pic" part. `postAsyn` here can throw `IOException` while
            // the request is being built, and that path only hides the progress overlay.
            OkHttpClientManager.postAsyn("https://www.furniture-shop.example/uploadQiniu", new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    // A failed upload still counts, so the remaining uploads can still bring the
                    // count up to the total and trigger `commit`.
                    uploadCount += 1;
                    if (uploadCount == selectImages.size()) commit();
                }

                @Override
                public void onResponse(String result) {
                    LogUtils.e(">>>> 上传七牛云头像: <<<<" + result);
                    try {
                        // The URL is read from `result.img_url`. An empty value is skipped, and a
                        // missing key throws and is caught below, leaving the string unchanged.
                        String url = new JSONObject(result).getJSONObject("result").getString("img_url");
                        if (url != null && !url.isEmpty()) {
                            // Builds a comma list: after URLs a and b, the string reads "a,b".
                            if (uploadPicStr.isEmpty()) {
                                uploadPicStr += url;
                            } else {
                                uploadPicStr += "," + url;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    uploadCount += 1;
                    // Exact equality makes `commit` fire once, on whichever callback arrives last.
                    // For example, with three photos it fires when the count goes from 2 to 3.
                    if (uploadCount == selectImages.size()) commit();
                }
            }, new File(filePath), "pic");
        } catch (IOException e) {
            e.printStackTrace();
            progressDialog.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker and the preview both return the full remaining selection under
        // `KEY_SELECTED_PHOTOS`, so the grid is rebuilt from it rather than patched.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA_CODE || requestCode == REQUEST_PREVIEW_CODE) {
                selectImages = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                imageList.clear();
                imageList.addAll(selectImages);
                if(selectImages.size()<5){
                    imageList.add("add");
                }
                photosAdapter.setNewData(imageList);
                photosAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQUEST_CAMERA_CODE && !imageList.contains("add")) {
            imageList.add("add"); // 取消选择时放回添加按钮
        }
    }

    /**
     * Uses the backdrop's visibility as the open/closed state. Opening acts only when it is GONE
     * and closing only when it is VISIBLE, so repeat calls do nothing.
     */
    public void toggleListLayer(boolean isOpen) {
        if (isOpen) {
            if (sellused_alpha_layout.getVisibility() == View.GONE) {
                // Opening fades the backdrop from 0 to 1 and slides the sheet up from 537dp below
                // its place, both over 300 ms.
                sellused_alpha_layout.setAlpha(0);
                sellused_alpha_layout.setVisibility(View.VISIBLE);
                sellused_alpha_layout.animate()
                        .alpha(1)
                        .setDuration(300)
                        .setListener(null).start();

                sellused_listpop_layout.setTranslationY(DipUtil.dip2px(this, 537));
                sellused_listpop_layout.setVisibility(View.VISIBLE);
                sellused_listpop_layout.animate()
                        .translationY(0)
                        .setDuration(300)
                        .setListener(null).start();
            }
        } else {
            // Closing runs the reverse animations, and each view is set to GONE only in its own
            // `onAnimationEnd`. The backdrop therefore stays VISIBLE during the fade.
            if (sellused_alpha_layout.getVisibility() == View.VISIBLE) {
                sellused_alpha_layout.animate()
                        .alpha(0)
                        .setDuration(300)
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {}

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                sellused_alpha_layout.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {}

                            @Override
                            public void onAnimationRepeat(Animator animation) {}
                        }).start();

                sellused_listpop_layout.animate()
                        .translationY(DipUtil.dip2px(this, 537))
                        .setDuration(300)
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {}

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                sellused_listpop_layout.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {}

                            @Override
                            public void onAnimationRepeat(Animator animation) {}
                        }).start();
            }
        }
    }

    // 获取所有省级
    private void doAllFindPro() {
        // Loads the province wheel. Errors are ignored, which leaves the lists null and the wheels
        // empty.
        OkHttpClientManager.getAsyn("https://www.furniture-shop.example/customer/findProvinceforApp?", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) { }

            @Override
            public void onResponse(String result) {
                //所有省
                mProvinceDatas = new ArrayList<>();
                mProvinceIds = new ArrayList<>();

                LogUtils.e(">>>> 所有省级 <<<<" + result);
                try {
                    JSONArray jsa = new JSONObject(result).getJSONArray("result");
                    if (jsa != null) {
                        for (int i = 0; i < jsa.length(); i++) {
                            JSONObject js = jsa.getJSONObject(i);
                            mProvinceDatas.add(js.getString("province"));
                            mProvinceIds.add(js.getString("provinceid"));
                        }
                    }

                    // Starts the wheel at the first province and makes it current. It then chains
                    // the city load for that province, which in turn chains the district load, so
                    // all three wheels fill without user input.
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

    //所有市级
    private void doAllFindCity(String provinceid) {
        // Empties the city and district wheels and nulls the district before the request goes out.
        // Until a response arrives, or if it fails, no stale city or district remains and OK stays
        // disabled.
        Map<String, String> map = new HashMap<>();
        map.put("provinceid", provinceid);
        // 新的市、区到来之前清空下级，请求失败也不会留下旧的市、区
        mCityPicker.setData(null);
        mCountyPicker.setData(null);
        mCurrentDistrictName = null;
        OkHttpClientManager.postAsyn("https://www.furniture-shop.example/customer/findCity", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) { }

            @Override
            public void onResponse(String result) {
                LogUtils.e(">>>> 所有市区级 <<<<" + result);

                mCitisDatas = new ArrayList<>();
                mCitisIds = new ArrayList<>();
                try {
                    JSONArray jsa = new JSONObject(result).getJSONArray("result");
                    if (jsa != null) {
                        for (int i = 0; i < jsa.length(); i++) {
                            JSONObject js = jsa.getJSONObject(i);
                            mCitisDatas.add(js.getString("city"));
                            mCitisIds.add(js.getString("cityid"));
                        }
                    }
                    mCityPicker.setData(mCitisDatas);
                    mCityPicker.setDefault(0);
                    // A province with no cities gets empty city and district names, so OK accepts
                    // it and the address is the province name alone.
                    if (mCitisDatas.isEmpty()) {
                        mCurrentCityName = mCurrentDistrictName = ""; // 没有市的省份只取省名
                    } else {
                        mCurrentCityName = mCitisDatas.get(0);
                        // Chains the district load for the first city, matching the wheel's
                        // default position.
                        doAllFindArea(mCitisIds.get(0));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);

    }

    //所有区级
    private void doAllFindArea(String cityid) {
        Map<String, String> map = new HashMap<>();
        map.put("cityid", cityid);
        // Same clearing as in `doAllFindCity`, one level down, so OK waits for the new districts.
        mCountyPicker.setData(null);
        mCurrentDistrictName = null;
        OkHttpClientManager.postAsyn("https://www.furniture-shop.example/customer/findArea", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String result) {
                LogUtils.e(">>>> 所有市区级 <<<<" + result);
                mDistrictDatas = new ArrayList<>();
                mDistrictIds = new ArrayList<>();
                try {
                    JSONArray jsa = new JSONObject(result).getJSONArray("result");
                    if (jsa != null) {
                        for (int i = 0; i < jsa.length(); i++) {
                            JSONObject js = jsa.getJSONObject(i);
                            mDistrictDatas.add(js.getString("area"));
                            mDistrictIds.add(js.getString("areaid"));
                        }
                    }
                    mCountyPicker.setData(mDistrictDatas);
                    mCountyPicker.setDefault(0);
                    // An empty district list gives "" instead of null, so OK still works and the
                    // address is province plus city.
                    mCurrentDistrictName = mDistrictDatas.isEmpty() ? "" : mDistrictDatas.get(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);
    }

    /**
     * Fills the material list only when status is "0"; on any other status or an error, the
     * earlier contents stay. The `result` value is read as a string and parsed again, which works
     * whether the server sends an array or a string holding an array.
     */
    private void getTexturematerial(){
        Map<String,String> map = new HashMap<>();
        map.put("id","11");

        OkHttpClientManager.postAsyn("https://www.furniture-shop.example/TextureMaterial", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {LogUtils.e("=============>>>>>onError");}

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if(jsonObject.getString("status").equals("0")){
                        JSONArray array = new JSONArray(jsonObject.getString("result"));
                        mlList.clear();
                        for(int i=0; i<array.length(); i++){
                            JSONObject ml = (JSONObject) array.get(i);
                            mlList.add(ml.getString("material"));
                        }
                    }
                } catch (JSONException e) {e.printStackTrace();}
            }
        },map);
    }

    /**
     * Mirrors `getTexturematerial` for furniture types, with the same status check. Each type
     * entry is read from its "material" key.
     */
    private void getTypeMaterial(){
        Map<String,String> map = new HashMap<>();
        map.put("id","11");

        OkHttpClientManager.postAsyn("https://www.furniture-shop.example/TypeMaterial", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {LogUtils.e("=============>>>>>onError");}

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if(jsonObject.getString("status").equals("0")){
                        JSONArray array = new JSONArray(jsonObject.getString("result"));
                        typeList.clear();
                        for(int i=0; i<array.length(); i++){
                            JSONObject ml = (JSONObject) array.get(i);
                            typeList.add(ml.getString("material"));
                        }
                    }
                } catch (JSONException e) {e.printStackTrace();}
            }
        },map);
    }

}
