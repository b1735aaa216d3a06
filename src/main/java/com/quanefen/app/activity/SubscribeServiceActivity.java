/*
 * Runs a furniture service booking form: the user enters name, phone, an SMS verification code,
 * picks furniture types from a popup list, writes a description and attaches one to five photos,
 * then submits everything in one Retrofit call. onCreate binds the views first and then wires the
 * click listeners that drive each step. One Handler on the main thread runs two one-second
 * countdowns: message 1 locks the get-code button, and message 2 counts down on the success dialog
 * before returning to MainActivity. imageList mirrors selectImages plus a trailing "add" tile, and
 * each change to the selection rebuilds it.
 */
package com.quanefen.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quanefen.app.R;
import com.quanefen.app.activity.newactivity.BaseActivity;
import com.quanefen.app.adapter.OldUsedPhotosAdapter;
import com.quanefen.app.adapter.Subscribe_Type_Adapter;
import com.quanefen.app.apis.ApiDatas;
import com.quanefen.app.apis.RetrofitManager;
import com.quanefen.app.bean.SubscribeBean;
import com.quanefen.app.bean.SubscribeCommitBean;
import com.quanefen.app.bean.SubscribeTypeBean;
import com.quanefen.app.view.ItemDecoration.GridSpacingItemDecoration;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

public class SubscribeServiceActivity extends BaseActivity {
    /**
     * Seconds left before the get-code button unlocks; the handler counts it down from 60 and sets
     * it back to 60 when it reaches 0.
     */
    private int count=60;
    private EditText subscribe_name;
    private Button dialog_subscribe_but_back;
    private EditText subscribe_phone;
    private EditText subscribe_code;
    private Button subscribe_getcode_but;
    private  Button subscribe_commit_but;
    private static final int REQUEST_CAMERA_CODE = 10;
    private static final int REQUEST_PREVIEW_CODE = 20;
    /**
     * Adapter data for the photo grid: every selected path in order, then the literal "add" tile
     * while fewer than five photos are chosen, so adapter positions match indexes in selectImages.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * Photo paths that will be submitted; the picker and preview results replace this list in
     * onActivityResult.
     */
    private List<String> selectImages = new ArrayList<>();
    private RecyclerView photosRecyclerView;
    private OldUsedPhotosAdapter photosAdapter;
    /**
     * Holds the result field of the verification-code response; the submit call sends the code the
     * user typed, not this value.
     */
    private String code;
    /**
     * Furniture types with a selected flag each; the popup's confirm button reads these flags to
     * build the type text, so earlier choices stay set when the popup opens again.
     */
    private List<SubscribeTypeBean> typeList = new ArrayList<>();
    private ImageView subscribe_type;
    private String inputName;
    private String inputPhone;
    private String verifyCode;
    private String inputType;
    private String inputDescription;
    private TextView subscribe_jiajvleixing_text;
    private EditText subscribe_jiajvmiaoshu_edit;
    private ScrollView subscribe_service_scroll;
    /**
     * Countdown for the success dialog; it shows 5 down to 0, so MainActivity opens on the seventh
     * tick, about six seconds in. It is never reset.
     */
    private int sumcount = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status and navigation bar flags are added before super.onCreate and
        // setContentView, and only on API 19 and above, where these flags exist.
        if (Build.VERSION.SDK_INT >= 19) {
            //透明状态栏和导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_service);
        // Must run first: every later setup call uses the view fields that initView assigns.
        initView();
        //添加数据
        initTypeData();
        onCLickGetCode();
        //弹出选择家具种类dialog
        selectType();
        //提交按钮
        commitSubscribe();
        initPhotRecyclerView();
    }
    //数据源
    private void initTypeData(){
        // Each type starts unselected; the popup adapter shows this list and the confirm button
        // reads the flags.
        typeList.add(new SubscribeTypeBean("梳妆台",false));
        typeList.add(new SubscribeTypeBean("五斗柜",false));
        typeList.add(new SubscribeTypeBean("大衣柜",false));
        typeList.add(new SubscribeTypeBean("床",false));
        typeList.add(new SubscribeTypeBean("沙发",false));
        typeList.add(new SubscribeTypeBean("书桌",false));
        typeList.add(new SubscribeTypeBean("博古架/书架",false));
        typeList.add(new SubscribeTypeBean("茶桌/休闲桌",false));
        typeList.add(new SubscribeTypeBean("其他",false));

    }
    //选择一个种类
    private void selectType(){
        subscribe_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTypePopwindow();
            }
        });
    }
    //弹出选择种类的弹出框
    private void selectTypePopwindow() {
            // Greys the form behind the popup; the dismiss listener below sets it back to white
            // however the popup closes.
            subscribe_service_scroll.setBackgroundResource(R.color.fontgrey);
        View view = View.inflate(this, R.layout.subscribe_type_pop, null);
        RecyclerView subcribe_type_recy = (RecyclerView) view.findViewById(R.id.subcribe_type_recy);
        TextView subcribe_type_but = (TextView) view.findViewById(R.id.subcribe_type_but);
        Subscribe_Type_Adapter subscribe_type_adapter = new Subscribe_Type_Adapter(this);
        subscribe_type_adapter.setList(typeList);
        subcribe_type_recy.setLayoutManager(new LinearLayoutManager(this));
        subcribe_type_recy.setAdapter(subscribe_type_adapter);
        // Fixed 800 by 1100 pixel window; the focusable flag makes a touch outside close it, which
        // runs the dismiss listener.
        final PopupWindow popupWindow = new PopupWindow(view, 800, 1100, true);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                subscribe_service_scroll.setBackgroundResource(R.color.white);
            }
        });

        subcribe_type_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // Clears the text first so a second confirm rebuilds it rather than appending.
                 // Example: if items 0 and 3 are flagged, the text becomes a space, name 0, a
                 // space, name 3.
                 subscribe_jiajvleixing_text.setText("");
                for (int i = 0; i < typeList.size(); i++) {
                boolean flag = typeList.get(i).isFlag();
                if (flag == true){
                    subscribe_jiajvleixing_text.setText(subscribe_jiajvleixing_text.getText().toString()+" "+typeList.get(i).getName());
                }
                }
                popupWindow.dismiss();
            }
        });

        // Anchored under the type icon, so it opens below the icon.
        popupWindow.showAsDropDown(subscribe_type);
    }

    //提交家具预约
    private void commitSubscribe(){
        subscribe_commit_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputName = subscribe_name.getText().toString();
                inputPhone = subscribe_phone.getText().toString();
                verifyCode = subscribe_code.getText().toString();
                inputType = subscribe_jiajvleixing_text.getText().toString();
                inputDescription = subscribe_jiajvmiaoshu_edit.getText().toString();
                //判断
                if (!inputName.isEmpty() && !inputPhone.isEmpty()&& !verifyCode.isEmpty()&&inputPhone.length()==11 && !inputType.isEmpty() && !inputDescription.isEmpty() && selectImages!=null&&selectImages.size()>=1){
                    commitData();
                }else {
                    Toast.makeText(SubscribeServiceActivity.this,"重要信息不能为空",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void commitData() {
        // One branch per photo count from 1 to 5; each fills the five photo parameters in order
        // and passes "" for unused slots. Example: three photos send paths 0, 1, 2, then "" and
        // "".
        if (selectImages.size()==1){
            RetrofitManager.getDefault().create(ApiDatas.class).subscribe_submit(inputName,inputPhone,verifyCode,inputType,inputDescription,""+selectImages.get(0),"","","","").subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SubscribeCommitBean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(SubscribeCommitBean subscribeCommitBean) {
                    Log.d("TAG", "onNext: "+subscribeCommitBean.getMsg()+"-"+subscribeCommitBean.getStatus()+"-"+subscribeCommitBean.getResult());
                    // Only a status of "0" counts as success; any other status is just logged, and
                    // in this branch errors are logged too.
                    if (subscribeCommitBean.getStatus().equals("0")){
                        // Opens the completion dialog, which finishes this activity when dismissed
                        // or when its countdown ends.
                        popwindowData();
                        Toast.makeText(SubscribeServiceActivity.this,"提交成功",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Log.i("TAG", "onError: "+e.getMessage());
                }

                @Override
                public void onComplete() {

                }
            });
        }
        // The two-photo branch shows only the success toast on status "0" and leaves the form
        // open.
        if (selectImages.size()==2){
            RetrofitManager.getDefault().create(ApiDatas.class).subscribe_submit(inputName,inputPhone,verifyCode,inputType,inputDescription,""+selectImages.get(0),""+selectImages.get(1),"","","").subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SubscribeCommitBean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(SubscribeCommitBean subscribeCommitBean) {
                    Log.d("TAG", "onNext: "+subscribeCommitBean.getMsg()+"-"+subscribeCommitBean.getStatus()+"-"+subscribeCommitBean.getResult());
                    if (subscribeCommitBean.getStatus().equals("0")){
                        Toast.makeText(SubscribeServiceActivity.this,"提交成功",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
        if (selectImages.size()==3){
            RetrofitManager.getDefault().create(ApiDatas.class).subscribe_submit(inputName,inputPhone,verifyCode,inputType,inputDescription,""+selectImages.get(0),""+selectImages.get(1),""+selectImages.get(2),"","").subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SubscribeCommitBean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(SubscribeCommitBean subscribeCommitBean) {
                    Log.d("TAG", "onNext: "+subscribeCommitBean.getMsg()+"-"+subscribeCommitBean.getStatus()+"-"+subscribeCommitBean.getResult());
                    if (subscribeCommitBean.getStatus().equals("0")){
                        Toast.makeText(SubscribeServiceActivity.this,"提交成功",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
        if (selectImages.size()==4){
            RetrofitManager.getDefault().create(ApiDatas.class).subscribe_submit(inputName,inputPhone,verifyCode,inputType,inputDescription,""+selectImages.get(0),""+selectImages.get(1),""+selectImages.get(2),""+selectImages.get(3),"").subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SubscribeCommitBean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(SubscribeCommitBean subscribeCommitBean) {
                    Log.d("TAG", "onNext: "+subscribeCommitBean.getMsg()+"-"+subscribeCommitBean.getStatus()+"-"+subscribeCommitBean.getResult());
                    if (subscribeCommitBean.getStatus().equals("0")){
                        Toast.makeText(SubscribeServiceActivity.this,"提交成功",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
        if (selectImages.size()==5){
            // Five photos is the picker's limit, so this branch fills all five photo parameters.
            RetrofitManager.getDefault().create(ApiDatas.class).subscribe_submit(inputName,inputPhone,verifyCode,inputType,inputDescription,""+selectImages.get(0),""+selectImages.get(1),""+selectImages.get(2),""+selectImages.get(3),""+selectImages.get(4)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SubscribeCommitBean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(SubscribeCommitBean subscribeCommitBean) {
                    Log.d("TAG", "onNext: 提交预约"+subscribeCommitBean.getMsg()+"-"+subscribeCommitBean.getStatus()+"-"+subscribeCommitBean.getResult());

                    if (subscribeCommitBean.getStatus().equals("0")){
                        popwindowData();
                        Toast.makeText(SubscribeServiceActivity.this,"提交成功",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    // 弹出提交成功和返回首页弹出框
    private void popwindowData() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_subscribe_layout, null);
        builder.setView(view);
        // Kept in a field because handler message 2 updates this button's text each second; it
        // must be assigned before message 2 is sent below.
        dialog_subscribe_but_back = (Button) view.findViewById(R.id.dialog_subscribe_but_back);
        // Any dismissal, such as back or a tap outside, finishes the activity, so the form cannot
        // be sent twice from the same screen.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        });

        dialog_subscribe_but_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops pending countdown ticks so the handler does not start MainActivity a
                // second time after this manual return.
                handler.removeMessages(2);
                Intent intent = new Intent(SubscribeServiceActivity.this,MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        builder.show();
        // Sends the first tick at once, so the button shows the 5 second label as soon as the
        // dialog appears.
        handler.sendEmptyMessage(2);
    }
    //点击获取验证码
    private void onCLickGetCode(){
        subscribe_getcode_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = subscribe_phone.getText().toString();
                // Only checks the length (11 characters) before asking for a code; the commit
                // button checks the same length.
                if (phone.length()!=11){
                    Toast.makeText(SubscribeServiceActivity.this,"输入的手机号不正确",Toast.LENGTH_SHORT).show();
                }else {
                    requestCode(phone);
                }
            }
        });
    }
    //获取验证码请求网络
    private void requestCode(String phone) {
        // Runs on the IO scheduler and delivers the response on the main thread, so onNext can
        // touch the UI.
        RetrofitManager.getDefault().create(ApiDatas.class).subscribe_code(phone).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SubscribeBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SubscribeBean subscribeBean) {
                Log.d("TAG", "onNext: "+subscribeBean.getMsg()+subscribeBean.getResult());
                // The code is stored only when the message equals the sent-confirmation text;
                // other responses and errors are ignored.
                if (subscribeBean.getMsg().equals("验证码已发送")) {
                    code = subscribeBean.getResult();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        // The lockout starts as soon as the request is sent, whether it succeeds or not, which
        // stops repeat taps from sending more requests.
        handler.sendEmptyMessage(1);
    }
    //初始化选择选择图片的recyclervivew
    private void initPhotRecyclerView() {

        // Three columns with 30 pixel spacing; the boolean passed to GridSpacingItemDecoration
        // controls edge spacing.
        photosRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        photosRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 30, false));

        // The grid starts with only the add tile, so an empty selection still shows a way to pick
        // photos.
        imageList.add("add");
        photosAdapter = new OldUsedPhotosAdapter(imageList);
        photosRecyclerView.setAdapter(photosAdapter);
        photosAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item_sellused_phots_add) {
                    if (imageList != null && imageList.size() > 0) {
                        // Removes the trailing add tile before the picker opens; onActivityResult
                        // rebuilds the list, or puts the tile back if the picker is cancelled.
                        imageList.remove(imageList.size() - 1);
                    }
                    // Opens with the current selection pre-checked and a limit of five, so the
                    // result is the whole new selection, not an addition to it.
                    PhotoPicker.builder()
                            .setPhotoCount(5)
                            .setShowCamera(true)
                            .setShowGif(true)
                            .setPreviewEnabled(false)
                            .setSelected((ArrayList<String>) selectImages)
                            .start(SubscribeServiceActivity.this, REQUEST_CAMERA_CODE);
                } else if (view.getId() == R.id.item_sellused_phots_delete) {
                    // The position indexes selectImages directly, which works because the add tile
                    // is always last in imageList.
                    selectImages.remove(position);
                    imageList.clear();
                    imageList.addAll(selectImages);
                    // After a delete there are at most four photos, so the add tile always comes
                    // back here.
                    if (selectImages.size() < 5) {
                        imageList.add("add");
                    }
                    photosAdapter.setNewData(imageList);
                    photosAdapter.notifyDataSetChanged();
                } else if (view.getId() == R.id.item_sellused_phots_image) {
                    // Preview with delete enabled; its result comes back under
                    // REQUEST_PREVIEW_CODE and replaces the selection in the same way as the
                    // picker's.
                    PhotoPreview.builder()
                            .setPhotos((ArrayList<String>) selectImages)
                            .setCurrentItem(position)
                            .setShowDeleteButton(true)
                            .start(SubscribeServiceActivity.this, REQUEST_PREVIEW_CODE);
                }
            }
        });
    }
    //控件初始化
    private void initView() {
        subscribe_name = (EditText) findViewById(R.id.subscribe_name);
        subscribe_phone = (EditText) findViewById(R.id.subscribe_phone);
        subscribe_code = (EditText) findViewById(R.id.subscribe_code);
        subscribe_getcode_but = (Button) findViewById(R.id.subscribe_getcode_but);
        subscribe_commit_but = (Button) findViewById(R.id.subscribe_commit_but);
        photosRecyclerView = (RecyclerView) findViewById(R.id.sellused_photos_recyclerview);
        subscribe_type = (ImageView) findViewById(R.id.subscribe_type);
        subscribe_service_scroll = (ScrollView) findViewById(R.id.subscribe_service_scroll);
        subscribe_jiajvleixing_text = (TextView) findViewById(R.id.subscribe_jiajvleixing_text);
        subscribe_jiajvmiaoshu_edit = (EditText) findViewById(R.id.subscribe_jiajvmiaoshu_edit);
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    //回调拍照或选择照片结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both the picker and the preview return the full selection under the same key, so one
        // branch handles both.
        if (resultCode == RESULT_OK && (requestCode == REQUEST_CAMERA_CODE || requestCode == REQUEST_PREVIEW_CODE)) {
            // Replaces the list object itself; later casts to ArrayList still hold because
            // getStringArrayListExtra returns an ArrayList.
            selectImages = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            imageList.clear();
            imageList.addAll(selectImages);
            // At five photos the add tile is left off, so the user can't pick more than the picker
            // limit.
            if (selectImages.size() < 5) {
                imageList.add("add");
            }
            photosAdapter.setNewData(imageList);
            photosAdapter.notifyDataSetChanged();
        } else if (requestCode == REQUEST_CAMERA_CODE && !imageList.contains("add")) {
            //取消选择时放回添加按钮
            imageList.add("add");
        }
    }

    /**
     * Created when the field is initialised on the main thread, so it uses the main looper and
     * both countdowns can update views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1){
                // Only the first tick disables the button; later ticks find count below 60.
                if (count==60){
                    subscribe_getcode_but.setEnabled(false);
                }
                // After 60 labelled ticks (60 down to 1, one second apart) the 61st tick restores
                // the label, enables the button and sets count back to 60 for the next request.
                if (count == 0) {
                    handler.removeMessages(1);
                    subscribe_getcode_but.setText("获取验证码");
                    subscribe_getcode_but.setEnabled(true);
                    count = 60;
                } else {
                    // The label shows the value before the decrement, so the first tick shows 60
                    // and the last labelled tick shows 1.
                    subscribe_getcode_but.setText(count + " 后再次获取");
                    count--;
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }

            if (msg.what == 2){
                // Labels run from 5 down to 0; once sumcount reaches -1 the next tick goes home
                // instead of scheduling another tick.
                if (sumcount>=0){
                    dialog_subscribe_but_back.setText(sumcount+"s返回首页");
                    sumcount--;
                    handler.sendEmptyMessageDelayed(2,1000);
                }else {
                    // Same exit as the dialog's back button, and it is reached only if that button
                    // was not pressed, since the button removes pending ticks.
                    Intent intent = new Intent(SubscribeServiceActivity.this,MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }
    };
}
