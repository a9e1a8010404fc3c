/*
 * Checks what the LOGIN_VIP_BROAD local broadcast starts for three user states: no member, a
 * member without VIP, and a VIP member. Each step sends the broadcast, idles the main looper so
 * the receiver runs, and reads the next started activity.
 */
package com.telrinor.image.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.robolectric.RuntimeEnvironment;

import com.telrinor.common.UserManager;
import com.telrinor.common.entity.Member;
import com.telrinor.image.TestSupport;
import com.telrinor.image.login.WXLoginActivity;
import com.telrinor.image.vip.VipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginVipReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent broadcastAndGetStarted() {
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("com.telrinor.image.LOGIN_VIP_BROAD"));
        // Local broadcasts are delivered through the main looper, so it must run before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static void store(boolean vip) {
        Member member = new Member();
        member.setId("m1");
        member.setVip(vip);
        UserManager.getInstance().setMember(member);
    }

    @Test
    public void guestGoesToLoginMemberToVipAndVipStays() throws Exception {
        // Must come first: it drops LocalBroadcastManager's kept instance and reruns onCreate, so
        // the receiver is registered with this test's application.
        TestSupport.freshLocalBroadcasts();
        assertEquals(WXLoginActivity.class.getName(), broadcastAndGetStarted().getComponent().getClassName());

        store(false);
        assertEquals(VipActivity.class.getName(), broadcastAndGetStarted().getComponent().getClassName());

        store(true);
        // A VIP member needs no screen, so nothing is started.
        assertNull(broadcastAndGetStarted());
    }
}
