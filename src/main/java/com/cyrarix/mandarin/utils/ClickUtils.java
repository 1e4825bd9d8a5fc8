/*
 * Reports named analytics events through TheoneclickAgent. Every method passes App.instance, so it
 * must be set before any call. Methods without a parameter send only the event name. Methods
 * taking a string wrap it in a TheoneEvent under one key and send it with the event. Each event
 * name is the same literal as its method name, so renaming a method changes nothing that is
 * reported, but editing the literal does.
 */
package com.cyrarix.mandarin.utils;

import com.cyrarix.mandarin.App;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

/**
 * 数据统计工具类
 */
public class ClickUtils {

    public static void show_practice_tab() {
        TheoneclickAgent.onEvent(App.instance, "show_practice_tab");
    }

    public static void show_test_tab() {
        TheoneclickAgent.onEvent(App.instance, "show_test_tab");
    }

    public static void show_mine_tab() {
        TheoneclickAgent.onEvent(App.instance, "show_mine_tab");
    }

    public static void click_monosyllable(String tag) {
        // "点击 单音节"
        TheoneEvent event = new TheoneEvent();
        // The caller's tag separates the entries that share this event, so one click sends
        // "click_monosyllable" carrying a single field, tag, set to the given value.
        event.put("tag", tag);
        TheoneclickAgent.onEvent(App.instance, "click_monosyllable", event);
    }

    public static void click_multisyllable(String tag) {
        // "点击 多音节"
        TheoneEvent event = new TheoneEvent();
        event.put("tag", tag);
        TheoneclickAgent.onEvent(App.instance, "click_multisyllable", event);
    }

    public static void click_essay(String tag) {
        // "点击 普通话短文"
        TheoneEvent event = new TheoneEvent();
        event.put("tag", tag);
        TheoneclickAgent.onEvent(App.instance, "click_essay", event);
    }


    public static void click_Phone_Initial() {
        TheoneclickAgent.onEvent(App.instance, "click_Phone_Initial");
    }

    public static void click_Phone_Finals() {
        TheoneclickAgent.onEvent(App.instance, "click_Phone_Finals");
    }

    public static void click_Voice_Pitch() {
        TheoneclickAgent.onEvent(App.instance, "click_Voice_Pitch");
    }

    public static void click_Wrong_Words() {
        TheoneclickAgent.onEvent(App.instance, "click_Wrong_Words");
    }

    public static void click_Collect_Words() {
        TheoneclickAgent.onEvent(App.instance, "click_Collect_Words");
    }

    public static void click_test_records() {
        TheoneclickAgent.onEvent(App.instance, "click_test_records");
    }

    public static void click_test_exam() {
        TheoneclickAgent.onEvent(App.instance, "click_test_exam");
    }

    public static void click_test_paper() {
        TheoneclickAgent.onEvent(App.instance, "click_test_paper");
    }

    public static void show_unlock_video_dialog(String tag) {
        TheoneEvent event = new TheoneEvent();
        // Same single-field shape as the click events, so the dialog's source is recorded under
        // "tag".
        event.put("tag", tag);
        TheoneclickAgent.onEvent(App.instance, "show_unlock_video_dialog", event);
    }

    public static void ifly_speak_error(String msg) {
        TheoneEvent event = new TheoneEvent();
        // This event uses the key "msg" instead of "tag", so the error text arrives in a different
        // field from every other event with a parameter.
        event.put("msg", msg);
        TheoneclickAgent.onEvent(App.instance, "ifly_speak_error", event);
    }

}
