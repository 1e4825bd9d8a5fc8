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

    public void setId(String id) {
        this.id = id;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public Float getScore() {
        return score;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
