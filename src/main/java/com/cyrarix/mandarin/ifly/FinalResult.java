/*
 * Result subtype that adds a return code. Its toString renders only that code and total_score, as
 * one line with Chinese labels.
 */
package com.cyrarix.mandarin.ifly;

/**
 * 成绩结果字段
 */
public class FinalResult extends Result {
    public int ret;
    public float total_score;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("返回值：");
        builder.append(ret);
        builder.append("，总分：");
        builder.append(total_score);
        return builder.toString();
    }

}
