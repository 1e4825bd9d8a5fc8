package com.cyrarix.mandarin.ifly;

import com.cyrarix.mandarin.data.model.EvaluateResult;
import com.cyrarix.mandarin.data.model.SyllableResult;
import com.cyrarix.mandarin.data.model.WordResult;

import java.util.List;

/**
 * onError must be implemented. The result methods do nothing by default, so override the one that
 * matches the category type.
 */
public abstract class OnIseCallback {
    public abstract void onError(int code, String description);

    public void onEvaluateSyllableResult(EvaluateResult evaluateResult, List<SyllableResult> syllableResults) {

    }

    public void onEvaluateWordResult(EvaluateResult evaluateResult, List<WordResult> wordResults) {

    }

    public void onEvaluateEssayResult(EvaluateResult evaluateResult, List<SyllableResult> syllableResults) {

    }
}
