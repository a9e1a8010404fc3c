/*
 * Static helpers that load a drawable resource id or a URL string into an ImageView, optionally
 * rounding the corners by a radius in pixels. A radius above zero adds a RoundedCorners bitmap
 * transformation, while zero or less uses empty options. The first three helpers load through
 * GlideApp with the application context, so their loads are not tied to a screen's lifecycle. The
 * last two use a RequestManager supplied by the caller and show a loading placeholder.
 */
package com.telrinor.image.util;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.telrinor.image.R;

public class GlideUtils {

    /**
     * 设置图片
     *
     * @param iv            需要显示图片的ImageView
     * @param roundedCorner drawable是否要圆角处理,
     *                      如果需要大于0，不需要设置0
     */
    public static void setCover(ImageView iv, int drawable, int roundedCorner) {
        // Example: roundedCorner 8 gives each corner an 8 pixel radius. Because a transform is
        // then set, into will not add the crop or fit that the ImageView's scale type would
        // otherwise bring.
        RequestOptions options = roundedCorner > 0 ?
                RequestOptions.bitmapTransform(new RoundedCorners(roundedCorner))
                : new RequestOptions();
        GlideApp.with(iv.getContext().getApplicationContext())
                .load(drawable).apply(options)
                .into(iv);
    }

    /**
     * 设置图片
     *
     * @param iv            需要显示图片的ImageView
     */
    public static void setCover(ImageView iv, int drawable) {
        // Passes 1, so the corners get a one pixel radius rather than none.
        setCover(iv, drawable, 1);
    }

    /**
     * 设置图片
     *
     * @param iv            需要显示图片的ImageView
     * @param cover         需要显示图片的网络链接
     * @param roundedCorner 图片是否要圆角处理,
     *                      如果需要大于0，不需要设置0
     */
    public static void setCover(ImageView iv, String cover, int roundedCorner) {
        RequestOptions options = roundedCorner > 0 ?
                RequestOptions.bitmapTransform(new RoundedCorners(roundedCorner))
                : new RequestOptions();
        GlideApp.with(iv.getContext().getApplicationContext())
                .load(cover).apply(options)
                .into(iv);
    }

    /**
     * 设置图片
     *
     * @param iv            需要显示图片的ImageView
     * @param cover         需要显示图片的网络链接
     * @param roundedCorner 图片是否要圆角处理,
     *                      如果需要大于0，不需要设置0
     */
    public static void setCover(RequestManager requestManager, ImageView iv, String cover, int roundedCorner) {
        // Uses the caller's manager, so the load follows that manager's lifecycle; the placeholder
        // shows until the URL result arrives.
        RequestOptions options = roundedCorner > 0 ?
                RequestOptions.bitmapTransform(new RoundedCorners(roundedCorner))
                : new RequestOptions();
        ((RequestBuilder) requestManager.load(cover)
                .placeholder(R.drawable.icon_default_glide_loading))
                .apply(options)
                .into(iv);
    }

    /**
     * 设置图片
     *
     * @param iv            需要显示图片的ImageView
     * @param cover         需要显示图片的资源id
     * @param roundedCorner 图片是否要圆角处理,
     *                      如果需要大于0，不需要设置0
     */
    public static void setCover(RequestManager requestManager, ImageView iv, Integer cover, int roundedCorner) {
        // Same as the URL form but for a resource id; a null cover ends with the placeholder
        // shown, since no fallback or error image is set.
        RequestOptions options = roundedCorner > 0 ?
                RequestOptions.bitmapTransform(new RoundedCorners(roundedCorner))
                : new RequestOptions();
        ((RequestBuilder) requestManager.load(cover)
                .placeholder(R.drawable.icon_default_glide_loading))
                .apply(options)
                .into(iv);
    }

}
