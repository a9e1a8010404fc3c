/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), an ad service that is not rebuilt
 * here: it loads no ad, and every load request answers onError.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return (adSlot, listener) -> listener.onError(-1, "no ad: the ad SDK is a stand-in");
    }
}
