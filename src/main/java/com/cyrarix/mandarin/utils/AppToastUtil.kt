/*
 * Shows a short toast with the given message, and does nothing when the context is null.
 */
package com.cyrarix.mandarin.utils

import android.content.Context
import android.widget.Toast

object AppToastUtil {

    fun showToast(context: Context?, msg: String){
        context ?: return
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
