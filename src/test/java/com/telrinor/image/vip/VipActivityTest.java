/*
 * Tests the VIP screen against a StubServer with a logged-in member: the plans are listed, and a
 * pay attempt fails without making the member VIP. The server is stopped in finally, so it is
 * stopped even when an assertion fails.
 */
package com.telrinor.image.vip;

import static com.telrinor.image.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrinor.common.UserManager;
import com.telrinor.image.R;
import com.telrinor.image.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

    @Test
    public void listsThePlansAndAPayAttemptLeavesTheMemberUnpaid() throws Exception {
        StubServer server = TestSupport.startServer();
        try {
            // The plans and payment need a logged-in member, made here from a phone number.
            TestSupport.loginMember(server, "13900139000");
            VipActivity activity = Robolectric.buildActivity(VipActivity.class).setup().get();
            RecyclerView plans = activity.findViewById(R.id.recyclerView);
            // Three plans are expected from the server.
            waitUntil(() -> plans.getAdapter().getItemCount() == 3);
            // tvJian is expected to show -12 once the plans are in.
            assertEquals("-12", ((TextView) activity.findViewById(R.id.tvJian)).getText().toString());

            activity.findViewById(R.id.tvPay).performClick();
            // Paying must end in the failure toast, and the member must stay without VIP.
            waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(UserManager.getInstance().isVip());
        } finally {
            server.stop();
        }
    }
}
