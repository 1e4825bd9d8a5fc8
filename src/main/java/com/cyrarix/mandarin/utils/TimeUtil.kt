/*
 * Formats millisecond durations as mm:ss and epoch timestamps as date-time text.
 */
package com.cyrarix.mandarin.utils

import java.text.SimpleDateFormat
import java.util.Date

object TimeUtil {

    fun formatTimeMMss(time: Int): String{
        // For 125000 ms, sec is 125 % 60 = 5 and min is 2, giving 02:05; minutes are not capped,
        // so an hour shows as 60:00.
        val sec = time /1000 % 60
        val min = time /1000 / 60
        return "${String.format("%02d", min)}:${String.format("%02d", sec)}"
    }

    fun formatTimeMMss(time: Long): String = formatTimeMMss(time.toInt())

    fun formateyyyyMMddHHMMss(ts: Long): String{
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return sdf.format(Date(ts))
    }

}
