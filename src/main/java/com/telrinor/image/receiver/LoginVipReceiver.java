/*
 * Handles the login-or-membership broadcast that feature screens send. It opens the login screen
 * for a guest and the membership screen for a logged-in non-member, and does nothing for a member
 * or for any other action.
 */
package com.telrinor.image.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telrinor.common.UserManager;
import com.telrinor.image.login.WXLoginActivity;
import com.telrinor.image.vip.VipActivity;

/**
 * 登录会员广播
 */
public class LoginVipReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent == null)
            return ;
        String action = intent.getAction();
        if(TextUtils.equals(action, "com.telrinor.image.LOGIN_VIP_BROAD")){
            if(!UserManager.getInstance().isLogin()){
                //没登录跳转登录
                Intent in = new Intent(context, WXLoginActivity.class);
                // The new-task flag is required because the receiver's context need not be an
                // Activity, and starting an activity from a non-Activity context needs it.
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(in);
            }else if(!UserManager.getInstance().isVip()){
                //没开通会员，跳转开通会员
                Intent in = new Intent(context, VipActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(in);
            }

        }
    }
}
