/*
 * Builds a default nickname and caches it per user through LoginDataUtils, so the same user keeps
 * the same generated name. Also reads a single-digit login type from a fixed position in a
 * third-party token, falling back to 0.
 */
package com.login.module.utils;

import android.text.TextUtils;

import java.util.Random;

public class LoginUtils {

    /**
     * 注册绑定后的默认昵称
     *
     * @return
     */
    public static String createUserName() {
        // A nickname already saved for the current token is returned as is, so a random name is
        // created only once per user token.
        if (!TextUtils.isEmpty(LoginDataUtils.getPhoneNickName())) {
            return LoginDataUtils.getPhoneNickName();
        }
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        // Produces six independent digits from 0 to 9 appended as characters, so leading zeros are
        // kept; for example the digits 0,4,2,9,1,7 give "用户-042917".
        for (int i = 0; i < 6; i++) {
            int number = random.nextInt(10);
            sb.append(number);
        }
        String userName = "用户-" + sb.toString();
        LoginDataUtils.setPhoneNickName(userName);
        return userName;
    }

    /**
     * 获取用户登录类型(存储在第9位)
     *
     * @param thirdToken
     * @return 第9位的数字，解析失败时返回0
     */
    public static int getUserUniqueType(String thirdToken) {
        int uniqueThirdTokenType = 0;
        try {
            // Index 8 is the ninth character. A token such as "abcdefgh3xyz" gives 3, while a null
            // token, a token shorter than nine characters or a non-digit at that position throws
            // and falls back to 0.
            String token_type = "" + thirdToken.charAt(8);
            uniqueThirdTokenType = Integer.parseInt(token_type);
        } catch (Exception e) {
            uniqueThirdTokenType = 0;
        }
        return uniqueThirdTokenType;

    }
}
