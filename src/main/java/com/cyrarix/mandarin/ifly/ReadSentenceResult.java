package com.cyrarix.mandarin.ifly;

import com.cyrarix.mandarin.ifly.util.ResultFormatUtil;

/**
 * 句子评测结果
 */
public class ReadSentenceResult extends Result {

    /**
     * Sets the category so callers can tell this result type from others.
     */
    public ReadSentenceResult() {
        this.category = "read_sentence";
    }

    @Override
    public String toString() {
        StringBuffer bffer = new StringBuffer();

        // Only the "cn" branch prints the reading duration. Every other language prints the
        // garbled-reading notice and except_info first.
        if ("cn".equals(language)) {
            bffer.append("[总体结果]\n");
            bffer.append("评测内容：" + content + "\n");
            bffer.append("朗读时长：" + time_len + "\n");
            bffer.append("总分：" + total_score + "\n\n");

            bffer.append("[朗读详情]");
            bffer.append(ResultFormatUtil.formatDetails_CN(sentences));

        } else {
            if (is_rejected) {
                bffer.append("检测到乱读，");
                bffer.append("except_info:" + except_info + "\n\n");
            }

            bffer.append("[总体结果]\n");
            bffer.append("评测内容：" + content + "\n");
            bffer.append("总分：" + total_score + "\n\n");

            bffer.append("[朗读详情]");
            bffer.append(ResultFormatUtil.formatDetails_EN(sentences));

        }

        return bffer.toString();
    }
}
