/*
 * Single-method listener with no arguments, notified of a membership state change.
 */
package com.common.operator.listeners;

public interface InitListener {
    /**
     * 会员已被退订
     */
    void cancelVip();
}
