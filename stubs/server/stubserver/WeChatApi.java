/*
 * Stand-in for the WeChat OAuth API (sns/oauth2/access_token, sns/userinfo), a sign-in service: an
 * auth code is good for one exchange, the openid follows from the code, and user info is given for
 * a token it issued.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class WeChatApi {
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Set<String> usedCodes = ConcurrentHashMap.newKeySet();

    JSONObject handle(String path, Map<String, String> form) {
        switch (path) {
            case "/sns/oauth2/access_token":
                // Only appid and code are read: the secret and grant_type that WeChat requires go
                // unchecked, and any appid is accepted, serving only to vary the openid.
                return accessToken(form.get("appid"), form.get("code"));
            case "/sns/userinfo":
                return userInfo(form.get("access_token"), form.get("openid"));
            default:
                return error(40066, "invalid url");
        }
    }

    private JSONObject accessToken(String appid, String code) {
        if (code == null || code.isEmpty()) {
            return error(40029, "invalid code");
        }
        if (!usedCodes.add(code)) {
            return error(40163, "code been used");
        }
        String openid = "o" + sha1(appid + ":" + code).substring(0, 27);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, openid);
        JSONObject json = new JSONObject();
        json.put("access_token", token);
        // The token is reported as lasting 7200 seconds as WeChat does, but here it never expires;
        // it stays valid until the server stops.
        json.put("expires_in", 7200);
        json.put("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        json.put("openid", openid);
        json.put("scope", "snsapi_userinfo");
        return json;
    }

    private JSONObject userInfo(String token, String openid) {
        if (token == null || openid == null || !openid.equals(tokens.get(token))) {
            return error(40001, "invalid credential, access_token is invalid or not latest");
        }
        JSONObject json = new JSONObject();
        json.put("openid", openid);
        json.put("nickname", "微信用户" + openid.substring(1, 5));
        json.put("sex", 0);
        json.put("headimgurl", "");
        json.put("unionid", "u" + openid.substring(1));
        return json;
    }

    private static JSONObject error(int code, String msg) {
        JSONObject json = new JSONObject();
        json.put("errcode", code);
        json.put("errmsg", msg);
        return json;
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
