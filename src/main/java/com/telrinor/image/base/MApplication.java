package com.telrinor.image.base;

import android.app.Application;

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
        application = this;
    }
}
