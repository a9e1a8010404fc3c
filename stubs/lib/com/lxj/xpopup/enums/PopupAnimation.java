/*
 * Stand-in for XPopup's animation names (com.lxj.xpopup.enums), which no registry here serves.
 */
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter,
    TranslateFromBottom,
    NoAnimation
}
