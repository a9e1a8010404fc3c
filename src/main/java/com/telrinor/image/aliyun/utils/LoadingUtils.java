/*
 * Runs Aliyun vision calls on a local image file and turns every outcome into a JSON string. Each
 * public method hands call an Action that builds a new client for its product's endpoint from the
 * shared Constants settings and sends one Advance request with the opened file stream. call
 * serializes the response, or on failure builds a {statusCode, msg} object through error.
 * onSegmentHDCommonImage chains calls: it submits a job and then polls its result once a second.
 * getImageUrl reads the result address out of a parsed response in one of three layouts.
 */
package com.telrinor.image.aliyun.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.facebody20191230.models.EnhanceFaceAdvanceRequest;
import com.aliyun.facebody20191230.models.FaceMakeupAdvanceRequest;
import com.aliyun.facebody20191230.models.GenerateHumanAnimeStyleAdvanceRequest;
import com.aliyun.facebody20191230.models.GenerateHumanSketchStyleAdvanceRequest;
import com.aliyun.imageenhan20190930.models.ColorizeImageAdvanceRequest;
import com.aliyun.imageenhan20190930.models.EnhanceImageColorAdvanceRequest;
import com.aliyun.imageenhan20190930.models.ImitatePhotoStyleAdvanceRequest;
import com.aliyun.imageenhan20190930.models.MakeSuperResolutionImageAdvanceRequest;
import com.aliyun.imageseg20191230.models.GetAsyncJobResultRequest;
import com.aliyun.imageseg20191230.models.SegmentBodyAdvanceRequest;
import com.aliyun.imageseg20191230.models.SegmentCommonImageAdvanceRequest;
import com.aliyun.imageseg20191230.models.SegmentHDCommonImageAdvanceRequest;
import com.aliyun.tea.TeaException;
import com.aliyun.teaopenapi.models.Config;
import com.aliyun.teautil.models.RuntimeOptions;
import com.telrinor.image.base.Constants;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * 阿里云视觉智能：本地图片经各 *Advance 接口上传处理。每个方法阻塞执行（在子线程里调用），
 * 返回响应的 JSON（statusCode、body.data...）；失败时返回 {"statusCode": 状态码, "msg": 原因}
 */
public class LoadingUtils {

    /**
     * Lets call own the file stream and the runtime options while each public method only supplies
     * the request; whatever run throws is caught in call.
     */
    private interface Action {
        Object run(InputStream image, RuntimeOptions runtime) throws Exception;
    }

    /**
     * All three clients share the credentials, region, protocol, open-platform endpoint and proxy
     * from Constants, and differ only in endpoint. A new Config is built on every call, so changed
     * settings apply to the next request.
     */
    private static Config config(String endpoint) {
        Constants c = Constants.INSTANCE;
        Config config = new Config()
                .setAccessKeyId(c.getAliyunAccessKeyId())
                .setAccessKeySecret(c.getAliyunAccessKeySecret())
                .setRegionId(c.getAliyunRegionId())
                .setProtocol(c.getAliyunProtocol())
                .setEndpoint(endpoint);
        config.setOpenPlatformEndpoint(c.getAliyunOpenPlatformEndpoint());
        config.setHttpProxy(c.getAliyunHttpProxy());
        return config;
    }

    private static com.aliyun.imageseg20191230.Client imageseg() throws Exception {
        return new com.aliyun.imageseg20191230.Client(config(Constants.INSTANCE.getAliyunImagesegEndpoint()));
    }

    private static com.aliyun.facebody20191230.Client facebody() throws Exception {
        return new com.aliyun.facebody20191230.Client(config(Constants.INSTANCE.getAliyunFacebodyEndpoint()));
    }

    private static com.aliyun.imageenhan20190930.Client imageenhan() throws Exception {
        return new com.aliyun.imageenhan20190930.Client(config(Constants.INSTANCE.getAliyunImageenhanEndpoint()));
    }

    /**
     * try-with-resources closes the file stream once the action returns, so the action must finish
     * reading it inside run. A null path passes a null stream, which the polling request uses
     * since it uploads nothing. TeaException keeps the service's status code, falling back to 500
     * when there is none; every other exception, including a missing file, is reported as 500.
     */
    private static String call(String imgPath, Action action) {
        RuntimeOptions runtime = new RuntimeOptions();
        runtime.setHttpProxy(Constants.INSTANCE.getAliyunHttpProxy());
        try (InputStream image = imgPath == null ? null : new FileInputStream(imgPath)) {
            return JSON.toJSONString(action.run(image, runtime));
        } catch (TeaException e) {
            return error(e.getStatusCode() != null ? e.getStatusCode() : 500, e.getMessage());
        } catch (Exception e) {
            return error(500, e.getMessage());
        }
    }

    /**
     * Builds the failure shape, for example {"statusCode":408,"msg":"处理超时"};
     * onSegmentHDCommonImage treats any statusCode other than 200 as failure.
     */
    private static String error(int statusCode, String msg) {
        JSONObject json = new JSONObject();
        json.put("statusCode", statusCode);
        json.put("msg", msg);
        return json.toJSONString();
    }

    /** 人物素描风格化 */
    public static String buildManSketch(String imgPath) {
        return call(imgPath, (image, runtime) -> facebody().generateHumanSketchStyleAdvance(
                new GenerateHumanSketchStyleAdvanceRequest().setImageURLObject(image), runtime));
    }

    /** 黑白上色 */
    public static String getColorUrl(String imgPath) {
        return call(imgPath, (image, runtime) -> imageenhan().colorizeImageAdvance(
                new ColorizeImageAdvanceRequest().setImageURLObject(image), runtime));
    }

    /** 物品抠图 */
    public static String onSegmentCommonImage(String imgPath) {
        return call(imgPath, (image, runtime) -> imageseg().segmentCommonImageAdvance(
                new SegmentCommonImageAdvanceRequest().setImageURLObject(image), runtime));
    }

    /** 人像抠图 */
    public static String onSegmentBodyImage(String imgPath) {
        return call(imgPath, (image, runtime) -> imageseg().segmentBodyAdvance(
                new SegmentBodyAdvanceRequest().setImageURLObject(image), runtime));
    }

    /**
     * 无损放大
     *
     * @param mode     "base" 或 "enhancement"
     * @param multiple 放大倍数 2~4
     */
    public static String onImgToBig(String imgPath, String mode, int multiple) {
        // mode and multiple go to the request unchanged; the int factor is widened to the long the
        // request takes.
        return call(imgPath, (image, runtime) -> imageenhan().makeSuperResolutionImageAdvance(
                new MakeSuperResolutionImageAdvanceRequest().setUrlObject(image).setMode(mode)
                        .setUpscaleFactor((long) multiple), runtime));
    }

    /** 老照片（人脸）修复 */
    public static String buildFaceRepair(String imgPath) {
        return call(imgPath, (image, runtime) -> facebody().enhanceFaceAdvance(
                new EnhanceFaceAdvanceRequest().setImageURLObject(image), runtime));
    }

    /** 照图修图：按 styleUrl 图片的风格修图 */
    public static String onImgFuse(String imgPath, String styleUrl) {
        // The style image is read from styleUrl, and its stream closes when the request returns. A
        // bad URL or network error ends up in call's generic 500 branch.
        return call(imgPath, (image, runtime) -> {
            try (InputStream style = new URL(styleUrl).openStream()) {
                return imageenhan().imitatePhotoStyleAdvance(new ImitatePhotoStyleAdvanceRequest()
                        .setImageURLObject(image).setStyleUrlObject(style), runtime);
            }
        });
    }

    /**
     * 人物动漫化
     *
     * @param algoType anime、3d、handdrawn、sketch、artstyle
     */
    public static String buildAvatarByFile(String algoType, String imgPath) {
        return call(imgPath, (image, runtime) -> facebody().generateHumanAnimeStyleAdvance(
                new GenerateHumanAnimeStyleAdvanceRequest().setImageURLObject(image).setAlgoType(algoType), runtime));
    }

    /** 图片色彩增强 */
    public static String getColorEnhance(String imgPath, String mode, String outputFormat) {
        return call(imgPath, (image, runtime) -> imageenhan().enhanceImageColorAdvance(
                new EnhanceImageColorAdvanceRequest().setImageURLObject(image).setMode(mode)
                        .setOutputFormat(outputFormat), runtime));
    }

    /** 人脸美妆 */
    public static String buildFacialMakeup(String imgPath, String resourceType, float strength) {
        // The makeup type is fixed to "whole"; only the resource type and strength vary per call.
        return call(imgPath, (image, runtime) -> facebody().faceMakeupAdvance(
                new FaceMakeupAdvanceRequest().setImageURLObject(image).setMakeupType("whole")
                        .setResourceType(resourceType).setStrength(strength), runtime));
    }

    /** 高清物品抠图：异步任务，轮询到结束，返回任务结果（body.data.result 中有 imageUrl） */
    public static String onSegmentHDCommonImage(String imgPath) {
        // The submission goes through call, so a failure already has the error shape and is
        // returned unchanged.
        String submitted = call(imgPath, (image, runtime) -> imageseg().segmentHDCommonImageAdvance(
                new SegmentHDCommonImageAdvanceRequest().setImageUrlObject(image), runtime));
        JSONObject job = JSON.parseObject(submitted);
        if (job.getIntValue("statusCode") != 200) {
            return submitted;
        }
        // The requestId in the submission body is used as the job ID for polling.
        String jobId = job.getJSONObject("body").getString("requestId");
        // Polls at most 60 times with a one-second sleep between tries, so a job still unfinished
        // after about a minute gives a 408 error.
        for (int i = 0; i < 60; i++) {
            String result = call(null, (image, runtime) -> imageseg().getAsyncJobResultWithOptions(
                    new GetAsyncJobResultRequest().setJobId(jobId), runtime));
            JSONObject json = JSON.parseObject(result);
            // A failed poll request or a body without data leaves data null, and that result is
            // returned as it is, whether or not it is an error.
            JSONObject data = json.getIntValue("statusCode") == 200 ? json.getJSONObject("body").getJSONObject("data") : null;
            if (data == null || "PROCESS_SUCCESS".equals(data.getString("status"))) {
                return result;
            }
            // Any status ending in FAILED becomes a 500 error carrying the job's errorMessage;
            // every other status keeps polling.
            if (data.getString("status").endsWith("FAILED")) {
                return error(500, data.getString("errorMessage"));
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // An interrupt during the wait ends polling with a 500 error holding the exception
                // message.
                return error(500, e.getMessage());
            }
        }
        return error(408, "处理超时");
    }

    /**
     * 结果图地址
     *
     * @param kind 0：body.data.imageURL；1：body.data.url（放大）；2：body.data.result.imageUrl（异步任务）
     */
    public static String getImageUrl(JSONObject response, int kind) {
        // Returns null when body or data is missing. For example, kind 2 on
        // {"body":{"data":{"result":{"imageUrl":u}}}} returns u, and any kind other than 1 or 2
        // reads imageURL.
        JSONObject body = response.getJSONObject("body");
        JSONObject data = body == null ? null : body.getJSONObject("data");
        if (data == null) {
            return null;
        }
        if (kind == 1) {
            return data.getString("url");
        }
        if (kind == 2) {
            JSONObject result = data.getJSONObject("result");
            return result == null ? null : result.getString("imageUrl");
        }
        return data.getString("imageURL");
    }
}
