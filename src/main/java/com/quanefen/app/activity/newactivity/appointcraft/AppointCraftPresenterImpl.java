/*
 * Fetches the artisan shown on the booking screen, supplies the furniture type list and submits
 * the booking, reporting each result back to the view. The artisan id comes from the view's intent
 * once the view is attached, and both the artisan request and the submission use it. Both Rx
 * requests run on the io scheduler and deliver on the main thread. Each one turns a non-"0" status
 * into an Exception that carries the server's message, and any other failure becomes the generic
 * network message. The type list is fetched over OkHttp on first use and then served from memory.
 */
package com.quanefen.app.activity.newactivity.appointcraft;

import com.quanefen.app.base.BasePresenterImpl;
import com.quanefen.app.bean.BaseResult;
import com.quanefen.app.http.ApiManager;
import com.quanefen.app.utils.log.LogUtils;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.squareup.okhttp.Request;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.reactivestreams.Publisher;

public class AppointCraftPresenterImpl extends BasePresenterImpl<AppointCraftContract.AppointCraftView> implements AppointCraftContract.AppointCraftPresenter {

    /**
     * Holds -1 when the intent has no "id" extra; the value is sent as is in both requests.
     */
    private int craftId = -1;//匠人的id
    /**
     * Filled by the first successful type request and reused after that. It stays empty after a
     * failure, so the next tap requests again.
     */
    private List<String> typeList = new ArrayList<>();
    //Rx不能传null：没有匠人数据时用它代替
    private static final CraftBean NO_CRAFT = new CraftBean();

    @Override
    public void afterAttachView() {
        super.afterAttachView();
        // This must happen before start, because loadCraftInfo sends craftId.
        craftId = mView.getIntent().getIntExtra("id", -1);
    }

    @Override
    public void start() {
        loadCraftInfo();
    }

    @Override
    public void loadCraftInfo() {
        // Each outcome below hides this dialog again.
        mView.showProgressDialog("正在请求数据..");
        ApiManager.getInstance()
                .artisanAuth(craftId)
                .map(new Function<BaseResult<CraftBean>, CraftBean>() {
                    @Override
                    public CraftBean apply(BaseResult<CraftBean> craftBeanBaseResult) throws Exception {
                        if (craftBeanBaseResult == null) {
                            throw new Exception("网络错误");
                        }
                        // Status "0" means success. A null status throws a NullPointerException
                        // here, and the resume step below turns it into the network message.
                        if (!craftBeanBaseResult.getStatus().equals("0")) {
                            throw new Exception(craftBeanBaseResult.getMsg());
                        }
                        // The result may be null; it travels as NO_CRAFT, and showCraftInfo gets null
                        // and hides the artisan block.
                        return craftBeanBaseResult.getResult() != null ? craftBeanBaseResult.getResult() : NO_CRAFT;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Function<Throwable, Publisher<? extends CraftBean>>() {
                    // Example: status "3" with message "m" throws Exception("m"), whose class is
                    // exactly Exception, so "m" reaches the user. A failure of any other class,
                    // such as one from the network layer, is replaced by Throwable("网络错误").
                    @Override
                    public Publisher<? extends CraftBean> apply(Throwable throwable) throws Exception {
                        // The server's own refusal (thrown in map) keeps its message.
                        return Flowable.error(throwable.getClass() == Exception.class ? throwable : new Throwable("网络错误"));
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Runs on the main thread because observeOn sits upstream of it, so
                        // touching the view here is allowed.
                        mView.hideProgressDialog();
                        if (throwable.getMessage() != null) {
                            mView.showMessage(throwable.getMessage());
                        }

                    }
                })
                .subscribe(new Consumer<CraftBean>() {
                    @Override
                    public void accept(CraftBean craftBean) throws Exception {
                        mView.hideProgressDialog();
                        // Turns the marker back into null so that showCraftInfo hides the artisan
                        // block.
                        mView.showCraftInfo(craftBean != NO_CRAFT ? craftBean : null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideProgressDialog();
                        mView.showMessage(throwable.getMessage());
                    }
                });
    }

    //获取类型的列表
    @Override
    public void getTypeMaterial() {
        // An empty list means no fetch has succeeded yet, so only then is the network used.
        if (typeList.isEmpty()) {
            mView.showProgressDialog("正在请求数据..");
            Map<String, String> map = new HashMap<>();
            map.put("id", "11");
            OkHttpClientManager.postAsyn("https://www.appshop.example/TypeMaterial", new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    // A failed request only hides the dialog: no message reaches the user and the
                    // list stays empty.
                    LogUtils.e("=============>>>>>onError");
                    mView.hideProgressDialog();

                }

                @Override
                public void onResponse(String result) {

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Only status "0" fills the list and opens the type dialog; any other
                        // status just ends in hiding the progress dialog.
                        if (jsonObject.getString("status").equals("0")) {
                            // The result field holds the array as a string, so it is parsed a
                            // second time. Each element contributes its "material" value: for
                            // example, [{"material":"a"},{"material":"b"}] gives ["a","b"].
                            JSONArray array = new JSONArray(jsonObject.getString("result"));
                            // Clearing first keeps a repeated response from doubling the entries.
                            typeList.clear();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject ml = (JSONObject) array.get(i);
                                typeList.add(ml.getString("material"));
                            }
                            mView.showTypeList(typeList);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Reached after success, after a non-"0" status and after a parse error, so
                    // the dialog closes whenever a response arrives.
                    mView.hideProgressDialog();
                }
            }, map);
        } else {
            // The cached case makes no request and shows no progress dialog.
            mView.showTypeList(typeList);
        }
    }

    @Override
    public void commitAppointment(String name, String phone, String addr, String type, String budget, String remark) {
        mView.showProgressDialog("正在提交..");
        ApiManager.getInstance()
                .addArtisan(craftId, name, phone, addr, type, budget, remark)
                .map(new Function<BaseResult<String>, String>() {
                    @Override
                    public String apply(BaseResult<String> result) throws Exception {
                        // A null status gets its own submission-failed message instead of the
                        // NullPointerException that equals would raise.
                        if (result.getStatus() == null) {
                            throw new Exception("提交失败");
                        }
                        if (!result.getStatus().equals("0")) {
                            throw new Exception(result.getMsg());
                        }
                        // The returned value is not used; reaching the success consumer is what
                        // signals success.
                        return result.getStatus();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Function<Throwable, Publisher<String>>() {
                    @Override
                    public Publisher<String> apply(Throwable throwable) throws Exception {
                        // The server's own refusal (thrown in map) keeps its message.
                        return Flowable.error(throwable.getClass() == Exception.class ? throwable : new Throwable("网络错误"));
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideProgressDialog();
                        if (throwable.getMessage() != null) {
                            mView.showMessage(throwable.getMessage());
                        }
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        mView.hideProgressDialog();
                        // The view's commitSuccess shows a toast and closes the screen.
                        mView.commitSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showMessage(throwable.getMessage());
                        mView.hideProgressDialog();
                    }
                });

    }
}
