/*
 * Starts WeChat and Alipay payments for an activity and reports the outcome through one listener
 * interface. A Builder holds the activity and the listener, and build() wraps it in a PayUtil.
 * startAliPay hands the order string to the Builder, which runs the blocking Alipay call on a new
 * thread and posts the result map to a static Handler. startWxPay builds a WeChat PayReq from a
 * WxPayModel and sends it; here only a failed send is reported. The listener is a static field, so
 * the Builder that set it last gets the callbacks from every PayUtil.
 */
package com.telrinor.image.vip;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.telrinor.image.base.MApplication;
import com.telrinor.image.login.Tt;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class PayUtil{

    private Activity mActivity;
    private Builder mBuilder;

    /**
     * Copies the activity for the WeChat API and keeps the builder, which owns the Alipay flow.
     */
    public PayUtil(Builder builder){
        this.mActivity=builder.activity;
        this.mBuilder=builder;
    }

    /**
     * Returns at once: the Builder runs the Alipay call on a background thread, and the result
     * reaches the listener later through the Handler.
     */
    public void startAliPay(String orderInfo){
        mBuilder.startAliPay(orderInfo);
    }

    /** 调起微信支付；结果由 WXPayEntryActivity 以 WXPAY_BROAD 广播 */
    public void startWxPay(WxPayModel model){
        // Creates and registers the API with the app id from the server's order data each time, so
        // each order carries its own id.
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, model.getAppid());
        api.registerApp(model.getAppid());
        PayReq req = new PayReq();
        req.appId = model.getAppid();
        req.partnerId = model.getPartnerid();
        req.prepayId = model.getPrepayid();
        req.packageValue = model.getPackageValue();
        req.nonceStr = model.getNoncestr();
        req.timeStamp = model.getTimestamp();
        req.sign = model.getSign();
        // A false return from sendReq means WeChat was never launched, so no result broadcast will
        // follow; the listener is told of the failure here instead.
        if (!api.sendReq(req) && Builder.mListener != null) {
            Builder.mListener.requestError();
        }
    }




    /**
     * Holds the activity used by PayTask and all Alipay state; the Handler and listener are
     * static, so they are shared by all Builder instances.
     */
    public static class Builder {

        /**
         * Static and overwritten by each setListener call; both PayUtil and the Handler read it
         * and skip the callback when it is null.
         */
        static IAlipayListener  mListener;



        /**
         * The message code the worker thread sets and handleMessage checks, so the Handler reacts
         * only to Alipay results.
         */
        private static final int SDK_PAY_FLAG = 101;
        private static final int WXPAY = 1;
        private static final int ALIPAY = 2;




        private Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }



        public void setListener(IAlipayListener listener) {
            mListener = listener;
        }

        public PayUtil build() {
            return new PayUtil(this);
        }


        /**
         * Created with the no-argument constructor when Builder is first initialized, so it is
         * bound to that thread's looper (the main thread when VipActivity.onCreate makes the
         * Builder). The listener callbacks therefore run on that thread.
         */
        private static Handler mHandler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == SDK_PAY_FLAG) {
                    // The map is the payV2 result posted by startAliPay; any status other than the
                    // success code, including a missing one, goes to requestError.
                    Map<String,String> map = (Map<String, String>)msg.obj;
                    String resultStatus = map.get("resultStatus");
                    //判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Tt.show(MApplication.application,"支付成功");
                        if(mListener!=null){
                            mListener.paySuccess();
                        }
                    } else if (mListener != null) {
                        mListener.requestError();
                    }
                }
            }
        };




        /**
         * PayTask.payV2 blocks until the user finishes or leaves the Alipay screen, so it runs on
         * a new thread rather than the caller's.
         */
        private void startAliPay(final String info){
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    Log.i("info",info);
                    PayTask alipay = new PayTask(activity);
                    // The true argument lets the SDK show its own loading indicator; the returned
                    // map is passed unchanged to the Handler.
                    Map<String, String> result = alipay.payV2(info, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }






        /**
         * VipActivity implements all four methods. PayUtil calls only paySuccess and requestError,
         * and VipActivity calls startRequest and endRequest itself around order creation.
         */
        public interface IAlipayListener{
            void paySuccess();
            void startRequest();
            void requestError();
            void endRequest();

        }

    }



}
