package com.cyrarix.mandarin.data.model

/**
 * One group of the syllable practice menu: its title, server index and last score (null if never practised).
 */
class SyllableListBean {
    var name: String? = null
    var index: Int = 0
    var score: Float? = null
}
