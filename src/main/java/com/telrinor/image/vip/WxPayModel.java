/*
 * Carries the parameters needed to launch a WeChat payment. It is read-only, with private fields
 * filled by reflection from the order response and read through getters.
 */
package com.telrinor.image.vip;

/**
 * 微信支付下单结果（app/pay/wxCreateOrder），即调起支付所需的参数
 */
public class WxPayModel {
    /**
     * Nothing here checks for null, so each getter returns whatever the parser left, which is null
     * for an absent key.
     */
    private String appid;
    private String partnerid;
    private String prepayid;
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
