package com.common.theone.interfaces.common.model;

import java.io.Serializable;

public class ValidateBean implements Serializable {
    private boolean valid;
    private String msg;

    public boolean isValid() {
        return valid;
    }

    public String getMsg() {
        return msg;
    }
}
