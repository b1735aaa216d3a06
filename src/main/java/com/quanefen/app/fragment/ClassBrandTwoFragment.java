/*
 * Builds the same A–Z brand index as the cached variant: it fetches the seller list, turns it into
 * SortModel entries with a pinyin or Latin initial ("#" otherwise), sorts them with
 * PinyinComparator, and wires the side letter bar to jump through the ListView. Unlike the cached
 * variant, no view is kept. Each onCreateView call inflates a new layout, binds the views again
 * and sends a fresh request, and that request's response replaces the four lists and creates a new
 * adapter. The adapter and letter listener are set only when the response has at least one seller.
 */
package com.quanefen.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.quanefen.app.R;
import com.quanefen.app.bean.newbean.AllPPShopBean;
import com.quanefen.app.utils.log.LogUtils;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.quanefen.app.view.SlideBar.PinyinComparator;
import com.quanefen.app.view.SlideBar.SlideBar;
import com.quanefen.app.view.SlideBar.SortAdapter;
import com.quanefen.app.view.SlideBar.SortModel;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新分类-全部品牌
 */
public class ClassBrandTwoFragment extends BaseFragment {
    /**
     * Four parallel lists, rebuilt on each response, where index i in each list belongs to the
     * same seller.
     */
    private List<String> mData,arrIconUrl,bus_user_urls;
    private List<Integer> bus_user_id;

    @BindView(R.id.side_letter_bar) SlideBar mLetterBar;
    @BindView(R.id.tv_letter_overlay) TextView overlay;
    private PinyinComparator pinyinComparator;
    @BindView(R.id.rv_contacts) ListView rvContacts;
    private SortAdapter sortadapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No caching: each call inflates a new layout and re-binds the fields, so every view
        // recreation means a new request.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.new_classbrand_layout, null);
        ButterKnife.bind(this, view);
        initBranddata();
        return view;
    }
    /**
     * 品牌商家列表数据
     */
    private void initBranddata() {
        // Each request asks for page 1 with up to 100 sellers, and only that page is shown.
        OkHttpClientManager.getAsyn("https://www.shop.example/commodity_2/userList?pageIndex=1&pageSize=100&remarks=0", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e("=============>>>>>onError");
            }

            @Override
            public void onResponse(String result) {
                // Fresh lists on each response, so a request sent after a view recreation does not
                // append to the previous data.
                mData = new ArrayList<>();
                bus_user_id = new ArrayList<>();
                arrIconUrl = new ArrayList<>();
                bus_user_urls = new ArrayList<>();
                LogUtils.e(">>>> 品牌商家列表 <<<<" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only status "0" builds the index. A missing status key throws JSONException,
                    // which is printed below.
                    if (jsonObject.getString("status").equals("0")) {
                        AllPPShopBean allPPShopBean = new Gson().fromJson(result,AllPPShopBean.class);
                        // Copies name, icon, id and title picture at the same index, keeping the
                        // four lists aligned in server order.
                        for (int i = 0; i < allPPShopBean.getResult().getList().size(); i++) {
                            mData.add(allPPShopBean.getResult().getList().get(i).getName());
                            arrIconUrl.add(allPPShopBean.getResult().getList().get(i).getBus_shop_signs());
                            bus_user_id.add(allPPShopBean.getResult().getList().get(i).getId());
                            bus_user_urls.add(allPPShopBean.getResult().getList().get(i).getPicture_titleurl());
                        }
                        // An empty seller list leaves the ListView without an adapter and the
                        // letter bar without a listener.
                        if (mData.size() > 0) {
                            pinyinComparator = new PinyinComparator();
                            List<SortModel> SourceDateList = filledData(mData, arrIconUrl,bus_user_id,bus_user_urls);
                            // Sorted in place, before the list is handed to the adapter.
                            Collections.sort(SourceDateList, pinyinComparator);
                            initData(SourceDateList);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * The letter listener reads sortadapter, which is only assigned here once data has arrived.
     */
    private void initData(List<SortModel> SourceDateList) {
        sortadapter = new SortAdapter(getActivity(), SourceDateList);
        rvContacts.setAdapter(sortadapter);
        mLetterBar.setOverlay(overlay);
        mLetterBar.setOnLetterChangedListener(new SlideBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // The adapter's position for the touched letter is passed straight to setSelection
                // to scroll the list.
                int position = sortadapter.getLetterPosition(letter);
                rvContacts.setSelection(position);
            }
        });
    }

    // 为ListView填充数据
    private List<SortModel> filledData(List<String> date, List<String> url,List<Integer> bus_user_id,List<String> bus_user_urls) {
        // Names that are empty are dropped, but lookups still use index i so each entry keeps its
        // own icon, id and URL.
        List<SortModel> mSortList = new ArrayList<SortModel>();
        for (int i = 0; i < date.size(); i++) {
            String name = date.get(i);
            if (!TextUtils.isEmpty(name)) {
                String firstLetter = "" + name.charAt(0);
                SortModel medicineBean = new SortModel(name,firstLetter);
                medicineBean.setName(name);
                // 汉字转换成拼音
                if (!firstLetter.matches("^[0-9]+") && !firstLetter.matches("#")) {
                    // Chinese characters take the first letter of their first pinyin reading, so
                    // "中" → "zhong1" → "Z". Other characters get null and fall back to themselves,
                    // so "adidas" → "A".
                    String pinyin[] = PinyinHelper.toHanyuPinyinStringArray(date.get(i).toCharArray()[0]);
                    // 非汉字没有拼音，直接取首字符
                    String sortString = (pinyin != null && pinyin.length > 0)
                            ? pinyin[0].substring(0, 1).toUpperCase() : firstLetter.toUpperCase();
                    // 正则表达式，判断首字母是否是英文字母
                    if (sortString.matches("[A-Z]")) {
                        medicineBean.setSortLetters(sortString.toUpperCase());
                    } else {
                        // Non-letter initials, for example "&" or a Latin letter with an accent,
                        // end up under "#".
                        medicineBean.setSortLetters("#");
                    }
                } else {
                    medicineBean.setSortLetters("#");
                }
                medicineBean.setIconUrl(url.get(i));
                medicineBean.setBus_user_id(bus_user_id.get(i));
                medicineBean.setBus_user_url(bus_user_urls.get(i));
                mSortList.add(medicineBean);
            }
        }
        return mSortList;
    }

}
