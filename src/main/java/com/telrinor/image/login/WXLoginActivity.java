/*
 * Presents a WeChat sign-in screen with links to the agreement pages and a switch to the phone
 * login screen. Once the agreement box is ticked and the app is installed, the WeChat button shows
 * a loading dialog and sends an SDK authorization request. The resulting code returns as a
 * WX_LOGIN_ACTION broadcast, which the inner receiver passes to LoginViewModel.login. The getData
 * observer stores the member in UserManager and finishes, while getError closes the dialog and
 * shows the message.
 */
package com.telrinor.image.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.telrinor.common.UserManager;
import com.telrinor.image.R;
import com.telrinor.image.base.BaseHeadActivity;
import com.telrinor.image.databinding.ActivityWxloginBinding;
import com.telrinor.image.login.viewmodel.LoginViewModel;
import com.telrinor.image.ui.WebActivity;
import com.telrinor.image.util.SysAlertDialog;
import com.telrinor.image.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXLoginActivity extends BaseHeadActivity{

    private ActivityWxloginBinding binding;

    public static void start(Activity activity){
        activity.startActivity(new Intent(activity,WXLoginActivity.class));
    }

    TextView wxLogin;
    TextView mobileLogin;
    TextView xieyi;
    TextView yinsi;

    private WXLoginReceiver receiver;
    private IWXAPI api;
    private LoginViewModel viewModel;

    /**
     * Same strings as LoginActivity's constants, so a single broadcast reaches the receivers of
     * both activities while both are registered.
     */
    public static String WX_LOGIN_ACTION="WX_LOGIN_ACTION";
    public static String WX_LOGIN_CODE="WX_LOGIN_CODE";
    CheckBox checkAgree;
    private boolean mChecked;

    @Override public View initView() {

        binding = ActivityWxloginBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * The views are cached before init because init attaches listeners to each of them.
     */
    @Override public void initData() {
        setTitle("微信登录");
        wxLogin = binding.wxLogin;
        mobileLogin = binding.mobileLogin;
        xieyi = binding.xieyi;
        yinsi = binding.yinsi;
        checkAgree = binding.checkAgree;
        init();
    }

    private void init(){
        api= WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID",false);
        api.registerApp("YOUR_WX_APP_ID");

        wxLogin.setOnClickListener(v->{
            // Same gate order as LoginActivity: agreement, then installed app, then the dialog, so
            // no early return leaves a dialog showing.
            if(!mChecked){
                Tt.show(WXLoginActivity.this,"未勾选用户协议及隐私政策");
                return;
            }

            if(!api.isWXAppInstalled()){
                Tt.show(WXLoginActivity.this,"您的设备未安装微信客户端");
                return;
            }

            SysAlertDialog.showLoadingDialog(WXLoginActivity.this,  "登录中...");
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
        });

        mobileLogin.setOnClickListener(v->{
            // Finishing after starting LoginActivity keeps this screen out of the back stack, so
            // going back from phone login does not return here.
            LoginActivity.start(WXLoginActivity.this);
            finish();
        });



        xieyi.setOnClickListener(v->{
            WebActivity.start(this,"用户协议","https://www.agreement.example/fwxy.html");
        });

        yinsi.setOnClickListener(v->{
            WebActivity.start(this,"隐私政策","https://www.agreement.example/ysxy.html");
        });

        // The receiver registered here is unregistered in onDestroy, and each needs the other.
        IntentFilter logIn = new IntentFilter();
        logIn.addAction(WX_LOGIN_ACTION);
        receiver = new WXLoginReceiver();
        registerReceiver(receiver, logIn);

        // Only getData and getError are observed, because this screen never sends or checks a
        // phone code.
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        viewModel.getData().observe(this, member -> {
            UserManager.getInstance().setMember(member);
            SysAlertDialog.cancelLoadingDialog();
            onLoginSuccess();
        });
        viewModel.getError().observe(this, msg -> {
            SysAlertDialog.cancelLoadingDialog();
            Tt.show(this, msg);
        });

        // mChecked starts false and the unticked drawable is set explicitly; each change of the
        // checkbox then swaps the drawable and updates the flag.
        mChecked=false;
        checkAgree.setButtonDrawable(R.drawable.not_agree_agreement);
        checkAgree.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            if(isChecked){
                checkAgree.setButtonDrawable(R.drawable.agree_agreement);
            }else{
                checkAgree.setButtonDrawable(R.drawable.not_agree_agreement);
            }
            mChecked=isChecked;
        }));
    }

    class WXLoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            if(!intent.getAction().equals(WX_LOGIN_ACTION)){
                return;
            }
            String code = intent.getStringExtra(WX_LOGIN_CODE);
            // An empty or missing code only cancels the loading dialog; otherwise login receives
            // the code with a null phone.
            if (TextUtils.isEmpty(code)) {
                runOnUiThread(() -> {
                    SysAlertDialog.cancelLoadingDialog();
                });
            } else {
                viewModel.login(code, null);
            }
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    /**
     * Unlike LoginActivity, this finishes without a success toast.
     */
    public void onLoginSuccess() {
        finish();
    }

    /**
     * Broadcasts WXEntryActivity's WX_LOGIN_FAILED action with no extras.
     */
    public void onSocialLoginCallBack() {
        sendBroadcast(new Intent(WXEntryActivity.WX_LOGIN_FAILED));
    }

}
