/*
 * Fills a list with one row per attribute group, each row holding a FlowLayout of value labels
 * inflated from item_goods_attr_value. The checked state lives in the SaleAttributeVo objects, not
 * in the views, so it survives row recycling and can be read back from the data list. showChecked
 * only mirrors that state in the label's selection, background and text colour.
 */
package com.quanefen.app.adapter.newadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanefen.app.R;
import com.quanefen.app.bean.newbean.SaleAttributeNameVo;
import com.quanefen.app.bean.newbean.SaleAttributeVo;
import com.quanefen.app.view.newview.FlowLayout;

import java.util.List;

/**
 * The groups of the goods filter popup (风格, 价格区间, …): each row shows the group's name and its
 * values as labels. A tap on a label checks or unchecks that value (several may be checked); the
 * popup later collects the checked ones. The list is kept by reference.
 */
public class GoodsAttrListAdapter extends BaseAdapter {
    private final Context context;
    private final List<SaleAttributeNameVo> data;

    public GoodsAttrListAdapter(Context context, List<SaleAttributeNameVo> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list shows as empty, and getItem and getView are then never called.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, but the label set is rebuilt below on every call, so a reused row
        // never keeps another group's values.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_attr_list, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.goods_attr_name);
        FlowLayout values = (FlowLayout) convertView.findViewById(R.id.goods_attr_values);
        SaleAttributeNameVo group = data.get(position);
        name.setText(group.getName());
        // Without this clearing, a recycled row would append this group's labels after the
        // previous group's labels.
        values.removeAllViews();
        List<SaleAttributeVo> saleVo = group.getSaleVo();
        if (saleVo != null) {
            // Labels are new views on every bind, and each listener captures its own value and
            // label, so a tap changes only that one value.
            for (final SaleAttributeVo value : saleVo) {
                final TextView label = (TextView) LayoutInflater.from(context)
                        .inflate(R.layout.item_goods_attr_value, values, false);
                label.setText(value.getValue());
                showChecked(label, value.isChecked());
                label.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles the data object first and then repaints from it, so the label
                        // and the data always agree.
                        value.setChecked(!value.isChecked());
                        showChecked(label, value.isChecked());
                    }
                });
                values.addView(label);
            }
        }
        return convertView;
    }

    private void showChecked(TextView label, boolean checked) {
        // setSelected lets state-based drawables in the label layout react too, in addition to the
        // background and colour set explicitly.
        label.setSelected(checked);
        label.setBackgroundResource(checked ? R.color.views_attr_checked_bg : R.color.views_attr_bg);
        label.setTextColor(context.getResources().getColor(checked ? R.color.white : R.color.text));
    }
}
