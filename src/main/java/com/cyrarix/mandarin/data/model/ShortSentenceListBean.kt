/*
 * Holds a nullable list of sentence entries, each with a title, a score and an index that starts
 * at 0.
 */
package com.cyrarix.mandarin.data.model

class ShortSentenceListBean {
    var shortSentenceTitleBeans: MutableList<DataBean>? = null

    class DataBean {
        var title: String? = null
        var score: Float? = null
        var index: Int? = 0
    }
}
