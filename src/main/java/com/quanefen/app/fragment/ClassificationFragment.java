/*
 * Shows a vertical list of top-level categories and places the shared ClassfityChildFragment in
 * fragment_container to show the chosen category's entries. On creation it registers for EventBus,
 * fetches the top-level list, gives it to the list adapter and selects the first entry. After
 * that, each OneListEB event passes the chosen category to the child through setValue. It
 * unregisters from EventBus when destroyed.
 */
package com.quanefen.app.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanefen.app.R;
import com.quanefen.app.adapter.ClassityLinearLayoutAdapter;
import com.quanefen.app.bean.OneListEB;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.squareup.okhttp.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassificationFragment extends BaseFragment {
    @BindView(R.id.ry_classify)
    RecyclerView ryClassify;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    /**
     * The same object that getInstents returns, so setValue calls from here reach the fragment
     * placed in the container.
     */
    private ClassfityChildFragment myFragment;//v4包下的
    private ClassityLinearLayoutAdapter classityAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; OneListEB events are handled between the two.
        EventBus.getDefault().register(this);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.classify_layout, null);
        ButterKnife.bind(this, view);

        ryClassify.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ryClassify.setLayoutManager(linearLayoutManager);
        classityAdapter = new ClassityLinearLayoutAdapter(getActivity());
        ryClassify.setAdapter(classityAdapter);
        myFragment = ClassfityChildFragment.getInstents();
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment the container held before adding the child.
        fragmentTransaction.replace(R.id.fragment_container, myFragment);
        fragmentTransaction.commit();
        // Asked only now, so the answer is handled after the child fragment above has its views.
        doClassityOneList();
        return view;
    }

    private void doClassityOneList() {
        Log.i("TAG", "doClassfityChild: ");
        // A failed request is ignored, leaving the list empty and the child without a category.
        OkHttpClientManager.getAsyn("https://www.mall.example/commodity_2/propertyValue?property_id=" + 16, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                Log.i(">>>> 分类一级列表 <<<<", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    // The adapter gets the raw result array. Its first item is then passed to the
                    // child, so entries show without a tap.
                    classityAdapter.setData(jsonArray);
                    JSONObject jsonObject1 = classityAdapter.getItemContent(0);

                    // When getItemContent gives null, the child is not updated.
                    if (jsonObject1 != null) {
                        myFragment.setValue(jsonObject1.getString("id"), jsonObject1.getString("value"),jsonObject1.getString("img_url"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /***
     * 订阅的方法
     */
    @Subscribe
    public void onEventMainThread(OneListEB eventInfo) {
        // A plain @Subscribe runs on the posting thread, and setValue touches views, so OneListEB
        // must be posted from the main thread.
        myFragment.setValue(eventInfo.getClassid(), eventInfo.getValue(),eventInfo.getImg_url());
    }

    /***
     * 销毁时取消订阅
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, OneListEB posts no longer reach the child through this fragment.
        EventBus.getDefault().unregister(this);
    }

}
