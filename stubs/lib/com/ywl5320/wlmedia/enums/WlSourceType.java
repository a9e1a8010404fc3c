/*
 * Stand-in for WlMedia's source types (com.ywl5320.wlmedia.enums), which no registry here serves.
 */
package com.ywl5320.wlmedia.enums;

public enum WlSourceType {
    NORMAL
}
