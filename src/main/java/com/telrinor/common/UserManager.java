/*
 * Login state kept as one JSON-encoded Member in the shared preferences store. Each getter
 * re-reads and re-parses the stored string, so a setMember shows up on the next call. An empty or
 * unparseable value counts as logged out and not VIP. PreferencesRepository.init must have run
 * first, because getDefaultInstance returns null before it.
 */
package com.telrinor.common;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telrinor.common.entity.Member;
import com.telrinor.common.prefrences.PreferencesRepository;

/**
 * 登录状态：读写存储在 PREFERENCE_USER_DATA 下的会员 JSON
 */
public class UserManager {
    private static final String KEY_USER_DATA = "PREFERENCE_USER_DATA";
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    private Member getMember() {
        String json = PreferencesRepository.getDefaultInstance().getString(KEY_USER_DATA, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Any parse failure yields null instead of an exception.
            return JSON.parseObject(json, Member.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** 登录成功后保存会员 */
    public void setMember(Member member) {
        PreferencesRepository.getDefaultInstance().setString(KEY_USER_DATA, JSON.toJSONString(member));
    }

    /** 未登录时返回 "" */
    public String getUserId() {
        Member member = getMember();
        return member == null || member.getId() == null ? "" : member.getId();
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getUserId());
    }

    public boolean isVip() {
        Member member = getMember();
        return member != null && member.isVip();
    }
}
