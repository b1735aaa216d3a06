/*
 * Feeds a ListView with a header row followed by brand rows grouped by pinyin initial, and records
 * where each initial's group starts so callers can jump to it. The constructor inserts a "↑" entry
 * at index 0 of the list it is given, which changes the caller's list. It also fills the static
 * letterIndexes map that getLetterPosition reads. Because that map belongs to the class, the most
 * recently built adapter decides its contents. Position 0 renders a banner and a horizontal brand
 * list that an asynchronous request fills. Later positions render a name and an icon, and show the
 * initial only where a group begins.
 */
package com.quanefen.app.view.SlideBar;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.quanefen.app.R;
import com.quanefen.app.activity.newactivity.NewShopHomeActivity;
import com.quanefen.app.activity.newactivity.ShowStoryActivity;
import com.quanefen.app.adapter.newadapter.BrandHAdapter;
import com.quanefen.app.bean.newbean.BrandBean;
import com.quanefen.app.utils.Utils;
import com.quanefen.app.utils.image.GlideImageLoader;
import com.quanefen.app.utils.image.GlideUtils;
import com.quanefen.app.utils.log.LogUtils;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.quanefen.app.view.ItemDecoration.SpacesItemDecorationtwo;
import com.squareup.okhttp.Request;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SortAdapter extends BaseAdapter {
    private final FragmentActivity mContext;

    private List<SortModel> mBrands;
    private LayoutInflater inflater;
    // 界面上显示的listview中每一个组的首字母
    private static HashMap<String, Integer> letterIndexes;
    /**
     * Holds the section letter at each index where a new group starts. Indexes that continue the
     * previous group stay null.
     */
    private String[] sections;


    /**
     * Two view types: type 0 is the header at position 0 and type 1 is every brand row.
     */
    private static final int VIEW_TYPE_COUNT = 2;

    private Banner homeBanner;// 首页的轮播图
    private RelativeLayout bannerLayout;// 顶部轮播的父布局
    private ArrayList<String> topBannarList = new ArrayList<String>();

    private RecyclerView rvBrand;// 品牌的recyclerview
    private BrandHAdapter brandhadapter;
    private List<BrandBean.ResultBean.ListBean> brandlist = new ArrayList<BrandBean.ResultBean.ListBean>();


    /**
     * The brand list is expected to be sorted already by sort letters, because groups are detected
     * only by comparing neighbouring entries.
     */
    public SortAdapter(FragmentActivity context, List<SortModel> brands) {
        mContext = context;
        mBrands = brands;
        inflater = LayoutInflater.from(mContext);

        // A null list is replaced only in the local variable. mBrands stays null, so getCount
        // reports 0 even though the indexes include the header.
        if (brands == null)
            brands = new ArrayList<>();

        /**
         * 添加“↑”字样
         */
        brands.add(0, new SortModel("↑", "0"));

        // Worked example: with sort letters "0", "an", "bai", "bo", the initials are ↑, A, B, B.
        // That gives letterIndexes {↑:0, A:1, B:2} and sections [↑, A, B, null].
        int len = brands.size();
        // A new map replaces the static one on every construction.
        letterIndexes = new HashMap<String, Integer>();
        sections = new String[len];

        for (int i = 0; i < len; i++) {
            String currentStr = PinyinUtils.getFirstLetter(brands
                    .get(i).getSortLetters());
            // At i = 0 the previous initial is "", so the first entry always opens a group.
            String previousStr = i >= 1 ? PinyinUtils.getFirstLetter(brands
                    .get(i - 1).getSortLetters()) : "";
            if (!TextUtils.equals(currentStr, previousStr)) {
                letterIndexes.put(currentStr, i);
                sections[i] = currentStr;
            }
        }
    }

    /**
     * Returns the first list position for the letter, or -1 if it has no group. An adapter must
     * have been constructed first, because the map is created there.
     */
    public static int getLetterPosition(String letter) {
        Integer integer = letterIndexes.get(letter);
        return integer == null ? -1 : integer;
    }


    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps position 0 to the header type and every later position to 1.
        return position < 1 ? position : 1;
    }

    @Override
    public int getCount() {
        // The count includes the inserted header entry.
        return mBrands == null ? 0 : mBrands.size();
    }

    @Override
    public SortModel getItem(int position) {
        return mBrands == null ? null : mBrands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:  //  品牌轮播
                // convertView is ignored here. Each bind of position 0 inflates a new header with
                // its own banner, brand list and adapter.
                convertView = inflater.inflate(R.layout.fragment_classbrand_head, parent, false);
                homeBanner = (Banner) convertView.findViewById(R.id.home_banner);
                bannerLayout = (RelativeLayout) convertView.findViewById(R.id.banner_layout);
                rvBrand = (RecyclerView) convertView.findViewById(R.id.rv_brand);
                homeBanner.setImageLoader(new GlideImageLoader());
                LinearLayoutManager Pmanager = new LinearLayoutManager(mContext);
                Pmanager.setOrientation(LinearLayoutManager.HORIZONTAL); //设置为横向
                int hspacingDepartment = Utils.dip2px(mContext, 2);// 获取子VIew的间距
                int vspacingDepartment = Utils.dip2px(mContext, 2);// 获取子VIew的间距
                // Adds 2 dp of spacing on both axes between brand items.
                rvBrand.addItemDecoration(new SpacesItemDecorationtwo(hspacingDepartment, vspacingDepartment));
                rvBrand.setLayoutManager(Pmanager); //横向设置水平布局
                brandhadapter = new BrandHAdapter(R.layout.hbrand_item, new ArrayList<BrandBean.ResultBean.ListBean>());
                rvBrand.setAdapter(brandhadapter);
                // The position passed here indexes brandlist, which the response handler replaces
                // so that it matches what brandhadapter shows.
                rvBrand.addOnItemTouchListener(new OnItemChildClickListener() {
                    @Override
                    public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.iv_banrimage: {
                                // A brand with id 39 opens the shop home with only its id. Any
                                // other brand opens ShowStoryActivity with its name, id and title
                                // picture URL.
                                if(brandlist.get(position).getId()==39){// id为39的店铺跳转店铺首页
                                    Intent intent = new Intent(mContext, NewShopHomeActivity.class);
                                    intent.putExtra("bus_user_id", brandlist.get(position).getId());
                                    mContext.startActivity(intent);
                                }else {
                                    Intent intent = new Intent(mContext, ShowStoryActivity.class);
                                    intent.putExtra("brandname", brandlist.get(position).getName());
                                    intent.putExtra("bus_user_id", brandlist.get(position).getId());
                                    intent.putExtra("url", brandlist.get(position).getPicture_titleurl());
                                    mContext.startActivity(intent);
                                }
                                break;
                            }
                        }

                    }
                });

                // A new request starts with each header bind, and its result fills the
                // brandhadapter created just above.
                initBrandData();// 品牌列表

                break;
            case 1: // 品牌，商家 列表
                BrandViewHolder holder;
                // ListView recycles views within a view type, so a reused convertView here is
                // always a row that carries a BrandViewHolder tag.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.sortadapter_item, parent, false);
                    holder = new BrandViewHolder();
                    holder.letter = (TextView) convertView.findViewById(R.id.tv_item_city_listview_letter);
                    holder.name = (TextView) convertView.findViewById(R.id.tv_item_city_listview_name);
                    holder.imageView_item_icon = (ImageView) convertView.findViewById(R.id.imageView_item_icon);
                    convertView.setTag(holder);
                } else {
                    holder = (BrandViewHolder) convertView.getTag();
                }

                // Always true for type 1, since that type is used only from position 1 on. It
                // keeps the header entry out of this code.
                if (position >= 1) {
                    // 初始化数据
                    String brandName = mBrands.get(position).getName();
                    holder.name.setText(brandName);
                    GlideUtils.loadImageViewLoding(mContext, "http://img.mall.example/" + mBrands.get(position).getIconUrl(), holder.imageView_item_icon);
                    // 获取首字母
                    String currentStr = PinyinUtils.getFirstLetter(mBrands.get(position).getSortLetters());
                    // position is at least 1 here, so the previous entry is always read. Position
                    // 1 is compared with the header's "↑", so the first brand always shows its
                    // initial.
                    String previousStr = position >= 1 ? PinyinUtils.getFirstLetter(mBrands.get(position - 1).getSortLetters()) : "";
                    // Example: "an" at 1 shows "A", and "ao" at 2 hides its letter. Both branches
                    // set visibility because recycled rows keep their earlier state.
                    if (!TextUtils.equals(currentStr, previousStr)) {
                        holder.letter.setVisibility(View.VISIBLE);
                        holder.letter.setText(currentStr);
                    } else {
                        holder.letter.setVisibility(View.GONE);
                    }

                    // 跳转店铺
                    holder.name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Rows are routed by bus_user_id, while the header list uses the
                            // brand's own id.
                            int id=mBrands.get(position).getBus_user_id();
                            if(id==39){// id为39的店铺跳转店铺首页
                                Intent intent = new Intent(mContext, NewShopHomeActivity.class);
                                intent.putExtra("bus_user_id", id);
                                mContext.startActivity(intent);
                            }else {
                                Intent intent = new Intent(mContext, ShowStoryActivity.class);
                                intent.putExtra("brandname", mBrands.get(position).getName());
                                intent.putExtra("bus_user_id", id);
                                intent.putExtra("url", mBrands.get(position).getBus_user_url());
                                mContext.startActivity(intent);
                            }

                        }
                    });

                    // The icon opens the same screen as a tap on the name.
                    holder.imageView_item_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int id=mBrands.get(position).getBus_user_id();
                            if(id==39){// id为39的店铺跳转店铺首页
                                Intent intent = new Intent(mContext, NewShopHomeActivity.class);
                                intent.putExtra("bus_user_id", id);
                                mContext.startActivity(intent);
                            }else {
                                Intent intent = new Intent(mContext, ShowStoryActivity.class);
                                intent.putExtra("brandname", mBrands.get(position).getName());
                                intent.putExtra("bus_user_id", id);
                                intent.putExtra("url", mBrands.get(position).getBus_user_url());
                                mContext.startActivity(intent);
                            }

                        }
                    });
                }

                break;
        }

        return convertView;
    }

    /**
     * Caches a row's child views in its tag so that binding a reused row avoids findViewById.
     */
    public static class BrandViewHolder {
        TextView name;
        TextView letter;
        ImageView imageView_item_icon;
    }


    /**
     * Requests the first page of 8 brands. Failures are ignored, which leaves the header list
     * empty.
     */
    private void initBrandData() { // 品牌，商家列表接口

        OkHttpClientManager.getAsyn("https://www.mall.example/commodity_2/userList?pageIndex="
                        + "1" + "&pageSize=8",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.e(">>>> 品牌商家列表 <<<<" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Object strStatus = jsonObject.get("status");
                            // Only a status sent as the JSON string "0" is accepted. A numeric 0
                            // is parsed as a number and does not equal this string.
                            if (strStatus.equals("0")) {
                                BrandBean brandBean = new Gson().fromJson(response, BrandBean.class);

                                // Replaces brandlist so that header clicks read the same list the
                                // adapter displays.
                                brandlist = brandBean.getResult().getList();
                                brandhadapter.setNewData(brandlist);
                                brandhadapter.notifyDataSetChanged();

                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged, and the brand list keeps its previous
                            // contents.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
