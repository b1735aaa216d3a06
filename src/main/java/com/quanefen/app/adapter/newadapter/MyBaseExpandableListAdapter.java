/*
 * Keeps two parallel lists, one map per store and one list of maps for that store's goods, where
 * index i in each belongs to the same store. Every method reads beans out of those maps by key, so
 * callers must fill them the same way. State lives in the beans (checked, editing) and the views
 * only reflect it: each tap changes beans, calls notifyDataSetChanged to repaint, then dataChanged
 * to recompute totals. Deletion changes the lists only after the server reply.
 */
package com.quanefen.app.adapter.newadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quanefen.app.R;
import com.quanefen.app.bean.newbean.car.GoodsBean;
import com.quanefen.app.bean.newbean.car.StoreBean;
import com.quanefen.app.utils.Utils;
import com.quanefen.app.utils.image.GlideUtils;
import com.quanefen.app.utils.log.LogUtils;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车: the stores (groups, a StoreBean under "parentName") with their goods (children, a
 * GoodsBean under "childName"). Each goods line, each store and the whole cart can be checked: a
 * store is checked exactly when all its goods are. The checked goods make the total (price ×
 * number) and the count (the sum of their numbers), reported to OnGoodsCheckedChangeListener after
 * every change; OnAllCheckedBoxNeedChangeListener hears whether every store is checked. Each store
 * header has its own 编辑/完成 switch; OnEditingTvChangeListener hears whether all stores are being
 * edited. DoremoveGoods deletes the checked goods on the server and then from the lists, and
 * OnCheckHasGoodsListener hears whether any goods are left.
 */
public class MyBaseExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Receives the piece count and the money total of the checked goods; dataChanged calls it
     * after every change of data or checks.
     */
    public interface OnGoodsCheckedChangeListener {
        void onGoodsCheckedChange(int totalCount, double totalPrice);
    }

    /**
     * Tells the screen whether its select-all box should show as checked; an empty cart reports
     * false.
     */
    public interface OnAllCheckedBoxNeedChangeListener {
        void onCheckedBoxNeedChange(boolean allParentIsChecked);
    }

    /**
     * Called only when a store header's edit switch is tapped, never by setupEditingAll.
     */
    public interface OnEditingTvChangeListener {
        void onEditingTvChange(boolean allIsEditing);
    }

    /**
     * Called from setData and after a deletion, with false once no stores are left.
     */
    public interface OnCheckHasGoodsListener {
        void onCheckHasGoods(boolean isHasGoods);
    }

    private final Context context;
    /**
     * Index i here and in childMapList_list describe the same store; removeCheckedGoods always
     * drops both entries together so they stay aligned.
     */
    private List<Map<String, Object>> parentMapList = new ArrayList<>();
    private List<List<Map<String, Object>>> childMapList_list = new ArrayList<>();

    private OnGoodsCheckedChangeListener onGoodsCheckedChangeListener;
    private OnAllCheckedBoxNeedChangeListener onAllCheckedBoxNeedChangeListener;
    private OnEditingTvChangeListener onEditingTvChangeListener;
    private OnCheckHasGoodsListener onCheckHasGoodsListener;

    public MyBaseExpandableListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Shows these stores and goods (the lists are kept, not copied; empty lists clear the cart) and
     * reports the emptiness, the total and the all-checked state they give.
     */
    public void setData(List<Map<String, Object>> parentMapList, List<List<Map<String, Object>>> childMapList_list) {
        // The lists are kept by reference, so later changes the caller makes to them show up at
        // the next repaint without another setData.
        this.parentMapList = parentMapList;
        this.childMapList_list = childMapList_list;
        notifyDataSetChanged();
        if (onCheckHasGoodsListener != null) {
            // Emptiness is judged by the number of stores, not by the number of goods.
            onCheckHasGoodsListener.onCheckHasGoods(!parentMapList.isEmpty());
        }
        // Checks already set on the incoming beans count straight away, so the listeners get
        // totals for exactly the data just shown.
        dataChanged();
    }

    /** Puts every store in (true) or out of (false) editing. */
    public void setupEditingAll(boolean isEditing) {
        for (int i = 0; i < parentMapList.size(); i++) {
            // Only the beans change; OnEditingTvChangeListener is not told, so the caller has to
            // update its own all-edit control.
            getStore(i).setEditing(isEditing);
        }
        notifyDataSetChanged();
    }

    /** Checks (true) or unchecks (false) every store and all goods. */
    public void setupAllChecked(boolean isChecked) {
        for (int i = 0; i < parentMapList.size(); i++) {
            // Each store's check is copied down to all its goods, which keeps a store checked
            // exactly when all its goods are.
            setStoreChecked(i, isChecked);
        }
        notifyDataSetChanged();
        // Needed after the repaint so the total and the select-all box follow the new checks.
        dataChanged();
    }

    /** The checked goods. */
    public List<GoodsBean> getselectList() {
        List<GoodsBean> list = new ArrayList<>();
        for (List<Map<String, Object>> children : childMapList_list) {
            for (Map<String, Object> child : children) {
                // Every child map must hold a GoodsBean under childName; anything else fails this
                // cast.
                GoodsBean goods = (GoodsBean) child.get("childName");
                if (goods.isChecked()) {
                    list.add(goods);
                }
            }
        }
        return list;
    }

    /** The cart row ids of the checked goods, joined with ",", e.g. "12,15". */
    public String getSelectedGoodsIds() {
        StringBuilder ids = new StringBuilder();
        for (GoodsBean goods : getselectList()) {
            // The separator goes before every id except the first, so there is no trailing comma;
            // with nothing checked the result is an empty string.
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(goods.getId());
        }
        return ids.toString();
    }

    /** The number of pieces checked: the sum of the checked goods' numbers. */
    public int getcount() {
        int count = 0;
        for (GoodsBean goods : getselectList()) {
            // Example: two checked lines with numbers 2 and 3 give 5, not 2.
            count += goods.getNumber();
        }
        return count;
    }

    /**
     * Deletes the checked goods: the server removes those cart rows of the user, then they leave
     * the lists, and so does any store left without goods. With nothing checked only a toast shows.
     */
    public void DoremoveGoods() {
        final String ids = getSelectedGoodsIds();
        // An empty id string means nothing is checked, so no request is sent.
        if (ids.length() == 0) {
            Toast.makeText(context, "请选择需要删除的商品", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("cus_user_id", Utils.getIntValue(context, "UserId") + "");
        map.put("ids", ids);
        // The lists change only in onResponse, so after a network error nothing is removed and the
        // checks stay as they were.
        OkHttpClientManager.postAsyn("https://www.mall.example/customer/deleteAllCusShoppingcart", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(context, "删除失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                LogUtils.e("删除购物车商品" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only status "0" counts as success; any other status shows the server's msg,
                    // or a default text when msg is absent.
                    if ("0".equals(jsonObject.getString("status"))) {
                        removeCheckedGoods();
                    } else {
                        Toast.makeText(context, jsonObject.optString("msg", "删除失败"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or that lacks status, is only logged and the cart
                    // stays unchanged.
                    e.printStackTrace();
                }
            }
        }, map);
    }

    public void setOnGoodsCheckedChangeListener(OnGoodsCheckedChangeListener listener) {
        this.onGoodsCheckedChangeListener = listener;
    }

    public void setOnAllCheckedBoxNeedChangeListener(OnAllCheckedBoxNeedChangeListener listener) {
        this.onAllCheckedBoxNeedChangeListener = listener;
    }

    public void setOnEditingTvChangeListener(OnEditingTvChangeListener listener) {
        this.onEditingTvChangeListener = listener;
    }

    public void setOnCheckHasGoodsListener(OnCheckHasGoodsListener listener) {
        this.onCheckHasGoodsListener = listener;
    }

    private void removeCheckedGoods() {
        // Walks stores and goods from the end, so removing an index does not shift the entries
        // still to be visited.
        for (int i = parentMapList.size() - 1; i >= 0; i--) {
            List<Map<String, Object>> children = childMapList_list.get(i);
            for (int j = children.size() - 1; j >= 0; j--) {
                if (((GoodsBean) children.get(j).get("childName")).isChecked()) {
                    children.remove(j);
                }
            }
            // A store left without goods is removed from both lists at the same index, which keeps
            // them parallel.
            if (children.isEmpty()) {
                parentMapList.remove(i);
                childMapList_list.remove(i);
            }
        }
        notifyDataSetChanged();
        if (onCheckHasGoodsListener != null) {
            onCheckHasGoodsListener.onCheckHasGoods(!parentMapList.isEmpty());
        }
        // Every goods line still in the lists is unchecked, so this reports 0 pieces, a total of 0
        // and select-all false.
        dataChanged();
    }

    private StoreBean getStore(int groupPosition) {
        // Assumes each group map holds a StoreBean under parentName; getGroup returns the same
        // object.
        return (StoreBean) parentMapList.get(groupPosition).get("parentName");
    }

    private void setStoreChecked(int groupPosition, boolean isChecked) {
        // Sets the store and each of its goods to the same state, the downward half of the
        // store/goods rule.
        getStore(groupPosition).setChecked(isChecked);
        for (Map<String, Object> child : childMapList_list.get(groupPosition)) {
            ((GoodsBean) child.get("childName")).setChecked(isChecked);
        }
    }

    /** Reports the total and count of the checked goods and whether every store is checked. */
    private void dataChanged() {
        // BigDecimal keeps cent amounts exact while summing, and only the final total becomes a
        // double. Example: 2 × 19.90 plus 1 × 5.50 gives 45.30 and a count of 3.
        BigDecimal total = BigDecimal.ZERO;
        int count = 0;
        for (GoodsBean goods : getselectList()) {
            total = total.add(priceOf(goods).multiply(new BigDecimal(goods.getNumber())));
            count += goods.getNumber();
        }
        if (onGoodsCheckedChangeListener != null) {
            onGoodsCheckedChangeListener.onGoodsCheckedChange(count, total.doubleValue());
        }
        if (onAllCheckedBoxNeedChangeListener != null) {
            // Starts as false for an empty cart, so select-all is never shown checked when there
            // are no stores.
            boolean allChecked = !parentMapList.isEmpty();
            for (int i = 0; i < parentMapList.size(); i++) {
                if (!getStore(i).isChecked()) {
                    allChecked = false;
                    break;
                }
            }
            onAllCheckedBoxNeedChangeListener.onCheckedBoxNeedChange(allChecked);
        }
    }

    /** The goods' unit price; a missing or non-numeric price counts as 0. */
    private BigDecimal priceOf(GoodsBean goods) {
        try {
            // Prices are strings on the bean; trim lets padded text such as " 19.90 " parse.
            return new BigDecimal(goods.getPrice().trim());
        } catch (RuntimeException e) {
            // Reached for a null price as well as for unparseable text, since both throw
            // RuntimeExceptions here, so a bad price adds nothing to the total.
            return BigDecimal.ZERO;
        }
    }

    @Override
    public int getGroupCount() {
        return parentMapList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childMapList_list.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parentMapList.get(groupPosition).get("parentName");
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childMapList_list.get(groupPosition).get(childPosition).get("childName");
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions and hasStableIds is false, so after each change the list rebinds
        // rows by position.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled header is reused as it is; its label, check and both listeners are set again
        // below, so no state from another store carries over.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cart_store, parent, false);
        }
        CheckBox check = (CheckBox) convertView.findViewById(R.id.cart_store_check);
        TextView name = (TextView) convertView.findViewById(R.id.cart_store_name);
        TextView edit = (TextView) convertView.findViewById(R.id.cart_store_edit);
        final StoreBean store = getStore(groupPosition);
        name.setText(store.getName());
        check.setChecked(store.isChecked());
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled itself when onClick runs, so its new state is what
                // the store and its goods take on.
                setStoreChecked(groupPosition, ((CheckBox) v).isChecked());
                notifyDataSetChanged();
                dataChanged();
            }
        });
        // The text names the action the next tap performs: 完成 while editing, 编辑 otherwise.
        edit.setText(store.isEditing() ? "完成" : "编辑");
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this header's store bean, and a recycled header gets a new
                // listener on its next bind.
                store.setEditing(!store.isEditing());
                notifyDataSetChanged();
                if (onEditingTvChangeListener != null) {
                    // True only if every store is editing; a single store still out of editing
                    // makes it false.
                    boolean allIsEditing = true;
                    for (int i = 0; i < parentMapList.size(); i++) {
                        if (!getStore(i).isEditing()) {
                            allIsEditing = false;
                            break;
                        }
                    }
                    onEditingTvChangeListener.onEditingTvChange(allIsEditing);
                }
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cart_goods, parent, false);
        }
        CheckBox check = (CheckBox) convertView.findViewById(R.id.cart_goods_check);
        ImageView image = (ImageView) convertView.findViewById(R.id.cart_goods_img);
        TextView name = (TextView) convertView.findViewById(R.id.cart_goods_name);
        TextView wood = (TextView) convertView.findViewById(R.id.cart_goods_wood);
        TextView size = (TextView) convertView.findViewById(R.id.cart_goods_size);
        TextView price = (TextView) convertView.findViewById(R.id.cart_goods_price);
        TextView number = (TextView) convertView.findViewById(R.id.cart_goods_number);
        // Reads the bean through getChild, so the child map must hold a GoodsBean under childName.
        final GoodsBean goods = (GoodsBean) getChild(groupPosition, childPosition);
        name.setText(goods.getCommodity_name());
        wood.setText(goods.getWood_type_value());
        size.setText(goods.getSize());
        // The price string is shown exactly as stored, while dataChanged parses the same string
        // separately for the total.
        price.setText("¥" + goods.getPrice());
        number.setText("x" + goods.getNumber());
        // url is a path under the image host, as in the order screens.
        GlideUtils.loadImageViewLoding(context, "http://img.shop.example/" + goods.getUrl(), image);
        check.setChecked(goods.isChecked());
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox has already flipped, so its state is the goods line's new state.
                goods.setChecked(((CheckBox) v).isChecked());
                boolean allGoodsChecked = true;
                for (Map<String, Object> child : childMapList_list.get(groupPosition)) {
                    if (!((GoodsBean) child.get("childName")).isChecked()) {
                        allGoodsChecked = false;
                        break;
                    }
                }
                // The upward half of the rule: a store is checked exactly when all its goods are.
                // Example: with A checked, checking B makes the store checked, and unchecking A
                // afterwards unchecks it again.
                getStore(groupPosition).setChecked(allGoodsChecked);
                notifyDataSetChanged();
                // Recomputes the total and select-all after the repaint, since a single goods
                // check can change both.
                dataChanged();
            }
        });
        return convertView;
    }
}
