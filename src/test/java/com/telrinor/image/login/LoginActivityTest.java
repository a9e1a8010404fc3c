/*
 * Tests LoginActivity's phone login. One test runs the SMS flow against the stub server, first
 * with a wrong code and then with the real one read from server.backend. The other covers the
 * local checks that refuse a login before any request. UserManager.isLogin is the result checked.
 */
package com.telrinor.image.login;

import static com.telrinor.image.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.telrinor.common.UserManager;
import com.telrinor.image.R;
import com.telrinor.image.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private StubServer server;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void phoneLoginSendsCodeRefusesAWrongOneAndLogsInWithTheRightOne() {
        // The agreement must be ticked first, or the click is refused before the phone is read.
        activity.findViewById(R.id.checkAgree).performClick();
        type(R.id.input_et_phone, "13800138000");
        TextView getCode = activity.findViewById(R.id.input_tv_get_verify_code);
        getCode.performClick();
        // The button changing to its resend text is taken as the code having been sent; only then
        // is the code read from the server.
        waitUntil(() -> "重新获取".contentEquals(getCode.getText()));
        String code = server.backend.smsCode("13800138000");

        // A wrong code that can never equal the real one: 111111 when the real code is 000000,
        // otherwise 000000.
        type(R.id.input_et_code, code.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.btnLogin).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code must store no member.
        assertFalse(UserManager.getInstance().isLogin());

        type(R.id.input_et_code, code);
        activity.findViewById(R.id.btnLogin).performClick();
        // Success finishes the activity, so the member and toast are checked only after
        // isFinishing holds.
        waitUntil(activity::isFinishing);
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginIsRefusedWithoutAgreementOrPhone() {
        type(R.id.input_et_code, "123456");
        // No waits here: both refusals toast at once on the click.
        activity.findViewById(R.id.btnLogin).performClick();
        assertEquals("未勾选用户协议及隐私政策", ShadowToast.getTextOfLatestToast());

        // The first click, with neither agreement nor phone, showed the agreement toast, so the
        // agreement is checked before the phone.
        activity.findViewById(R.id.checkAgree).performClick();
        activity.findViewById(R.id.btnLogin).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
