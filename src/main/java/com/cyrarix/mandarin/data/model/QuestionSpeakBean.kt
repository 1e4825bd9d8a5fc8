package com.cyrarix.mandarin.data.model

/**
 * One speaking topic: the prompt text and the advice shown under it.
 */
class QuestionSpeakBean {
    var questionBean: QuestionBean? = null

    class QuestionBean {
        var content: String? = null
        var advice: String? = null
    }
}
