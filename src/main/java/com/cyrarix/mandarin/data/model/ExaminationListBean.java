/*
 * Read-only holder for one exam record; every field is boxed or a reference, so each getter may
 * return null when the value was absent.
 */
package com.cyrarix.mandarin.data.model;

/**
 * One finished exam record; time is epoch milliseconds.
 */
public class ExaminationListBean {
    private String id;
    private String level;
    private Float score;
    private Long time;

    public String getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public Float getScore() {
        return score;
    }

    public Long getTime() {
        return time;
    }
}
