/*
 * Stores the user's nickname, avatar URL and avatar type in MMKVDataUtils under fixed keys, and
 * picks an avatar drawable from them. A missing name or URL reads back as an empty string.
 */
package com.cyrarix.mandarin.utils;

import android.text.TextUtils;

import com.cyrarix.mandarin.R;

public class UserInfoUtil {

    /**
     * 设置用户昵称
     */
    public static void setUserName(String name) {
        MMKVDataUtils.putString("user_name", name);
    }

    /**
     * 获取用户昵称
     */
    public static String getUserName() {
        return MMKVDataUtils.getString("user_name", "");
    }

    /**
     * 设置头像地址
     */
    public static void setHeadUrl(String url) {
        MMKVDataUtils.putString("user_head_url", url);
    }

    /**
     * 获取头像地址
     */
    public static String getHeadUrl() {
        return MMKVDataUtils.getString("user_head_url", "");
    }

    /**
     * 设置头像类型 未设置时默认为1
     */
    public static void setHeadImage(int type) {
        MMKVDataUtils.putInt("headImageType", type);
    }

    /**
     * 获取头像Res
     *
     * @return 头像资源id
     */
    public static int getHeadImageIcon() {
        String userName = UserInfoUtil.getUserName();
        // An empty nickname is checked first and yields default1, whatever the VIP state or stored
        // type.
        if (TextUtils.isEmpty(userName)) {
            return R.drawable.icon_mine_default1;
        }
        // An unset type reads as 1. The checks run in order: name, then VIP, then type, so a
        // non-VIP user with type 3 still gets default2.
        int headImageType = MMKVDataUtils.getInt("headImageType", 1);
        boolean vip = VipUtils.isVip();
        if (!vip) {
            return R.drawable.icon_mine_default2;
        }
        // Any type other than 2 or 3, including 1 and unexpected values such as 0, falls through
        // to guajian1.
        switch (headImageType) {
            case 2:
                return R.drawable.icon_mine_head_guajian2;
            case 3:
                return R.drawable.icon_mine_head_guajian3;
        }
        return R.drawable.icon_mine_head_guajian1;
    }
}
