package com.common.theone.interfaces.common.model;

import java.io.Serializable;

public class AddressInfoModel implements Serializable {
    private String province;
    private String city;
    private String operator;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getOperator() {
        return operator;
    }
}
