/*
 * Stand-in for the app's own backend (base/ApiService): SMS codes per mobile, members found or
 * created on login, the platform info with its DES-encrypted keys, VIP plans and orders. Payment
 * is a billing service: nothing here ever makes a member VIP.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telrinor.image.util.DESUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AppBackend {
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Set<String> verified = ConcurrentHashMap.newKeySet();
    private final Map<String, JSONObject> members = new ConcurrentHashMap<>();
    private final Map<String, String> memberIds = new ConcurrentHashMap<>();
    /** The keys this platform hands to the app; the other stand-ins accept these alone. */
    public final String aliyunAccessKeyId = "LTAI" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    public final String aliyunAccessKeySecret = UUID.randomUUID().toString().replace("-", "");
    public final String picwishAccessKey = "wx" + UUID.randomUUID().toString().replace("-", "");
    /** 6 asks the app to show ads. */
    public volatile int openAdv = 6;

    JSONObject handle(String path, JSONObject body) {
        if (body == null) {
            body = new JSONObject();
        }
        switch (path) {
            case "app/sms/sendCode":
                return sendCode(body.getString("mobile"));
            case "app/sms/validCode":
                return validCode(body.getString("mobile"), body.getString("code"));
            case "app/member/login":
                return login(body.getString("mobile"), body.getString("code"));
            case "app/member/info":
                return info(body.getString("id"));
            case "app/plat/info":
                return platInfo(body.getString("appplatId"));
            case "app/pay/list":
                return result(200, "ok", plans());
            case "app/pay/wxCreateOrder":
            case "app/pay/aliCreateOrder":
                return createOrder(path.endsWith("wxCreateOrder"), body.getString("memberId"), body.getString("payId"));
            default:
                return result(404, "no such service: " + path, null);
        }
    }

    /** The last code sent to a mobile, as the SMS would show it. */
    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    private JSONObject sendCode(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return result(400, "手机号格式有误", null);
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, code);
        return result(200, "验证码已发送", "sent");
    }

    private JSONObject validCode(String mobile, String code) {
        if (code != null && code.equals(smsCodes.get(mobile))) {
            smsCodes.remove(mobile);
            verified.add(mobile);
            return result(200, "ok", "valid");
        }
        return result(400, "验证码错误", null);
    }

    private JSONObject login(String mobile, String code) {
        String key;
        JSONObject member = new JSONObject();
        if (mobile != null) {
            if (!verified.remove(mobile)) {
                return result(401, "请先验证手机号", null);
            }
            key = "mobile:" + mobile;
            member.put("mobile", mobile);
            member.put("nickname", "用户" + mobile.substring(mobile.length() - 4));
        } else if (code != null && !code.isEmpty()) {
            JSONObject weChatUser = code.startsWith("{") ? JSON.parseObject(code) : null;
            if (weChatUser != null && weChatUser.getString("openid") != null) {
                key = "wx:" + weChatUser.getString("openid");
                member.put("nickname", weChatUser.getString("nickname"));
            } else {
                key = "code:" + code;
                member.put("nickname", "微信用户");
            }
        } else {
            return result(400, "缺少登录参数", null);
        }
        String id = memberIds.computeIfAbsent(key, k -> {
            String newId = "m" + (members.size() + 1);
            member.put("id", newId);
            member.put("vip", false);
            members.put(newId, member);
            return newId;
        });
        return result(200, "ok", members.get(id));
    }

    private JSONObject info(String id) {
        JSONObject member = id == null ? null : members.get(id);
        return member == null ? result(404, "会员不存在", null) : result(200, "ok", member);
    }

    private JSONObject platInfo(String appplatId) {
        if (appplatId == null || appplatId.isEmpty()) {
            return result(400, "缺少 appplatId", null);
        }
        JSONObject ext = new JSONObject();
        ext.put("aliyunAccessKeyId", DESUtils.encrypt(aliyunAccessKeyId));
        ext.put("aliyunAccessKeySecret", DESUtils.encrypt(aliyunAccessKeySecret));
        ext.put("picwishAccessKey", DESUtils.encrypt(picwishAccessKey));
        JSONObject plat = new JSONObject();
        plat.put("name", appplatId);
        plat.put("openAdv", openAdv);
        plat.put("status", 1);
        plat.put("extJson", ext.toJSONString());
        return result(200, "ok", plat);
    }

    /** The plans on sale: id, name, price and old price in yuan, description. */
    private static JSONArray plans() {
        JSONArray plans = new JSONArray();
        String[][] rows = {{"p1", "月度会员", "18", "30", "30天全部功能"}, {"p3", "季度会员", "45", "90", "90天全部功能"},
                {"p12", "年度会员", "128", "360", "365天全部功能"}};
        for (String[] row : rows) {
            JSONObject plan = new JSONObject();
            plan.put("id", row[0]);
            plan.put("name", row[1]);
            plan.put("price", Integer.parseInt(row[2]));
            plan.put("oldPrice", Integer.parseInt(row[3]));
            plan.put("desc", row[4]);
            plans.add(plan);
        }
        return plans;
    }

    /** Creates an unpaid order for a known member and plan; paying it is up to the pay service. */
    private JSONObject createOrder(boolean weChat, String memberId, String payId) {
        if (memberId == null || !members.containsKey(memberId)) {
            return result(401, "请先登录", null);
        }
        JSONObject plan = null;
        for (Object p : plans()) {
            if (((JSONObject) p).getString("id").equals(payId)) {
                plan = (JSONObject) p;
            }
        }
        if (plan == null) {
            return result(400, "套餐不存在", null);
        }
        String orderNo = "T" + System.currentTimeMillis() + random.nextInt(1000);
        if (weChat) {
            JSONObject req = new JSONObject(true);
            req.put("appid", "YOUR_WX_APP_ID");
            req.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            req.put("packageValue", "Sign=WXPay");
            req.put("partnerid", "1900000109");
            req.put("prepayid", "wx" + orderNo);
            req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign here is the first 32 hex digits of a SHA-256 over the JSON text. WeChat Pay
            // computes its signature over the parameters as sorted key=value pairs joined with the
            // merchant key.
            req.put("sign", sha256(req.toJSONString()).substring(0, 32).toUpperCase());
            return result(200, "ok", req);
        }
        JSONObject biz = new JSONObject(true);
        biz.put("out_trade_no", orderNo);
        biz.put("total_amount", plan.getIntValue("price") + ".00");
        biz.put("subject", plan.getString("name"));
        // The order string here carries only app_id, biz_content and method, not URL-encoded, with
        // a hex SHA-256 as its sign. Alipay's app payment also expects charset, sign_type,
        // timestamp and version, URL-encoded, and an RSA signature made with the merchant's
        // private key.
        String content = "app_id=YOUR_ALIPAY_APP_ID&biz_content=" + biz.toJSONString() + "&method=alipay.trade.app.pay";
        return result(200, "ok", content + "&sign=" + sha256(content));
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject result(int code, String msg, Object data) {
        JSONObject json = new JSONObject();
        json.put("code", code);
        json.put("msg", msg);
        json.put("data", data);
        return json;
    }
}
