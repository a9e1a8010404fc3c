/*
 * Tests how WXEntryActivity.onResp handles an auth code, each test with its own StubServer. A
 * WXLoginActivity is created first, so a successful exchange has a login screen to close. The
 * result is read from its isFinishing and from UserManager.
 */
package com.telrinor.image.wxapi;

import static com.telrinor.image.TestSupport.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telrinor.common.UserManager;
import com.telrinor.image.TestSupport;
import com.telrinor.image.login.WXLoginActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /**
     * Builds a response marked ERR_OK that carries the given code.
     */
    private static SendAuth.Resp authResp(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        return resp;
    }

    @Test
    public void authCodeExchangeLogsTheUserIn() throws Exception {
        StubServer server = TestSupport.startServer();
        try {
            // Created before the entry screen so it is running when the exchange completes.
            WXLoginActivity login = Robolectric.buildActivity(WXLoginActivity.class).setup().get();
            WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
            // onResp is called directly with the response.
            entry.onResp(authResp("auth-code-1"));

            // A successful exchange finishes the login screen and logs the member in, and the
            // entry screen finishes as well.
            waitUntil(login::isFinishing);
            assertTrue(UserManager.getInstance().isLogin());
            assertTrue(entry.isFinishing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aRefusedCodeLogsNobodyIn() throws Exception {
        StubServer server = TestSupport.startServer();
        try {
            WXLoginActivity login = Robolectric.buildActivity(WXLoginActivity.class).setup().get();
            WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
            // With an empty code the entry screen still finishes.
            entry.onResp(authResp(""));

            waitUntil(entry::isFinishing);
            // The login screen stays open and nobody is logged in.
            assertFalse(login.isFinishing());
            assertFalse(UserManager.getInstance().isLogin());
        } finally {
            server.stop();
        }
    }
}
