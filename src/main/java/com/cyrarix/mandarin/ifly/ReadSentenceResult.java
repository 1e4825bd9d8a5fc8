/*
 * Result for the read_sentence category, whose toString builds a readable report with Chinese
 * labels. For language "cn" it shows content, duration, total score and the CN-format details. For
 * any other language it adds a notice with except_info when is_rejected is set and uses the
 * EN-format details without duration.
 */
package com.cyrarix.mandarin.ifly;

import com.cyrarix.mandarin.ifly.util.ResultFormatUtil;

/**
 * 句子评测结果
 */
public class ReadSentenceResult extends Result {

    public ReadSentenceResult() {
        this.category = "read_sentence";
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();

        if ("cn".equals(language)) {
            buffer.append("[总体结果]\n");
            buffer.append("评测内容：" + content + "\n");
            buffer.append("朗读时长：" + time_len + "\n");
            buffer.append("总分：" + total_score + "\n\n");

            buffer.append("[朗读详情]");
            buffer.append(ResultFormatUtil.formatDetails_CN(sentences));

        } else {
            if (is_rejected) {
                buffer.append("检测到乱读，");
                buffer.append("except_info:" + except_info + "\n\n");
            }

            buffer.append("[总体结果]\n");
            buffer.append("评测内容：" + content + "\n");
            buffer.append("总分：" + total_score + "\n\n");

            buffer.append("[朗读详情]");
            buffer.append(ResultFormatUtil.formatDetails_EN(sentences));

        }

        return buffer.toString();
    }
}
