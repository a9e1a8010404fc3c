/*
 * Checks logout from the settings screen: a confirm dialog comes first, and the login is cleared
 * only when it is accepted.
 */
package com.telrinor.image.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.telrinor.common.UserManager;
import com.telrinor.common.entity.Member;
import com.telrinor.image.R;
import com.telrinor.image.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void logoutAsksThenClearsAndOpensLogin() {
        // A member with an id makes UserManager report a login, which the logout needs in order to
        // have an effect.
        Member member = new Member();
        member.setId("m9");
        UserManager.getInstance().setMember(member);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        // The click only opens the dialog, so the member is still logged in at this point.
        activity.findViewById(R.id.tv_logout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(UserManager.getInstance().isLogin());

        // Accepting clears the member, starts LoginActivity and finishes the settings screen.
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
