/*
 * Tests UserFragment hosted in a plain FragmentActivity: logout, account removal with its
 * Yes/Cancel dialog, and the contact path through CustomerServiceActivity. Each step reads the
 * login state from the UserManager singleton.
 */
package com.telrinor.image.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.telrinor.common.UserManager;
import com.telrinor.common.entity.Member;
import com.telrinor.image.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {

    /**
     * Sets a member with an id on UserManager, which makes isLogin true. It is called again before
     * each step that needs a login.
     */
    private static void login() {
        Member member = new Member();
        member.setId("m7");
        UserManager.getInstance().setMember(member);
    }

    @Test
    public void logoutAndCancelAccountClearTheLogin() {
        login();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserFragment fragment = UserFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View logout = fragment.requireView().findViewById(R.id.tv_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());

        // Logout needs no confirmation here: it clears the login at once and hides its own button.
        logout.performClick();
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals(View.GONE, logout.getVisibility());

        // Logs in again because the logout above cleared the member.
        login();
        fragment.requireView().findViewById(R.id.tv_logoff).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        // Cancel closes the popup and leaves the login in place.
        popup.findViewById(R.id.tvCancel).performClick();
        assertFalse(popup.isShowing());
        assertTrue(UserManager.getInstance().isLogin());

        // A second click must open a new, showing popup.
        fragment.requireView().findViewById(R.id.tv_logoff).performClick();
        popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // Yes clears the login and closes the popup.
        popup.findViewById(R.id.tvYes).performClick();
        assertFalse(UserManager.getInstance().isLogin());
        assertFalse(popup.isShowing());
    }

    @Test
    public void contactOpensCustomerServiceWhichOpensAQqChat() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserFragment fragment = UserFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.requireView().findViewById(R.id.tv_contact).performClick();
        // The contact row is expected to start CustomerServiceActivity, which is then built from
        // that same intent.
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();

        CustomerServiceActivity service = Robolectric.buildActivity(CustomerServiceActivity.class, started).setup().get();
        service.findViewById(R.id.goto_QQ).performClick();
        Intent chat = Shadows.shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // goto_QQ must start an ACTION_VIEW intent whose data uses the mqqwpa scheme.
        assertEquals("mqqwpa", chat.getData().getScheme());
    }
}
