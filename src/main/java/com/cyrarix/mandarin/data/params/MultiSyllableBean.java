/*
 * Wraps one multi-syllable item as a list of SyllableBean entries; the list stays null until
 * setSyllableBeans is called.
 */
package com.cyrarix.mandarin.data.params;

import java.util.List;

public class MultiSyllableBean {
    private List<SyllableBean> syllableBeans;

    public List<SyllableBean> getSyllableBeans() {
        return syllableBeans;
    }

    public void setSyllableBeans(List<SyllableBean> syllableBeans) {
        this.syllableBeans = syllableBeans;
    }

}
