package com.common.theone.interfaces.common.model;

import java.io.Serializable;
import java.util.List;

public class RecommendDataModel implements Serializable {
    private List<RecommendModel> recommends;

    public List<RecommendModel> getRecommends() {
        return recommends;
    }
}
