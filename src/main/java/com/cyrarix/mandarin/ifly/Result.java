/*
 * Fields parsed from an evaluation result. IseUtil reads sentences and the five scores from it,
 * and subclasses such as ReadSentenceResult format the remaining fields for display.
 */
package com.cyrarix.mandarin.ifly;

import com.cyrarix.mandarin.ifly.entity.Sentence;

import java.util.ArrayList;

/**
 * 评测父类
 */
public class Result {
    public String category;    //评测类别
    public ArrayList<Sentence> sentences;
    public float total_score;
    public float fluency_score;    //流利度(韵律)
    public float integrity_score;    //完整度
    public float phone_score;    //声母韵母准确度
    public float tone_score;    //声调准确度

    public String language;
    public int time_len;    //音频时长
    public String content;    //评测内容
    public boolean is_rejected;    //判断是否乱读
    public String except_info;

    public int beg_pos;    //评测起始点
    public int end_pos;    //评测结束点
}
