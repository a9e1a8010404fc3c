package com.telrinor.image;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.telrinor.common.UserManager;
import com.telrinor.common.entity.Member;
import com.telrinor.image.base.ApiService;
import com.telrinor.image.base.Constants;
import com.telrinor.image.util.HttpUtil;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubserver.StubServer;

/** Starts the stand-in server for a test and waits for work that crosses threads. */
public final class TestSupport {
    private TestSupport() {
    }

    public static StubServer startServer() throws IOException {
        StubServer server = StubServer.start();
        server.pointAppHere();
        return server;
    }

    /** Gives the app the service keys the platform hands out, as AppInfoIntentService does at start. */
    public static void receiveKeys(StubServer server) {
        Constants.INSTANCE.setAliyunAccessKeyId(server.backend.aliyunAccessKeyId);
        Constants.INSTANCE.setAliyunAccessKeySecret(server.backend.aliyunAccessKeySecret);
        Constants.INSTANCE.setPicwishAccessKey(server.backend.picwishAccessKey);
    }

    private static RequestBody json(String... keyValues) {
        JSONObject json = new JSONObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            json.put(keyValues[i], keyValues[i + 1]);
        }
        return RequestBody.create(json.toJSONString(), MediaType.get("application/json"));
    }

    /** Logs a member in on the stand-in by SMS code, as the phone login does, and stores it. */
    public static Member loginMember(StubServer server, String mobile) throws IOException {
        ApiService api = HttpUtil.getInstance();
        api.sendCode(json("appplatId", "YOUR_APPPLAT_ID", "mobile", mobile)).execute();
        api.validCode(json("mobile", mobile, "code", server.backend.smsCode(mobile))).execute();
        Member member = api.login(json("appplatId", "YOUR_APPPLAT_ID", "mobile", mobile)).execute().body().getData();
        UserManager.getInstance().setMember(member);
        return member;
    }

    /** A picture for the screens to work on: the left half one colour, the right half another. */
    public static String twoColourImage(FakeMediaStore gallery, int width, int height, String mimeType) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        new Canvas(bitmap).drawRect(width / 2f, 0, width, height, paint(Color.rgb(30, 60, 220)));
        return gallery.addImage(bitmap, mimeType);
    }

    /** A 300x400 portrait: a person-shaped block of the given colour on a plain background. */
    public static String portrait(FakeMediaStore gallery, int personColour) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 200, 190));
        new Canvas(bitmap).drawRect(90, 120, 230, 400, paint(personColour));
        return gallery.addImage(bitmap, "image/png");
    }

    private static Paint paint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        return paint;
    }

    /** Taps an item of a list once it is laid out. */
    public static void tapItem(RecyclerView list, int position) {
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * LocalBroadcastManager keeps the first application it saw for the whole JVM, while
     * Robolectric makes a new one per test: drop it and let MApplication register afresh.
     */
    public static void freshLocalBroadcasts() throws ReflectiveOperationException {
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        RuntimeEnvironment.getApplication().onCreate();
    }

    /** Lets the main looper run (its clock moving on) until the condition holds (at most 20 s). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not reached in time");
    }
}
