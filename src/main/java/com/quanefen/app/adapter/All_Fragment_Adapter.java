/*
 * Shows product cards, each an image with a title, and opens NewShopGoodsDetailActivity when an
 * image is tapped. The type set through setType picks one of two row layouts and their view ids.
 * Both onCreateViewHolder and the holder constructor read type, so it has to be set before any
 * holder is created. setList adopts the first list it gets and appends every later one.
 */
package com.quanefen.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quanefen.app.R;
import com.quanefen.app.activity.newactivity.NewShopGoodsDetailActivity;
import com.quanefen.app.bean.HomeTabBean;

import java.util.List;

public class All_Fragment_Adapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * 2 selects the special layout; any other value, including the default 0, uses the normal one.
     * It is also sent to the detail screen as type_id.
     */
    private int type;
    private List<HomeTabBean.ResultBean.ListBean> list;

    public All_Fragment_Adapter(Context context) {
        this.context = context;

    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The first call keeps the caller's list object itself, so later appends also add to that
     * caller's list; nothing here notifies the RecyclerView, so the caller has to refresh it.
     */
    public void setList(List<HomeTabBean.ResultBean.ListBean> list) {
        if (this.list == null) {
            this.list = list;
        } else {
            this.list.addAll(list);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (type == 2) {
            // View.inflate with a null parent means the row's root view gets no layout params from
            // the RecyclerView.
            return new All_Fragment_ViewHolder(View.inflate(context, R.layout.all_fragment_recy_special_layout, null));
        }
        return new All_Fragment_ViewHolder(View.inflate(context, R.layout.all_fragment_recy_layout, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {

        All_Fragment_ViewHolder afvh = (All_Fragment_ViewHolder) viewHolder;
        // The image path is appended to a fixed host; CENTER_CROP fills the view and crops
        // whatever overflows.
        Glide.with(context).load("http://img.shop.example/" + list.get(position).getImage1()).into(afvh.img);
        afvh.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Concatenation with an empty string shows a null title as the text null.
        afvh.textView.setText(list.get(position).getTitle() + "");
        // position is captured at bind time, and the click reads list at that index when it is
        // tapped.
        afvh.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("TAG", "onClick: 适配器点击事件--" + list.get(position).getId());
                Intent intent = new Intent(context, NewShopGoodsDetailActivity.class);
                intent.putExtra("type_id", type);
                intent.putExtra("bus_commodity_id", list.get(position).getId());
                intent.putExtra("bus_user_id", list.get(position).getBus_user_id());
                Log.i("TAG", "onClick: 跳转详情传递数据" + list.get(position).getId() + "-" + list.get(position).getBus_user_id());

                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Not static, so the constructor can read the adapter's current type and look up the ids of
     * the matching layout.
     */
    class All_Fragment_ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        private TextView textView;

        public All_Fragment_ViewHolder(@NonNull View itemView) {
            super(itemView);
            if (type == 2) {
                img = (ImageView) itemView.findViewById(R.id.all_fragment_recy_img_specal);
                textView = (TextView) itemView.findViewById(R.id.all_fragment_recy_text_specal);
            } else {
                img = (ImageView) itemView.findViewById(R.id.all_fragment_recy_img);
                textView = (TextView) itemView.findViewById(R.id.all_fragment_recy_text);
            }
        }
    }
}
