/*
 * Stand-in for SegmentedControlView (com.dld.view), which no registry here serves: a row of
 * segments, the first selected at the start; a tap selects a segment, draws it filled and tells
 * the listener.
 */
package com.dld.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class SegmentedControlView extends LinearLayout {
    private static final int COLOR = 0xFF3D7BFF;
    private OnSegItemClickListener listener;
    private int selected;

    public SegmentedControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        GradientDrawable border = new GradientDrawable();
        border.setStroke(2, COLOR);
        setBackground(border);
    }

    public void addItems(List<SegmentedControlItem> items) {
        for (SegmentedControlItem item : items) {
            final int position = getChildCount();
            TextView tv = new TextView(getContext());
            tv.setText(item.getName());
            tv.setGravity(Gravity.CENTER);
            tv.setOnClickListener(v -> {
                select(position);
                if (listener != null) {
                    listener.onItemClick(item, position);
                }
            });
            addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select(selected);
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            tv.setBackgroundColor(i == position ? COLOR : Color.TRANSPARENT);
            tv.setTextColor(i == position ? Color.WHITE : COLOR);
        }
    }

    public void setOnSegItemClickListener(OnSegItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnSegItemClickListener {
        void onItemClick(SegmentedControlItem item, int position);
    }
}
