/*
 * Declares the two sides of the artisan booking screen: the view the presenter drives with
 * results, and the presenter the activity calls for loading, type lookup and submission.
 */
package com.quanefen.app.activity.newactivity.appointcraft;

import android.content.Intent;

import com.quanefen.app.base.BasePresenter;
import com.quanefen.app.base.BaseView;

import java.util.List;

/**
 * 预约匠人
 */

public interface AppointCraftContract {
    interface AppointCraftView extends BaseView {
        //显示匠人的信息
        void showCraftInfo(CraftBean craftBean);

        //显示类型列表
        void showTypeList(List<String> typeList);

        //提交成功
        void commitSuccess();

        //获取activity界面传递过来的数据
        Intent getIntent();
    }

    interface AppointCraftPresenter extends BasePresenter<AppointCraftView> {
        void start();

        //请求匠人的信息
        void loadCraftInfo();

        //获取类型的列表
        void getTypeMaterial();

        //提交数据
        void commitAppointment(String name, String phone, String area, String type, String budget, String remark);
    }
}
