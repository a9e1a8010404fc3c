package com.telrinor.image.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;

import java.util.Collections;

/**
 * The app's entry to Glide: {@link #with(Context)} gives {@link GlideRequests} bound to the
 * application, so its requests live as long as the app.
 */
public final class GlideApp {
    private static GlideRequests requests;
    private static Context requestsContext;

    private GlideApp() {
    }

    @NonNull
    public static synchronized GlideRequests with(@NonNull Context context) {
        Context app = context.getApplicationContext();
        if (requests == null || requestsContext != app) {
            requestsContext = app;
            requests = new GlideRequests(Glide.get(app), new Lifecycle() {
                @Override
                public void addListener(@NonNull LifecycleListener listener) {
                    listener.onStart();
                }

                @Override
                public void removeListener(@NonNull LifecycleListener listener) {
                }
            }, Collections::emptySet, app);
        }
        return requests;
    }
}
