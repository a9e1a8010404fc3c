/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: only the builder calls
 * that the app makes. The popup is shown in a plain Dialog.
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;

public class XPopup {

    public static class Builder {
        public Builder(Context context) {
        }

        /** The stand-in shows every popup the same way; the animation is not drawn. */
        public Builder popupAnimation(PopupAnimation animation) {
            return this;
        }

        /** The app's popups hold no text field, so there is no keyboard to open. */
        public Builder autoOpenSoftInput(boolean open) {
            return this;
        }

        public CenterPopupView asCustom(CenterPopupView popupView) {
            return popupView;
        }
    }
}
