/*
 * Adds no behaviour of its own; all of it is inherited from WXLoginActivity.
 */
package com.cyrarix.mandarin.wxapi

import com.easy.login.WXLoginActivity

class WXEntryActivity : WXLoginActivity() {
}
