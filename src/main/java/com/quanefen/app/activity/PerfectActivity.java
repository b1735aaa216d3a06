/*
 * Collects a contact name and phone plus a timber kind and a furniture kind, with both kinds
 * picked from a bottom sheet. onCreate fills the phone from the launching intent's "bundle" extra
 * and builds the two fixed option lists. Each picker text view then opens TakePhotoPopWin with a
 * type code (1 for timber, 2 for furniture) and its list. The popup hands the list to
 * BottomPopWindowAdapter with itself as the PopwindowInterface. When the adapter reports a choice,
 * popinterface writes the name into the matching text view and dismisses. While the popup is open
 * the window alpha is 0.7; the dismiss listener restores it to 1.
 */
package com.quanefen.app.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanefen.app.R;
import com.quanefen.app.adapter.BottomPopWindowAdapter;
import com.quanefen.app.bean.MessageEvent;

import java.util.ArrayList;
import java.util.List;

public class PerfectActivity extends AppCompatActivity {
    /**
     * Window attributes shared between showPopFormBottom, which dims the screen, and its dismiss
     * listener, which restores it.
     */
    private WindowManager.LayoutParams params;
    private TextView perfect_muliao,perfect_jiajv;
    private EditText perfect_callname,perfect_phone;
    /**
     * Filled once from initView; a picker shows whatever the list holds at the moment it is
     * clicked.
     */
    private List<String> timberlist = new ArrayList<>();
    private List<String> furniturelist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //设置沉浸式
        if (Build.VERSION.SDK_INT >= 19) {
            // The translucent flags are added before super.onCreate and setContentView, so on API
            // 19 and above the layout draws behind the status and navigation bars.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect);
        initView();

        // Must follow initView, because it writes into perfect_phone, which is null until it is
        // looked up.
        setPhone();
        //木料选择
        perfect_muliao.setOnClickListener(view -> {
            showPopFormBottom(view,1,timberlist);
        });
        //家具选择
        perfect_jiajv.setOnClickListener(view -> {
            showPopFormBottom(view,2,furniturelist);
        });
    }

    private void setPhone() {
        // The phone is read from a Bundle stored under the extra "bundle", not from a plain string
        // extra; Bundle.getString returns null for a missing key, and in that case the field keeps
        // its layout text.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        String phone = bundle.getString("phone");
        if (phone!=null){
            perfect_phone.setText(phone);
        }
    }

    private void initView() {
        perfect_muliao = findViewById(R.id.perfect_muliao);
        perfect_jiajv = findViewById(R.id.perfect_jiajv);
        perfect_callname = findViewById(R.id.perfect_callname);
        perfect_phone = findViewById(R.id.perfect_phone);
        // The lists are appended to rather than replaced, so each option appears once only as long
        // as initView runs once per activity.
        setTimberData();
        setFurnitureType();
    }

    private void setFurnitureType() {
        furniturelist.add("梳妆台");
        furniturelist.add("五斗柜");
        furniturelist.add("大衣柜");
        furniturelist.add("床");
        furniturelist.add("沙发");
        furniturelist.add("电视柜");
        furniturelist.add("中堂");
        furniturelist.add("花几");
        furniturelist.add("椅类");
        furniturelist.add("书柜");
        furniturelist.add("书桌");
        furniturelist.add("博古架/书架");
        furniturelist.add("茶桌/休闲桌");
        furniturelist.add("条案/翘头案");
        furniturelist.add("圆桌");
        furniturelist.add("四方桌");
        furniturelist.add("餐边桌");
        furniturelist.add("茶水柜");
        furniturelist.add("其他");
    }

    private void setTimberData() {
        timberlist.add("檀香紫檀(印度小叶紫檀)");
        timberlist.add("降香黄檀(海南黄花梨)");
        timberlist.add("大果紫檀(缅甸花梨、香红木)");
        timberlist.add("东非黑黄檀(紫光檀)");
        timberlist.add("交趾黄檀(大红酸枝、老红木)");
        timberlist.add("刺猬紫檀(非洲黄花梨)");
        timberlist.add("越柬紫檀(越南柬埔寨老挝花梨)");
        timberlist.add("奥氏黄檀(白酸枝、新红木)");
        timberlist.add("其他红木");
    }

    /**
     * The type is passed to the adapter and comes back in the MessageEvent, which is how
     * popinterface knows which text view to fill.
     */
    public void showPopFormBottom(View view,int type,List<String> list) {

        TakePhotoPopWin takePhotoPopWin = new TakePhotoPopWin(PerfectActivity.this, null,type,list);
        // Anchored to perfect_parent at the bottom edge, centred horizontally, with zero offsets,
        // so the sheet rises from the bottom of the screen.
        takePhotoPopWin.showAtLocation((View) findViewById(R.id.perfect_parent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        params = getWindow().getAttributes();
        // 0.7 dims the activity behind the sheet; the change takes effect only once setAttributes
        // is called.
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        takePhotoPopWin.setOnDismissListener(new PopupWindow.OnDismissListener(){
            @Override
            public void onDismiss() {
                // Re-reads the attributes and resets alpha to 1, so however the popup closes
                // (outside tap, back key, or a selection) the screen returns to full brightness.
                params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
    }

    /**
     * A non-static inner class, so popinterface can reach the activity's picker text views
     * directly.
     */
    public class TakePhotoPopWin extends PopupWindow implements PopwindowInterface {
        private TextView btn_cancel;
        private View view;
        private Context mContext;

        /**
         * Passing this as the adapter's second argument is what lets a tapped row call back into
         * popinterface.
         */
        public TakePhotoPopWin(Context mContext, View.OnClickListener itemsOnClick, int type,List<String> stringList) {
            view = LayoutInflater.from(mContext).inflate(R.layout.take_photo_pop,null);
            RecyclerView bottom_popwindow_recy = view.findViewById(R.id.bottom_popwindow_recy);
            BottomPopWindowAdapter bottomPopWindowAdapter = new BottomPopWindowAdapter(mContext, this);
            bottomPopWindowAdapter.setList(stringList,type);
            bottom_popwindow_recy.setLayoutManager(new LinearLayoutManager(mContext));
            bottom_popwindow_recy.setAdapter(bottomPopWindowAdapter);

            this.setOutsideTouchable(true);
            /* 设置弹出窗口特征的第一种方式，直接点击屏幕外面消失 */
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Top of pop_layout within the root view. A release above it counts as a tap
                    // on the shaded area. For example, if the list starts at 400 px, releasing at
                    // y = 150 dismisses the sheet and releasing at y = 500 does not.
                    int height = view.findViewById(R.id.pop_layout).getTop();
                    int y=(int) event.getY();
                    if(event.getAction()==MotionEvent.ACTION_UP){
                        if(y<height){
                            dismiss();
                        }
                    }
                    // Returning true consumes every touch that reaches the root view, not only the
                    // releases that dismiss.
                    return true;
                }
            });
            //设置SelectPicPopupWindow的View
            this.setContentView(view);
            //设置SelectPicPopupWindow弹出窗体的高
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置SelectPicPopupWindow弹出窗体的宽
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            //设置SelectPicPopupWindow弹出窗体可点击
            this.setFocusable(true);
            //实例化一个ColorDrawable颜色为半透明
            ColorDrawable dw = new ColorDrawable(0xb0000000);
            //设置SelectPicPopupWindow弹出窗体的背景
            this.setBackgroundDrawable(dw);
            //设置SelectPicPopupWindow弹出窗体动画效果
            this.setAnimationStyle(R.style.take_photo_anim);
        }

        @Override
        public void popinterface(MessageEvent messageEvent) {
            // Any type other than 1 goes to the furniture view, so type 2 and any unexpected value
            // both set perfect_jiajv.
            if (messageEvent.getType() == 1){
                perfect_muliao.setText(messageEvent.getName());
            }else {
                perfect_jiajv.setText(messageEvent.getName());
            }
            // Dismissing fires the activity's dismiss listener, which restores the window alpha.
            dismiss();
        }
    }
}
