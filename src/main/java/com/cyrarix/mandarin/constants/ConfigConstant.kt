/*
 * Compile-time constants for the server base URL and a third-party app ID.
 */
package com.cyrarix.mandarin.constants

object ConfigConstant {
    //应用地址
    const val APP_URL = "http://api.example/mandarin-api/"

    //科大讯飞appId
    const val IFLY_APPID = "YOUR_IFLY_APPID"
}
