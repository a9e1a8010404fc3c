/*
 * Activity base that fixes the setup order: in onCreate, the view from initView becomes the
 * content view before initData runs, so initData can already use the views.
 */
package com.telrinor.image.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * 页面基类：initView() 给出内容，随后 initData()
 */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract View initView();

    public abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initView());
        initData();
    }
}
