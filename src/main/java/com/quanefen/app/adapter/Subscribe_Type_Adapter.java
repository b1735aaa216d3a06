/*
 * Shows a list of SubscribeTypeBean rows, each with the bean's name and one of two icons chosen by
 * its flag, and a tap on a row flips that flag. setList keeps the caller's list by reference, so
 * flag changes made here land in the caller's own beans. setList does not redraw anything, so the
 * caller notifies the adapter after handing over data.
 */
package com.quanefen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quanefen.app.R;
import com.quanefen.app.bean.SubscribeTypeBean;

import java.util.List;

public class Subscribe_Type_Adapter extends RecyclerView.Adapter{

    private Context context;

    public Subscribe_Type_Adapter(Context context) {
        this.context = context;
    }

    private List<SubscribeTypeBean> list;

    public void setList(List<SubscribeTypeBean> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout_* attributes on the XML root are not
        // applied, and RecyclerView gives the row default layout params instead.
        return new SubscribeTypeViewHolder(View.inflate(context, R.layout.subscribe_type_pop_layout,null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubscribeTypeViewHolder stvh = (SubscribeTypeViewHolder) holder;
        stvh.textView.setText(list.get(position).getName());

        boolean flag = list.get(position).isFlag();


        // A true flag loads R.mipmap.xuanzhong and a false flag loads R.mipmap.weixuanzhong, and
        // Glide replaces whatever a recycled holder showed before.
        if(flag){
            Glide.with(context).load(R.mipmap.xuanzhong).into(stvh.img);
        }else{
            Glide.with(context).load(R.mipmap.weixuanzhong).into(stvh.img);
        }

        stvh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubscribeTypeBean subscribeTypeBean = list.get(position);
                boolean flag = subscribeTypeBean.isFlag();
                // Both branches store the opposite of the current flag, so any tap toggles it:
                // true becomes false and false becomes true.
                if(flag){
                    subscribeTypeBean.setFlag(flag?false:true);
                }else{
                    subscribeTypeBean.setFlag(flag?false:true);
                }
                // Rebinding every row redraws the icon at this position from the updated flag.
                notifyDataSetChanged();

            }
        });
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty.
        return list == null?0:list.size();
    }

    class SubscribeTypeViewHolder extends RecyclerView.ViewHolder{

        private ImageView img;
        private TextView textView;

        public SubscribeTypeViewHolder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.subscribe_type_pop_text);
            img = itemView.findViewById(R.id.subscribe_type_pop_img);
        }
    }
}
