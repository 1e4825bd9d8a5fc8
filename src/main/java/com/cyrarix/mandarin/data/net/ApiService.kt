/*
 * Declares the server endpoints the app calls, as a Retrofit interface that NetworkClient wraps in
 * suspend functions. Every endpoint is a POST to a path relative to the base URL and answers with
 * a BaseResult around its payload. List and title loads take no arguments, while item loads take
 * an index or an id.
 */
package com.cyrarix.mandarin.data.net

import com.cyrarix.mandarin.data.model.BaseResult
import com.cyrarix.mandarin.data.model.EssayBean
import com.cyrarix.mandarin.data.model.ExaminationListBean
import com.cyrarix.mandarin.data.model.MonosyllableBean
import com.cyrarix.mandarin.data.model.MultisyllableBean
import com.cyrarix.mandarin.data.model.PaperBean
import com.cyrarix.mandarin.data.model.PaperListBean
import com.cyrarix.mandarin.data.model.QuestionSpeakBean
import com.cyrarix.mandarin.data.model.QuestionSpeakListBean
import com.cyrarix.mandarin.data.model.ShortSentenceListBean
import com.cyrarix.mandarin.data.model.SyllableListBean
import com.cyrarix.mandarin.data.model.WrongBean
import com.cyrarix.mandarin.data.params.ExaminationCondition

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime, and each method returns a fresh Call that runs
 * once when it is enqueued.
 */
interface ApiService {
    @POST("resource/monosyllableListLoad.do")
    fun monosyllableListLoad(): Call<BaseResult<List<SyllableListBean>>>

    /**
     * The index travels as a query parameter even though the method is POST, so
     * monosyllableLoad(3) posts to resource/monosyllableLoad.do?index=3 with an empty body.
     */
    @POST("resource/monosyllableLoad.do")
    fun monosyllableLoad(@Query("index") index: Int): Call<BaseResult<MonosyllableBean>>

    @POST("resource/polysyllabicListLoad.do")
    fun polysyllabicListLoad(): Call<BaseResult<List<SyllableListBean>>>

    @POST("resource/polysyllabicLoad.do")
    fun polysyllabicLoad(@Query("index") index: Int): Call<BaseResult<MultisyllableBean>>

    /**
     * Unlike the two syllable list loads, the title load returns a single ShortSentenceListBean
     * rather than a list.
     */
    @POST("resource/shortSentenceTitleLoad.do")
    fun shortSentenceTitleLoad(): Call<BaseResult<ShortSentenceListBean>>

    @POST("resource/shortSentenceLoad.do")
    fun shortSentenceLoad(@Query("index") index: Int): Call<BaseResult<EssayBean>>

    @POST("resource/paperTitleLoad.do")
    fun paperTitleLoad(): Call<BaseResult<PaperListBean>>

    @POST("resource/paperLoad.do")
    fun paperLoad(@Query("index") index: Int): Call<BaseResult<PaperBean>>

    @POST("examination/getExaminationList.do")
    fun getExaminationList(): Call<BaseResult<List<ExaminationListBean>>>

    /**
     * Loads one examination by its string id, and the result has the same ExaminationCondition
     * type that the save endpoints below take as their body.
     */
    @POST("examination/examinationLoad.do")
    fun examinationLoad(@Query("id") id: String): Call<BaseResult<ExaminationCondition>>

    /**
     * The Gson converter serializes the body to JSON, because the scalars converter only handles
     * strings and primitives.
     */
    @POST("examination/singleSyllableSave.do")
    fun singleSyllableSave(@Body params: ExaminationCondition): Call<BaseResult<Any>>

    @POST("examination/multipleSyllableSave.do")
    fun multipleSyllableSave(@Body params: ExaminationCondition): Call<BaseResult<Any>>

    @POST("examination/essaySave.do")
    fun essaySave(@Body params: ExaminationCondition): Call<BaseResult<Any>>

    //补充
    @POST("resource/questionTitleLoad.do")
    fun questionTitleLoad(): Call<BaseResult<List<QuestionSpeakListBean>>>

    @POST("resource/questionLoad.do")
    fun questionLoad(@Query("index") index: Int): Call<BaseResult<QuestionSpeakBean>>

    //考试上传
    @POST("examination/examinationSave.do")
    fun examinationSave(@Body params: ExaminationCondition): Call<BaseResult<Any>>

    //错题集
    @POST("wrong/wrongLoad.do")
    fun wrongLoad(): Call<BaseResult<WrongBean>>

    //收藏集
    @POST("wrong/collectLoad.do")
    fun collectLoad(): Call<BaseResult<WrongBean>>

    //收藏取消收藏
    @POST("wrong/collect.do")
    fun collect(@Query("text") text: String, @Query("type") type: Int, @Query("collect") collect: Int): Call<BaseResult<Any>>
}
