/*
 * Stand-in for WlMedia's prepared callback (com.ywl5320.wlmedia.listener), which no registry here
 * serves.
 */
package com.ywl5320.wlmedia.listener;

public interface WlOnPreparedListener {
    void onPrepared();
}
