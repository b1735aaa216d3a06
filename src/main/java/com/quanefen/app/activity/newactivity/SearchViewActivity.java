/*
 * Search entry screen with a text box, a row of recent searches for logged-in users and a row of
 * popular words from the server. Submitting the box, or tapping any label, opens
 * ScreenGoodforAllActivity with that text as its "value" extra. History is loaded by
 * initlsFlowView in onCreate and again in every onResume. addSearchHistory records a search after
 * a keyboard submit, and a confirm dialog calls clearSearchHistory, which reloads history on
 * success. All three history requests send the stored "UserId" value as cus_user_id.
 */
package com.quanefen.app.activity.newactivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.quanefen.app.R;
import com.quanefen.app.bean.SearchviewBean;
import com.quanefen.app.bean.newbean.LoginBean;
import com.quanefen.app.utils.Utils;
import com.quanefen.app.utils.log.LogUtils;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.quanefen.app.view.newview.FlowLayout;
import com.jaeger.library.StatusBarUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchViewActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.iv_ddd)
    ImageView ivDdd;
    @BindView(R.id.delete_icon)
    ImageView deleteIcon;
    @BindView(R.id.ls_flowlayout)
    FlowLayout lsflowlayout;
    @BindView(R.id.llhistory)
    LinearLayout llhistory;
    @BindView(R.id.rm_flowlayout)
    FlowLayout rmflowlayout;
    /**
     * A new builder is made on each tap of the clear row.
     */
    private AlertDialog.Builder normalDialog;
    /**
     * Scratch reference reused by both label loops; each label captures its own text in a final
     * local, so reusing this field does not change earlier click targets.
     */
    private TextView tview;
    private SearchviewBean searchviewBean;
    private RelativeLayout rltClear;
    private TextView textSearchBtn;
    /**
     * Last page of history entries parsed from the server.
     */
    private List<SearchviewBean.ResultBean.ListBean> lishilist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_view);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // These two views have no @BindView fields (the generated binding covers only six), so
        // they are looked up by hand and wired to this class's onClick.
        textSearchBtn = (TextView) findViewById(R.id.text_search_btn);
        rltClear = (RelativeLayout) findViewById(R.id.rlt_clear);
        textSearchBtn.setOnClickListener(this);
        rltClear.setOnClickListener(this);
        // Login is read once here; the editor listener below keeps this value for the life of the
        // screen, while onResume checks again for the history row.
        boolean login = LoginBean.getInstance().isLogin();
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for other actions
                // leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager inputManager = (InputMethodManager) edtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    gotoserchactivity(edtSearch.getText().toString());
                    // History is recorded after the results screen is launched; addSearchHistory
                    // reads the box again and trims it, while the results screen gets the
                    // untrimmed text.
                    if (login)
                        addSearchHistory();
                    return true;
                }
                return false;
            }
        });

        if (login) {
            initlsFlowView();
        } else {
            llhistory.setVisibility(View.GONE);
        }

        // Popular words load whether or not the user is logged in.
        initrmFlowView();

    }

    //请求标签
    private void initrmFlowView() {
        String url = "https://www.mall.example/commodity_3/dicHotWord";
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                LogUtils.e(">>>> 热门搜索 <<<<" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Labels are added only when status is "0"; each object in "result" gives its
                    // "name" as one clickable label.
                    if (jsonObject.getString("status").equals("0")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            tview = (TextView) LayoutInflater.from(SearchViewActivity.this).inflate(
                                    R.layout.search_label_tv, lsflowlayout, false);
                            tview.setText(jsonArray.getJSONObject(i).getString("name"));
                            // Final copy so each click listener opens results for its own word.
                            final String value = tview.getText().toString();
                            tview.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    gotoserchactivity(value);
                                }
                            });
                            rmflowlayout.addView(tview);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Single path to the results screen; ScreenGoodforAllActivity reads the "value" extra in
     * onCreate.
     */
    private void gotoserchactivity(String name) {
        Intent i = new Intent();
        i.putExtra("value", name);
        i.setClass(SearchViewActivity.this, ScreenGoodforAllActivity.class);
        startActivity(i);
    }

    private void initlsFlowView() {
        //请求标签
        Map<String, String> map = new HashMap<>();
        // Asks for page 1 with at most 8 history entries.
        map.put("history_pageIndex", "1");
        map.put("history_pageSize", "8");
        // The stored integer user id is sent as a string by concatenating it with "".
        map.put("cus_user_id", Utils.getIntValue(SearchViewActivity.this, "UserId") + "");
        String url = "https://www.mall.example/commodity/search_history";
        OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                LogUtils.e("搜索记录" + response);
                // Old labels are removed first, so repeated loads (onCreate then onResume, or
                // after clearing) replace the row instead of adding to it.
                lsflowlayout.removeAllViews();
                searchviewBean = new Gson().fromJson(response, SearchviewBean.class);
                lishilist = searchviewBean.getResult().getList();
                // An empty list hides the whole history block; after a successful clear, the
                // reload returns zero entries and the block stays hidden.
                if (lishilist.size() > 0) {
                    llhistory.setVisibility(View.VISIBLE);
                    for (int i = 0; i < lishilist.size(); i++) {
                        tview = (TextView) LayoutInflater.from(SearchViewActivity.this).inflate(
                                R.layout.search_label_tv, lsflowlayout, false);
                        tview.setText(lishilist.get(i).getContext());
                        final String value = tview.getText().toString();
                        tview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                gotoserchactivity(value);
                            }
                        });
                        lsflowlayout.addView(tview);
                    }
                } else {
                    llhistory.setVisibility(View.GONE);
                }

            }
        }, map);
    }

    // 添加搜索历史
    private void addSearchHistory() {
        Map<String, String> map = new HashMap<>();
        map.put("cus_user_id", Utils.getIntValue(SearchViewActivity.this, "UserId") + "");
        // The saved text is trimmed, so surrounding spaces are not stored.
        map.put("context", edtSearch.getText().toString().trim());
        String url = "https://www.mall.example/commodity/addSearchHistory";
        OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                LogUtils.e(">>>> 添加搜索记录 <<<<" + response);
            }
        }, map);
    }


    // 清空搜索历史
    private void clearSearchHistory() {
        Map<String, String> map = new HashMap<>();
        map.put("cus_user_id", Utils.getIntValue(SearchViewActivity.this, "UserId") + "");
        String url = "https://www.mall.example/commodity/deleteSearchHistory";
        OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                LogUtils.e(">>>> 清空历史记录 <<<<" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Reloads history only when the server reports status "0"; the dialog has
                    // already hidden the block.
                    if (jsonObject.getString("status").equals("0"))
                        initlsFlowView();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);
    }

    @Subscribe
    public void onEventMainThread(LoginBean eventInfo) {
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        //点击返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }

    @Override
    protected void setStatusBar() {
        // Makes the status bar translucent with alpha 0 and no view offset.
        StatusBarUtil.setTranslucentForImageViewInFragment(SearchViewActivity.this, 0, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Login is checked again on each resume, so history appears after logging in elsewhere and
        // returning here.
        boolean login = LoginBean.getInstance().isLogin();
        if (login) {
            initlsFlowView();
        } else {
            llhistory.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_search_btn:
                finish();
                break;
            case R.id.rlt_clear:
                // Deleting all history asks for confirmation; setCancelable(false) means only the
                // two buttons can close the dialog.
                normalDialog = new AlertDialog.Builder(SearchViewActivity.this);
                normalDialog.setMessage("确定删除全部历史记录?");
                normalDialog.setCancelable(false);
                normalDialog.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                clearSearchHistory();
                                // Hides the block at once instead of waiting for the server's
                                // reply.
                                llhistory.setVisibility(View.GONE);
                                dialog.dismiss();
                            }
                        });
                normalDialog.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                // 显示
                normalDialog.create().show();
                break;
        }
    }
}
