/*
 * Shows the signed-in user's shopping cart as an expandable list grouped by store, with a footer
 * for totals, select-all, checkout and delete. onCreateView binds the views, registers with
 * EventBus and creates the adapter, then wires the adapter's callbacks so the adapter owns the
 * checked and editing state and the fragment only changes text and visibility. initCartData reads
 * the stored user id and requests the cart. It parses each store group into parentMapList and that
 * store's goods into the same index of childMapList_list, then hands both to the adapter. The cart
 * reloads on every resume and on every LoginBean event.
 */
package com.quanefen.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanefen.app.R;
import com.quanefen.app.activity.newactivity.CreateOrderActivity;
import com.quanefen.app.adapter.newadapter.MyBaseExpandableListAdapter;
import com.quanefen.app.bean.newbean.LoginBean;
import com.quanefen.app.bean.newbean.car.GoodsBean;
import com.quanefen.app.bean.newbean.car.StoreBean;
import com.quanefen.app.utils.Utils;
import com.quanefen.app.utils.log.LogUtils;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车
 */
public class NewShopCarFragment extends BaseFragment {
    /**
     * Created in onCreateView after initView, and every footer label and checkbox is driven by the
     * listeners set on it there.
     */
    private MyBaseExpandableListAdapter myBaseExpandableListAdapter;
    @BindView(R.id.tv_edit_all)
    TextView tvEditAll;
    @BindView(R.id.rl_pbtitlebar_guanli)
    LinearLayout rlPbtitlebarGuanli;
    @BindView(R.id.top_title)
    LinearLayout topTitle;

    /**
     * Holds the single instance that getInstents hands out; being static, it outlives each view
     * the fragment inflates.
     */
    private static NewShopCarFragment instents;
    @BindView(R.id.id_rl_cart_is_empty_image)
    ImageView idRlCartIsEmptyImage;
    @BindView(R.id.id_rl_cart_is_empty_text)
    TextView idRlCartIsEmptyText;
    @BindView(R.id.id_rl_cart_is_empty)
    RelativeLayout idRlCartIsEmpty;
    @BindView(R.id.id_elv_listview)
    ExpandableListView idElvListview;
    @BindView(R.id.id_cb_select_all)
    CheckBox idCbSelectAll;
    @BindView(R.id.id_tv_totalPrice)
    TextView idTvTotalPrice;
    @BindView(R.id.tvPostPrice)
    TextView tvPostPrice;
    @BindView(R.id.id_tv_totalCount_jiesuan)
    TextView idTvTotalCountJiesuan;
    @BindView(R.id.id_ll_normal_all_state)
    LinearLayout idLlNormalAllState;
    @BindView(R.id.id_tv_delete_all)
    TextView idTvDeleteAll;
    @BindView(R.id.id_ll_editing_all_state)
    LinearLayout idLlEditingAllState;
    @BindView(R.id.shop_frgmet)
    RelativeLayout shopFrgmet;
    @BindView(R.id.id_rl_foot)
    RelativeLayout idRlFoot;
    @BindView(R.id.id_rl_cart_is_nologin)
    RelativeLayout idRlCartIsNologin;

    /**
     * One map per store with a StoreBean under "parentName"; entry i pairs with childMapList_list
     * entry i. Each response clears and refills these same list objects, which are passed to the
     * adapter again each time.
     */
    List<Map<String,Object>> parentMapList = new ArrayList<>();
    /**
     * Per store, one map per cart row with a GoodsBean under "childName".
     */
    List<List<Map<String,Object>>> childMapList_list = new ArrayList<>();
    
    /**
     * Lazy creation with no locking, so it relies on being called from one thread.
     */
    public static NewShopCarFragment getInstents(){
        if(instents == null){
            instents = new NewShopCarFragment();
        }
        return instents;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_width and layout_height attributes
        // are not applied as layout params.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.new_shop_cart_layout,null);
        ButterKnife.bind(this,view);
        // Lets onEventMainThread receive LoginBean posts. The unregister in onDestroyView pairs
        // with it, so a recreated view can register again.
        EventBus.getDefault().register(this);
        initView();
        myBaseExpandableListAdapter = new MyBaseExpandableListAdapter(getContext());
        idElvListview.setAdapter(myBaseExpandableListAdapter);
        //设置是否是否一组全部展开
        idElvListview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes header taps, so groups cannot be collapsed; they stay as
                // expanded after each load.
                return true;
            }
        });
        tvEditAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is the editing state: "编辑" (edit) switches every group into editing
                // and shows the delete footer, and any other text switches it back.
                // changeFootShowDeleteView also writes the label, so adapter-driven changes keep
                // this toggle consistent.
                if(v instanceof TextView){
                    TextView tv = (TextView) v;
                    if("编辑".equals(tv.getText())){
                        myBaseExpandableListAdapter.setupEditingAll(true);
                        tv.setText("完成");
                        changeFootShowDeleteView(true);
                    }else{
                        myBaseExpandableListAdapter.setupEditingAll(false);
                        tv.setText("编辑");
                        changeFootShowDeleteView(false);
                    }
                }
            }
        });
        /**
         * 方法一：点击全选按钮改变所有布局数据
         */
        idCbSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v instanceof CheckBox){
                    CheckBox checkBox = (CheckBox) v;
                    // Passes the box's new checked state to the adapter; totals come back through
                    // the goods-checked listener below.
                    myBaseExpandableListAdapter.setupAllChecked(checkBox.isChecked());
                }
            }
        });

        myBaseExpandableListAdapter.setOnGoodsCheckedChangeListener(new MyBaseExpandableListAdapter.OnGoodsCheckedChangeListener() {
            @Override
            public void onGoodsCheckedChange(int totalCount, double totalPrice) {
                // The price is turned to text by concatenation, so 12.5 becomes "12.5" and 30.0
                // becomes "30.0" before being formatted into R.string.total.
                idTvTotalPrice.setText(String.format(getString(R.string.total),totalPrice+""));
                idTvTotalCountJiesuan.setText(String.format(getString(R.string.jiesuan),totalCount+""));
            }
        });
        /**
         *方法二： 适配器中提供设置全选按钮的监听,来改变全选按钮的状态
         */
        myBaseExpandableListAdapter.setOnAllCheckedBoxNeedChangeListener(new MyBaseExpandableListAdapter.OnAllCheckedBoxNeedChangeListener() {
            @Override
            public void onCheckedBoxNeedChange(boolean allParentIsChecked) {
                // setChecked does not fire the box's OnClickListener, so syncing the box here
                // never calls setupAllChecked back.
                idCbSelectAll.setChecked(allParentIsChecked);
            }
        });

        myBaseExpandableListAdapter.setOnEditingTvChangeListener(new MyBaseExpandableListAdapter.OnEditingTvChangeListener() {
            @Override
            public void onEditingTvChange(boolean allIsEditing) {
                changeFootShowDeleteView(allIsEditing);
            }
        });

        myBaseExpandableListAdapter.setOnCheckHasGoodsListener(new MyBaseExpandableListAdapter.OnCheckHasGoodsListener() {
            @Override
            public void onCheckHasGoods(boolean isHasGoods) {
                // Lets the adapter switch to the empty-cart view itself, for example when its
                // goods reach zero.
                setupViewsShow(isHasGoods);
            }
        });
        return view;
    }

    private void initView() {

        // When not logged in nothing is loaded here and the views keep their layout visibility;
        // onResume still calls initCartData.
        boolean isLogin=LoginBean.getInstance().isLogin();
        if(isLogin){
            initCartData();
        }

    }

    /**
     * Switches between the list with its footer and edit label, and the empty-cart panel; it does
     * not touch the not-logged-in panel.
     */
    private void setupViewsShow(boolean isHasGoods) {
        if(isHasGoods){
            idElvListview.setVisibility(View.VISIBLE);
            idRlCartIsEmpty.setVisibility(View.GONE);
            idRlFoot.setVisibility(View.VISIBLE);
            tvEditAll.setVisibility(View.VISIBLE);
        }else{
            idElvListview.setVisibility(View.GONE);
            idRlCartIsEmpty.setVisibility(View.VISIBLE);
            idRlFoot.setVisibility(View.GONE);
            tvEditAll.setVisibility(View.GONE);
        }
    }


    /**
     * INVISIBLE rather than GONE keeps the footer's space, so swapping the normal and editing rows
     * does not shift the layout.
     */
    public void changeFootShowDeleteView(boolean showDeleteView){
        if(showDeleteView){//显示删除相关View
            tvEditAll.setText("完成");
            idLlNormalAllState.setVisibility(View.INVISIBLE);
            idLlEditingAllState.setVisibility(View.VISIBLE);
        }else{
            tvEditAll.setText("编辑");
            idLlNormalAllState.setVisibility(View.VISIBLE);
            idLlEditingAllState.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置根据是否登陆显示界面
     */
    private void setupidloginViewsShow(boolean islogin) {
        // The logged-in branch shows the list before data arrives; setupViewsShow later replaces
        // it with the empty panel if the cart has no rows.
        if(islogin){
            idElvListview.setVisibility(View.VISIBLE);
            idRlCartIsEmpty.setVisibility(View.GONE);
            idRlFoot.setVisibility(View.VISIBLE);
            idRlCartIsNologin.setVisibility(View.GONE);
            tvEditAll.setVisibility(View.VISIBLE);
        }else{
            idElvListview.setVisibility(View.GONE);
            idRlCartIsEmpty.setVisibility(View.GONE);
            idRlFoot.setVisibility(View.GONE);
            idRlCartIsNologin.setVisibility(View.VISIBLE);
            tvEditAll.setVisibility(View.GONE);
        }
    }

    /**
     * 获取购物车数据
     */
    private void initCartData() {
        //读取用户id
        int userId = Utils.getIntValue(getActivity(), "UserId");
        LogUtils.e("userId=="+userId);
        // A stored id of 0 is treated as no signed-in user, and the not-logged-in panel is shown
        // without any request.
        if(userId==0){
            setupidloginViewsShow(false);
        }else{
            setupidloginViewsShow(true);
            String purchaseUrl = "https://www.mall.example/commodity_3/cartByCusId?cus_user_id=" + userId;
            // onError is empty, so a failed request leaves the current list, totals and visibility
            // unchanged.
            OkHttpClientManager.getAsyn(purchaseUrl, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                }
                @Override
                public void onResponse(String response) {
                    LogUtils.e("购物车请求"+response);
                    // Clearing first makes a reload replace the groups rather than append to them.
                    parentMapList.clear();
                    childMapList_list.clear();
                    //解析购物车网络请求
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        //服务器返回结果，正常为0，其他为异常
                        String status=jsonObject.getString("status");
                        // Any status other than "0" leaves the lists empty without calling
                        // setData, so the adapter keeps whatever it last received.
                        if(status.equals("0")){
                            //获取购物车信息
                            JSONArray result=jsonObject.getJSONArray("result");
                            if(result.length()>0){
                                setupViewsShow(true);
                                // Expects result[0] to be an object whose keys are subList0,
                                // subList1 and so on, each an array of one store's rows; the key
                                // count is the group count. With keys subList0 and subList1 the
                                // loop builds two groups. A missing subList{i} throws
                                // JSONException, which skips setData.
                                for (int i=0;i<result.getJSONObject(0).length();i++){
                                    // 一级分组数据
                                    Map<String, Object> parentMap = new HashMap<>();
                                    //门店名字以及门店标签
                                    String name=result.getJSONObject(0).getJSONArray("subList"+i).getJSONObject(0).getString("name");
                                    String bus_shop_signs=result.getJSONObject(0).getJSONArray("subList"+i).getJSONObject(0).getString("bus_shop_signs");
                                    int bus_user_id=result.getJSONObject(0).getJSONArray("subList"+i).getJSONObject(0).getInt("bus_user_id");
                                    // Both StoreBean flags start false on every load, so checked
                                    // and editing states are reset each time the cart reloads.
                                    StoreBean storeBean = new StoreBean(bus_user_id,name,bus_shop_signs,false, false);
                                    parentMap.put("parentName", storeBean);
                                    parentMapList.add(parentMap);
                                    // 一级Group对应的子Item数据
                                    List<Map<String,Object>> childMapList = new ArrayList<>();
                                    //每件商品的内容
                                    for(int j=0;j<result.getJSONObject(0).getJSONArray("subList"+i).length();j++){
                                        Map<String,Object> childMap = new HashMap<>();
                                        int bus_commodity_id=result.getJSONObject(0).getJSONArray("subList"+i).getJSONObject(j).getInt("bus_commodity_id");
                                        int carid=result.getJSONObject(0).getJSONArray("subList"+i).getJSONObject(j).getInt("id");
                                        String commodity_name=result.getJSONObject(0).getJSONArray("subList"+i).getJSONObject(j).getString("commodity_name");
                                        String wood_type_value=result.getJSONObject(0).getJSONArray("subList"+i).getJSONObject(j).getString("wood_type_value");
                                        String size=result.getJSONObject(0).getJSONArray("subList"+i).getJSONObject(j).getString("size");
                                        String price=result.getJSONObject(0).getJSONArray("subList"+i).getJSONObject(j).getString("price");
                                        int number=result.getJSONObject(0).getJSONArray("subList"+i).getJSONObject(j).getInt("number");
                                        String url=result.getJSONObject(0).getJSONArray("subList"+i).getJSONObject(j).getString("url");
                                        int spu_id=result.getJSONObject(0).getJSONArray("subList"+i).getJSONObject(j).getInt("spu_id");
                                        // Each good carries its store's bus_user_id. The 1 and the
                                        // two false flags are fixed starting values, not read from
                                        // the response.
                                        GoodsBean goodsBean = new GoodsBean(bus_user_id,bus_commodity_id,spu_id,
                                                carid,commodity_name, url,wood_type_value,size,price,
                                                number, 1,false,false);
                                        childMap.put("childName", goodsBean);
                                        childMapList.add(childMap);
                                    }
                                    // 将一级Group对应的子Item数据保存到childMapList_list中
                                    childMapList_list.add(childMapList);
                                }
                                //最后将数据绑定到适配器上，MyBaseExpandableListAdapter 是一个自定义的Adapter
                                myBaseExpandableListAdapter.setData(parentMapList,childMapList_list);
                            }else{
                                //如果商品为空，显示为空界面
                                setupViewsShow(false);
                                //数据为空传过去，一遍删除上次的缓存
                                myBaseExpandableListAdapter.setData(parentMapList,childMapList_list);
                            }
                            // Expands every group after setData. Together with the consumed header
                            // clicks, every good stays visible.
                            if(parentMapList.size()>0) {
                                // 将商品全部展开
                                for (int i = 0; i < parentMapList.size(); i++) {
                                    idElvListview.expandGroup(i);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // A parse failure is only printed, and the lists may hold the groups built
                        // before the failure.
                        e.printStackTrace();
                    }

                }

            });
        }
    }
    /**
     * Click wiring for these two ids is done in NewShopCarFragment_ViewBinding, which calls this
     * method.
     */
    @OnClick({R.id.id_tv_delete_all, R.id.id_tv_totalCount_jiesuan})
    public void onclick(View view){
        switch (view.getId()){
            case R.id.id_tv_totalCount_jiesuan:
                // Checkout starts only when the adapter reports at least one selected good;
                // otherwise a toast asks for a selection.
                if(myBaseExpandableListAdapter.getselectList().size()>0){
                    Intent intent=new Intent();
                    intent.setClass(getActivity(),CreateOrderActivity.class);
                    // Sends the displayed total text, already formatted through R.string.total,
                    // not a numeric value.
                    String goodsTotal=idTvTotalPrice.getText().toString();
                    intent.putExtra("shopCarTotal",goodsTotal);
                    // The selected cart-row ids and the count both come from the adapter's current
                    // selection.
                    intent.putExtra("cus_shoppingcar_id",myBaseExpandableListAdapter.getSelectedGoodsIds());
                    intent.putExtra("count",myBaseExpandableListAdapter.getcount());
                    LogUtils.e("传过去shopCarTotal="+goodsTotal);
                    LogUtils.e("传过去count="+myBaseExpandableListAdapter.getcount());
                    getActivity().startActivity(intent);
                }else{
                    Toast.makeText(getActivity(), "请选择需要购买的商品", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.id_tv_delete_all:
                // Deletion is left to the adapter. The footer and empty view change only through
                // the adapter listeners set in onCreateView.
                myBaseExpandableListAdapter.DoremoveGoods();
                break;
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisibile) {
        super.setMenuVisibility(menuVisibile);
        // getView is null before onCreateView and after the view is destroyed, so the root is
        // hidden or shown only when it exists.
        if (this.getView() != null) {
            this.getView().setVisibility(menuVisibile ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Without a threadMode, EventBus calls this on the posting thread despite the method name. The
     * event's contents are not read; it only triggers a reload.
     */
    @Subscribe//订阅方法
    public void onEventMainThread(LoginBean eventInfo) {
        LoginBean.getInstance().isLogin();
        initCartData();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so the cart reflects changes made on other screens, such as
        // after returning from CreateOrderActivity.
        initCartData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView so a later view can register again without a
        // duplicate-subscriber error.
        EventBus.getDefault().unregister(this);
    }
    
}
