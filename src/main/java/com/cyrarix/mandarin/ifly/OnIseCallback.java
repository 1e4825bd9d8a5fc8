/*
 * Receives evaluation outcomes from IseUtil. Only onError must be implemented. The three result
 * methods default to doing nothing, so an implementer overrides the one matching its categoryType.
 */
package com.cyrarix.mandarin.ifly;

import com.cyrarix.mandarin.data.model.EvaluateResult;
import com.cyrarix.mandarin.data.model.SyllableResult;
import com.cyrarix.mandarin.data.model.WordResult;

import java.util.List;

public interface OnIseCallback {
    void onError(int code, String description);

    default void onEvaluateSyllableResult(EvaluateResult evaluateResult, List<SyllableResult> syllableResults) {

    }

    default void onEvaluateWordResult(EvaluateResult evaluateResult, List<WordResult> wordResults) {

    }

    default void onEvaluateEssayResult(EvaluateResult evaluateResult, List<SyllableResult> syllableResults) {

    }
}
