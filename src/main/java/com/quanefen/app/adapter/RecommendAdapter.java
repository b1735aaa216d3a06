/*
 * Lists recommended shops, one row per inner list of GoodsStoreBean.ResultBean.ListBean. In each
 * inner list, element 0 supplies the shop banner, name, business type, shop id and story URL. The
 * whole outer list plus the row index is handed to a new RecommendChildAdapter, which reads
 * element 1's goods into a three-column grid. Tapping the banner opens NewShopHomeActivity, and
 * tapping the story label opens ShowStoryActivity.
 */
package com.quanefen.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quanefen.app.R;
import com.quanefen.app.activity.newactivity.NewShopHomeActivity;
import com.quanefen.app.activity.newactivity.ShowStoryActivity;
import com.quanefen.app.bean.newbean.car.GoodsStoreBean;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter {

    private Context context;

    public RecommendAdapter(Context context) {
        this.context = context;
    }

    private List<List<GoodsStoreBean.ResultBean.ListBean>> list;

    /**
     * Stores the reference without notifying; each inner list needs at least one entry here and
     * two for the child grid.
     */
    public void setList(List<List<GoodsStoreBean.ResultBean.ListBean>> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the row's root layout_* attributes are not applied and
        // RecyclerView supplies default params.
        View view = View.inflate(context, R.layout.recommend_recy_layout, null);
        return new RecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {

        RecommendViewHolder rvh = (RecommendViewHolder) viewHolder;

        // Only positions 0 to 3 get a background here, mapped to recommend_back1, back2, back3 and
        // back5; position 4 and beyond are not assigned one.
        if (i == 0) {
            rvh.linearLayout.setBackgroundResource(R.drawable.recommend_back1);
        }
        if (i == 1) {
            rvh.linearLayout.setBackgroundResource(R.drawable.recommend_back2);
        }
        if (i == 2) {
            rvh.linearLayout.setBackgroundResource(R.drawable.recommend_back3);
        }
        if (i == 3) {
            rvh.linearLayout.setBackgroundResource(R.drawable.recommend_back5);
        }


        Glide.with(context)
                .load("http://img.shop.example/"+list.get(i).get(0).getBus_shop_signs())
                .into(rvh.bigImage);
        // Concatenation turns a null name into the text "null", whereas setText with a null
        // business type shows nothing.
        rvh.bigTitle.setText(""+ list.get(i).get(0).getName());
        rvh.bigTitleTwo.setText(list.get(i).get(0).getBusiness_type());
        rvh.bigTitleThree.setText("品牌故事");

        // The listeners capture i and read list when tapped, so they use whatever the list holds
        // at tap time.
        rvh.bigImage.setOnClickListener(new View.OnClickListener() { //进入店铺
            @Override
            public void onClick(View view) {
                Intent jindianintent=new Intent(context,NewShopHomeActivity.class);
                Log.i("TAG", "onClick: 店铺id"+list.get(i).get(0).getId());
                // The shop's getId is passed as bus_user_id.
                jindianintent.putExtra("bus_user_id",list.get(i).get(0).getId());
                context.startActivity(jindianintent);
            }
        });

        rvh.bigTitleThree.setOnClickListener(new View.OnClickListener() { //品牌故事
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ShowStoryActivity.class);
                intent.putExtra("url", list.get(i).get(0).getPicture_titleurl());
                context.startActivity(intent);
            }
        });

        // The like icon is a fixed drawable; the count view is not filled here.
        Glide.with(context)
                .load(R.drawable.dianzan)
                .into(rvh.dianzanimg);

        // Every bind builds a new child adapter and GridLayoutManager, replacing the ones a
        // recycled row had.
        RecommendChildAdapter recommendChildAdapter = new RecommendChildAdapter(context);
        final GridLayoutManager manager = new GridLayoutManager(context, 3);
        rvh.childrecy.setLayoutManager(manager);
        // Passes the whole outer list with this row's index; the child looks up list.get(i).get(1)
        // itself.
        recommendChildAdapter.setList(list,i);
        rvh.childrecy.setAdapter(recommendChildAdapter);
    }



    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class RecommendViewHolder extends RecyclerView.ViewHolder {
        private ImageView bigImage;
        private TextView bigTitle;
        private TextView bigTitleTwo;
        private TextView bigTitleThree;
        private ImageView dianzanimg;
        private TextView dianzanimgcount;
        private RelativeLayout linearLayout;
        private RecyclerView childrecy;
        public RecommendViewHolder(@NonNull View itemView) {
            super(itemView);

            bigImage = itemView.findViewById(R.id.recommend_recy_layout_bigimg);
            bigTitle = itemView.findViewById(R.id.recommend_recy_layout_bigtitle);
            bigTitleTwo = itemView.findViewById(R.id.recommend_recy_layout_bigtitletwo);
            bigTitleThree = itemView.findViewById(R.id.recommend_recy_layout_bigtitlethree);
            dianzanimg = itemView.findViewById(R.id.recommend_recy_dianzan_img);
            dianzanimgcount = itemView.findViewById(R.id.recommend_recy_dianzan_count);
            linearLayout = itemView.findViewById(R.id.recommend_linear);
            childrecy = itemView.findViewById(R.id.recommend_child_recy);
        }
    }
}
