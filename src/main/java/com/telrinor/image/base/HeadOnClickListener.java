/*
 * Optional callbacks for taps on a header's left and right controls; both default to doing
 * nothing.
 */
package com.telrinor.image.base;

interface HeadOnClickListener {
    default void onClickHeadLeft() {
    }

    default void onClickHeadRight() {
    }
}
