/*
 * Stand-in for WlMedia's surface (com.ywl5320.wlmedia.surface), which no registry here serves: a
 * plain SurfaceView that holds its player. Nothing is rendered into it.
 */
package com.ywl5320.wlmedia.surface;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.ywl5320.wlmedia.WlMedia;

public class WlSurfaceView extends SurfaceView {
    private WlMedia wlMedia;

    public WlSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWlMedia(WlMedia wlMedia) {
        this.wlMedia = wlMedia;
    }
}
