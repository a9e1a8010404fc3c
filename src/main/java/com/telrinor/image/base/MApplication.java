/*
 * Application entry point. On creation it keeps itself in a static field, initializes the
 * preferences store, and registers a local-broadcast receiver for one login/VIP action. It then
 * starts the app-info service.
 */
package com.telrinor.image.base;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telrinor.common.prefrences.PreferencesRepository;
import com.telrinor.image.receiver.LoginVipReceiver;
import com.telrinor.image.service.AppInfoIntentService;

/**
 * 应用入口
 */
public class MApplication extends Application {
    public static MApplication application;

    public static MApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so getApplication returns this instance to the steps that follow.
        application = this;
        PreferencesRepository.init(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(new LoginVipReceiver(),
                new IntentFilter("com.telrinor.image.LOGIN_VIP_BROAD"));
        startService(new Intent(this, AppInfoIntentService.class));
    }
}
