/*
 * Supplies the rows of an AdapterView from pay_method_list_item and reuses recycled rows through a
 * tagged view holder, so the three child lookups run only once per row view.
 */
package com.quanefen.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanefen.app.R;

/**
 * The rows of the payment centre: row i shows icons[i], names[i] and descs[i] (the three arrays are
 * parallel), so the row positions are the payment channels in the order given.
 */
public class PayMethodListItem extends BaseAdapter {
    private final Context context;
    private final Integer[] icons;
    private final String[] names;
    private final String[] descs;

    public PayMethodListItem(Context context, Integer[] icons, String[] names, String[] descs) {
        this.context = context;
        this.icons = icons;
        this.names = names;
        this.descs = descs;
    }

    @Override
    public int getCount() {
        // The count comes from names alone, so icons and descs must be at least as long, or
        // getView throws for the extra rows.
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the row's name, and the row id is simply its position.
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder as its tag, so only new rows are inflated and
        // searched.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.pay_method_list_item, parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.pay_method_icon);
            holder.name = (TextView) convertView.findViewById(R.id.pay_method_name);
            holder.desc = (TextView) convertView.findViewById(R.id.pay_method_desc);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is set on each call, because a recycled row still shows the values of the
        // row it last displayed.
        holder.icon.setImageResource(icons[position]);
        holder.name.setText(names[position]);
        holder.desc.setText(descs[position]);
        return convertView;
    }

    private static class ViewHolder {
        ImageView icon;
        TextView name;
        TextView desc;
    }
}
