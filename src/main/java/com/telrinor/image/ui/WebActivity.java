/*
 * Shows a page in a WebView under a header title. start packs the title and url as extras,
 * initView builds the WebView, and initData reads the extras back. initData uses the webView that
 * initView created.
 */
package com.telrinor.image.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telrinor.image.base.BaseHeadActivity;

/**
 * 网页（协议、隐私政策）
 */
public class WebActivity extends BaseHeadActivity {
    private WebView webView;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class)
                .putExtra("title", title)
                .putExtra("url", url);
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public View initView() {
        webView = new WebView(this);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        return webView;
    }

    @Override
    public void initData() {
        setTitle(getIntent().getStringExtra("title"));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
