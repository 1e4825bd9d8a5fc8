/*
 * Plain holder for one parsed word with its score and syllables; sylls starts empty.
 */
package com.cyrarix.mandarin.ifly.entity;

import java.util.ArrayList;

/**
 * 评测结果中的一个词（word 节点）
 */
public class Word {
    public String content;
    public String symbol;
    public int time_len;
    public int dp_message;
    public float total_score;
    public ArrayList<Syll> sylls = new ArrayList<>();
}
