package com.cyrarix.mandarin;

import static com.cyrarix.mandarin.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.theone.utils.ConfigUtils;
import com.cyrarix.mandarin.paymodule.h5.H5PayActivity;
import com.cyrarix.mandarin.paymodule.h5.PayJS;
import com.cyrarix.mandarin.ui.activity.*;
import com.cyrarix.mandarin.ui.dialog.OpenVipDialog;
import com.cyrarix.mandarin.ui.dialog.UnlockVideoDialog;
import com.cyrarix.mandarin.utils.UserInfoUtil;
import com.cyrarix.mandarin.utils.VipUtils;
import com.ixmebex.pay.Payment;
import com.ixmebex.pay.listeners.PayCallback;
import com.ixmebex.pay.ui.DrawbackActivity;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import stubserver.TestAccounts;

/** VIP: the pay page and its bridge from every entry, unpaid and paid orders, the refund page, the VIP display. */
@RunWith(AppTestRunner.class)
public class VipPayTest {
  /**
   * The order the page would hand to createVipOrder; ALI_MONTH differs only in payType, since
   * replace swaps just the "wxpay" substring.
   */
  private static final String WX_MONTH = "{\"payType\":\"wxpay\",\"goodsId\":\"vip_month\",\"goodsPrice\":\"18.00\",\"goodsType\":\"10\"}";
  private static final String ALI_MONTH = WX_MONTH.replace("wxpay", "alipay");

  /**
   * SERVER is a static field kept for the whole JVM, so a switch left set here would reach the
   * tests that run after this one.
   */
  @After
  public void clearOverrides() {
    SERVER.overrides.clear();
  }

  @Test
  public void payPageOpensFromMineTabAndItsBridgeAnswers() throws Exception {
    MainActivity main = launch();
    click(main.findViewById(R.id.radioBtn_Tab_Mine));
    click(main.findViewById(R.id.tv_btn_vip));
    H5PayActivity pay = next(H5PayActivity.class);
    ShadowWebView web = web(pay, R.id.webView);
    assertEquals(SERVER.url() + "/pay-h5/vip.html", web.getLastLoadedUrl());
    PayJS js = (PayJS) web.getJavascriptInterface("SpeechTextJS");
    // getUserInfo answers a JSON string; before sign-in it reports isVip "no" and an empty name.
    JSONObject user = new JSONObject(js.getUserInfo());
    assertEquals("no", user.getString("isVip"));
    assertEquals("", user.getString("name"));

    // LoginIn takes the name of a page function; after sign-in the app evaluates it as
    // "onLogin()", which the wait below detects.
    js.LoginIn("onLogin");
    signInByPhone("13800009101");
    waitFor("login callback", () -> "onLogin()".equals(web.getLastEvaluatedJavascript()));
    user = new JSONObject(js.getUserInfo());
    assertEquals(UserInfoUtil.getUserName(), user.getString("name"));
    assertFalse(user.getString("name").isEmpty());
    assertEquals("no", user.getString("isVip"));

    // The agreement intent is read straight from the shadow application instead of being built,
    // because only its target and url extra are checked.
    js.toNewPage("service_url");
    waitFor("agreement", () -> started() != null);
    Intent agreement = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(com.login.module.ui.WebViewActivity.class.getName(), agreement.getComponent().getClassName());
    assertEquals(SERVER.url() + "/privacy-policy/page/vip_service.html", agreement.getStringExtra("url"));

    // Back does not close the pay page: it evaluates getDialog() in the page, and only finishPage
    // closes the screen.
    pay.onBackPressed(); // the page asks whether to stay
    waitFor("stay dialog", () -> "getDialog()".equals(web.getLastEvaluatedJavascript()));
    assertFalse(pay.isFinishing());
    js.finishPage();
    waitFor("page closed", pay::isFinishing);
  }

  @Test
  public void everyEntryOpensThePayPageAndCancelReachesTheCaller() {
    // With this switch on, launch itself opens a pay page, so the first cancel answers the
    // start-up offer.
    SERVER.overrides.put("switch.show_start_pay_switch", "true");
    MainActivity main = launch();
    cancel(payPage()); // at start
    click(main.findViewById(R.id.radioBtn_Tab_Exam));
    click(main.findViewById(R.id.img_vip));
    cancel(payPage());

    click(main.findViewById(R.id.radioBtn_Tab_Practise));
    clickText(main.getWindow().getDecorView(), "命题说话");
    signInByPhone("13800009102");
    clickItem(started(QuestionSpeakListActivity.class).findViewById(R.id.rv_content), 0);
    click(next(QuestionSpeakActivity.class).findViewById(R.id.img_play_state));
    cancel(payPage());
    clickText(main.getWindow().getDecorView(), "短文朗读");
    PractiseEssayListActivity essays = started(PractiseEssayListActivity.class);
    clickItem(essays.findViewById(R.id.rv_essay), 0);
    cancel(payPage());
    // Only this entry is checked for what follows a cancel; here the essay list shows
    // UnlockVideoDialog.
    assertNotNull("a cancelled payment offers the unlock video", fragment(essays, UnlockVideoDialog.class));
  }

  @Test
  public void unpaidOrderLeavesTheUserWithoutVip() throws Exception {
    enter(R.id.radioBtn_Tab_Practise, "单音节字词", "13800009103");
    PractiseMonosyllableActivity mono = next(PractiseMonosyllableActivity.class);
    click(mono.findViewById(R.id.layout_start_test));
    click(fragment(mono, OpenVipDialog.class).getView().findViewById(R.id.tv_open_vip));
    H5PayActivity pay = payPage();
    PayJS js = bridge(pay);

    // No payment completes here: the server keeps the WeChat order unpaid, and the app closes the
    // spinner and toasts "取消支付".
    js.createVipOrder(WX_MONTH);
    Dialog spinner = spinner("请稍候...");
    assertEquals("unpaid", lastOrder().get("status"));
    // Advances Robolectric's clock by 2.5 seconds so delayed main-thread tasks run; waitFor covers
    // answers arriving on other threads in real time.
    ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
    waitFor("cancel toast", () -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(spinner.isShowing());
    assertFalse(pay.isFinishing());
    assertFalse(VipUtils.isVip());

    // Snapshot of the toast count, used to show that the Alipay path adds no toast.
    int toasts = ShadowToast.shownToastCount();
    js.createVipOrder(ALI_MONTH); // an unfinished Alipay payment is only logged
    waitFor("alipay order", () -> "1".equals(lastOrder().get("payType")));
    ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
    assertEquals("unpaid", lastOrder().get("status"));
    assertEquals(toasts, ShadowToast.shownToastCount());
    assertFalse(VipUtils.isVip());
    // started() is null, so no activity was launched after the failed payment.
    assertNull("the test screen does not open", started());
  }

  @Test
  public void paidOrderMakesTheUserVip() throws Exception {
    MainActivity main = enter(R.id.radioBtn_Tab_Practise, "短文朗读", "13800009104");
    PractiseEssayListActivity essays = next(PractiseEssayListActivity.class);
    assertEquals(View.VISIBLE, essays.findViewById(R.id.tv_btn_vip).getVisibility());
    click(essays.findViewById(R.id.tv_btn_vip));
    H5PayActivity pay = payPage();
    PayJS js = bridge(pay);

    // test code only: a billing SDK whose payment succeeds and is confirmed to the server
    ReflectionHelpers.setStaticField(Payment.class, "sInstance", new Payment() {
      @Override
      public void payZfb(Activity activity, String goodsId, int needLogin, String ext, PayCallback callback) {
        // Records a 31-day payment for the current token before reporting success, so the config
        // reload that follows finds the user VIP.
        TestAccounts.pay(SERVER, ConfigUtils.getUserToken(), 31);
        callback.onSuccess("支付成功");
      }
    });
    js.createVipOrder(ALI_MONTH);
    spinner("请稍候...");
    ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
    waitFor("success toast", () -> "恭喜您支付成功！".equals(ShadowToast.getTextOfLatestToast()));
    assertTrue(pay.isFinishing());
    waitFor("VIP after the config reload", VipUtils::isVip);
    // The essay list that opened the pay page is told through the config reload and hides its VIP
    // banner.
    waitFor("the caller hides its VIP banner", () -> essays.findViewById(R.id.tv_btn_vip).getVisibility() == View.GONE);
    JSONObject user = new JSONObject(js.getUserInfo());
    assertEquals("yes", user.getString("isVip"));
    assertFalse(user.getString("time").isEmpty());
    // The page's time field must match the expiry the app keeps.
    assertEquals(user.getString("time"), VipUtils.getVipExpireTime());

    click(main.findViewById(R.id.radioBtn_Tab_Exam));
    assertEquals(View.GONE, main.findViewById(R.id.img_vip).getVisibility());
    click(main.findViewById(R.id.radioBtn_Tab_Mine));
    assertEquals("恭喜你成为尊享VIP", text(main, R.id.tv_vip_desc));
    // On the Mine tab the VIP button becomes INVISIBLE rather than GONE, so it still takes its
    // space.
    assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_btn_vip).getVisibility());
  }

  @Test
  public void refundPageOpensOnTheConfiguredUrl() {
    MainActivity main = launch();
    click(main.findViewById(R.id.radioBtn_Tab_Mine));
    RecyclerView rows = main.findViewById(R.id.rv_mine_setting);
    // Measures the list at 1080x4000 so the RecyclerView binds its rows before clickText searches
    // them.
    layout(rows);
    clickText(rows, "联系客服");
    DrawbackActivity refund = started(DrawbackActivity.class);
    ShadowWebView web = web(refund, R.id.webview);
    String url = SERVER.url() + "/pay-h5/refund.html";
    assertEquals(url, web.getLastLoadedUrl());

    // image chooser: a picked image goes to the page, a cancelled pick answers null
    Uri[][] answer = new Uri[1][];
    // Stores whatever array the page receives; the second pick overwrites it, so a cancel leaves
    // null.
    ValueCallback<Uri[]> page = v -> answer[0] = v;
    ShadowActivity shadow = Shadows.shadowOf(refund);
    Uri image = Uri.parse("content://media/external/images/media/7");
    // Returning true means the client takes the callback; it launches a chooser intent for a
    // result.
    assertTrue(web.getWebChromeClient().onShowFileChooser((WebView) refund.findViewById(R.id.webview), page, null));
    Intent chooser = shadow.getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The activity passes the result's data URI to the callback as a one-element array.
    shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(image));
    assertArrayEquals(new Uri[]{image}, answer[0]);
    web.getWebChromeClient().onShowFileChooser((WebView) refund.findViewById(R.id.webview), page, null);
    shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
    assertNull(answer[0]);

    // camera/mic only for the refund page's own origin
    assertEquals("grant", permission(web, url + "?x=1"));
    assertEquals("deny", permission(web, "http://other.example/"));

    // the page's back action closes the screen
    invoke(web.getJavascriptInterface("ComWebview"), "appBackPage", "");
    waitFor("refund page closed", refund::isFinishing);
  }

  @Test
  public void hiddenVipCountsEveryoneAsVip() {
    // With show_vip off, VipUtils.isVip is true straight after launch with nobody signed in, and
    // the VIP row and Exam VIP image are hidden.
    SERVER.overrides.put("switch.show_vip", "false");
    MainActivity main = launch();
    assertTrue(VipUtils.isVip());
    click(main.findViewById(R.id.radioBtn_Tab_Mine));
    assertEquals(View.GONE, main.findViewById(R.id.layout_vip).getVisibility());
    click(main.findViewById(R.id.radioBtn_Tab_Exam));
    assertEquals(View.GONE, main.findViewById(R.id.img_vip).getVisibility());
  }

  @Test
  public void signedOutOrderAsksForLoginFirst() throws Exception {
    MainActivity main = launch();
    click(main.findViewById(R.id.radioBtn_Tab_Mine));
    click(main.findViewById(R.id.tv_btn_vip));
    H5PayActivity pay = payPage();
    // Signed out, the order first starts the phone sign-in; afterwards the page is told through
    // LogininCallback() and the order goes on.
    bridge(pay).createVipOrder(WX_MONTH);
    signInByPhone("13800009105");
    waitFor("page told", () -> "LogininCallback()".equals(web(pay, R.id.webView).getLastEvaluatedJavascript()));
    spinner("请稍候...");
    assertEquals("unpaid", lastOrder().get("status"));
  }

  @Test
  public void spinnerCloseWhenUserInfoFails() {
    // With this switch off no login is asked (started() stays null); the spinner closes without a
    // toast and the page stays open.
    SERVER.overrides.put("switch.pay_module_login_switch", "false");
    MainActivity main = launch();
    click(main.findViewById(R.id.radioBtn_Tab_Mine));
    click(main.findViewById(R.id.tv_btn_vip));
    H5PayActivity pay = payPage();
    int toasts = ShadowToast.shownToastCount();
    bridge(pay).createVipOrder(WX_MONTH); // no login asked: the signed-out order goes on
    Dialog spinner = spinner("请稍候...");
    assertNull(started());
    ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
    waitFor("spinner closed", () -> !spinner.isShowing()); // no user info for a signed-out token
    assertEquals(toasts, ShadowToast.shownToastCount());
    assertFalse(pay.isFinishing());
  }

  private static ShadowWebView web(Activity a, int id) {
    return Shadows.shadowOf((WebView) a.findViewById(id));
  }

  private static PayJS bridge(H5PayActivity pay) {
    // "SpeechTextJS" is the name under which the pay page's PayJS bridge is registered.
    return (PayJS) web(pay, R.id.webView).getJavascriptInterface("SpeechTextJS");
  }

  private static Dialog spinner(String text) {
    // Waits for the most recent dialog to be showing and checks it shows the text; it is returned
    // so callers can later check that it closed.
    waitFor("spinner", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    Dialog d = ShadowDialog.getLatestDialog();
    assertNotNull(findText(d.getWindow().getDecorView(), text));
    return d;
  }

  private static String permission(ShadowWebView web, String origin) {
    // Stays "" if the client calls neither grant nor deny before onPermissionRequest returns.
    String[] got = {""};
    web.getWebChromeClient().onPermissionRequest(new PermissionRequest() {
      @Override public Uri getOrigin() { return Uri.parse(origin); }
      // The request asks only for video capture.
      @Override public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE}; }
      @Override public void grant(String[] r) { got[0] = "grant"; }
      @Override public void deny() { got[0] = "deny"; }
    });
    return got[0];
  }

  private static void invoke(Object bridge, String method, String arg) {
    try {
      // getDeclaredMethod searches only the bridge's own class, for a method taking one String.
      java.lang.reflect.Method m = bridge.getClass().getDeclaredMethod(method, String.class);
      m.setAccessible(true);
      m.invoke(bridge, arg);
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException(e);
    }
  }

  /** The signed-in (or device) user's last order on the payment server. */
  private static java.util.Map<String, Object> lastOrder() {
    // Keyed by the current token; the tests read its "status" and "payType" entries.
    return TestAccounts.lastOrder(SERVER, ConfigUtils.getUserToken());
  }
}
