/*
 * Application subclass that stores itself in a static instance at startup, then runs SDK
 * pre-initialisation, policy setup, analytics pre-init and key-value storage init in order.
 */
package com.cyrarix.mandarin

import android.app.Application

import com.cyrarix.mandarin.utils.MMKVDataUtils
import com.common.theone.base.TheoneSDKApplication
import com.umeng.commonsdk.UMConfigure

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        TheoneSDKApplication.preInitSdk(this, false) {
        }
        TheoneSDKApplication.initPolicy(this)
        UMConfigure.preInit(this, null, null)
        MMKVDataUtils.init(this)
    }

    companion object {
        /**
         * Set in onCreate; reading it before onCreate runs throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: Application
    }
}
