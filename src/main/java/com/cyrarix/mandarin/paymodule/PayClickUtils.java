/*
 * Sends analytics events through TheoneclickAgent, using the application instance as context. The
 * page-show and pay-success events carry the payment source's resName and describe as properties.
 * The other two events are sent with their name only.
 */
package com.cyrarix.mandarin.paymodule;

import com.cyrarix.mandarin.App;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

public class PayClickUtils {

    public static void click_vip_pay() {
        TheoneclickAgent.onEvent(App.instance, "click_vip_pay");
    }


    public static void click_pay_page_show(PayFromEnum pfe) {
        TheoneEvent event = new TheoneEvent();
        // With a null pfe the event is still sent, just with no properties. resId is never
        // included in either event.
        if (pfe != null) {
            event.put("resName", pfe.getResName());
            event.put("describe", pfe.getDescribe());
        }
        TheoneclickAgent.onEvent(App.instance, "click_pay_page_show", event);
    }

    public static void click_pay_success(PayFromEnum pfe) {
        TheoneEvent event = new TheoneEvent();
        if (pfe != null) {
            event.put("resName", pfe.getResName());
            event.put("describe", pfe.getDescribe());
        }
        TheoneclickAgent.onEvent(App.instance, "click_pay_success", event);
    }

    public static void show_h5_stay_pay_dialog() {
        TheoneclickAgent.onEvent(App.instance, "show_h5_stay_pay_dialog");
    }

}
