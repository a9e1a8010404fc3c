/*
 * Stand-in for Aliyun's vision services (a renderer/AI service: plain, but computing from the
 * uploaded image), as the Tea SDK reaches them with this server as its HTTP proxy: openplatform
 * AuthorizeFileUpload, the OSS PostObject upload it leads to, the imageseg/facebody/imageenhan
 * actions the app calls, and GetAsyncJobResult. Only the access key the platform hands out
 * (AppBackend) is accepted; the request signature is not checked.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AliyunApi {
    private static final String OSS_ENDPOINT = "oss-cn-shanghai.aliyuncs.com";
    private final AppBackend backend;
    private final Pictures pictures;
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Map<String, String> jobResults = new ConcurrentHashMap<>();
    private final Map<String, Integer> jobPolls = new ConcurrentHashMap<>();

    AliyunApi(AppBackend backend, Pictures pictures) {
        this.backend = backend;
        this.pictures = pictures;
    }

    StubServer.Reply handle(String host, String action, Map<String, String> params, String contentType, byte[] body) {
        if (host.startsWith("stub.")) {
            return upload(contentType, body);
        }
        if (!backend.aliyunAccessKeyId.equals(params.get("AccessKeyId"))) {
            return error(404, "InvalidAccessKeyId.NotFound", "Specified access key is not found.");
        }
        if ("AuthorizeFileUpload".equals(action)) {
            JSONObject json = new JSONObject();
            json.put("RequestId", UUID.randomUUID().toString());
            json.put("AccessKeyId", params.get("AccessKeyId"));
            json.put("Bucket", "stub");
            json.put("Endpoint", OSS_ENDPOINT);
            json.put("ObjectKey", "upload/" + UUID.randomUUID());
            json.put("EncodedPolicy", "policy");
            json.put("Signature", "signature");
            json.put("UseAccelerate", false);
            return StubServer.Reply.json(json);
        }
        if ("GetAsyncJobResult".equals(action)) {
            return jobResult(params.get("JobId"));
        }
        // Any of the three parameter names is taken for every action here, where each Aliyun
        // action reads only the name it defines.
        String imageUrl = params.getOrDefault("ImageURL", params.getOrDefault("ImageUrl", params.get("Url")));
        BufferedImage image = uploaded(imageUrl);
        if (image == null) {
            return error(400, "InvalidFile.Content", "The image cannot be read.");
        }
        // Only a lower bound on size is enforced here; Aliyun's image services also cap resolution
        // and file size, with limits that vary by action.
        if (Math.min(image.getWidth(), image.getHeight()) < 32) {
            return error(400, "InvalidImage.Resolution", "The image is smaller than 32x32.");
        }
        JSONObject data = new JSONObject();
        switch (action) {
            case "SegmentCommonImage":
            case "SegmentBody":
                data.put("ImageURL", pictures.store(Pictures.cutOut(image)));
                break;
            case "SegmentHDCommonImage":
                String jobId = UUID.randomUUID().toString().toUpperCase();
                jobResults.put(jobId, pictures.store(Pictures.cutOut(image)));
                JSONObject submitted = new JSONObject();
                submitted.put("RequestId", jobId);
                submitted.put("Message", "该调用为异步调用，任务已提交");
                return StubServer.Reply.json(submitted);
            case "GenerateHumanSketchStyle":
                data.put("ImageURL", pictures.store(Pictures.grey(image)));
                break;
            case "ColorizeImage":
                data.put("ImageURL", pictures.store(Pictures.colorize(image)));
                break;
            case "MakeSuperResolutionImage":
                // Any integer factor is used here without a check, where Aliyun takes
                // UpscaleFactor only from 1 to 4.
                int factor = Integer.parseInt(params.getOrDefault("UpscaleFactor", "2"));
                data.put("Url", pictures.store(Pictures.scale(image, image.getWidth() * factor, image.getHeight() * factor)));
                break;
            case "EnhanceFace":
                data.put("ImageURL", pictures.store(Pictures.contrast(image, 1.3)));
                break;
            case "GenerateHumanAnimeStyle":
                data.put("ImageURL", pictures.store(Pictures.posterize(image, 3 + Math.abs(params.getOrDefault("AlgoType", "").hashCode() % 4))));
                break;
            case "EnhanceImageColor":
                data.put("ImageURL", pictures.store(Pictures.saturate(image, 1.4)));
                break;
            case "ImitatePhotoStyle":
                BufferedImage style = uploaded(params.get("StyleUrl"));
                data.put("ImageURL", pictures.store(style == null ? image : Pictures.tint(image, style.getRGB(style.getWidth() / 2, style.getHeight() / 2), 0.4)));
                break;
            case "FaceMakeup":
                float strength = Float.parseFloat(params.getOrDefault("Strength", "1"));
                data.put("ImageURL", pictures.store(Pictures.tint(image, 0xE0607A, 0.3 * Math.min(1, strength))));
                break;
            default:
                return error(404, "InvalidAction.NotFound", "Specified api is not found: " + action);
        }
        JSONObject json = new JSONObject();
        json.put("RequestId", UUID.randomUUID().toString());
        json.put("Data", data);
        return StubServer.Reply.json(json);
    }

    /** The OSS PostObject upload: keeps the file under its key. */
    private StubServer.Reply upload(String contentType, byte[] body) {
        // This stub reads only the key and file fields of the PostObject form and ignores the
        // policy and signature fields, which OSS checks. It answers 201 with a PostResponse body
        // whatever success_action_status says, where OSS answers 204 unless that field asks for
        // another status.
        Map<String, byte[]> parts = Multipart.parse(contentType, body);
        byte[] key = parts.get("key");
        byte[] file = parts.get("file");
        if (key == null || file == null) {
            return new StubServer.Reply(400, "application/xml", "<Error><Code>InvalidArgument</Code></Error>".getBytes(StandardCharsets.UTF_8));
        }
        uploads.put(new String(key, StandardCharsets.UTF_8), file);
        return new StubServer.Reply(201, "application/xml", "<PostResponse/>".getBytes(StandardCharsets.UTF_8));
    }

    /** The image behind an uploaded file's URL ("http://stub.<endpoint>/<key>") or any other URL. */
    private BufferedImage uploaded(String url) {
        if (url == null) {
            return null;
        }
        try {
            URL u = new URL(url);
            if (u.getHost().startsWith("stub.")) {
                return Pictures.decode(uploads.get(u.getPath().substring(1)));
            }
            return Pictures.decode(u.openStream().readAllBytes());
        } catch (Exception e) {
            return null;
        }
    }

    /** An async job answers "running" once, then its result. */
    private StubServer.Reply jobResult(String jobId) {
        String imageUrl = jobId == null ? null : jobResults.get(jobId);
        if (imageUrl == null) {
            return error(400, "InvalidParameter.JobId", "The job does not exist.");
        }
        JSONObject data = new JSONObject();
        data.put("JobId", jobId);
        if (jobPolls.merge(jobId, 1, Integer::sum) == 1) {
            data.put("Status", "PROCESS_RUNNING");
        } else {
            JSONObject result = new JSONObject();
            result.put("imageUrl", imageUrl);
            data.put("Status", "PROCESS_SUCCESS");
            data.put("Result", result.toJSONString());
        }
        JSONObject json = new JSONObject();
        json.put("RequestId", UUID.randomUUID().toString());
        json.put("Data", data);
        return StubServer.Reply.json(json);
    }

    private static StubServer.Reply error(int status, String code, String message) {
        JSONObject json = new JSONObject();
        json.put("RequestId", UUID.randomUUID().toString());
        json.put("Code", code);
        json.put("Message", message);
        return new StubServer.Reply(status, "application/json", json.toJSONString().getBytes(StandardCharsets.UTF_8));
    }
}
