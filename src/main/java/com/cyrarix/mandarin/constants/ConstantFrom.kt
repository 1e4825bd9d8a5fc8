package com.cyrarix.mandarin.constants

/**
 * Each source is a distinct Int; keep values unique so one source is never mistaken for another.
 */
object ConstantFrom {
    const val Practise_Single_Syll = 1//单音节练习
    const val Practise_Multi_Syll = 2//多音节练习
    const val Practise_Essay_Read = 3//短文朗读练习
    const val Question_Speak = 4 //自测说话
    const val Practise_Phone_Initial = 5//练习声母
    const val Practise_Phone_Finals = 6 //练习韵母
    const val Practise_Voice_Pitch = 7//练习声调
    const val Wrong_Words = 8  //错题本
    const val Collect_Words = 9  //收藏
    const val Click_PaperList = 10  //自测试题列表
    const val Click_PaperRecordList = 11  //测试列表
}
