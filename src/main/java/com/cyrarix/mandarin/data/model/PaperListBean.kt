package com.cyrarix.mandarin.data.model

/**
 * The test paper list with the user's progress (papers done / papers in all).
 */
class PaperListBean {
    var paperListBeans: MutableList<PaperBean>? = null
    var scheduleBean: ScheduleBean? = null

    class PaperBean {
        var name: String? = null
        var avgScore: Float = 0f
        var testCount: Int = 0
        var isUnLock: Boolean = false
        var index: Int = 0
    }

    class ScheduleBean {
        var current: Int? = null
        var max: Int? = null
    }
}
