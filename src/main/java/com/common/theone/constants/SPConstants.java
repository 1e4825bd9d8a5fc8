/*
 * Keys for values kept in SharedPreferences: device identifiers under the MIIT names, an app
 * session id and the user token.
 */
package com.common.theone.constants;

/**
 * SharedPreferences 中使用的 key
 */
public class SPConstants {
    public static final String MIIT_OAID = "miit_oaid";
    public static final String MIIT_VAID = "miit_vaid";
    public static final String MIIT_AAID = "miit_aaid";
    public static final String MIIT_UDID = "miit_udid";
    public static final String DM_APP_SESSION_ID = "dm_app_session_id";
    // 服务端下发的用户 token
    public static final String USER_TOKEN = "theone_user_token";
}
