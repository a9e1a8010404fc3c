/*
 * Stand-in for PicWish (tasks/visual/scale, tasks/visual/inpaint): a renderer/AI service, plain,
 * but each answer is made from the image sent, returned as image bytes. Only the key the platform
 * hands out (AppBackend.picwishAccessKey) is accepted in X-API-KEY.
 */
package stubserver;

import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

public class PicWishApi {
    private final AppBackend backend;

    PicWishApi(AppBackend backend) {
        this.backend = backend;
    }

    StubServer.Reply handle(String path, String apiKey, String contentType, byte[] body) {
        if (!backend.picwishAccessKey.equals(apiKey)) {
            return error(401, "Invalid API key");
        }
        Map<String, byte[]> parts = Multipart.parse(contentType, body);
        if (path.endsWith("/scale")) {
            BufferedImage image = Pictures.decode(parts.get("image_file"));
            if (image == null) {
                return error(400, "image_file is not an image");
            }
            // Upscaling here is plain bilinear resizing to exactly twice each side, plus a 1.15
            // contrast boost, rather than the learned enhancement PicWish runs; no size option is
            // read from the request.
            BufferedImage scaled = Pictures.scale(image, image.getWidth() * 2, image.getHeight() * 2);
            return new StubServer.Reply(200, "image/png", Pictures.png(Pictures.contrast(scaled, 1.15)));
        }
        if (path.endsWith("/inpaint")) {
            BufferedImage image = base64(parts.get("image_base64"));
            BufferedImage mask = base64(parts.get("mask_base64"));
            if (image == null || mask == null) {
                return error(400, "image_base64 and mask_base64 are required");
            }
            return new StubServer.Reply(200, "image/png", Pictures.png(Pictures.inpaint(image, mask)));
        }
        return error(404, "no such task");
    }

    private static BufferedImage base64(byte[] part) {
        return part == null ? null : BaiduApi.decode(new String(part, StandardCharsets.US_ASCII));
    }

    private static StubServer.Reply error(int status, String message) {
        return new StubServer.Reply(status, "application/json",
                ("{\"status\":" + status + ",\"message\":\"" + message + "\"}").getBytes(StandardCharsets.UTF_8));
    }
}
