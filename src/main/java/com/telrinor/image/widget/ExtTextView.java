/*
 * Reports itself focused whenever ellipsize is MARQUEE, so marquee text scrolls without the view
 * holding real focus.
 */
package com.telrinor.image.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class ExtTextView extends TextView {
    public ExtTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean isFocused() {
        return getEllipsize() == TextUtils.TruncateAt.MARQUEE || super.isFocused();
    }

}
