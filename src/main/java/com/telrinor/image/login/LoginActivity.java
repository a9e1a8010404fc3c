/*
 * Runs a phone and verification-code login screen with a WeChat sign-in alternative, with every
 * request going through one LoginViewModel. The code button calls sendCode; when the code is
 * accepted, the button locks and a countdown starts. The login button calls validCode, and a valid
 * result triggers login(null, phone). The WeChat button sends an SDK authorization request, and
 * the code comes back as a WX_LOGIN_ACTION broadcast that the inner receiver turns into
 * login(code, null). Both paths end in the getData observer, which stores the member and closes
 * the screen.
 */
package com.telrinor.image.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.telrinor.common.UserManager;
import com.telrinor.image.R;
import com.telrinor.image.base.BaseHeadActivity;
import com.telrinor.image.databinding.ActivityLoginBinding;
import com.telrinor.image.login.viewmodel.LoginViewModel;
import com.telrinor.image.timetask.TimeCountTask;
import com.telrinor.image.timetask.UseCase;
import com.telrinor.image.timetask.UseCaseThreadPoolScheduler;
import com.telrinor.image.ui.WebActivity;
import com.telrinor.image.util.SysAlertDialog;
import com.telrinor.image.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseHeadActivity implements View.OnClickListener{

    /**
     * Assigned in initView and read in initData, so initView must run before initData.
     */
    private ActivityLoginBinding binding;
    private Map<String, Object> socialMap;

    public static void start(Activity activity){
        activity.startActivity(new Intent(activity,LoginActivity.class));
    }

    ImageView inputIvDel;
    EditText inputEtPhone;
    EditText inputEtCode;
    TextView inputTvGetVerifyCode;
    TextView btnLogin;
    CheckBox checkAgree;
    /**
     * Mirrors the agreement checkbox; both login actions test this flag before doing anything.
     */
    private boolean mChecked;

    /**
     * Registered in init and unregistered in onDestroy; unregisterReceiver throws
     * IllegalArgumentException for a receiver that was never registered, so the pair must stay
     * together.
     */
    private WXLoginReceiver receiver;
    private IWXAPI api;
    private LoginViewModel viewModel;

    /**
     * Action and extra key of the broadcast carrying the authorization code; WXLoginActivity
     * declares the same two strings, so one broadcast reaches the receivers of both activities
     * while both are registered.
     */
    public static String WX_LOGIN_ACTION="WX_LOGIN_ACTION";
    public static String WX_LOGIN_CODE="WX_LOGIN_CODE";

    @Override public View initView() {

        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Views are cached before init runs, because init attaches text watchers to inputEtPhone and
     * inputEtCode.
     */
    @Override public void initData() {
        setTitle("手机号登录");

        inputIvDel = binding.inputIvDel;
        inputEtPhone = binding.inputEtPhone;
        inputEtCode = binding.inputEtCode;
        inputTvGetVerifyCode=binding.inputTvGetVerifyCode;
        btnLogin=binding.btnLogin;
        checkAgree=binding.checkAgree;
        inputIvDel.setOnClickListener(this);
        inputTvGetVerifyCode.setOnClickListener(this);
        binding.btnLogin.setOnClickListener(this);
        binding.ivLoginByWx.setOnClickListener(this);
        binding.xieyi.setOnClickListener(this);
        binding.yinsi.setOnClickListener(this);
        init();

        // The flag starts false and the unticked drawable is set explicitly; after that, the
        // listener swaps the drawable and keeps mChecked in step with each change.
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

    /**
     * The observers are tied to this activity's lifecycle, so LiveData delivers to them only while
     * it is started and drops them on destroy.
     */
    private void init(){
        socialMap = new HashMap<>();
        // The handle is kept for onClick, which needs it for isWXAppInstalled and sendReq.
        api= WXAPIFactory.createWXAPI(LoginActivity.this, "YOUR_WX_APP_ID",false);
        api.registerApp("YOUR_WX_APP_ID");
        IntentFilter logIn = new IntentFilter();
        logIn.addAction(WX_LOGIN_ACTION);
        receiver = new WXLoginReceiver();
        registerReceiver(receiver, logIn);

        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // A true value means the code was sent: onVerifyCodeSent locks the button and the
        // countdown begins. A false value only shows a toast and leaves the button usable.
        viewModel.getAcceptCode().observe(this, accepted -> {
            if (accepted) {
                onVerifyCodeSent("");
                startCountdown();
            } else {
                Tt.show(this, "验证码发送失败");
            }
        });
        // A valid code does not log in by itself; it starts a second request, login with a null
        // WeChat code and the phone, whose result arrives through getData.
        viewModel.getValidCode().observe(this, valid -> {
            if (valid) {
                viewModel.login(null, getPhone());
            } else {
                Tt.show(this, "验证码错误");
            }
        });
        // Shared by the phone and WeChat paths: the member goes into the UserManager singleton
        // before the dialog is cancelled and the screen finishes.
        viewModel.getData().observe(this, member -> {
            UserManager.getInstance().setMember(member);
            SysAlertDialog.cancelLoadingDialog();
            onLoginSuccess();
        });
        // Errors from every request land here; cancelling the dialog closes the one the WeChat
        // button opened before sendReq.
        viewModel.getError().observe(this, msg -> {
            SysAlertDialog.cancelLoadingDialog();
            Tt.show(this, msg);
        });

        inputEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The clear icon shows only while the trimmed phone has text, so a phone made only of
            // spaces hides it. The login button is enabled only when both trimmed fields have
            // text.
            @Override
            public void afterTextChanged(Editable s) {

                String phone = inputEtPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    inputIvDel.setVisibility(View.VISIBLE);
                } else {
                    inputIvDel.setVisibility(View.GONE);
                }

                onActionAvailable(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(inputEtCode.getText().toString().trim()));
            }
        });

        inputEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Applies the same rule as the phone watcher, so editing either field re-evaluates
                // the button.
                onActionAvailable(!TextUtils.isEmpty(inputEtPhone.getText().toString().trim()) && !TextUtils.isEmpty(inputEtCode.getText().toString().trim()));
            }
        });
    }

    class WXLoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            Log.i("ddd","onReceive===");

            // equals is called on the constant, so a broadcast with a null action returns here
            // instead of throwing.
            if(!WX_LOGIN_ACTION.equals(intent.getAction())){
                return;
            }
            String code = intent.getStringExtra(WX_LOGIN_CODE);
            // An empty or missing code cannot log in, so only the loading dialog shown by the
            // WeChat button is cancelled.
            if (TextUtils.isEmpty(code)) {
                runOnUiThread(() -> {
                    Log.i("ddd","intent.getAction()==="+intent.getAction());
                    SysAlertDialog.cancelLoadingDialog();
                });
            } else {
                Log.i("ddd","loginByWX===");
                // Passes the code with a null phone, the reverse of the phone path's arguments.
                viewModel.login(code, null);
            }
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }



    public void onLoginSuccess() {
        Toast.makeText(this, "登陆成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    public String getPhone() {
        return inputEtPhone.getText().toString().trim();
    }

    public String getVerifyCode() {
        return inputEtCode.getText().toString().trim();
    }

    /**
     * The argument is ignored. Clearing the text lets the hint show, and setClickable(false)
     * blocks taps until the countdown reaches zero.
     */
    public void onVerifyCodeSent(String verifyCodeId) {
        inputTvGetVerifyCode.setText("");
        inputTvGetVerifyCode.setHint(getString(R.string.get_verify_code));
        inputTvGetVerifyCode.setClickable(false);
    }

    /**
     * Formats the seconds into the countdown string; at 0 that text is replaced by the re-request
     * text and the button becomes clickable again.
     */
    public void onVerifyCodeCountdown(int countdown) {
        inputTvGetVerifyCode.setTextColor(getResources().getColor(R.color.q_text));
        String result = String.format(getString(R.string.verify_code_countdown), "" + countdown);
        inputTvGetVerifyCode.setText(result);
        if (countdown == 0) {
            inputTvGetVerifyCode.setText(R.string.agin_get_verify_code);
            inputTvGetVerifyCode.setClickable(true);
        }
    }

    /**
     * Passes 60000, 0 and 1000 to TimeCountTask. Each onSuccess divides getNow() by 1000 with
     * integer truncation, so 45000 displays 45, and any value below 1000 displays 0, which unlocks
     * the button.
     */
    private void startCountdown() {
        new TimeCountTask().run(new UseCaseThreadPoolScheduler(), new TimeCountTask.RequestValues(60000, 0, 1000, true),
                new UseCase.UseCaseCallback<TimeCountTask.ResponseValue>() {
                    @Override
                    public void onSuccess(TimeCountTask.ResponseValue response) {
                        onVerifyCodeCountdown((int) (response.getNow() / 1000));
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                    }
                });
    }

    /**
     * Broadcasts WXEntryActivity's WX_LOGIN_FAILED action with no extras.
     */
    public void onSocialLoginCallBack() {
        sendBroadcast(new Intent(WXEntryActivity.WX_LOGIN_FAILED));
    }

    /**
     * Selected gives the enabled look and clickable gates taps; both follow isValid together.
     */
    public void onActionAvailable(boolean isValid) {
        btnLogin.setSelected(isValid);
        btnLogin.setClickable(isValid);
    }

    @Override public void onClick(View v) {

        switch (v.getId()){
            // Clearing the phone fires its watcher, which hides this icon and disables the login
            // button.
            case R.id.input_iv_del:
                inputEtPhone.setText("");
                break;
            case R.id.btnLogin:

                // Checks the agreement first, then the phone, then the code; each failure shows a
                // toast and returns before any request. The fields are checked again here because
                // setOnClickListener makes the button clickable before any watcher has run.
                if(!mChecked){
                    Tt.show(this,"未勾选用户协议及隐私政策");
                    return;
                }

                String phone = inputEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    Tt.show(this, getString(R.string.input_phone));

                    return;
                }

                String code = getVerifyCode();
                if (TextUtils.isEmpty(code)) {
                    Tt.show(this, getString(R.string.input_verify_code));

                    return;
                }
                viewModel.validCode(phone, code);
                break;
            case R.id.input_tv_get_verify_code:
                // Only a phone is required here; the agreement flag is not checked for requesting
                // a code.
                if (TextUtils.isEmpty(getPhone())) {
                    Tt.show(this, getString(R.string.input_phone));
                    return;
                }
                viewModel.sendCode(getPhone());
                break;
            case R.id.xieyi:
                WebActivity.start(this,"服务协议","https://www.agreement.example/fwxy.html");
                break;
            case R.id.yinsi:
                WebActivity.start(this,"隐私条款","https://www.agreement.example/ysxy.html");
                break;
            case R.id.ivLoginByWx:

                // Order matters: agreement, then installed app, and only then the loading dialog,
                // so an early return never leaves a dialog open. The receiver or the
                // getData/getError observers close it later.
                if(!mChecked){
                    Tt.show(this,"未勾选用户协议及隐私政策");
                    return;
                }

                if(!api.isWXAppInstalled()){
                    Toast.makeText(this,"您的设备未安装微信客户端",Toast.LENGTH_SHORT).show();
                    return;
                }

                SysAlertDialog.showLoadingDialog(LoginActivity.this,  "登录中...");
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                api.sendReq(req);

                break;
        }
    }
}
