/*
 * Stand-in for SegmentedControlView's item (com.dld.view), which no registry here serves.
 */
package com.dld.view;

public class SegmentedControlItem {
    private final String name;

    public SegmentedControlItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
