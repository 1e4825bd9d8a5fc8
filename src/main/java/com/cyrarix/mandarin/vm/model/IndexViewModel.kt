/*
 * Exposes content loads, saves and collect requests to the UI as observable results. Each public
 * method runs one matching DataRepository call inside launch and posts the returned BaseResult
 * into its own MutableLiveData field. A view observes a field, then calls the method that fills
 * it. No method returns a value. Only collect changes a result before posting it.
 */
package com.cyrarix.mandarin.vm.model

import androidx.lifecycle.MutableLiveData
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
import com.cyrarix.mandarin.data.net.DataRepository
import com.cyrarix.mandarin.data.params.ExaminationCondition

class IndexViewModel(private val repository: DataRepository) : BaseViewModel() {

    /**
     * This class only ever calls postValue on these holders, so values reach observers on the main
     * thread, and if two values are posted before delivery, only the later one is seen. The fields
     * are var, so assigning a new holder would leave observers of the old one without updates.
     */
    var monosyllData = MutableLiveData<BaseResult<MonosyllableBean>>()
    var monosyllListData = MutableLiveData<BaseResult<List<SyllableListBean>>>()
    var multisyllData = MutableLiveData<BaseResult<MultisyllableBean>>()
    var multisyllListData = MutableLiveData<BaseResult<List<SyllableListBean>>>()
    var shortSentenceData = MutableLiveData<BaseResult<EssayBean>>()
    var shortSentenceListData = MutableLiveData<BaseResult<ShortSentenceListBean>>()
    var paperListData = MutableLiveData<BaseResult<PaperListBean>>()
    var paperData = MutableLiveData<BaseResult<PaperBean>>()
    var examinationSavedata = MutableLiveData<BaseResult<Any>>()
    var singlesyllableSavedata = MutableLiveData<BaseResult<Any>>()
    var multisyllableSavedata = MutableLiveData<BaseResult<Any>>()
    var essaySavedata = MutableLiveData<BaseResult<Any>>()
    var examinationListdata = MutableLiveData<BaseResult<List<ExaminationListBean>>>()
    var examinationdata = MutableLiveData<BaseResult<ExaminationCondition>>()
    var questionSpeakListdata = MutableLiveData<BaseResult<List<QuestionSpeakListBean>>>()
    var questionSpeakdata = MutableLiveData<BaseResult<QuestionSpeakBean>>()
    var wrongdata = MutableLiveData<BaseResult<WrongBean>>()
    var collectResultdata = MutableLiveData<BaseResult<Int>>()

    /**
     * The index is passed on unchanged and the repository decides its valid range. Rapid calls
     * with different indices leave monosyllData holding whichever response was posted last.
     */
    fun monosyllableLoad(index: Int) {
        launch {
            val result = repository.monosyllableLoad(index)
            monosyllData.postValue(result)
        }
    }

    /**
     * Results go to monosyllListData, a separate holder from monosyllData, so menu results and
     * item results never overwrite each other.
     */
    fun monosyllableLoadMenu() {
        launch {
            val result = repository.monosyllableListLoad()
            monosyllListData.postValue(result)
        }
    }

    fun polysyllabicLoad(index: Int) {
        launch {
            val result = repository.polysyllabicLoad(index)
            multisyllData.postValue(result)
        }
    }

    fun polysyllabicListLoad() {
        launch {
            val result = repository.polysyllabicListLoad()
            multisyllListData.postValue(result)
        }
    }

    fun shortSentenceLoad(index: Int) {
        launch {
            val result = repository.shortSentenceLoad(index)
            shortSentenceData.postValue(result)
        }
    }

    fun shortSentenceListLoad() {
        launch {
            val result = repository.shortSentenceListLoad()
            shortSentenceListData.postValue(result)
        }
    }

    fun paperTitleLoad() {
        launch {
            val result = repository.paperTitleLoad()
            paperListData.postValue(result)
        }
    }

    fun paperLoad(index: Int) {
        launch {
            val result = repository.paperLoad(index)
            paperData.postValue(result)
        }
    }

    /**
     * All four save methods take an ExaminationCondition, but each calls its own repository save
     * and posts to its own holder. An observer of examinationSavedata therefore never sees the
     * results of singleSyllableSave, multipleSyllableSave or essaySave.
     */
    fun examinationSave(params: ExaminationCondition) {
        launch {
            val result = repository.examinationSave(params)
            examinationSavedata.postValue(result)
        }
    }

    fun singleSyllableSave(params: ExaminationCondition) {
        launch {
            val result = repository.singleSyllableSave(params)
            singlesyllableSavedata.postValue(result)
        }
    }

    fun multipleSyllableSave(params: ExaminationCondition) {
        launch {
            val result = repository.multipleSyllableSave(params)
            multisyllableSavedata.postValue(result)
        }
    }

    fun essaySave(params: ExaminationCondition) {
        launch {
            val result = repository.essaySave(params)
            essaySavedata.postValue(result)
        }
    }

    fun getExaminationList() {
        launch {
            val result = repository.getExaminationList()
            examinationListdata.postValue(result)
        }
    }

    /**
     * Unlike the Int index loads, this looks up by a String id. It posts an ExaminationCondition,
     * the same type the save methods accept.
     */
    fun examinationLoad(id: String) {
        launch {
            val result = repository.examinationLoad(id)
            examinationdata.postValue(result)
        }
    }

    fun questionTitleLoad() {
        launch {
            val result = repository.questionTitleLoad()
            questionSpeakListdata.postValue(result)
        }
    }

    fun questionLoad(index: Int) {
        launch {
            val result = repository.questionLoad(index)
            questionSpeakdata.postValue(result)
        }
    }

    fun wrongLoad() {
        launch {
            val result = repository.wrongLoad()
            wrongdata.postValue(result)
        }
    }

    /**
     * Posts into wrongdata, the holder wrongLoad also fills, so observers of wrongdata hold
     * whichever of the two loads posted last.
     */
    fun collectLoad() {
        launch {
            val result = repository.collectLoad()
            wrongdata.postValue(result)
        }
    }

    /**
     * The posted data is the caller's collect argument, not anything the repository returned. For
     * example, collect("x", 1, 1) answered with code 5 posts a result with code 5 and data 1.
     */
    fun collect(text: String, type: Int, collect: Int) {
        launch {
            val result = repository.collect(text, type, collect)
            // Report the response code together with the requested collect state
            val collectResult = BaseResult<Int>().apply {
                // Only code is copied from the response; the data in result is dropped.
                code = result.code
                data = collect
            }
            collectResultdata.postValue(collectResult)
        }
    }

}
