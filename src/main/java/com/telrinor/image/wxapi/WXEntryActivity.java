/*
 * Receives results from the WeChat OpenSDK and completes a login with them. onCreate and
 * onNewIntent hand the incoming intent to the SDK, which calls onResp; a successful login result
 * carries a code that getAccessToken exchanges over HTTP, and the parsed token and openid are then
 * sent by getUserInfo. The failure paths and the final result of those two requests broadcast
 * WX_LOGIN_ACTION to this app's package, carrying the user-info body or an empty string, and then
 * finish the activity. A registered receiver also finishes it when WX_LOGIN_FAILED is broadcast.
 */
package com.telrinor.image.wxapi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.google.gson.Gson;
import com.telrinor.image.base.Constants;
import com.telrinor.image.entity.WXSecond;
import com.telrinor.image.login.Tt;
import com.telrinor.image.login.WXLoginActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static String TAG = "WXEntryActivity";
    private IWXAPI api;
    /**
     * Compared with baseResp.getType() in onResp to tell a login result from a share result.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    private static final int RETURN_MSG_TYPE_SHARE = 2;
    /**
     * Public so other components can broadcast this action to close the activity.
     */
    public static String WX_LOGIN_FAILED = "WX_LOGIN_FAILED";
    private WXLoginReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        // Any exception from handling the intent is only logged, so the receiver below is still
        // registered.
        try {
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(WX_LOGIN_FAILED);
        receiver = new WXLoginReceiver();
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent returning the newest intent after the SDK has handled it.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests coming in through the SDK are otherwise ignored.
        baseReq.getType();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Denial, cancel, unsupported and unknown codes only finish, with a toast for the first
        // three; none of them sends the login broadcast.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Tt.show(this, "用户拒绝授权");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Tt.show(this, "用户取消");
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                switch (baseResp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:
                        // The cast holds because type 1 is the auth response.
                        String code = ((SendAuth.Resp) baseResp).code;
                        getAccessToken(code);
                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        finish();
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                Tt.show(this, "ERR_UNSUPPORT");
                finish();
                break;
            default:
                finish();
        }
    }

    private void getAccessToken(String code) {
        OkHttpClient client = new OkHttpClient();
        // Exchanges the one-time code for a token by form POST; callbacks run on OkHttp's threads,
        // so toasts go through runOnUiThread.
        FormBody requestBody = new FormBody.Builder()
                .add("appid", "YOUR_WX_APP_ID")
                .add("secret", "YOUR_WX_APP_SECRET")
                .add("code", code)
                .add("grant_type", "authorization_code")
                .build();
        Request request = new Request.Builder().url(Constants.INSTANCE.getWxApiHost() + "/sns/oauth2/access_token").post(requestBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> Tt.show(WXEntryActivity.this, e.getMessage()));
                Intent intent = new Intent();
                // An empty code tells the listener the login failed; setPackage keeps the
                // broadcast inside this app.
                intent.putExtra(WXLoginActivity.WX_LOGIN_CODE, "");
                intent.setAction(WXLoginActivity.WX_LOGIN_ACTION);
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
                finish();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    Gson gson = new Gson();
                    WXSecond wxInfo = gson.fromJson(result, WXSecond.class);
                    // A positive expires_in is taken as a valid token; otherwise the server's
                    // errmsg is shown, or a fallback text when the body parsed to null.
                    if(wxInfo!=null && wxInfo.getExpires_in()>0)
                        runOnUiThread(() -> {
                            // Run on the main thread, but getUserInfo only enqueues its request.
                            getUserInfo(wxInfo.getAccess_token(), wxInfo.getOpenid());
                        });
                    else{
                        runOnUiThread(() -> Tt.show(WXEntryActivity.this, wxInfo!=null?wxInfo.getErrmsg():"返回值有误"));
                        Intent intent = new Intent();
                        intent.putExtra(WXLoginActivity.WX_LOGIN_CODE, "");
                        intent.setAction(WXLoginActivity.WX_LOGIN_ACTION);
                        intent.setPackage(getPackageName());
                        sendBroadcast(intent);
                        finish();
                    }
                } catch (Exception e) {
                    // Parse errors from Gson end in the same empty-code broadcast.
                    e.printStackTrace();
                    Intent intent = new Intent();
                    intent.putExtra(WXLoginActivity.WX_LOGIN_CODE, "");
                    intent.setAction(WXLoginActivity.WX_LOGIN_ACTION);
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);
                    finish();
                }
            }
        });
    }

    private void getUserInfo(String accessToken, String openid) {
        OkHttpClient client = new OkHttpClient();
        // Posts the token and openid; the response body is forwarded unparsed, so an error body
        // from the server is broadcast the same way as user info.
        FormBody requestBody = new FormBody.Builder()
                .add("access_token", accessToken)
                .add("openid", openid)
                .build();
        Request request = new Request.Builder().url(Constants.INSTANCE.getWxApiHost() + "/sns/userinfo").post(requestBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> Tt.show(WXEntryActivity.this, e.getMessage()));
                Intent intent = new Intent();
                intent.putExtra(WXLoginActivity.WX_LOGIN_CODE, "");
                intent.setAction(WXLoginActivity.WX_LOGIN_ACTION);
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
                finish();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Intent intent = new Intent();
                intent.putExtra(WXLoginActivity.WX_LOGIN_CODE, result);
                intent.setAction(WXLoginActivity.WX_LOGIN_ACTION);
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
                finish();
            }
        });
    }

    /**
     * Inner class, so finish acts on the enclosing activity.
     */
    class WXLoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(WX_LOGIN_FAILED))
                finish();
        }
    }
}
