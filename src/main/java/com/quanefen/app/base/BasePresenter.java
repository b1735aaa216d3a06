/*
 * Contract for a presenter that receives its view through attachView.
 */
package com.quanefen.app.base;

/**
 * MVP的Presenter
 */
public interface BasePresenter<V extends BaseView> {
    void attachView(V view);
}
