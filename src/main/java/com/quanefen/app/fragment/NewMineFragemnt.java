/*
 * Builds the "mine" tab: a login header, order shortcuts with count badges, a daily check-in
 * button with a points total, and links to settings, feedback, contact and sharing. What is shown
 * depends on LoginBean's login flag, which is read again in onCreateView, in initData (run on
 * every onResume and on each posted LoginBean event) and on each click. Logged-in refreshes start
 * parallel async requests whose callbacks write straight into the bound views; failures are only
 * logged or ignored. Check-in calls chain: requestQianDao, then getJf when a new check-in happens,
 * then selectJf to redraw the points. EventBus registration in onCreateView is paired with
 * unregistration in onDestroyView.
 */
package com.quanefen.app.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quanefen.app.R;
import com.quanefen.app.activity.LoginActivity;
import com.quanefen.app.activity.PersonCenterManagerActivity;
import com.quanefen.app.activity.newactivity.BrowsingHistoryActivity;
import com.quanefen.app.activity.newactivity.CollectionActivity;
import com.quanefen.app.activity.newactivity.GuanYuActivity;
import com.quanefen.app.activity.newactivity.MineFeedBack;
import com.quanefen.app.activity.newactivity.NewAllOrlderActivity;
import com.quanefen.app.activity.newactivity.NewWaitDeliverGoodsActivity;
import com.quanefen.app.activity.newactivity.NewWaitForReceivingActivity;
import com.quanefen.app.activity.newactivity.NewWaitPlayActivity;
import com.quanefen.app.activity.newactivity.SettingsActivity;
import com.quanefen.app.apis.ApiDatas;
import com.quanefen.app.apis.RetrofitManager;
import com.quanefen.app.bean.newbean.LoginBean;
import com.quanefen.app.bean.newbean.QDBean;
import com.quanefen.app.utils.Utils;
import com.quanefen.app.utils.image.GlideUtils;
import com.quanefen.app.utils.log.LogUtils;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.quanefen.app.utils.ui.ToastUtils;
import com.quanefen.app.view.newview.SharePopwindow;
import com.squareup.okhttp.Request;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class NewMineFragemnt extends BaseFragment {
    @BindView(R.id.title_height)
    RelativeLayout titleHeight;
    @BindView(R.id.tv_pbtitlebar_title)
    TextView tvPbtitlebarTitle;
    @BindView(R.id.txt_login_register)
    TextView txtLoginRegister;
    @BindView(R.id.img_mine_settings)
    RelativeLayout imgMineSettings;
    @BindView(R.id.img_mine_bg)
    ImageView imgMineBg;
    @BindView(R.id.img_head_icon)
    CircleImageView imgHeadIcon;
    @BindView(R.id.text_mine_name)
    TextView textMineName;
    @BindView(R.id.ll_my_orderlist)
    LinearLayout llMyOrderlist;
    @BindView(R.id.linrlayt_mine_wait_pay)
    LinearLayout linrlaytMineWaitPay;
    @BindView(R.id.linryt_committed_goods)
    LinearLayout linrytCommittedGoods;
    @BindView(R.id.lryt_waitforreceiving)
    LinearLayout lrytWaitforreceiving;
    @BindView(R.id.rl_shop_collection)
    RelativeLayout rlShopCollection;
    @BindView(R.id.rl_mine_daifukuanlittle)
    RelativeLayout rlMineDaifukuanlittle;
    @BindView(R.id.rl_mine_daifahuolittle)
    RelativeLayout rlMineDaifahuolittle;
    @BindView(R.id.rl_mine_daishouhuolittle)
    RelativeLayout rlMineDaishouhuolittle;
    @BindView(R.id.rl_mine_dingdanlittle)
    RelativeLayout rlMineDingdanlittle;
    @BindView(R.id.rl_yijian)
    RelativeLayout rlYijian;
    @BindView(R.id.rl_mine_contactus)
    RelativeLayout rlMineContactus;
    @BindView(R.id.rl_mine_aboutus)
    RelativeLayout rlMineAboutus;
    @BindView(R.id.ivsharefriend)
    ImageView ivsharefriend;
    @BindView(R.id.tv_mine_daifukuan)
    TextView tvMineDaifukuan;
    @BindView(R.id.tv_mine_daifahuo)
    TextView tvMineDaifahuo;
    @BindView(R.id.tv_mine_daishouhuo)
    TextView tvMineDaishouhuo;
    @BindView(R.id.tv_mine_dingdan)
    TextView tvMineDingdan;
    @BindView(R.id.rl_mine_browsinghistory)
    RelativeLayout rlMineBrowsinghistory;

    /**
     * Created fresh on each share tap in onclick and read by itemsOnClick, which only fires from
     * that popup, so it is set whenever itemsOnClick runs.
     */
    private SharePopwindow msharePopwindow;// 自定义的弹出框类

    /**
     * Shared instance handed out by getInstents; stays null until the first call.
     */
    private static NewMineFragemnt instents;
    /**
     * Check-in label and points label; looked up by hand in onCreateView rather than through
     * ButterKnife.
     */
    private TextView qian;
    private TextView jifen;
    /**
     * The "user" preferences; its "id" entry (default -1) is the id sent to the points queries in
     * onCreateView and initData.
     */
    private SharedPreferences user;

    /**
     * Lazily creates one instance on first call and returns that same object on every later call;
     * no locking, so it is meant for main-thread use.
     */
    public static NewMineFragemnt getInstents() {
        if (instents == null) {
            instents = new NewMineFragemnt();
        }
        return instents;
    }




    //页面显示
    @Override
    public void setMenuVisibility(boolean menuVisibile) {
        // Hides the root view with GONE when the fragment is not the visible menu page. getView()
        // is null before onCreateView has run, so the null check skips the call in that window.
        super.setMenuVisibility(menuVisibile);
        if (getView() != null) {
            getView().setVisibility(menuVisibile ? View.VISIBLE : View.GONE);
        }
    }

    //页面初始化
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so root layout params in the layout file are not applied
        // from a container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_new_mine, null);

        user = getActivity().getSharedPreferences("user", getActivity().MODE_PRIVATE);
        qian = view.findViewById(R.id.qiandao);
        jifen = view.findViewById(R.id.jifen);
        // Registers for LoginBean events; onDestroyView unregisters, and EventBus throws if the
        // same subscriber is registered twice, so that pairing must be kept.
        EventBus.getDefault().register(this);
        // Must run before any bound field is touched below; txtLoginRegister and imgHeadIcon are
        // null until bind fills them.
        ButterKnife.bind(this, view);
        //得到登录的状态
        boolean isLogin = LoginBean.getInstance().isLogin();
        // Logged in: the login text is made unclickable, points are fetched with the stored id (-1
        // if none was saved), and doUserInfo fills in the name, avatar and badges.
        if (isLogin) {//------------已登录--------------
            LogUtils.e("用户名" + LoginBean.getInstance().getNickname());
            txtLoginRegister.setClickable(false);
            imgHeadIcon.setClickable(true);
            Log.d("TAG", "id" + user.getInt("id", -1));
            selectJf(user.getInt("id", -1));
            doUserInfo();
        } else {//-----------未登录-----------------
            // Logged out: points are shown as zero and the header text becomes a tappable
            // login/register prompt.
            jifen.setText("我的积分:" + 0);
            txtLoginRegister.setClickable(true);
            txtLoginRegister.setText("登录/注册");
        }
        return view;
    }

    /**
     * Default thread mode, so this runs on whichever thread posts the LoginBean; initData changes
     * views, so posters must post from the main thread.
     */
    @Subscribe
    public void onEventMainThread(LoginBean eventInfo) {
        initData();
    }

    //请求网络数据，设置头像和用户名，设置订单状态的红点数量
    private void doUserInfo() {
        // Both requests below use the "UserId" value from Utils, not the "id" entry in the "user"
        // preferences that the points calls use.
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", Utils.getIntValue(getActivity(), "UserId") + "");
        OkHttpClientManager.postAsyn("https://www.shop.example/customer/mobile_user", new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.e("用户信息 ：-->" + response);
                        // getString throws JSONException for a missing key, so fields are set in
                        // order until the first missing one; for example, a missing head_url
                        // leaves the nickname already shown and the avatar unchanged.
                        try {
                            JSONObject job = new JSONObject(response);
                            JSONObject result = job.getJSONObject("result");
                            txtLoginRegister.setText(result.getString("nickname"));
                            // An empty head_url falls back to the bundled default avatar; any
                            // other value is treated as a path relative to the image host and
                            // appended to it.
                            if ("".equals(result.getString("head_url"))) {
                                Glide.with(getActivity()).load(R.mipmap.default_head).into(imgHeadIcon);
                            } else {
                                GlideUtils.loadImageViewError(getActivity(), "http://img.shop.example/" + result.getString("head_url"), imgHeadIcon);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, map
        );
        //请求订单数量信息，设置小红点数量
        int user_id = Utils.getIntValue(getActivity(), "UserId");
        OkHttpClientManager.getAsyn("https://www.shop.example/commodity_3/orderCount?cus_user_id=" + user_id, new OkHttpClientManager.ResultCallback<String>() {
                                        @Override
                                        public void onError(Request request, Exception e) {

                                        }

                                        @Override
                                        public void onResponse(String response) {
                                            LogUtils.e(">>>> 订单状态显示数量<<<<" + response);
                                            try {
                                                JSONObject object = new JSONObject(response);
                                                // Badges are shown and filled only when status is
                                                // "0"; any other status leaves them as they were,
                                                // still visible if an earlier call showed them. The
                                                // totalRow, totalRow1, totalRow2 and totalRow3
                                                // counts go to wait-pay, wait-deliver, wait-receive
                                                // and all-orders in that order.
                                                if ((object.getString("status")).equals("0")) {
                                                    rlMineDaifukuanlittle.setVisibility(View.VISIBLE);
                                                    rlMineDaifahuolittle.setVisibility(View.VISIBLE);
                                                    rlMineDaishouhuolittle.setVisibility(View.VISIBLE);
                                                    rlMineDingdanlittle.setVisibility(View.VISIBLE);
                                                    tvMineDaifukuan.setText(object.getJSONObject("result").getString("totalRow"));
                                                    tvMineDaifahuo.setText(object.getJSONObject("result").getString("totalRow1"));
                                                    tvMineDaishouhuo.setText(object.getJSONObject("result").getString("totalRow2"));
                                                    tvMineDingdan.setText(object.getJSONObject("result").getString("totalRow3"));
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
        );
    }

    //重置登录状态和签到/我的积分
    private void initData() {
        //得到登录的状态
        boolean isLogin = LoginBean.getInstance().isLogin();
        // Logged in: requestQianDao(-1) only checks the check-in state, without a toast, and
        // selectJf refreshes the points.
        if (isLogin) {//------------已登录--------------
            txtLoginRegister.setClickable(false);
            imgHeadIcon.setVisibility(View.VISIBLE);
            imgHeadIcon.setClickable(true);
            doUserInfo();//请求用户头像，用户名和订单数量
            requestQianDao(-1);//显示签到状态
            selectJf(user.getInt("id", -1));
        } else {//-----------未登录-----------------
            // Logged out: resets every logged-in artifact, including the badges that doUserInfo
            // may have shown earlier, so a logout shows no stale counts.
            qian.setText("签到");
            jifen.setText("我的积分:" + 0);
            txtLoginRegister.setClickable(true);
            txtLoginRegister.setText("登录/注册");
            //未登录状态，设置默认头像，隐藏订单红点
            Glide.with(getActivity()).load(R.mipmap.default_head).into(imgHeadIcon);
            imgHeadIcon.setVisibility(View.VISIBLE);
            imgHeadIcon.setClickable(false);
            rlMineDaifukuanlittle.setVisibility(View.GONE);
            rlMineDaifahuolittle.setVisibility(View.GONE);
            rlMineDaishouhuolittle.setVisibility(View.GONE);
            rlMineDingdanlittle.setVisibility(View.GONE);
        }
        //请求签到
        qian.setOnClickListener(new View.OnClickListener() {
            // For example, after logging in and returning, onResume rebuilds this listener with
            // true, so the next tap sends a real check-in (type 1) instead of opening login.
            boolean isLogin = LoginBean.getInstance().isLogin();
            @Override
            public void onClick(View view) {
                if (isLogin) {
                    requestQianDao(1);
                } else {
                    login();

                }

            }
        });
    }

    //请求签到
    public void requestQianDao(final int type) {
        // Reads the same "user" preferences as the field, again with -1 when "id" is missing; this
        // local copy is the one used in the callbacks below.
        final SharedPreferences user = getActivity().getSharedPreferences("user", getActivity().MODE_PRIVATE);
        Log.d("TAG", "id" + user.getInt("id", -1));
        RetrofitManager.getDefault().create(ApiDatas.class).qd(user.getInt("id", -1) + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QDBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(QDBean qdBean) {
                        Log.d("TAG", "簽到 onNext" + qdBean.getMsg() + "+" + qdBean.getResult() + "+" + qdBean.getStatus());
                        // The reply message decides the branch. Example: type -1 with the
                        // already-checked-in message sets the label and refreshes points silently;
                        // type 1 with any other message calls getJf, shows the toast and sets the
                        // label.
                        if (qdBean.getMsg().equals("已签到")) {
                            qian.setText("已签到");
                            // type 1 marks a user tap from the check-in button; initData passes
                            // -1, so automatic checks never show a toast.
                            if (type == 1) {
                                Toast toast = Toast.makeText(getActivity(), "已签到", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                            selectJf(user.getInt("id", -1));
                        } else {
                            // With type -1 and a not-yet-checked-in reply nothing changes, so the
                            // label keeps whatever text it had.
                            if (type == 1) {
                                // getJf is asynchronous; the toast and label below show at once,
                                // and the points redraw later, when getJf's selectJf reply
                                // arrives.
                                getJf(user.getInt("id", -1));
                                Toast toast = Toast.makeText(getActivity(), "已签到", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                qian.setText("已签到");
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the label and points keep their previous values.
                        Log.d("TAG", "簽到 onError" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    //签到之后获取积分
    public void getJf(final int id) {
        // Calls hqjf with the user id and, on any reply, calls selectJf so the points label shows
        // the updated total; the reply content is only logged.
        RetrofitManager.getDefault().create(ApiDatas.class).hqjf(id + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QDBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(QDBean qdBean) {
                        Log.d("TAG", "簽到 onNext" + qdBean.getMsg() + "+" + qdBean.getResult() + "+" + qdBean.getStatus());
                        selectJf(id);

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("TAG", "簽到 onError" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Queries the points total (cxjf) for the given id and writes it into the points label. For
     * example, a result of 30 shows "我的积分:30". Called from onCreateView, initData, the
     * already-checked-in branch and getJf.
     */
    public void selectJf(int id) {
        RetrofitManager.getDefault().create(ApiDatas.class).cxjf(id + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QDBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(QDBean qdBean) {
                        Log.d("TAG", "簽到 onNext" + qdBean.getMsg() + "+" + qdBean.getResult() + "+" + qdBean.getStatus());
                        jifen.setText("我的积分:" + qdBean.getResult());

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the label keeps its last value, which is "我的积分:0" after a
                        // logged-out initData.
                        Log.d("TAG", "簽到 onError" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * One ButterKnife handler for every listed view; ids not listed here never reach this switch.
     */
    @OnClick({R.id.rl_yijian, R.id.img_mine_settings, R.id.img_head_icon, R.id.txt_login_register, R.id.ll_my_orderlist, R.id.linrlayt_mine_wait_pay, R.id.linryt_committed_goods, R.id.lryt_waitforreceiving, R.id.rl_shop_collection, R.id.rl_mine_browsinghistory, R.id.rl_mine_aboutus, R.id.rl_mine_contactus, R.id.ivsharefriend})
    public void onclick(View v) {
        // Read at click time, so the choices below always follow the current login state, unlike
        // the check-in listener.
        boolean isLogin = LoginBean.getInstance().isLogin();
        switch (v.getId()) {
            // Feedback, about, contact and share are open without login; the order, collection,
            // history and settings entries send logged-out users to login instead.
            case R.id.rl_yijian:
                startActivity(new Intent(getActivity(), MineFeedBack.class));
                break;
            //设置--------------
            case R.id.img_mine_settings:
                if (isLogin) {
                    startActivity(new Intent(getActivity(), SettingsActivity.class));
                } else {
                    login();
                }
                break;

            //个人中心------------------
            case R.id.img_head_icon:
                // A logged-out tap on the avatar only disables its clicks; it does not open login.
                if (isLogin) {
                    imgHeadIcon.setClickable(true);
                    startActivity(new Intent(getActivity(), PersonCenterManagerActivity.class));
                } else {
                    imgHeadIcon.setClickable(false);
                }
                break;

            //登录----------------------
            case R.id.txt_login_register:
                login();
                break;

            //待付款----------------------
            case R.id.linrlayt_mine_wait_pay:
                if (isLogin) {
                    startActivity(new Intent(getActivity(), NewWaitPlayActivity.class));
                } else {
                    login();
                }
                break;
            //待发货----------------------------
            case R.id.linryt_committed_goods:
                if (isLogin) {
                    startActivity(new Intent(getActivity(), NewWaitDeliverGoodsActivity.class));
                } else {
                    login();
                }
                break;
            //待收货----------------------------
            case R.id.lryt_waitforreceiving:
                if (isLogin) {
                    startActivity(new Intent(getActivity(), NewWaitForReceivingActivity.class));
                } else {
                    login();
                }
                break;

            //全部订单--------------------------------
            case R.id.ll_my_orderlist:
                if (isLogin) {
                    startActivity(new Intent(getActivity(), NewAllOrlderActivity.class));
                } else {
                    login();
                }
                break;
            //收藏-------------------
            case R.id.rl_shop_collection:
                if (isLogin) {
                    startActivity(new Intent(getActivity(), CollectionActivity.class));
                } else {
                    login();
                }
                break;
            //浏览历史--------------------------
            case R.id.rl_mine_browsinghistory:
                if (isLogin) {
                    startActivity(new Intent(getActivity(), BrowsingHistoryActivity.class));
                } else {
                    login();
                }
                break;
            //关于我们---------------------------
            case R.id.rl_mine_aboutus:
                Intent intent = new Intent(getActivity(), GuanYuActivity.class);
                startActivity(intent);
                break;
            //联系我们------------------------------------
            case R.id.rl_mine_contactus:
                showLianXiDialog();
                break;
            case R.id.ivsharefriend:

                // A new popup is built on each tap with itemsOnClick as its item handler and shown
                // anchored to the bottom centre of the window.
                msharePopwindow = new SharePopwindow(getActivity(), itemsOnClick);
                msharePopwindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                break;

        }
    }


    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            // Closes the popup and calls backgroundAlpha with 1f before acting on the tapped item.
            msharePopwindow.dismiss();
            msharePopwindow.backgroundAlpha(getActivity(), 1f);
            switch (v.getId()) {
                // Maps the four share items to QQ, QZone, WeChat and WeChat Moments; any other id
                // just closes the popup.
                case R.id.qqhaoyou:

                    doShare(SHARE_MEDIA.QQ);
                    break;
                case R.id.qqkongjian:
                    doShare(SHARE_MEDIA.QZONE);
                    break;
                case R.id.weixinghaoyou:

                    doShare(SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.pengyouquan:
                    doShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;

                default:
                    break;
            }
        }
    };

    private void showLianXiDialog() {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(getActivity());
        normalDialog.setMessage("联系我们\n55501234");
        // Not cancelable, so back presses and outside touches do nothing; only the two buttons
        // close it.
        normalDialog.setCancelable(false);
        normalDialog.setPositiveButton(
                "呼叫",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call, so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:01055501234");
                        intent.setData(data);
                        startActivity(intent);
                    }
                });
        normalDialog.setNegativeButton(
                "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        // 显示
        normalDialog.show();

    }

    //登录
    private void login() {
        // Nothing is passed back; when this fragment resumes after login, onResume calls initData,
        // which reads the new login state.
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    //分享的代码逻辑------------
    private void doShare(SHARE_MEDIA platform) {

        // Builds a web-link share with the app logo as thumbnail plus a fixed title and
        // description; the result is reported to shareListener.
        UMImage thumb = new UMImage(getActivity(), R.mipmap.logo512);
        UMWeb web = new UMWeb("https://www.shop.example/html/toapp");
        web.setThumb(thumb);
        web.setDescription("优品汇:就想找点好东西");
        web.setTitle("推荐一个有很多红木家具的App:优品汇");
        new ShareAction(getActivity()).withMedia(web)
                .setPlatform(platform)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Reports share outcomes with toasts; onStart does nothing. getActivity() is used at callback
     * time, so the fragment must still be attached when the callback arrives.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            ToastUtils.showToast(getActivity(), "分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast(getActivity(), "分享失败啦");
            // The error can be null, so its message is logged only when present.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast(getActivity(), "分享取消了");
        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register in onCreateView; after this, LoginBean events no longer reach a
        // fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the header, badges, check-in state and points on every return to this page,
        // such as after login, settings or logout.
        initData();
    }
}
