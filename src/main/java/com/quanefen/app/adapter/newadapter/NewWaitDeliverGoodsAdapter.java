/*
 * Shows a flattened list of orders that are waiting to be shipped. Each order is spread over three
 * kinds of row: a header row with its title and status, one row per item, and a footer row with
 * the item count and the total. The row type comes from each model's getType(), which picks both
 * the layout and the holder class in onCreateViewHolder. onBindViewHolder then hands the model to
 * that holder's bindData. setDatas supplies the shared list and redraws every row.
 */
package com.quanefen.app.adapter.newadapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanefen.app.R;
import com.quanefen.app.activity.newactivity.NewWaitDeliverGoodsActivity;
import com.quanefen.app.activity.newactivity.WaitDeliverGoodsDetailActivity;
import com.quanefen.app.utils.BigDecimalUtil;
import com.quanefen.app.utils.image.GlideUtils;
import com.quanefen.app.utils.orlder.BaseMulDataModel;
import com.quanefen.app.utils.orlder.BaseMulViewHolder;
import com.quanefen.app.utils.orlder.orlderFlod;
import com.quanefen.app.utils.orlder.orlderHead;
import com.quanefen.app.utils.orlder.orlderZhong;

import java.util.List;

public class NewWaitDeliverGoodsAdapter extends RecyclerView.Adapter<BaseMulViewHolder> {

    /**
     * Row type codes. These must equal the values that BaseMulDataModel.getType() returns: 1
     * selects the header layout, 2 the item layout and 3 the footer layout.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;


    /**
     * The adapter keeps the caller's list by reference. It is null until setDatas is called, and
     * getItemCount reports 0 until then.
     */
    private List<BaseMulDataModel> mList;
    /**
     * The owning activity is the context for image loading and for starting the detail screen.
     */
    private final  NewWaitDeliverGoodsActivity mContent;

    public NewWaitDeliverGoodsAdapter(NewWaitDeliverGoodsActivity newWaitDeliverGoodsActivity) {
        mContent = newWaitDeliverGoodsActivity;
    }

    @Override
    public BaseMulViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type code inflates its own layout, with attachToRoot false because RecyclerView
        // attaches the row view itself.
        BaseMulViewHolder holder=null;
        switch (viewType) {
            case TYPE_ONE:
                holder = new ViewHolderOne(LayoutInflater.from(parent.getContext()).inflate(R.layout.new_orlder_head, parent,false));
                break;
            case TYPE_TWO:
                holder = new ViewHolderTwo(LayoutInflater.from(parent.getContext()).inflate(R.layout.new_orlder_zhong, parent,false));
                break;
            case TYPE_THREE:
                holder = new ViewHolderThree(LayoutInflater.from(parent.getContext()).inflate(R.layout.new_orlder_flod, parent,false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseMulViewHolder holder, int position) {
        // bindData is called without a type check, so the model at each position must be of the
        // class its holder expects: orlderHead for type 1, orlderZhong for 2 and orlderFlod for 3.
        holder.bindData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The model decides its own layout, so the order of entries in the list (header, then
        // items, then footer) is the order the rows appear on screen.
        return mList.get(position).getType();
    }

    /**
     * Swaps in the new list and calls notifyDataSetChanged, so every visible row is rebound rather
     * than animated.
     */
    public void setDatas(List<BaseMulDataModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list instance, so edits made through it only appear after the adapter is
     * notified.
     */
    public List<BaseMulDataModel> getDatas() {
        return mList;
    }

    /**
     * Header row: shows the order's title and its status text.
     */
    class ViewHolderOne extends BaseMulViewHolder<orlderHead> {
        TextView textOrldernumber;
        TextView textorderstate;
        public ViewHolderOne(View itemView) {
            super(itemView);

            textOrldernumber = (TextView) itemView.findViewById(R.id.text_orldernumber);
            textorderstate = (TextView) itemView.findViewById(R.id.text_orderstate);
        }

        @Override
        public void bindData(orlderHead dataModel) {
            textOrldernumber.setText(dataModel.getTitle());
            textorderstate.setText(dataModel.getStatus_value());
        }
    }

    /**
     * Item row: shows the picture, title, wood type, size and quantity, and opens the order detail
     * screen when tapped.
     */
    class ViewHolderTwo extends BaseMulViewHolder<orlderZhong> {
        LinearLayout orlderdetails;
        TextView tvcount;
        TextView textwaitorder_comnamer;
        TextView textwaitorder_wood;
        TextView textwaitorder_commsize;
        ImageView imgwaitorder;

        public ViewHolderTwo(View itemView) {
            super(itemView);
            imgwaitorder = (ImageView) itemView.findViewById(R.id.img_wait_order);
            orlderdetails = (LinearLayout) itemView.findViewById(R.id.orlderdetails);
            textwaitorder_comnamer = (TextView) itemView.findViewById(R.id.text_waitorder_comname);
            textwaitorder_wood = (TextView) itemView.findViewById(R.id.text_waitorder_wood);
            textwaitorder_commsize = (TextView) itemView.findViewById(R.id.text_waitorder_commsize);
            tvcount = (TextView) itemView.findViewById(R.id.tv_count);

        }

        @Override
        public void bindData(final orlderZhong dataModel) {
            // The model holds an image path, which is appended to a fixed image host before
            // GlideUtils loads it into the row's ImageView.
            GlideUtils.loadImageViewLoding(mContent,"http://img.shop.example/"+dataModel.getImage(),imgwaitorder);
            textwaitorder_comnamer.setText(dataModel.getTitle());
            textwaitorder_wood.setText(dataModel.getWood_type_value());
            textwaitorder_commsize.setText(dataModel.getSize());
            // The quantity gets an "x" prefix, so a number of 3 is shown as "x3".
            tvcount.setText("x"+dataModel.getNumber());
            // A new listener is set on every bind, replacing the old one. This way a recycled row
            // opens the order it currently shows, captured through the final dataModel.
            orlderdetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mContent, WaitDeliverGoodsDetailActivity.class);
                    // The detail activity receives the order id under the "orderid" extra.
                    intent.putExtra("orderid",dataModel.getOrlderid());
                    mContent.startActivity(intent);
                }
            });
        }
    }

    /**
     * Footer row: shows the item count, the formatted total and a fixed payment label.
     */
    class ViewHolderThree extends BaseMulViewHolder<orlderFlod> {
        TextView textcuont;
        TextView tvprice;
        TextView textgo_pay;
        TextView textquxiao;
        RelativeLayout rlstate;
        TextView tvpayment;
        public ViewHolderThree(View itemView) {
            super(itemView);
            textcuont = (TextView) itemView.findViewById(R.id.text_cuont);
            tvprice = (TextView) itemView.findViewById(R.id.tv_price);
            textgo_pay = (TextView) itemView.findViewById(R.id.text_go_pay);
            textquxiao = (TextView) itemView.findViewById(R.id.text_quxiao);
            rlstate = (RelativeLayout) itemView.findViewById(R.id.rl_state);
            tvpayment = (TextView) itemView.findViewById(R.id.tv_payment);
        }
        @Override
        public void bindData(final orlderFlod dataModel) {
            // The count is wrapped in a fixed phrase, so a count of 4 gives "共4件商品".
            textcuont.setText("共"+dataModel.getCount()+"件商品");
            tvprice.setText(BigDecimalUtil.formatPrice(dataModel.getTotal()));
            tvpayment.setText("已付款");
            // Hides the rl_state container, so this footer offers no action buttons.
            rlstate.setVisibility(View.GONE);
        }
    }
}
