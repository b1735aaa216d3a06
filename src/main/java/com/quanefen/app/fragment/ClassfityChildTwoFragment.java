/*
 * Lists the second-level entries of one category as a three-column grid that grows page by page.
 * Callers take the shared instance from getInstents and pass a category id, name and image path to
 * setValue, which fills the header and banner and requests page 1. Each response goes through
 * doClassfityChild, which sets or extends classlist for the adapter. onLoadMoreRequested keeps
 * fetching pages while fewer than totalRow items are shown. A tap on an item's image starts the
 * second-level screen with all loaded entries as titles.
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

public class ClassfityChildTwoFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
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
     * Shared by every getInstents caller, so the fragment's fields persist between uses. It is
     * dropped when destroyed, so a later screen gets a new one.
     */
    private static ClassfityChildTwoFragment instents;
    private ClassityChildGideLayoutAdapter childGideLayoutAdapter;
    private List<ClassfiyBean.ResultBean.ListBean> classlist = new ArrayList<ClassfiyBean.ResultBean.ListBean>();
    /**
     * Page requested as pageIndex, starting at 1. It goes up on load-more, back to 1 in setValue,
     * and down by one when a load-more request fails.
     */
    private int pageNum = 1;
    /**
     * Holds only the latest response, whose list size and totalRow drive onLoadMoreRequested.
     */
    private ClassfiyBean classfiyBean;
    /**
     * Adapter item count taken after each non-empty page; it is checked against totalRow.
     */
    private int currentCount;
    private String img_url;

    public static ClassfityChildTwoFragment getInstents() {
        if (instents == null) {
            instents = new ClassfityChildTwoFragment();
        }
        return instents;
    }

    /**
     * This writes to bound views, so it needs onCreateView to have run. pageNum returns to 1, and
     * the load runs as a first page, so the old category's entries are replaced rather than
     * extended.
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
                    // Only the image view inside an item reacts; taps on other child views do
                    // nothing.
                    case R.id.iv_fenleiimg:
                        Intent intent=new Intent(getActivity(), ClassfitySecondLevelActivity.class);
                        List<ClassIndicateList> list=new ArrayList<>();
                        // The titles come from the accumulated classlist, which position indexes.
                        for (int i=0;i<classlist.size();i++){
                            ClassIndicateList classIndicateList=new ClassIndicateList();
                            classIndicateList.setFityname(classlist.get(i).getValue());
                            // Combines parent and child ids with an underscore, e.g. parent 3 and
                            // child 40 give 3_40.
                            classIndicateList.setValuesId(id+"_"+classlist.get(i).getId());
                            classIndicateList.setId(id);
                            list.add(classIndicateList);
                        }
                        intent.putExtra("titlelist",(Serializable) list);
                        intent.putExtra("title",value);
                        // Matches an entry in titlelist, since both are built in classlist order.
                        intent.putExtra("position",position);
                        startActivity(intent);
                        break;
                }
            }
        });
        return view;
    }

    /**
     * With isloadmore false the page replaces classlist; with it true the page is appended, and a
     * failure also rolls pageNum back.
     */
    private void doClassfityChild(String id, int pageNum, final boolean isloadmore) {

        OkHttpClientManager.getAsyn("https://www.mall.example/commodity_3/shortList?pageIndex=" + pageNum + "&pageSize=" + 10 + "&" + "parent_id" + "=" + id, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // Only a failed later page is undone: pageNum drops by one, so the retry asks for
                // the same page.
                if (isloadmore) {
                    ClassfityChildTwoFragment.this.pageNum--;
                    childGideLayoutAdapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response) {
                Log.i(">>>> 分类二级列表数据 <<<<", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    // Responses with a status other than 0 are ignored, leaving the current list
                    // on screen.
                    if (status.equals("0")) {
                        classfiyBean = new Gson().fromJson(response, ClassfiyBean.class);
                        //动态加载产品
                        if (classfiyBean.getResult().getList().size() > 0) {
                            tvNull.setVisibility(View.GONE);
                            List<ClassfiyBean.ResultBean.ListBean> list = classfiyBean.getResult().getList();
                            if (list != null && list.size() > 0) {
                                if (!isloadmore) {
                                    // classlist now is the first page's parsed list, so the
                                    // appends for later pages go into that object.
                                    classlist = list;
                                } else {
                                    classlist.addAll(list);
                                }
                            }
                            // Load-more is switched on only after a page with items.
                            childGideLayoutAdapter.setOnLoadMoreListener(ClassfityChildTwoFragment.this, recylerFrgmentChildview);
                            childGideLayoutAdapter.setNewData(classlist);
                            // Running total, e.g. 10 items after page 1 and 20 after page 2.
                            currentCount = childGideLayoutAdapter.getData().size();
                            childGideLayoutAdapter.notifyDataSetChanged();
                        } else {
                            // An empty page, first or later, clears classlist and shows the
                            // empty-state text.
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
        // After a 2000 ms delay it fetches another page if currentCount is under totalRow. For
        // pageSize 10 and totalRow 25, counts 10 and 20 lead to pages 2 and 3, and 25 ends
        // loading.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (classfiyBean.getResult().getList().size() > 0) {
                    if (currentCount < classfiyBean.getResult().getTotalRow()) {
                        pageNum = pageNum + 1;
                        doClassfityChild(id, pageNum, true);
                        // Clears the loading state straight away; the new items appear once
                        // onResponse runs.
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
        // Clears the static field only if it still points to this instance.
        if (instents == this) instents = null;
    }
}
