/*
 * Shows a result image and then requests a full-screen video ad that plays over it once the ad's
 * video is cached. The image comes from the "path" intent extra when present, otherwise from the
 * static bitmap. If neither exists, the activity finishes before any ad is requested. The back and
 * done buttons both only finish the screen.
 */
package com.huantansheng.easyphotos.ui;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.gyf.immersionbar.ImmersionBar;
import com.huantansheng.easyphotos.R;

public class ADSActivity extends AppCompatActivity {
    /**
     * Static handoff for the result image, read only when the intent has no "path" extra; nothing
     * here clears it, so it keeps the last bitmap assigned.
     */
    public static Bitmap bitmap;
    private ImageView ivResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Styles the status bar white with dark icons; fitsSystemWindows pads the content so it
        // starts below the status bar.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(android.R.color.white)
                .init();

        //强制为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_ads);

        findViewById(R.id.iv_left).setOnClickListener(v -> {
            finish();
        });

        findViewById(R.id.tv_done).setOnClickListener(v -> {
            finish();
        });

        ivResult = findViewById(R.id.iv_result);
        // A non-null path takes priority, so a stale static bitmap is ignored whenever a path is
        // passed.
        String path = getIntent().getStringExtra("path");
        if (path != null) {
            Glide.with(this).load(path).into(ivResult);
        } else {
            if (bitmap == null) {
                // The return is required; without it, execution would reach showCP and request an
                // ad for a screen that is already closing.
                finish();
                return;
            }
            Glide.with(this).load(bitmap).into(ivResult);
        }

        // Runs after the image load is only queued, because Glide loads asynchronously, so the ad
        // request and image decoding overlap.
        showCP();
    }

    private void showCP() {
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        // The ad loads asynchronously, and every outcome arrives through the listener below.
        mTTAdNative.loadFullScreenVideoAd(new AdSlot.Builder()
                .setCodeId("YOUR_CODE_ID")
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // A failed load is only logged: there is no retry, and the result image stays
                // visible.
                Log.i("MyTAG", "---------------onError:" + i + ":" + s);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // A loaded ad is not shown here; showing waits for a cached callback so the video
                // plays without buffering.
                Log.i("MyTAG", "---------------onFullScreenVideoAdLoad");
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.i("MyTAG", "---------------onFullScreenVideoCached0");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                Log.i("MyTAG", "---------------onFullScreenVideoCached1");
                // Displays the ad over this activity as soon as its video is cached, under a
                // custom scene with the "scenes_test" label, unless the member has left it.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                ad.showFullScreenVideoAd(ADSActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            }
        });
    }
}
