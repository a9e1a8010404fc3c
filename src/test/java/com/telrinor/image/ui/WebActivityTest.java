/*
 * Checks WebActivity.start called from an Application context, and the screen it opens: the title
 * shown and the URL its WebView loads.
 */
package com.telrinor.image.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.telrinor.image.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void showsTheTitleAndLoadsTheUrlFromANonActivityContext() {
        Application app = RuntimeEnvironment.getApplication();
        WebActivity.start(app, "服务协议", "https://service.example/fwxy.html");
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Android refuses an activity start from a non-activity context without
        // FLAG_ACTIVITY_NEW_TASK, so start must set it.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("服务协议", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // The WebView is looked up as fl_content's first child rather than by id.
        WebView webView = (WebView) ((android.view.ViewGroup) activity.findViewById(R.id.fl_content)).getChildAt(0);
        assertEquals("https://service.example/fwxy.html", shadowOf(webView).getLastLoadedUrl());
    }
}
