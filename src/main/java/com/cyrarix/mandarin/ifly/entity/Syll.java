package com.cyrarix.mandarin.ifly.entity;

/**
 * 评测结果中的一个音节（syll 节点）；symbol 为带调拼音，如 "ni3"
 */
public class Syll {
    public String content;
    public String symbol;
    public int time_len;
    public int dp_message;
}
