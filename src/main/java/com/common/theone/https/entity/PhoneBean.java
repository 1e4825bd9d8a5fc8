package com.common.theone.https.entity;

import java.io.Serializable;

public class PhoneBean implements Serializable {
    private String phone;
    private String operatorType;

    public String getPhone() {
        return phone;
    }

    public String getOperatorType() {
        return operatorType;
    }
}
