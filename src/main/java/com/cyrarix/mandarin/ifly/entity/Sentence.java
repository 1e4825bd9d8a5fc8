/*
 * Plain holder for one parsed sentence; words starts empty, not null.
 */
package com.cyrarix.mandarin.ifly.entity;

import java.util.ArrayList;

/**
 * 评测结果中的一句（sentence 节点）
 */
public class Sentence {
    public String content;
    public float total_score;
    public ArrayList<Word> words = new ArrayList<>();
}
