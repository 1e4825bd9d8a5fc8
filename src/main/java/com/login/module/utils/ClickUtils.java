/*
 * Reports login-flow analytics events through TheoneclickAgent, always using the context held by
 * the LoginModule singleton. Each method sends one fixed event name, and the ones that take
 * arguments first wrap them in a TheoneEvent under fixed keys such as "error" or "type". The event
 * name is the string literal in each call, not the method name, so renaming a method changes
 * nothing that is reported. Only the phone-number failure report adds a decision: it asks
 * NetworkUtils for the current connection type and picks the event name from that.
 */
package com.login.module.utils;

import com.login.module.LoginModule;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

public class ClickUtils {
    public static void pre_get_phone_success(){
        TheoneclickAgent.onEvent(LoginModule.getInstance().getContext(),"pre_get_phone_success");
    }
    /**
     * The failure text goes under the key "error"; the same key is used by every failure event
     * here, so reports can be grouped by it.
     */
    public static void pre_get_phone_fail(String error){
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.put("error",error);
        TheoneclickAgent.onEvent(LoginModule.getInstance().getContext(),"pre_get_phone_fail",theoneEvent);
    }

    public static void show_onekey_login(){
        TheoneclickAgent.onEvent(LoginModule.getInstance().getContext(),"show_onekey_login");
    }
    public static void show_phonecode_login(){
        TheoneclickAgent.onEvent(LoginModule.getInstance().getContext(),"show_phonecode_login");
    }

    public static void click_onekey_login(){
        TheoneclickAgent.onEvent(LoginModule.getInstance().getContext(),"click_onekey_login");
    }

    public static void click_other_type_login(){
        TheoneclickAgent.onEvent(LoginModule.getInstance().getContext(),"click_other_type_login");
    }
    /**
     * The caller-supplied type goes under the key "type", which lets a single cancel event cover
     * more than one login screen.
     */
    public static void click_login_cancel(String type){
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.put("type",type);
        TheoneclickAgent.onEvent(LoginModule.getInstance().getContext(),"click_login_cancel",theoneEvent);
    }
    public static void onekey_login_success(){
        TheoneclickAgent.onEvent(LoginModule.getInstance().getContext(),"onekey_login_success");
    }
    public static void onekey_login_failed(String error){
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.put("error",error);
        TheoneclickAgent.onEvent(LoginModule.getInstance().getContext(),"onekey_login_failed",theoneEvent);
    }

    public static void click_send_phonecode(){
        TheoneclickAgent.onEvent(LoginModule.getInstance().getContext(),"click_send_phonecode");
    }
    public static void send_phonecode_success(){
        TheoneclickAgent.onEvent(LoginModule.getInstance().getContext(),"send_phonecode_success");
    }
    public static void send_phonecode_fail(String error){
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.put("error",error);
        TheoneclickAgent.onEvent(LoginModule.getInstance().getContext(),"send_phonecode_fail",theoneEvent);
    }

    public static void click_phonecode_login(){
        TheoneclickAgent.onEvent(LoginModule.getInstance().getContext(),"click_phonecode_login");
    }
    public static void phonecode_login_success(){
        TheoneclickAgent.onEvent(LoginModule.getInstance().getContext(),"phonecode_login_success");
    }
    public static void phonecode_login_failed(String error){
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.put("error",error);
        TheoneclickAgent.onEvent(LoginModule.getInstance().getContext(),"phonecode_login_failed",theoneEvent);

    }

    public static void click_weixin_login(String type){
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.put("type",type);
        TheoneclickAgent.onEvent(LoginModule.getInstance().getContext(),"click_weixin_login",theoneEvent);
    }
    public static void weixin_login_success(){
        TheoneclickAgent.onEvent(LoginModule.getInstance().getContext(),"weixin_login_success");
    }
    /**
     * Sends two properties in one event: the phone number under "phoneNumber" and the caller's
     * type under "type".
     */
    public static void click_login_phone_paid(String phoneNumber,String type){
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.put("phoneNumber",phoneNumber);
        theoneEvent.put("type",type);
        TheoneclickAgent.onEvent(LoginModule.getInstance().getContext(),"click_login_phone_paid",theoneEvent);
    }
    public static void weixin_login_failed(String error){
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.put("error",error);
        TheoneclickAgent.onEvent(LoginModule.getInstance().getContext(),"weixin_login_failed",theoneEvent);

    }

    /**
     * The connection type is read at the moment of the report, not at the moment of the failure.
     */
    public static void click_getPhone_fail(String msg) {
        // getConnectedType returns 2 when both Wi-Fi and mobile are connected, 1 for Wi-Fi only
        // and 0 for mobile only; any other case, including an exception, gives -1.
        int netConnectType = NetworkUtils.getConnectedType(LoginModule.getInstance().getContext());
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.put("msg", msg);
        // The event name encodes the network, so the same msg ends up in different events. For
        // example, on Wi-Fi only the value is 1 and the event is "getPhoneFailWifi". With -1,
        // meaning no connection, no case matches and nothing is sent.
        switch (netConnectType) {
            case 0:
                TheoneclickAgent.onEvent(LoginModule.getInstance().getContext(), "getPhoneFailMobile", theoneEvent);

                break;
            case 1:
                TheoneclickAgent.onEvent(LoginModule.getInstance().getContext(), "getPhoneFailWifi", theoneEvent);

                break;
            case 2:
                TheoneclickAgent.onEvent(LoginModule.getInstance().getContext(), "getPhoneFailAll", theoneEvent);

                break;
        }
    }
}
