/*
 * Narrows the return type of apply to GlideOptions, so chained option calls on this class need no
 * cast at each call site.
 */
package com.telrinor.image.util;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The app's {@link RequestOptions}, kept by {@link GlideRequests#setRequestOptions}.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
    @Override
    @NonNull
    @CheckResult
    public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
        // The cast holds because the inherited apply merges the given options into this object and
        // returns it.
        return (GlideOptions) super.apply(options);
    }
}
