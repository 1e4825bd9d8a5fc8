/*
 * Holds one set of examination scores as plain floats: a total, one score for each test section,
 * and four further scores (sound, tone, fluency, integrity). Nothing here computes or checks them.
 * Every field starts at 0.0f and each setter stores its argument unchanged, so the ranges, and
 * whether the total matches the parts, depend on whoever fills the object. ExaminationCondition
 * extends this class, so a group of test items carries its scores in these same fields.
 */
package com.cyrarix.mandarin.data.params;

public class ExaminationBean {
    private float score;  // 总分
    private float singleSyllableScore;  // 单音节
    private float multipleSyllableScore;  // 多音节
    private float shortSentenceScore;  // 生词短句
    private float questionSpeakScore;  // 看图说话
    /**
     * These four scores stand apart from the section scores; no code here derives score from them
     * or from the sections.
     */
    private float soundScore;
    private float toneScore;
    private float fluencyScore;
    private float integrityScore;

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public float getSingleSyllableScore() {
        return singleSyllableScore;
    }

    public void setSingleSyllableScore(float singleSyllableScore) {
        this.singleSyllableScore = singleSyllableScore;
    }

    public float getMultipleSyllableScore() {
        return multipleSyllableScore;
    }

    public void setMultipleSyllableScore(float multipleSyllableScore) {
        this.multipleSyllableScore = multipleSyllableScore;
    }

    public float getShortSentenceScore() {
        return shortSentenceScore;
    }

    public void setShortSentenceScore(float shortSentenceScore) {
        this.shortSentenceScore = shortSentenceScore;
    }

    public float getQuestionSpeakScore() {
        return questionSpeakScore;
    }

    public void setQuestionSpeakScore(float questionSpeakScore) {
        this.questionSpeakScore = questionSpeakScore;
    }

    public float getSoundScore() {
        return soundScore;
    }

    public void setSoundScore(float soundScore) {
        this.soundScore = soundScore;
    }

    public float getToneScore() {
        return toneScore;
    }

    public void setToneScore(float toneScore) {
        this.toneScore = toneScore;
    }

    public float getFluencyScore() {
        return fluencyScore;
    }

    public void setFluencyScore(float fluencyScore) {
        this.fluencyScore = fluencyScore;
    }

    public float getIntegrityScore() {
        return integrityScore;
    }

    public void setIntegrityScore(float integrityScore) {
        this.integrityScore = integrityScore;
    }
}
