/*
 * Builds display text from parsed sentences: the CN form lists each word with its syllables, the
 * EN form lists each sentence with its words, and both skip the sil, silv and fil markers. Every
 * entry begins with a newline, so output that is not empty starts with one, and a null list gives
 * an empty string.
 */
package com.cyrarix.mandarin.ifly.util;

import com.cyrarix.mandarin.ifly.entity.Sentence;
import com.cyrarix.mandarin.ifly.entity.Syll;
import com.cyrarix.mandarin.ifly.entity.Word;

import java.util.ArrayList;

/**
 * 把评测结果的句、词、音节格式化为可读文本
 */
public class ResultFormatUtil {

    public static String formatDetails_CN(ArrayList<Sentence> sentences) {
        StringBuilder sb = new StringBuilder();
        if (sentences == null) return sb.toString();
        for (Sentence sentence : sentences) {
            for (Word word : sentence.words) {
                if ("sil".equals(word.content) || "silv".equals(word.content) || "fil".equals(word.content)) continue;
                // For example, word 你好 with symbol ni3hao3 and time_len 60 appends a line break
                // followed by 词语[你好] ni3hao3 时长：60.
                sb.append("\n词语[").append(word.content).append("] ").append(word.symbol)
                        .append(" 时长：").append(word.time_len);
                for (Syll syll : word.sylls) {
                    if ("sil".equals(syll.content) || "silv".equals(syll.content) || "fil".equals(syll.content)) continue;
                    sb.append("\n└音节[").append(syll.content).append("] ").append(syll.symbol)
                            .append(" 朗读：").append(ResultTranslateUtil.getDpMessageInfo(syll.dp_message))
                            .append(" 时长：").append(syll.time_len);
                }
            }
        }
        return sb.toString();
    }

    public static String formatDetails_EN(ArrayList<Sentence> sentences) {
        StringBuilder sb = new StringBuilder();
        if (sentences == null) return sb.toString();
        for (Sentence sentence : sentences) {
            // Sentence lines are not filtered, and a sentence with null content prints as
            // 句子[null].
            sb.append("\n句子[").append(sentence.content).append("] 得分：").append(sentence.total_score);
            for (Word word : sentence.words) {
                if ("sil".equals(word.content) || "silv".equals(word.content) || "fil".equals(word.content)) continue;
                // dp_message is shown through ResultTranslateUtil.getDpMessageInfo, and syllables
                // are left out of this form.
                sb.append("\n└单词[").append(word.content).append("] 朗读：")
                        .append(ResultTranslateUtil.getDpMessageInfo(word.dp_message))
                        .append(" 得分：").append(word.total_score);
            }
        }
        return sb.toString();
    }
}
