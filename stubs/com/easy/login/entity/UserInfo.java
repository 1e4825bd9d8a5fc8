// Stand-in for the partner sign-in SDK (com.easy.login): the signed-in user as the account server returns it.
package com.easy.login.entity;

public class UserInfo {
    private String userId;
    private String nickName;
    private String avatar;
    private String phone;
    private String memberExpireDay;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }

    public String getMemberExpireDay() {
        return memberExpireDay;
    }

    @Override
    public String toString() {
        return "UserInfo{userId=" + userId + ", nickName=" + nickName + ", avatar=" + avatar
                + ", phone=" + phone + ", memberExpireDay=" + memberExpireDay + "}";
    }
}
