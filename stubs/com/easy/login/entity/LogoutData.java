// Stand-in for the partner sign-in SDK (com.easy.login): the result of a logout or account removal.
package com.easy.login.entity;

public class LogoutData {
}
