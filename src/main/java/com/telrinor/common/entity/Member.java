/*
 * Plain bean for a member record, with a getter and setter for each of its four fields.
 * UserManager writes and reads it as JSON through these accessors, treats a null id as logged out,
 * and reads vip for membership.
 */
package com.telrinor.common.entity;

/**
 * 会员（后台 app/member/login、app/member/info 返回）
 */
public class Member {
    private String id;
    private String mobile;
    private String nickname;
    /** 是否会员 */
    private boolean vip;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
