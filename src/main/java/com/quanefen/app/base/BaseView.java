/*
 * Callbacks a presenter uses to show or hide a progress dialog and to show a short message.
 */
package com.quanefen.app.base;

/**
 * MVP的View：进度框与提示
 */
public interface BaseView {
    void showProgressDialog(String msg);

    void hideProgressDialog();

    void showMessage(String msg);
}
