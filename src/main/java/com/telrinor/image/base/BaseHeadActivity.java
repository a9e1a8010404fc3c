/*
 * Puts each subclass's content view inside a shared header layout. onCreate inflates the header
 * and adds initView's view to its content frame, then sets the whole as the content view. It wires
 * the left icon and right text to the HeadOnClickListener callbacks before calling initData. The
 * left button finishes the activity unless a subclass overrides it.
 */
package com.telrinor.image.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.telrinor.image.databinding.ActivityBaseHeadBinding;

/**
 * 带标题栏的页面基类：左边返回，中间标题，右边按钮（默认隐藏）
 */
public abstract class BaseHeadActivity extends AppCompatActivity implements HeadOnClickListener {
    private ActivityBaseHeadBinding headBinding;

    public abstract View initView();

    public abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        headBinding = ActivityBaseHeadBinding.inflate(getLayoutInflater());
        headBinding.flContent.addView(initView());
        setContentView(headBinding.getRoot());
        headBinding.ivLeft.setOnClickListener(v -> onClickHeadLeft());
        headBinding.tvRight.setOnClickListener(v -> onClickHeadRight());
        initData();
    }

    @Override
    public void onClickHeadLeft() {
        finish();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        headBinding.tvTitle.setText(title);
    }

    /**
     * Setting text also makes the right button visible, even though it is hidden by default.
     */
    public void setRightText(String text) {
        headBinding.tvRight.setText(text);
        headBinding.tvRight.setVisibility(View.VISIBLE);
    }

    public void setRightVisible(int visibility) {
        headBinding.tvRight.setVisibility(visibility);
    }

    /**
     * Replaces the handler set in onCreate, so onClickHeadRight is no longer called for taps.
     */
    public void setRightOnClickListener(View.OnClickListener listener) {
        headBinding.tvRight.setOnClickListener(listener);
    }
}
