/*
 * Response payload that carries a single phone number string.
 */
package com.common.theone.https.entity;

import java.io.Serializable;

public class PhoneBean implements Serializable {
    private String phone;

    public String getPhone() {
        return phone;
    }
}
