/*
 * mView stays null until attachView runs. The afterAttachView hook runs only after mView is set
 * and does nothing unless a subclass overrides it.
 */
package com.quanefen.app.base;

/**
 * Presenter的基类：attachView保存View后调用afterAttachView
 */
public abstract class BasePresenterImpl<V extends BaseView> implements BasePresenter<V> {
    protected V mView;

    @Override
    public void attachView(V view) {
        mView = view;
        afterAttachView();
    }

    /**
     * View已保存在mView里，子类可在这里读取View的数据
     */
    public void afterAttachView() {
    }
}
