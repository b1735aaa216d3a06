/*
 * Builds an A–Z index of brand sellers. It fetches the seller list, copies each seller's name,
 * icon, id and title picture into four parallel lists, and turns them into SortModel entries keyed
 * by an uppercase initial: the pinyin initial for a Chinese first character, the letter itself for
 * a Latin one, and "#" otherwise. The entries are sorted with PinyinComparator and shown in a
 * ListView, and the side letter bar jumps to the row the adapter reports for the chosen letter.
 * The root view is cached, so the request runs only on the first onCreateView.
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
 * 分类-全部品牌
 */
public class ClassBrandFragment extends BaseFragment {
    /**
     * Filled in lockstep in onResponse: index i in each list belongs to the same seller, and
     * filledData depends on that alignment.
     */
    private List<String> mData,arrIconUrl,bus_user_urls;
    private List<Integer> bus_user_id;
    @BindView(R.id.side_letter_bar) SlideBar mLetterBar;
    @BindView(R.id.tv_letter_overlay) TextView overlay;
    private PinyinComparator pinyinComparator;
    @BindView(R.id.rv_contacts) ListView rvContacts;
    private SortAdapter sortadapter;

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and fetches; later calls return the cached view without
        // sending a new request.
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.new_classbrand_layout, null);
            ButterKnife.bind(this, view);
            initBranddata();
        }
        return view;
    }
    /**
     * 品牌商家列表数据
     */
    private void initBranddata() {
        // Only page 1 with up to 100 sellers is requested, so larger catalogs are cut off.
        OkHttpClientManager.getAsyn("https://www.shop.example/commodity_2/userList?pageIndex=1&pageSize=100&remarks=0", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e("=============>>>>>onError");
            }

            @Override
            public void onResponse(String result) {
                // New lists on every response, so earlier data is never mixed into the index.
                mData = new ArrayList<>();
                bus_user_id = new ArrayList<>();
                arrIconUrl = new ArrayList<>();
                bus_user_urls = new ArrayList<>();
                LogUtils.e(">>>> 品牌商家列表 <<<<" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Anything other than status "0" leaves the screen without an adapter. A
                    // missing key throws JSONException, which is caught below.
                    if (jsonObject.getString("status").equals("0")) {
                        AllPPShopBean allPPShopBean = new Gson().fromJson(result,AllPPShopBean.class);
                        // Each pass reads the same list element four times and adds one value to
                        // each of the four lists, so all four keep the server's order and the same
                        // length.
                        for (int i = 0; i < allPPShopBean.getResult().getList().size(); i++) {
                            mData.add(allPPShopBean.getResult().getList().get(i).getName());
                            arrIconUrl.add(allPPShopBean.getResult().getList().get(i).getBus_shop_signs());
                            bus_user_id.add(allPPShopBean.getResult().getList().get(i).getId());
                            bus_user_urls.add(allPPShopBean.getResult().getList().get(i).getPicture_titleurl());
                        }
                        // With no sellers, no adapter is created and the letter bar gets no
                        // listener, so touching it does nothing.
                        if (mData.size() > 0) {
                            pinyinComparator = new PinyinComparator();
                            List<SortModel> SourceDateList = filledData(mData, arrIconUrl,bus_user_id,bus_user_urls);
                            // Sorted in place after the sort letters are assigned and before the
                            // list reaches the adapter.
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
     * Must run after the data arrives: the letter bar listener calls sortadapter, which exists
     * only from here on.
     */
    private void initData(List<SortModel> SourceDateList) {
        sortadapter = new SortAdapter(getActivity(), SourceDateList);
        rvContacts.setAdapter(sortadapter);
        mLetterBar.setOverlay(overlay);
        mLetterBar.setOnLetterChangedListener(new SlideBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // Whatever position the adapter returns for the letter goes straight to
                // setSelection to scroll the list.
                int position = sortadapter.getLetterPosition(letter);
                rvContacts.setSelection(position);
            }
        });
    }

    // 为ListView填充数据
    private List<SortModel> filledData(List<String> date, List<String> url,List<Integer> bus_user_id,List<String> bus_user_urls) {
        // Empty or null names are skipped, so the result can be shorter than the input. Index i
        // still addresses all four lists, so icon, id and URL stay paired with the right name.
        List<SortModel> mSortList = new ArrayList<SortModel>();
        for (int i = 0; i < date.size(); i++) {
            String name = date.get(i);
            if (!TextUtils.isEmpty(name)) {
                // The initial is taken from the name's first character only.
                String firstLetter = "" + name.charAt(0);
                SortModel medicineBean = new SortModel(name,firstLetter);
                medicineBean.setName(name);
                // 汉字转换成拼音
                if (!firstLetter.matches("^[0-9]+") && !firstLetter.matches("#")) {
                    // pinyin4j gives readings only for Chinese characters. For example "中" yields
                    // "zhong1", so the initial becomes "Z"; "adidas" has no reading, so it falls
                    // back to "A".
                    String pinyin[] = PinyinHelper.toHanyuPinyinStringArray(date.get(i).toCharArray()[0]);
                    // 非汉字没有拼音，直接取首字符
                    String sortString = (pinyin != null && pinyin.length > 0)
                            ? pinyin[0].substring(0, 1).toUpperCase() : firstLetter.toUpperCase();
                    // 正则表达式，判断首字母是否是英文字母
                    if (sortString.matches("[A-Z]")) {
                        medicineBean.setSortLetters(sortString.toUpperCase());
                    } else {
                        // A first character that is neither a Chinese character nor a Latin
                        // letter, such as "&", is grouped under "#".
                        medicineBean.setSortLetters("#");
                    }
                } else {
                    medicineBean.setSortLetters("#");
                }
                // Extra fields are copied at index i, the same index the name came from.
                medicineBean.setIconUrl(url.get(i));
                medicineBean.setBus_user_id(bus_user_id.get(i));
                medicineBean.setBus_user_url(bus_user_urls.get(i));
                mSortList.add(medicineBean);
            }
        }
        return mSortList;
    }

}
