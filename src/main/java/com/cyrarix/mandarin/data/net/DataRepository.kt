/*
 * Wraps each call of a NetworkClient in a suspend function that runs it on the IO dispatcher and
 * hands back its BaseResult unchanged. Callers get one shared DataRepository through getInstance.
 * Each method then moves its network call off the caller's thread and resumes the caller with the
 * result. No state is kept between calls besides the shared instance and its client.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The private constructor leaves getInstance as the only way to build a repository, so every
 * caller shares one NetworkClient.
 */
class DataRepository private constructor(private val network : NetworkClient) {

    /**
     * Switching to Dispatchers.IO lets this be called from the main thread. Any exception thrown
     * by the client passes out of withContext to the caller, and the result is delivered back in
     * the caller's own context.
     */
    suspend fun monosyllableLoad(index : Int): BaseResult<MonosyllableBean> {
        return withContext(Dispatchers.IO){
            network.monosyllableLoad(index)
        }
    }

    suspend fun monosyllableListLoad(): BaseResult<List<SyllableListBean>> {
        return withContext(Dispatchers.IO){
            network.monosyllableListLoad()
        }
    }

    suspend fun polysyllabicLoad(index: Int): BaseResult<MultisyllableBean> {
        return withContext(Dispatchers.IO){
            network.polysyllabicLoad(index)
        }
    }

    suspend fun polysyllabicListLoad(): BaseResult<List<SyllableListBean>> {
        return withContext(Dispatchers.IO){
            network.polysyllabicListLoad()
        }
    }

    suspend fun shortSentenceLoad(index: Int): BaseResult<EssayBean> {
        return withContext(Dispatchers.IO){
            network.shortSentenceLoad(index)
        }
    }

    suspend fun shortSentenceListLoad(): BaseResult<ShortSentenceListBean> {
        return withContext(Dispatchers.IO){
            network.shortSentenceListLoad()
        }
    }

    suspend fun paperTitleLoad(): BaseResult<PaperListBean> {
        return withContext(Dispatchers.IO){
            network.paperTitleLoad()
        }
    }

    suspend fun paperLoad(index : Int): BaseResult<PaperBean> {
        return withContext(Dispatchers.IO){
            network.paperLoad(index)
        }
    }

    /**
     * The save methods pass the ExaminationCondition to the client as given and return its
     * BaseResult<Any> without inspecting it.
     */
    suspend fun examinationSave(params: ExaminationCondition): BaseResult<Any> {
        return withContext(Dispatchers.IO){
            network.examinationSave(params)
        }
    }

    suspend fun getExaminationList(): BaseResult<List<ExaminationListBean>> {
        return withContext(Dispatchers.IO){
            network.getExaminationList()
        }
    }

    /**
     * The id here is a String, unlike the Int index taken by the other load methods.
     */
    suspend fun examinationLoad(id: String): BaseResult<ExaminationCondition> {
        return withContext(Dispatchers.IO){
            network.examinationLoad(id)
        }
    }

    suspend fun singleSyllableSave(params: ExaminationCondition): BaseResult<Any> {
        return withContext(Dispatchers.IO){
            network.singleSyllableSave(params)
        }
    }

    suspend fun multipleSyllableSave(params: ExaminationCondition): BaseResult<Any> {
        return withContext(Dispatchers.IO){
            network.multipleSyllableSave(params)
        }
    }

    suspend fun essaySave(params: ExaminationCondition): BaseResult<Any> {
        return withContext(Dispatchers.IO){
            network.essaySave(params)
        }
    }

    suspend fun questionTitleLoad() : BaseResult<List<QuestionSpeakListBean>> {
        return withContext(Dispatchers.IO){
            network.questionTitleLoad()
        }
    }

    suspend fun questionLoad(index: Int): BaseResult<QuestionSpeakBean> {
        return withContext(Dispatchers.IO){
            network.questionLoad(index)
        }
    }

    suspend fun wrongLoad(): BaseResult<WrongBean> {
        return withContext(Dispatchers.IO){
            network.wrongLoad()
        }
    }

    suspend fun collectLoad(): BaseResult<WrongBean> {
        return withContext(Dispatchers.IO){
            network.collectLoad()
        }
    }

    /**
     * The three arguments are forwarded to the client in the same order, and no check is made on
     * their values.
     */
    suspend fun collect(text : String,type : Int,collect: Int): BaseResult<Any> {
        return withContext(Dispatchers.IO){
            network.collect(text,type,collect)
        }
    }

    companion object {
        private var instance: DataRepository? = null
        /**
         * Double-checked creation: the outer null check skips the lock once an instance exists.
         * The second check inside synchronized stops two threads that both saw null from each
         * building a repository. The network passed on any call after the first is ignored, so the
         * first caller's client stays in use for as long as the instance is kept.
         */
        fun getInstance(
            network: NetworkClient
        ): DataRepository = instance
            ?: synchronized(DataRepository::class.java) {
            instance
                ?: DataRepository(network).also {
                    // Storing the new instance before returning it lets later calls take the
                    // unlocked fast path.
                    instance = it
                }
        }
    }
}
