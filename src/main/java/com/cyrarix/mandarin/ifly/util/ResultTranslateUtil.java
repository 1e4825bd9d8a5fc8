/*
 * Maps the dp_message code of an evaluation result to a short Chinese label. Codes 0, 16, 32, 64
 * and 128 have labels.
 */
package com.cyrarix.mandarin.ifly.util;

/**
 * 评测结果中 dp_message（增漏读信息）的中文说明
 */
public class ResultTranslateUtil {

    public static String getDpMessageInfo(int dpMessage) {
        switch (dpMessage) {
            case 0:
                return "正常";
            case 16:
                return "漏读";
            case 32:
                return "增读";
            case 64:
                return "回读";
            case 128:
                return "替换";
            // Any other value, including a sum such as 48 (16 + 32), falls through to 未知.
            default:
                return "未知";
        }
    }
}
