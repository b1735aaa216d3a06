/*
 * Base screen for the MVP pairs. onCreate registers the screen with Myapplication and asks the
 * subclass for its presenter. The three BaseView callbacks share one lazily created progress
 * dialog. onDestroy closes that dialog and releases the view bindings before the framework tears
 * the screen down.
 */
package com.quanefen.app.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.quanefen.app.application.Myapplication;

import butterknife.Unbinder;

/**
 * MVP页面的基类：onCreate里由createPresenter得到presenter；提供BaseView的进度框和提示。
 * 子类在setContentView后把ButterKnife.bind的结果存进mUnBinder，onDestroy时解绑。
 */
public abstract class RxBaseActivity<V extends BaseView, P extends BasePresenter<V>> extends AppCompatActivity implements BaseView {
    protected P presenter;
    protected Unbinder mUnBinder;
    private ProgressDialog progressDialog;

    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered like every other screen, so that exitApp closes it too.
        Myapplication.addActivity(this);
        // createPresenter runs inside onCreate, so the presenter exists before any subclass code
        // that follows its super.onCreate call.
        presenter = createPresenter();
    }

    @Override
    public void showProgressDialog(String msg) {
        // Each screen creates one dialog on first use and then reuses it; a later call only
        // updates the message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            // Back cannot dismiss the dialog, so every show must be matched by a call to
            // hideProgressDialog.
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Dismissing first keeps a dialog that is still showing from outliving its window when the
        // screen is destroyed.
        hideProgressDialog();
        // Null when the subclass never stored a binder.
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        super.onDestroy();
    }
}
