/*
 * Holder for a token reply: an access token, its expires_in lifetime, an openid and an errmsg
 * text, each exposed through a getter without setters.
 */
package com.telrinor.image.entity;

/**
 * 微信 sns/oauth2/access_token 的返回
 */
public class WXSecond {
    private String access_token;
    private int expires_in;
    private String openid;
    private String errmsg;

    public String getAccess_token() {
        return access_token;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public String getOpenid() {
        return openid;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
