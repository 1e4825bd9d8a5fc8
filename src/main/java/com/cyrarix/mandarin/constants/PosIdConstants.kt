/*
 * Compile-time ad placement IDs for the interstitial, splash, rewarded video and dialog native
 * slots.
 */
package com.cyrarix.mandarin.constants

object PosIdConstants {
    const val START_INTERSTITIAL_ID = "YOUR_START_INTERSTITIAL_ID" //插屏

    //开屏广告位id
    const val SPLASH_ID = "YOUR_SPLASH_ID"
    const val UNLOCK_VIDEO_ID = "YOUR_UNLOCK_VIDEO_ID"  //激励视频

    const val DIALOG_NATIVE_ID = "YOUR_DIALOG_NATIVE_ID"  //弹窗
}
