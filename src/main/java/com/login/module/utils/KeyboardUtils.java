/*
 * Shows or hides the soft keyboard for a given view through the InputMethodManager. If that
 * service is unavailable, both methods do nothing.
 */
package com.login.module.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 键盘显示与隐藏工具类
 */
public class KeyboardUtils {

    public static void showKeyboard(View view) {
        InputMethodManager keyboard = (InputMethodManager) view.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        if (keyboard != null) {
            // The view is focused first because showSoftInput acts on the view that currently has
            // input focus.
            view.requestFocus();
            keyboard.showSoftInput(view, 0);
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager keyboard = (InputMethodManager) view.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        if (keyboard != null) {
            // Hiding works by window token, so any view attached to the same window can close the
            // keyboard.
            keyboard.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
