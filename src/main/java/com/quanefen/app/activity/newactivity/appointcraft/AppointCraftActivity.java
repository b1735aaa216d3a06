/*
 * Runs the screen for booking an artisan: it shows the artisan loaded by the presenter, lets the
 * user pick an area and a furniture type from two dialogs, checks the form and hands it to the
 * presenter. onCreate binds the views, attaches itself to the presenter and then starts it, so the
 * artisan request goes out as the screen opens. The presenter answers through showCraftInfo,
 * showTypeList and commitSuccess. The dialogs write their picks straight into the area and type
 * text views, and the validation later reads those views as form values.
 */
package com.quanefen.app.activity.newactivity.appointcraft;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quanefen.app.R;
import com.quanefen.app.base.RxBaseActivity;
import com.quanefen.app.view.SelectAddrSheetDialog;
import com.quanefen.app.view.SelectStrListDailog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AppointCraftActivity extends RxBaseActivity<AppointCraftContract.AppointCraftView, AppointCraftContract.AppointCraftPresenter>
        implements AppointCraftContract.AppointCraftView {

    @BindView(R.id.toptitle)
    TextView topTitle;
    @BindView(R.id.topback)
    RelativeLayout topBack;
    @BindView(R.id.appointcraft_craftlayout)
    RelativeLayout craftLayout;
    @BindView(R.id.appointcraft_name)
    TextView craftName;
    @BindView(R.id.appointcraft_headimage)
    CircleImageView headImage;
    @BindView(R.id.appointcraft_addr)
    TextView craftAddr;
    @BindView(R.id.appointcraft_time)
    TextView craftTime;
    @BindView(R.id.appointcraft_apparea)
    TextView appArea;
    @BindView(R.id.appointcraft_apptype)
    TextView appType;
    @BindView(R.id.appointcraft_appname)
    EditText appName;
    @BindView(R.id.appointcraft_appphone)
    EditText appPhone;
    @BindView(R.id.appointcraft_appysje)
    EditText appBudget;
    @BindView(R.id.appointcraft_remark)
    EditText remark;

    //选择区域和详细地址
    private SelectAddrSheetDialog addrSheetDialog;
    //选择类型
    private SelectStrListDailog strListDailog;


    @Override
    protected AppointCraftContract.AppointCraftPresenter createPresenter() {
        return new AppointCraftPresenterImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because ButterKnife looks up the bound views in
        // it.
        setContentView(R.layout.activity_appoint_craft);
        mUnBinder = ButterKnife.bind(this);
        // Attaching comes before start because start's request uses the view for its progress
        // dialog and the intent extra.
        presenter.attachView(this);
        presenter.start();
        topTitle.setText("预约匠人");//设置标题
        topBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The chosen area goes into appArea, which valideAndCommit later reads as the area to
        // submit.
        addrSheetDialog = new SelectAddrSheetDialog(this, new SelectAddrSheetDialog.OnSelectAddrListener() {
            @Override
            public void onSelectAddr(String addr) {
                appArea.setText(addr);
            }
        });
        // Only the title is given here; the entries arrive later through showTypeList.
        strListDailog = new SelectStrListDailog(this, "家具类型", new SelectStrListDailog.OnSelectStrListrener() {
            @Override
            public void onSelectStr(String str) {
                appType.setText(str);
            }
        });
    }

    @Override
    public void showCraftInfo(CraftBean craftBean) {
        // A null bean hides the whole artisan block rather than showing empty fields.
        if (craftBean != null) {
            craftLayout.setVisibility(View.VISIBLE);
            craftName.setText(craftBean.artisan_name);
            Glide.with(this).load(craftBean.artisan_img).into(headImage);
            craftAddr.setText(craftBean.addr);
            // When working is null the time view keeps whatever text the layout gives it.
            if (craftBean.working != null) {
                craftTime.setText("预计工时：" + craftBean.working);
            }


        } else {
            craftLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTypeList(List<String> typeList) {
        // The list is set before every show, so a cached list and a freshly loaded one appear the
        // same way.
        strListDailog.setContentList(typeList);
        strListDailog.show();
    }

    @OnClick({R.id.appointcraft_apparea, R.id.appointcraft_apptype, R.id.appointcraft_commit})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.appointcraft_apparea:
                addrSheetDialog.show();
                break;
            case R.id.appointcraft_apptype:
                // The type dialog is opened by the presenter's reply rather than here, because the
                // list may first need a network request.
                presenter.getTypeMaterial();
                break;
            case R.id.appointcraft_commit:
                valideAndCommit();
                break;
        }
    }

    /**
     * Checks the fields in a fixed order: name, phone, area, type, budget. The first empty one
     * shows its prompt and nothing is sent. Values are trimmed, so a name of "  " counts as empty.
     * The remark is the only field allowed to stay empty.
     */
    private void valideAndCommit() {
        if (appName.getText().toString().trim().isEmpty()) {
            showMessage("请输入您的称呼");
        } else if (appPhone.getText().toString().trim().isEmpty()) {
            showMessage("请输入您的电话");
        } else if (appArea.getText().toString().trim().isEmpty()) {
            showMessage("请选择所在区域");
        } else if (appType.getText().toString().trim().isEmpty()) {
            showMessage("请选择家具类型");
        } else if (appBudget.getText().toString().trim().isEmpty()) {
            showMessage("请输入制作预算");
        } else {
            presenter.commitAppointment(
                    appName.getText().toString().trim(),
                    appPhone.getText().toString().trim(),
                    appArea.getText().toString().trim(),
                    appType.getText().toString().trim(),
                    appBudget.getText().toString().trim(),
                    remark.getText().toString().trim());
        }
    }

    @Override
    public void commitSuccess() {
        showMessage("提交成功");
        // Leaves the screen once the server has accepted the booking.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the dialog references when the screen is destroyed.
        addrSheetDialog = null;
        strListDailog = null;
    }
}
