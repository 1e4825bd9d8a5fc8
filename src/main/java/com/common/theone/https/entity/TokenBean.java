/*
 * Response payload of the token request, holding the user token string.
 */
package com.common.theone.https.entity;

import java.io.Serializable;

public class TokenBean implements Serializable {
    private String token;

    public String getToken() {
        return token;
    }
}
