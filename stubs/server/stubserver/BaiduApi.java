/*
 * Stand-in for Baidu AI image-process (dehaze, selfie_anime, style_trans) and face attribute
 * editing (face/v1/editattr): a renderer/AI service,
 * plain, but each answer is an image made from the one sent. The app never obtains a Baidu
 * access token (Constants.baiduyunAccessToken stays empty), so the token is not checked.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.util.Base64;
import java.util.Map;

public class BaiduApi {

    JSONObject handle(String path, Map<String, String> form) {
        // Beyond decoding the image, no size limit is checked here, while Baidu's image-process
        // endpoints reject images over their size limits.
        BufferedImage image = decode(form.get("image"));
        if (image == null) {
            return error(216201, "image format error");
        }
        BufferedImage result;
        switch (path.substring(path.lastIndexOf('/') + 1)) {
            case "dehaze":
                result = Pictures.contrast(image, 1.4);
                break;
            case "selfie_anime":
                result = Pictures.posterize(image, 4);
                break;
            case "style_trans":
                String option = form.getOrDefault("option", "");
                result = Pictures.tint(image, 0xFF000000 | (option.hashCode() & 0xFFFFFF), 0.35);
                break;
            default:
                return error(3, "Unsupported openapi method");
        }
        JSONObject json = new JSONObject();
        json.put("log_id", System.nanoTime());
        json.put("image", Base64.getEncoder().encodeToString(Pictures.png(result)));
        return json;
    }

    /** Face attribute editing: older looks greyer, TO_MALE bluer, TO_FEMALE pinker. */
    JSONObject editAttr(JSONObject request) {
        BufferedImage image = request == null ? null : decode(request.getString("image"));
        if (image == null) {
            return error(222203, "image check fail");
        }
        BufferedImage result;
        switch (String.valueOf(request.getString("action_type"))) {
            case "V2_AGE":
                result = Pictures.tint(image, 0x808080, 0.6 * Math.min(100, request.getIntValue("target")) / 100);
                break;
            case "TO_OLD":
                result = Pictures.tint(image, 0x808080, 0.5);
                break;
            case "TO_KID":
                result = Pictures.contrast(image, 0.8);
                break;
            case "TO_MALE":
                result = Pictures.tint(image, 0x3060C0, 0.25);
                break;
            case "TO_FEMALE":
                result = Pictures.tint(image, 0xE06090, 0.25);
                break;
            default:
                return error(222202, "action_type is invalid");
        }
        JSONObject data = new JSONObject();
        data.put("image", Base64.getEncoder().encodeToString(Pictures.png(result)));
        JSONObject json = error(0, "SUCCESS");
        json.put("log_id", System.nanoTime());
        json.put("result", data);
        return json;
    }

    static BufferedImage decode(String base64) {
        try {
            return base64 == null ? null : Pictures.decode(Base64.getMimeDecoder().decode(base64));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    static JSONObject error(int code, String msg) {
        JSONObject json = new JSONObject();
        json.put("error_code", code);
        json.put("error_msg", msg);
        return json;
    }
}
