/*
 * Mutable holder for one evaluated character with its pinyin and result status.
 */
package com.cyrarix.mandarin.data.params;

/**
 * One evaluated character; status 0 correct, 1 wrong, 2 missed.
 */
public class SyllableBean {
    private String word;
    private String pinyin;
    /**
     * Defaults to 0, so a status that is never set reads as correct.
     */
    private int status;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
