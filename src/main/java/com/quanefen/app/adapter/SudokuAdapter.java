/*
 * Shows a grid of images and sends a tap on each of the first four positions to its own screen.
 * Items are Integer values passed straight to Glide, which loads an Integer as a resource id.
 * Positions 0 to 3 start SpecialOfferActivity, RecommendActivity, SecondHeadActivity and
 * SubscribeServiceActivity, and a tap anywhere else does nothing. Because the target is chosen by
 * position alone, the list given to setList has to keep its images in that order.
 */
package com.quanefen.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quanefen.app.R;
import com.quanefen.app.activity.RecommendActivity;
import com.quanefen.app.activity.SecondHeadActivity;
import com.quanefen.app.activity.SpecialOfferActivity;
import com.quanefen.app.activity.SubscribeServiceActivity;

import java.util.List;

public class SudokuAdapter extends RecyclerView.Adapter{

    private Context context;

    public SudokuAdapter(Context context) {
        this.context = context;
    }

    private List<Integer> list;

    public void setList(List<Integer> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null parent drops the layout_* attributes of the sudoku_layout root, so the cell gets
        // RecyclerView's default layout params.
        return new SudokuViewHolder(View.inflate(context, R.layout.sudoku_layout,null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {

        SudokuViewHolder svh = (SudokuViewHolder) viewHolder;
        Glide.with(context).load(list.get(position)).into(svh.imageView);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The switch uses the position captured when the row was bound and has no default
                // case, so position 4 and above start nothing.
                switch (position){
                    //跳转至特价购
                    case 0:
                        // Each case builds an explicit Intent with no extras, so the opened screen
                        // learns nothing about which image was tapped beyond the screen chosen.
                        Intent intent = new Intent(context, SpecialOfferActivity.class);
                        context.startActivity(intent);
                        break;

                    //跳转到推荐购
                    case 1:
                        Intent intent1 = new Intent(context, RecommendActivity.class);
                        context.startActivity(intent1);
                        break;

                    //跳转到二手服饰
                    case 2:
                        Intent intent2 = new Intent(context, SecondHeadActivity.class);
                        context.startActivity(intent2);
                        break;

                    //跳转到订阅
                    case 3:
                        Intent intent3 = new Intent(context, SubscribeServiceActivity.class);
                        context.startActivity(intent3);
                        break;

                }


            }
        });
    }

    @Override
    public int getItemCount() {
        // A list that was never set gives a count of zero.
        return list == null?0:list.size();
    }

    class SudokuViewHolder extends RecyclerView.ViewHolder{

        private ImageView imageView;

        public SudokuViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.sudoku_img);
        }
    }
}
