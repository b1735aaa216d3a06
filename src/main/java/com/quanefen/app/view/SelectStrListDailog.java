/*
 * Bottom sheet dialog that shows a title and a vertical list of strings. Tapping a registered
 * child view in a row passes that row's string to the optional listener and then closes the
 * dialog. The constructor inflates the layout and binds the views before it uses them. Callers
 * fill the list afterwards through setContentList. The listener can be given in the three-argument
 * constructor or set at any time before a tap through setOnSelectStrListener.
 */
package com.quanefen.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quanefen.app.R;
import com.quanefen.app.adapter.SellUsedAdapter;
import com.quanefen.app.utils.DipUtil;
import com.quanefen.app.view.ItemDecoration.SpacesItemDecorationtwo;

import java.util.ArrayList;
import java.util.List;

public class SelectStrListDailog extends BottomSheetDialog {

    @BindView(R.id.select_str_title)
    TextView titleTV;
    @BindView(R.id.select_str_recyclerview)
    RecyclerView recyclerView;

    private List<String> strList = new ArrayList<>();

    private SellUsedAdapter sellUsedAdapter;
    private OnSelectStrListrener strListrener;

    public SelectStrListDailog(@NonNull Context context, String title) {
        super(context);
        setContentView(R.layout.dialog_select_str);
        // Must come after setContentView. Otherwise the @BindView fields are still null when the
        // next lines use them.
        ButterKnife.bind(this);

        titleTV.setText(title);
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        // The spacing is converted from 0 dp, which gives 0 px on every screen density.
        recyclerView.addItemDecoration(new SpacesItemDecorationtwo(DipUtil.dip2px(context,0),1));
        // The adapter starts empty, so the sheet shows only the title until setContentList is
        // called.
        sellUsedAdapter=new SellUsedAdapter(new ArrayList<>());
        recyclerView.setAdapter(sellUsedAdapter);
        // Under BaseQuickAdapter's rules this fires only for child views that the row adapter
        // registers for clicks, not for taps on the row as a whole.
        sellUsedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(strListrener!=null){
                    strListrener.onSelectStr((String) adapter.getItem(position));
                }
                // The dialog closes after any such tap, whether or not a listener is set.
                dismiss();
            }
        });

    }

    public void setOnSelectStrListener(OnSelectStrListrener strListrener){
        this.strListrener=strListrener;
    }

    public SelectStrListDailog(@NonNull Context context, String title, OnSelectStrListrener onSelectStrListrener) {
        this(context,title);
        this.strListrener=onSelectStrListrener;
    }

    public void setContentList(List<String> stringList){
        // The dialog keeps the caller's list reference itself in strList.
        this.strList=stringList;

        sellUsedAdapter.setNewData(strList);
        sellUsedAdapter.notifyDataSetChanged();
    }

    /**
     * Receives the string from the row whose child view was tapped.
     */
    public interface OnSelectStrListrener{
        void onSelectStr(String s);
    }
}
