/*
 * Describes one numbered group of examination items together with the scores it inherits from
 * ExaminationBean. Each of its three parts pairs a list of items with one audio string: single
 * syllables, multi-syllable words (each one a list of SyllableBean), and an essay that is also
 * held as SyllableBean entries.
 */
package com.cyrarix.mandarin.data.params;

import java.util.ArrayList;
import java.util.List;

public class ExaminationCondition extends ExaminationBean{
    private int index; // 第几组
    /**
     * The lists start empty rather than null, so a fresh object can be iterated at once; a setter
     * can still put null here, because each setter stores whatever it is given.
     */
    private List<SyllableBean> syllableBeans = new ArrayList<>();
    private String syllableAudio;
    private List<MultiSyllableBean> multiSyllableBeans = new ArrayList<>();
    private String multiSyllableAudio;
    private List<SyllableBean> essayBeans = new ArrayList<>();
    private String essayAudio;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<SyllableBean> getSyllableBeans() {
        return syllableBeans;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through the getter, and
     * the getter hands out this same list for direct edits.
     */
    public void setSyllableBeans(List<SyllableBean> syllableBeans) {
        this.syllableBeans = syllableBeans;
    }

    public String getSyllableAudio() {
        return syllableAudio;
    }

    public void setSyllableAudio(String syllableAudio) {
        this.syllableAudio = syllableAudio;
    }

    public List<MultiSyllableBean> getMultiSyllableBeans() {
        return multiSyllableBeans;
    }

    public void setMultiSyllableBeans(List<MultiSyllableBean> multiSyllableBeans) {
        this.multiSyllableBeans = multiSyllableBeans;
    }

    public String getMultiSyllableAudio() {
        return multiSyllableAudio;
    }

    public void setMultiSyllableAudio(String multiSyllableAudio) {
        this.multiSyllableAudio = multiSyllableAudio;
    }

    public List<SyllableBean> getEssayBeans() {
        return essayBeans;
    }

    public void setEssayBeans(List<SyllableBean> essayBeans) {
        this.essayBeans = essayBeans;
    }

    public String getEssayAudio() {
        return essayAudio;
    }

    public void setEssayAudio(String essayAudio) {
        this.essayAudio = essayAudio;
    }
}
