/*
 * Exposes the server endpoints as suspend functions for coroutine callers, each returning the
 * decoded BaseResult or throwing. Every method asks the ApiService proxy for a new Call and passes
 * it to the private await extension. That extension enqueues the call and stays suspended until
 * Retrofit's callback resumes it with the body or an exception. A shared instance is reached
 * through getInstance.
 */
package com.cyrarix.mandarin.data.net

import android.util.Log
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
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NetworkClient {

    /**
     * The proxy comes from ServiceCreator's shared Retrofit, so its base URL, interceptors and
     * converters apply to every call made here.
     */
    private val apiService: ApiService =
        ServiceCreator.create(ApiService::class.java)

    suspend fun monosyllableListLoad(): BaseResult<List<SyllableListBean>> {
        // A new Call is built on every invocation, which is required because a Retrofit Call can
        // be enqueued only once.
        return apiService.monosyllableListLoad().await()
    }

    suspend fun monosyllableLoad(index: Int): BaseResult<MonosyllableBean> {
        return apiService.monosyllableLoad(index).await()
    }

    suspend fun polysyllabicListLoad(): BaseResult<List<SyllableListBean>> {
        return apiService.polysyllabicListLoad().await()
    }

    suspend fun polysyllabicLoad(index: Int): BaseResult<MultisyllableBean> {
        return apiService.polysyllabicLoad(index).await()
    }

    suspend fun shortSentenceListLoad(): BaseResult<ShortSentenceListBean> {
        return apiService.shortSentenceTitleLoad().await()
    }

    suspend fun shortSentenceLoad(index: Int): BaseResult<EssayBean> {
        return apiService.shortSentenceLoad(index).await()
    }

    suspend fun paperTitleLoad(): BaseResult<PaperListBean> {
        return apiService.paperTitleLoad().await()
    }

    suspend fun paperLoad(index: Int): BaseResult<PaperBean> {
        return apiService.paperLoad(index).await()
    }

    suspend fun getExaminationList(): BaseResult<List<ExaminationListBean>> {
        return apiService.getExaminationList().await()
    }

    suspend fun examinationLoad(id: String): BaseResult<ExaminationCondition> {
        return apiService.examinationLoad(id).await()
    }

    suspend fun singleSyllableSave(params: ExaminationCondition): BaseResult<Any> {
        return apiService.singleSyllableSave(params).await()
    }

    suspend fun multipleSyllableSave(params: ExaminationCondition): BaseResult<Any> {
        return apiService.multipleSyllableSave(params).await()
    }

    suspend fun essaySave(params: ExaminationCondition): BaseResult<Any> {
        return apiService.essaySave(params).await()
    }

    //补充
    suspend fun questionTitleLoad(): BaseResult<List<QuestionSpeakListBean>> {
        return apiService.questionTitleLoad().await()
    }

    suspend fun questionLoad(index: Int): BaseResult<QuestionSpeakBean> {
        return apiService.questionLoad(index).await()
    }

    suspend fun examinationSave(params: ExaminationCondition): BaseResult<Any> {
        return apiService.examinationSave(params).await()
    }

    //错题集
    suspend fun wrongLoad(): BaseResult<WrongBean> {
        return apiService.wrongLoad().await()
    }

    //收藏集
    suspend fun collectLoad(): BaseResult<WrongBean> {
        return apiService.collectLoad().await()
    }

    //收藏取消收藏
    suspend fun collect(text: String, type: Int, collect: Int): BaseResult<Any> {
        return apiService.collect(text, type, collect).await()
    }

    /**
     * Bridges Retrofit's callback API to a coroutine. The request runs asynchronously, and the
     * caller stays suspended until exactly one of the two callbacks resumes it.
     */
    private suspend fun <T> Call<T>.await(): T {
        return suspendCoroutine { continuation ->
            enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    // Retrofit gives a null body for non-2xx responses and for 204 or 205. An HTTP
                    // error such as 500 therefore arrives here rather than in onFailure.
                    val body: T? = response.body()

                    if (body == null) {
                        // Resuming with an exception makes the suspended call throw at the caller,
                        // which must catch it or let its coroutine fail.
                        continuation.resumeWithException(RuntimeException("response body is null"))
                    } else {
                        Log.d("NetworkClient", "onResponse ")
                        continuation.resume(body)
                    }
                }

                // Called for transport errors such as no connection or a timeout, and also when
                // the converter cannot parse the body into T.
                override fun onFailure(call: Call<T>, t: Throwable) {
                    Log.d("NetworkClient", "onFailure: ${t.message}")
                    continuation.resumeWithException(t)
                }
            })
        }
    }

    companion object {
        private var network: NetworkClient? = null

        /**
         * The outer null test skips the lock once the client exists. The inner test stops a second
         * thread that waited on the lock from creating another instance.
         */
        fun getInstance(): NetworkClient {
            if (network == null) {
                synchronized(NetworkClient::class.java) {
                    if (network == null) {
                        network = NetworkClient()
                    }
                }
            }
            // Non-null here because the checks above assign it whenever it was null.
            return network!!
        }
    }
}
