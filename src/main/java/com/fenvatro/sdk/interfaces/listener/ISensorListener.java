/*
 * Declares one no-argument callback, action(), run by whoever triggers it.
 */
package com.fenvatro.sdk.interfaces.listener;

/**
 * 摇一摇触发回调
 */
public interface ISensorListener {

    void action();
}
