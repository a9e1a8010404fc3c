/*
 * Process-wide mutable settings: credentials for third-party services, plus the hosts and
 * endpoints those services use. LoadingUtils reads the Aliyun values each time it builds a client,
 * so a change takes effect on the next request.
 */
package com.telrinor.image.base

/**
 * 运行时配置：第三方密钥（AppInfoIntentService 从后台取得）和各外部服务的地址
 */
object Constants {
    var aliyunAccessKeyId: String? = ""
    var aliyunAccessKeySecret: String? = ""
    var picwishAccessKey: String = ""
    var baiduyunAccessToken: String = ""

    /** 应用后台（ApiService） */
    var apiHost: String = "https://service.example/"
    /** 素材/模板服务 */
    var materialHost: String = "https://service.example"
    var baiduHost: String = "https://aip.baidubce.com"
    var picwishHost: String = "https://techsz.aoscdn.com"
    var wxApiHost: String = "https://api.weixin.qq.com"

    /** 阿里云视觉智能开放平台 */
    var aliyunRegionId: String = "cn-shanghai"
    var aliyunProtocol: String = "https"
    var aliyunOpenPlatformEndpoint: String = "openplatform.aliyuncs.com"
    var aliyunImagesegEndpoint: String = "imageseg.cn-shanghai.aliyuncs.com"
    var aliyunFacebodyEndpoint: String = "facebody.cn-shanghai.aliyuncs.com"
    var aliyunImageenhanEndpoint: String = "imageenhan.cn-shanghai.aliyuncs.com"
    /** 访问阿里云所经的 HTTP 代理（如 "http://127.0.0.1:8080"），默认直连 */
    var aliyunHttpProxy: String? = null
}
