/*
 * Calls the operator SDK's public entry points inside the launched app and checks four things:
 * what reaches the callback list got, what the SDK stores through SpUtils, what the test server
 * logs and which pages start. Every outcome is kept in got as one string, so assertions compare
 * whole lists of code, message and number. SERVER.overrides shape the server's operator answers
 * for one test and are cleared after it. Orders go through order(), which first moves the shadow
 * clock two seconds ahead, because startOrder drops a call made within a second of the previous
 * one. Order pages are driven by calling their JavaScript bridge methods reflectively, as the page
 * script would.
 */
package com.cyrarix.mandarin;

import static com.cyrarix.mandarin.TestSupport.SERVER;
import static com.cyrarix.mandarin.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.common.operator.OperatorManager;
import com.common.operator.OperatorSdk;
import com.common.operator.entity.OperatorRingInfo;
import com.common.operator.entity.SourcePageInfo;
import com.common.operator.listeners.OperatorCallback;
import com.common.operator.listeners.OrderCallBack;
import com.common.operator.net.ApiRetrofit;
import com.common.operator.ui.CuccPayActivity;
import com.common.operator.ui.CuccSubmitDialog;
import com.common.operator.ui.OperatorActivity;
import com.common.operator.ui.OperatorPayActivity;
import com.common.operator.utils.SpUtils;
import com.common.theone.interfaces.common.admodel.AdConfigs;
import com.cyrarix.mandarin.ui.activity.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

/** The operator SDK's public calls: init, carrier ring-tone orders and the order flow with its failure codes. */
@RunWith(AppTestRunner.class)
public class OperatorSdkTest {
  /**
   * A CopyOnWriteArrayList lets callbacks add entries from another thread while waitFor iterates
   * the list, without a ConcurrentModificationException.
   */
  private final List<String> got = new CopyOnWriteArrayList<>();
  /**
   * Each outcome becomes one string; e.g. onFail(1001, msg, phone) gives "1001 msg phone", and a
   * null phone prints as "null".
   */
  private final OperatorCallback callback = new OperatorCallback() {
    @Override public void onSuccess(String phone) { got.add("success " + phone); }
    @Override public void onFail(int code, String msg, String phone) { got.add(code + " " + msg + " " + phone); }
  };

  @After
  public void clear() {
    SERVER.overrides.clear();
  }

  @Test
  public void initStartsTheCarrierSdkForUnicomAndCachesRingPages() {
    // The redirectType the server sends here is the value checked later in SpUtils.
    SERVER.overrides.put("operator.redirectType", "1");
    // Counted before launch, so the wait looks only for a start log this launch adds.
    int starts = SERVER.logs("operatorStart").size();
    TestSupport.launch();
    // the base SDK's start logs the operator module's start
    waitFor("operator start log", () -> SERVER.logs("operatorStart").size() > starts);
    // The runnable is the cancel-membership callback; it must not run for this number, as the
    // final check on got shows.
    OperatorSdk.init(app(), "18612340001", true, () -> got.add("cancelVip"));
    waitFor("carrier sdk init", () -> logged("OperatorSdk", "check code:0  msg:初始化成功"));
    waitFor("ring pages", () -> SpUtils.getRingInfo() != null);
    // The cached ring pages keep three operator types in this order, each with its own online URL
    // below.
    assertEquals(List.of("CMCC", "CUCC", "CTCC"), SpUtils.getRingInfo().stream().map(OperatorRingInfo::getOperatorType).collect(Collectors.toList()));
    for (OperatorRingInfo ring : SpUtils.getRingInfo()) {
      assertEquals(SERVER.url() + "/operator-h5/ring/index.html?operator=" + ring.getOperatorType(), ring.getOnlineUrl());
    }
    assertEquals(1, SpUtils.getInt("redirectType", -1));
    // the carrier SDK, started in debug, sends a verify code for the product
    OperatorManager.getInstance().sendVerifyCode("18612340001", null);
    // The regex pins the number and product in the carrier SDK's log line and accepts any
    // six-digit code.
    waitFor("verify code", () -> ShadowLog.getLogsForTag("WoOpenSdk").stream().anyMatch(l -> l.msg.matches("verify code for 18612340001 \\(10022/4900757400\\): \\d{6}")));
    assertEquals(List.of(), got);
  }

  @Test
  public void cancelledMembershipReloadsConfigAndOnlyUnicomStoresRedirectType() {
    // The server treats this number as cancelled, so init with it must call the cancel callback.
    SERVER.overrides.put("operator.cancelled", "13812340002");
    TestSupport.launch();
    // The QQ switch is off before init; the override put next only shows once the SDK reloads the
    // config after the cancellation.
    assertFalse(AdConfigs.getInstance().isAdConfigsDisplay("show_qq_service_switch"));
    SERVER.overrides.put("switch.show_qq_service_switch", "true");
    OperatorSdk.init(app(), "13812340002", true, () -> got.add("cancelVip"));
    waitFor("cancelVip", () -> got.contains("cancelVip"));
    waitFor("config reloaded", () -> AdConfigs.getInstance().isAdConfigsDisplay("show_qq_service_switch"));
    // -1 is the default, so nothing was stored for the cancelled number.
    assertEquals(-1, SpUtils.getInt("redirectType", -1));
    OperatorSdk.init(app(), "18612340002", true, null);
    // A second init with another number stores 0, yet no carrier SDK init log appears.
    waitFor("unicom redirect type", () -> SpUtils.getInt("redirectType", -1) == 0);
    assertFalse(logged("OperatorSdk", "check code:0  msg:初始化成功"));
    // Only the cancelled number's init called the callback.
    assertEquals(List.of("cancelVip"), got);
  }

  @Test
  public void orderProductOpensTheCarrierPageAndReportsTheResult() throws Exception {
    MainActivity main = TestSupport.launch();
    // Pay logs from before this test are skipped through payLogs(logs).
    int logs = SERVER.logs("operatorPay").size();
    OrderCallBack orders = new OrderCallBack() {
      @Override public void onSuccess(String msisdn, String productId) { got.add("success " + msisdn + " " + productId); }
      @Override public void onError(String code, String msg) { got.add(code + " " + msg); }
    };
    OperatorManager.getInstance().orderProduct(main, "18612340003", orders);
    OperatorPayActivity pay = TestSupport.started(OperatorPayActivity.class);
    // Only the generated order id is matched loosely (\w+); the rest of the URL must match
    // exactly.
    assertTrue(loaded(pay).matches(java.util.regex.Pattern.quote(SERVER.url() + "/cucc/index.html?orderId=")
        + "\\w+&msisdn=18612340003&productId=4900757400&channelId=5085&status=unpaid"));
    // Opening the pay page adds one pay log with status 1.
    waitFor("pay log", () -> payLogs(logs).equals(List.of("1")));
    // orderFail from the page's script finishes the page and reaches onError with its code and
    // message.
    bridge(pay, "OperatorSdk", "orderFail", "unpaid", "未完成支付");
    assertTrue(pay.isFinishing());
    assertEquals(List.of("unpaid 未完成支付"), got);
    // A too-short number is refused with code 1001 and adds a pay log with status 0.
    OperatorManager.getInstance().orderProduct(main, "1861234", "", "", orders);
    waitFor("refused order", () -> got.size() == 2);
    assertEquals("1001 手机号码格式错误", got.get(1));
    waitFor("failed pay log", () -> payLogs(logs).equals(List.of("1", "0")));
  }

  @Test
  public void unicomOrderOpensTheOrderPageWithTheDecryptedNumber() throws Exception {
    MainActivity main = TestSupport.launch();
    order(main, "18612340004", new SourcePageInfo("vip_page"), true, false);
    CuccPayActivity pay = TestSupport.started(CuccPayActivity.class);
    // The server's latest order log supplies the generated order id that the page URL must carry.
    Map<String, Object> order = last("operatorOrder");
    assertEquals(List.of("vip_page", "CUCC"), List.of(order.get("resName"), order.get("operator")));
    assertEquals(SERVER.url() + "/operator-h5/order.html?orderId=" + order.get("orderId"), loaded(pay));
    // getOrderInfo returns JSON whose vestConfigVo.phone holds the number in plain form.
    JsonObject info = JsonParser.parseString((String) bridge(pay, "OperatorSdk", "getOrderInfo")).getAsJsonObject();
    assertEquals("18612340004", info.getAsJsonObject("vestConfigVo").get("phone").getAsString());
    bridge(pay, "OperatorSdk", "orderFail", "unpaid", "未完成支付");
    // Through startOrder the page's failure arrives as code 1006 followed by the number.
    assertEquals(List.of("1006 未完成支付 18612340004"), got);
  }

  @Test
  public void reportingUrlAsksFirstAndCancelIsReported() {
    // With the reporting-url flag set, the order first asks for confirmation in a
    // CuccSubmitDialog.
    SERVER.overrides.put("operator.useReportingUrlFlag", "1");
    MainActivity main = TestSupport.launch();
    order(main, "18612340005", new SourcePageInfo("vip_page"), false, false);
    waitFor("confirm dialog", () -> TestSupport.fragment(main, CuccSubmitDialog.class) != null);
    CuccSubmitDialog ask = TestSupport.fragment(main, CuccSubmitDialog.class);
    assertNotNull(TestSupport.findText(ask.getView(), "您将订购彩铃会员，资费以运营商页面为准，确认订购吗？"));
    // Cancel reports 1005 and opens nothing; the second order() clears the one-second guard
    // because it advances the clock again.
    TestSupport.click(ask.getView().findViewById(R.id.tv_cancel));
    assertEquals(List.of("1005 取消订购 18612340005"), got);
    order(main, "18612340005", new SourcePageInfo("vip_page"), false, false);
    waitFor("confirm dialog again", () -> TestSupport.fragment(main, CuccSubmitDialog.class) != null);
    TestSupport.click(TestSupport.fragment(main, CuccSubmitDialog.class).getView().findViewById(R.id.tv_sure));
    CuccPayActivity pay = TestSupport.started(CuccPayActivity.class);
    assertEquals(SERVER.url() + "/operator-h5/order.html?orderId=" + last("operatorOrder").get("orderId"), loaded(pay));
  }

  @Test
  public void carrierSdkPathOrdersThroughTheSdkAndReportsItsFailure() throws Exception {
    // redirectType 1 with redirectFlag false takes the carrier-SDK path, so the test waits for
    // that SDK's init to finish before ordering.
    SERVER.overrides.put("operator.redirectType", "1");
    SERVER.overrides.put("operator.redirectFlag", "false");
    MainActivity main = TestSupport.launch();
    OperatorSdk.init(app(), "18612340006", true, null);
    waitFor("carrier sdk init", () -> logged("OperatorSdk", "check code:0  msg:初始化成功"));
    order(main, "18612340006", new SourcePageInfo("ring_page"), false, false);
    CuccPayActivity pay = TestSupport.started(CuccPayActivity.class);
    assertTrue(loaded(pay).startsWith(SERVER.url() + "/cucc/index.html?orderId="));
    assertTrue(loaded(pay).endsWith("&msisdn=18612340006&productId=4900757400&channelId=5085&status=unpaid"));
    int reports = SERVER.logs("operatorReport").size();
    // With businessPackageCode emptied, the next order fails in the carrier SDK; the failure
    // reaches the callback and is also reported to the server with the order's id.
    SERVER.overrides.put("operator.businessPackageCode", "");
    order(main, "18612340006", new SourcePageInfo("ring_page"), false, false);
    waitFor("sdk refusal", () -> !got.isEmpty());
    assertEquals(List.of("1001 当前号码不支持订购 18612340006"), got);
    String orderId = (String) last("operatorOrder").get("orderId");
    waitFor("carrier failure report", () -> SERVER.logs("operatorReport").size() > reports);
    Map<String, Object> report = last("operatorReport");
    assertEquals(List.of("AG1001", "CUCC", orderId), List.of(report.get("agentCompanyId"), report.get("operatorType"), report.get("orderId")));
  }

  @Test
  public void withoutNumberTheSimOperatorOrdersOnTheQueryPageAndCloseShutsIt() throws Exception {
    MainActivity main = TestSupport.launch();
    // Setting the SIM operator lets the SDK choose an operator without a number; the order log
    // shows which type it chose.
    shadowOf(app().getSystemService(TelephonyManager.class)).setSimOperator("46011");
    order(main, null, new SourcePageInfo("vip_page"), true, true);
    OperatorActivity page = TestSupport.started(OperatorActivity.class);
    Map<String, Object> order = last("operatorOrder");
    assertEquals("CTCC", order.get("operator"));
    // isQuery adds &isQuery=true to the order page URL.
    assertEquals(SERVER.url() + "/operator-h5/order.html?orderId=" + order.get("orderId") + "&isQuery=true", loaded(page));
    OperatorManager.getInstance().closeOperator(main);
    TestSupport.waitFor("closed", page::isFinishing);
    // closeOperator finishes the page without calling the callback.
    assertEquals(List.of(), got);
  }

  @Test
  public void orderWithoutItsConfigFailsOnThePage() {
    SERVER.overrides.put("operator.vestConfigVo", "false");
    MainActivity main = TestSupport.launch();
    order(main, "18912340008", new SourcePageInfo("vip_page"), false, false);
    TestSupport.started(OperatorActivity.class);
    // The page still starts, and the failure is 1006; the callback's phone is null even though a
    // number was passed.
    assertEquals(List.of("1006 订购地址为空 null"), got);
  }

  @Test
  public void startOrderFailureCodes() throws Exception {
    MainActivity main = TestSupport.launch();
    order(main, "18612340007", null, false, false);
    OperatorManager.getInstance().startOrder(main, "18612340007", null, false, false, callback);
    // The second call comes in the same clock tick and is dropped, so only the first call, which
    // has no source page, reports 1004.
    assertEquals("a second call within a second is dropped", List.of("1004 缺少页面来源参数 18612340007"), got);
    // no number and no SIM operator
    again(() -> order(main, "", new SourcePageInfo("vip_page"), false, false));
    assertEquals("1001 暂不支持该号码订购 ", got.get(1));
    SERVER.overrides.put("operator.sourcePages", "vip_page");
    // With sourcePages limited to vip_page, an order from home_banner fails with 1002.
    again(() -> order(main, "18612340007", new SourcePageInfo("home_banner"), false, false));
    assertEquals("1002 接口异常 18612340007", got.get(2));
    String server = System.getProperty("mandarin.server");
    // Port 0 gets a free port, which is closed again at once, so the server property points where
    // nothing listens and the request fails as a network error.
    try (ServerSocket s = new ServerSocket(0)) {
      System.setProperty("mandarin.server", "http://127.0.0.1:" + s.getLocalPort());
    }
    try {
      // Clearing ApiRetrofit's static instance makes it be built again from the changed property;
      // finally restores the property for the tests that follow.
      Field f = ApiRetrofit.class.getDeclaredField("instance");
      f.setAccessible(true);
      f.set(null, null);
      again(() -> order(main, "18612340007", new SourcePageInfo("vip_page"), false, false));
    } finally {
      System.setProperty("mandarin.server", server);
    }
    assertEquals("1003 网络异常 18612340007", got.get(3));
  }

  /** startOrder as a caller makes it, after the one-second guard against repeated taps (the host clock starts near 0). */
  private void order(MainActivity main, String phone, SourcePageInfo page, boolean showOperator, boolean isQuery) {
    // Two seconds per call keeps every pair of consecutive orders outside the one-second guard,
    // however many orders a test makes.
    ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
    OperatorManager.getInstance().startOrder(main, phone, page, showOperator, isQuery, callback);
  }

  private void again(Runnable call) {
    // Waits until got grows past its size before the call, so got.get(n) holds this call's result;
    // e.g. with one entry it waits for a second.
    int n = got.size();
    call.run();
    waitFor("failure " + (n + 1), () -> got.size() > n);
  }

  static Application app() {
    return RuntimeEnvironment.getApplication();
  }

  static boolean logged(String tag, String msg) {
    // Compares the whole message, not a substring.
    return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> msg.equals(l.msg));
  }

  static String loaded(Activity page) {
    return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
  }

  /** Calls a method of a page's JavaScript bridge as the page's script would. */
  static Object bridge(Activity page, String name, String method, Object... args) throws Exception {
    // The object the page's WebView registered under this name.
    Object js = shadowOf((WebView) page.findViewById(R.id.webView)).getJavascriptInterface(name);
    return call(js, method, args);
  }

  static Object call(Object js, String method, Object... args) throws Exception {
    // Methods are matched by name and argument count only; the first declared match is invoked.
    for (Method m : js.getClass().getDeclaredMethods()) {
      if (m.getName().equals(method) && m.getParameterCount() == args.length) {
        m.setAccessible(true);
        Object r = m.invoke(js, args);
        // Idling runs whatever the bridge method posted, such as finishing the page, before the
        // caller checks it.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return r;
      }
    }
    throw new AssertionError("no bridge method " + method);
  }

  private static Map<String, Object> last(String kind) {
    List<Map<String, Object>> l = SERVER.logs(kind);
    // Fails with the log kind named rather than an index error when nothing was logged.
    assertFalse("server logged no " + kind, l.isEmpty());
    return l.get(l.size() - 1);
  }

  private static List<String> payLogs(int from) {
    // skip(from) drops entries logged before the test; each status becomes a string, so a missing
    // one reads "null".
    return SERVER.logs("operatorPay").stream().skip(from).map(e -> String.valueOf(e.get("status"))).collect(Collectors.toList());
  }
}
