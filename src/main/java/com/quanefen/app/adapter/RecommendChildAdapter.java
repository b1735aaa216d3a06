/*
 * Fills one shop's goods grid. Each cell shows an image through Fresco's SimpleDraweeView, a title
 * and a price, all taken from the parent row's ListTwo item at the cell's position. Tapping the
 * image opens NewShopGoodsDetailActivity with that item's id and bus_user_id. setList must run
 * before the adapter is attached, since getItemCount dereferences list without a null check.
 */
package com.quanefen.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quanefen.app.R;
import com.quanefen.app.activity.newactivity.NewShopGoodsDetailActivity;
import com.quanefen.app.bean.newbean.car.GoodsStoreBean;

import java.util.List;

/**
 * Grid of goods for one recommended shop. It reads list.get(parentRow).get(1).getListTwo(), where
 * parentRow is the parent row's position.
 */
public class RecommendChildAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<List<GoodsStoreBean.ResultBean.ListBean>> list;
    private int parentRow;

    public RecommendChildAdapter(Context context) {
        this.context = context;
    }

    /**
     * parentRow is the parent row index. It must be within bounds, and that row must hold at least
     * two entries, or getItemCount throws.
     */
    public void setList(List<List<GoodsStoreBean.ResultBean.ListBean>> list,int parentRow) {
        this.list = list;
        this.parentRow = parentRow;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with no parent, so root layout_* attributes are not applied.
        View view = View.inflate(context, R.layout.recommend_child_layout, null);
        return new RecommendChildViewHolder(view);
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {

        RecommendChildViewHolder rvh = (RecommendChildViewHolder) viewHolder;
        // The click listener captures i and re-reads the shared list when tapped, rather than
        // copying the item at bind time.
        rvh.sim.setOnClickListener(new View.OnClickListener() { //跳转商品
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, NewShopGoodsDetailActivity.class);
                intent.putExtra("bus_commodity_id",list.get(parentRow).get(1).getListTwo().get(i).getId());
                intent.putExtra("bus_user_id",list.get(parentRow).get(1).getListTwo().get(i).getBus_user_id());
                context.startActivity(intent);
            }
        });

        // Image1 is a path appended to the image host; Fresco loads it into the drawee.
        rvh.sim.setImageURI("http://img.shop.example/"+list.get(parentRow).get(1).getListTwo().get(i).getImage1());
        // Concatenation stringifies the title and prices, so a null prints as "null" and a double
        // price prints in Java's default form, such as 99.0.
        rvh.titleOne.setText(""+list.get(parentRow).get(1).getListTwo().get(i).getTitle());
        rvh.priceOne.setText(""+list.get(parentRow).get(1).getListTwo().get(i).getPrices());
    }



    @Override
    public int getItemCount() {
        // The cell count is the size of ListTwo in element 1 of the parent row; an empty ListTwo
        // shows an empty grid.
        return list.get(parentRow).get(1).getListTwo().size();
    }

    class RecommendChildViewHolder extends RecyclerView.ViewHolder {
        private ImageView shortImageTwo;
        private TextView titleTwo;
        private TextView priceTwo;
        private ImageView shortImageThree;
        private TextView titleThree;
        private TextView priceThree;

        TextView titleOne;
        TextView priceOne;
        private SimpleDraweeView sim;

        /**
         * Only titleOne, priceOne and sim are looked up; the other fields stay null.
         */
        public RecommendChildViewHolder(@NonNull View itemView) {
            super(itemView);
            titleOne = (TextView) itemView.findViewById(R.id.recommend_recy_layout_title_one);
            priceOne = itemView.findViewById(R.id.recommend_recy_layout_price_one);
            sim = itemView.findViewById(R.id.recommend_recy_layout_short_img_one_sim);
        }
    }
}
