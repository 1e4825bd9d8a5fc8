/*
 * Receives ad outcomes; only onError and onClose must be implemented, and the rest do nothing by
 * default.
 */
package com.cyrarix.mandarin.utils.ad

interface OnAdCallback {
    fun onError()

    fun onClose()

    fun onLoaded(){}

    fun onCancel(){}

    fun onShow(){}
}
