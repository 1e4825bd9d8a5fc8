/*
 * Response body of the feedback type request; a null feedbackTypes makes that request report
 * onError.
 */
package com.common.theone.interfaces.common.model;

import java.io.Serializable;
import java.util.List;

public class FeedbackList implements Serializable {
    private List<FeedBackModel> feedbackTypes;

    public List<FeedBackModel> getFeedbackTypes() {
        return feedbackTypes;
    }
}
