/*
 * Shows a vertical category list next to a child fragment that displays the selected category.
 * onCreateView registers on the EventBus, sets up the list, puts the child fragment into its
 * container and then asks the server for the top-level categories. The first category from that
 * answer is pushed into the child. Later selections arrive as OneListEB events and go to the same
 * child instance. Registration lasts until onDestroy.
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

public class ClassificationTwoFragment extends BaseFragment {

    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.ry_classify)
    RecyclerView ryClassify;
    private ClassityLinearLayoutAdapter classityAdapter;
    /**
     * The single child instance from getInstents(); both the first network answer and every later
     * bus event call setValue on it.
     */
    private ClassfityChildTwoFragment myFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.classify_layout, null);
        ButterKnife.bind(this, view);

        // Declares that the list's own size does not change with its content, so adapter updates
        // need no re-measure of the RecyclerView.
        ryClassify.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ryClassify.setLayoutManager(linearLayoutManager);
        classityAdapter = new ClassityLinearLayoutAdapter(getActivity());
        ryClassify.setAdapter(classityAdapter);

        /*------加载第一个fragment---*/
        myFragment = ClassfityChildTwoFragment.getInstents();
        // Uses the activity's fragment manager, so replace swaps whatever sits in
        // fragment_container at activity level; commit is applied asynchronously.
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, myFragment);
        fragmentTransaction.commit();
        // Asked only now, so the answer is handled after the child fragment above has its views.
        doClassityOneList();

        return view;
    }

    /**
     * Sends a GET for property_id=16 and fills the adapter from the "result" array. It then sends
     * item 0's id, value and img_url to the child. Network errors are ignored and parse errors are
     * only printed.
     */
    private void doClassityOneList() {

        String url = "https://api.example/commodity_2/propertyValue?property_id=16";
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                Log.i(">>>> 分类一级列表 <<<<", response);

                try {
                    JSONObject jo = new JSONObject(response);
                    JSONArray ja = jo.getJSONArray("result");
                    classityAdapter.setData(ja);
                    JSONObject jsonObject = classityAdapter.getItemContent(0);
                    // Null means the adapter gave no item at position 0, for example when "result"
                    // is empty; the child is then left without a value.
                    if(jsonObject !=null){
                        // getString throws JSONException if any of the three keys is missing,
                        // which the catch below handles.
                        myFragment.setValue(jsonObject.getString("id"),jsonObject.getString("value"),jsonObject.getString("img_url"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    @Subscribe
    public void onEventMainThread(OneListEB eventInfo) {
        myFragment.setValue(eventInfo .getClassid(), eventInfo.getValue(),eventInfo.getImg_url());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
