/*
 * Runs the app's startup path under Robolectric against a StubServer. It runs the service the
 * application started, opens the launcher screen and accepts its privacy dialog, then opens the
 * home screen and each of three tabs. After every step it waits until shown Glide loads have
 * completed, prints the visible texts and writes a PNG screenshot to target/screens. The server is
 * stopped in finally, even when a step fails.
 */
package com.telrinor.image;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.telrinor.image.service.AppInfoIntentService;
import com.telrinor.image.ui.MainActivity;
import com.telrinor.image.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Starts the app as Android would, with Robolectric as its host and the stand-in server behind it:
 * MApplication (and the service it starts), the launcher screen with its privacy prompt, then the
 * home screen. It prints each screen's visible texts and saves screenshots under target/screens.
 * Not a test: run it with  mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = TestSupport.startServer();
        try {
            // Robolectric records started services without running them, so the recorded intent is
            // run here explicitly.
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            // handleIntent runs synchronously, so the service's work has finished before the
            // splash screen opens.
            Robolectric.buildIntentService(AppInfoIntentService.class, service).create().handleIntent();

            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The privacy dialog is taken to be the latest dialog shown during splash setup; if
            // none was shown, this is null and the next line throws.
            Dialog privacy = ShadowDialog.getLatestDialog();
            show("启动页（隐私提示）", privacy.getWindow().getDecorView(), "splash");
            // The click is expected to make the splash start MainActivity, whose intent
            // getNextStartedActivity then returns.
            privacy.findViewById(R.id.btnKnow).performClick();

            MainActivity main = Robolectric.buildActivity(MainActivity.class,
                    shadowOf(splash).getNextStartedActivity()).setup().get();
            TestSupport.waitUntil(() -> picturesDrawn(main.getWindow().getDecorView()));
            show("首页", main.getWindow().getDecorView(), "main");
            // tabs and names are parallel arrays: names[i] labels tabs[i] in the output and names
            // its screenshot file.
            int[] tabs = {R.id.tab_tool, R.id.tab_id, R.id.tab_user};
            String[] names = {"template", "idphoto", "user"};
            for (int i = 0; i < tabs.length; i++) {
                main.findViewById(tabs[i]).performClick();
                View root = main.getWindow().getDecorView();
                boolean template = tabs[i] == R.id.tab_tool;
                // the 模板 tab waits for its first category's templates; every tab for its pictures
                TestSupport.waitUntil(() -> (!template || texts(root).contains("立即制作")) && picturesDrawn(root));
                show(names[i], root, names[i]);
            }
        } finally {
            server.stop();
        }
    }

    private static void show(String title, View root, String file) throws Exception {
        System.out.println("== " + title + ": " + String.join(" | ", texts(root)));
        // The root must already be laid out; a width or height of 0 makes createBitmap throw
        // IllegalArgumentException.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // This relative path resolves against the working directory, which under Maven is the
        // module root.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, file + ".png"))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    /**
     * Works depth-first and returns false as soon as any shown view holds an unfinished Glide
     * request; hidden views are not waited on.
     */
    private static boolean picturesDrawn(View view) {
        // Glide keeps a view target's current request in this tag; views Glide never loaded into
        // have none and pass.
        Object picture = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        // A failed request doesn't count as complete either, so a failing image keeps this
        // returning false.
        if (view.isShown() && picture instanceof Request && !((Request) picture).isComplete()) {
            return false;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (!picturesDrawn(((ViewGroup) view).getChildAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    private static void collect(View view, List<String> texts) {
        // isShown also checks every ancestor and window attachment, so whole hidden subtrees are
        // skipped.
        if (view.getVisibility() != View.VISIBLE || !view.isShown()) {
            return;
        }
        // Collects only non-empty texts, in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
