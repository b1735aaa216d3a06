/*
 * Shows the second-level entries of one category in a three-column grid, loaded page by page. A
 * parent screen gets the shared instance through getInstents and calls setValue with a category
 * id, name and image path. setValue sets the header, loads the banner and fetches page 1.
 * doClassfityChild replaces or extends classlist with each page and hands it to the grid adapter,
 * while onLoadMoreRequested asks for further pages until the adapter holds totalRow items. Tapping
 * an item's image opens the second-level screen with every loaded entry as a title list.
 */
package com.quanefen.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.quanefen.app.R;
import com.quanefen.app.activity.newactivity.ClassfitySecondLevelActivity;
import com.quanefen.app.adapter.newadapter.ClassityChildGideLayoutAdapter;
import com.quanefen.app.bean.newbean.ClassIndicateList;
import com.quanefen.app.bean.newbean.ClassfiyBean;
import com.quanefen.app.utils.image.GlideUtils;
import com.quanefen.app.utils.log.LogUtils;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.quanefen.app.view.ItemDecoration.GridSpacingItemDecoration;
import com.squareup.okhttp.Request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassfityChildFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.childclass_banner)
    ImageView childclassBanner;
    @BindView(R.id.recyler_frgment_childview)
    RecyclerView recylerFrgmentChildview;
    @BindView(R.id.tv_null)
    TextView tvNull;
    @BindView(R.id.tv_classVlue)
    TextView tvClassVlue;
    private String id;
    private String value;
    /**
     * One static instance is shared, so setValue calls from the parent screen reach the fragment
     * placed in its container. It is dropped when destroyed, so a later screen gets a new one.
     */
    private static ClassfityChildFragment instents;
    private ClassityChildGideLayoutAdapter childGideLayoutAdapter;
    private List<ClassfiyBean.ResultBean.ListBean> classlist = new ArrayList<ClassfiyBean.ResultBean.ListBean>();
    /**
     * 1-based page index sent as pageIndex. onLoadMoreRequested raises it, setValue resets it, and
     * a failed load-more request lowers it again.
     */
    private int pageNum = 1;
    /**
     * Last parsed response. onLoadMoreRequested reads its list size and totalRow, so it reflects
     * the most recent page only.
     */
    private ClassfiyBean classfiyBean;
    /**
     * Number of items in the adapter after the last non-empty page, compared with totalRow to
     * decide whether another page exists.
     */
    private int currentCount;
    private String img_url;

    /**
     * Returns the same object until it is destroyed, so its fields carry over between uses.
     */
    public static ClassfityChildFragment getInstents() {
        if (instents == null) {
            instents = new ClassfityChildFragment();
        }
        return instents;
    }

    /**
     * onCreateView must have run first, because this writes to the bound header and banner views.
     * Resetting pageNum and loading without isloadmore makes the new category's first page replace
     * the list the previous category left.
     */
    public void setValue(String id, String value, String img_url) {
        this.id = id;
        this.value = value;
        this.img_url = img_url;
        pageNum = 1;
        tvClassVlue.setText(value);
        GlideUtils.loadImageViewLoding(getActivity(), "http://img.mall.example/"+img_url, childclassBanner);
        doClassfityChild(id, pageNum, false);
        LogUtils.e("---===>>?id" + id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frgment_classfy, null);
        ButterKnife.bind(this, view);
        GridLayoutManager managers = new GridLayoutManager(getActivity(), 3);
        recylerFrgmentChildview.setLayoutManager(managers);
        recylerFrgmentChildview.addItemDecoration(new GridSpacingItemDecoration(3, 10, true));
        childGideLayoutAdapter = new ClassityChildGideLayoutAdapter(R.layout.classtify_child_item, new ArrayList<>());
        recylerFrgmentChildview.setAdapter(childGideLayoutAdapter);
        recylerFrgmentChildview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Only taps on the item's image view open the next screen; other child views
                    // fall through.
                    case R.id.iv_fenleiimg:
                        Intent intent=new Intent(getActivity(), ClassfitySecondLevelActivity.class);
                        List<ClassIndicateList> list=new ArrayList<>();
                        // The titles come from the accumulated classlist, which position indexes.
                        for (int i=0;i<classlist.size();i++){
                            ClassIndicateList classIndicateList=new ClassIndicateList();
                            classIndicateList.setFityname(classlist.get(i).getValue());
                            // Joins the parent and child ids, e.g. parent 7 and child 12 give
                            // 7_12.
                            classIndicateList.setValuesId(id+"_"+classlist.get(i).getId());
                            classIndicateList.setId(id);
                            list.add(classIndicateList);
                        }
                        intent.putExtra("titlelist",(Serializable) list);
                        intent.putExtra("title",value);
                        // The tapped index lines up with titlelist because both follow the order
                        // of classlist.
                        intent.putExtra("position",position);
                        startActivity(intent);
                        break;
                }
            }
        });
        return view;
    }

    /**
     * isloadmore chooses between replacing classlist (first page) and appending to it (later
     * pages), and decides whether a failure must undo the page counter.
     */
    private void doClassfityChild(String id, int pageNum, final boolean isloadmore) {

        OkHttpClientManager.getAsyn("https://www.mall.example/commodity_3/shortList?pageIndex=" + pageNum + "&pageSize=" + 10 + "&" + "parent_id" + "=" + id, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed first page changes nothing. A failed later page steps pageNum back, so
                // the next load-more asks for the same page again.
                if (isloadmore) {
                    ClassfityChildFragment.this.pageNum--;
                    childGideLayoutAdapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response) {
                Log.i(">>>> 分类二级列表数据 <<<<", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    // Only status 0 is handled; any other status leaves the list and the views as
                    // they were.
                    if (status.equals("0")) {
                        classfiyBean = new Gson().fromJson(response, ClassfiyBean.class);
                        //动态加载产品
                        if (classfiyBean.getResult().getList().size() > 0) {
                            tvNull.setVisibility(View.GONE);
                            List<ClassfiyBean.ResultBean.ListBean> list = classfiyBean.getResult().getList();
                            if (list != null && list.size() > 0) {
                                if (!isloadmore) {
                                    // The first page's parsed list becomes classlist itself, so
                                    // later pages are appended to that same list object.
                                    classlist = list;
                                } else {
                                    classlist.addAll(list);
                                }
                            }
                            // The load-more listener is attached only once a non-empty page has
                            // arrived.
                            childGideLayoutAdapter.setOnLoadMoreListener(ClassfityChildFragment.this, recylerFrgmentChildview);
                            childGideLayoutAdapter.setNewData(classlist);
                            // Counts every item shown so far, e.g. 10 after page 1 and 20 after
                            // page 2.
                            currentCount = childGideLayoutAdapter.getData().size();
                            childGideLayoutAdapter.notifyDataSetChanged();
                        } else {
                            // Any page with no items, first or later, empties classlist and shows
                            // the empty-state text.
                            classlist.clear();
                            tvNull.setVisibility(View.VISIBLE);
                            childGideLayoutAdapter.setNewData(classlist);
                            childGideLayoutAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Waits 2000 ms, then asks for the next page while currentCount is below totalRow. With
        // pageSize 10 and totalRow 25, counts of 10 and 20 request pages 2 and 3. At 25 the
        // adapter is told no more pages remain.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (classfiyBean.getResult().getList().size() > 0) {
                    if (currentCount < classfiyBean.getResult().getTotalRow()) {
                        pageNum = pageNum + 1;
                        doClassfityChild(id, pageNum, true);
                        // Ends the adapter's loading state at once; the requested page's items are
                        // added later, when onResponse runs.
                        childGideLayoutAdapter.loadMoreComplete();
                    } else {
                        childGideLayoutAdapter.loadMoreEnd(true);
                    }
                }
            }
        }, 2000);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check leaves the static field alone if a newer instance has already taken
        // its place.
        if (instents == this) instents = null;
    }
}
