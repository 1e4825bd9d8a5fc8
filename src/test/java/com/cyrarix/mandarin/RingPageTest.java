/*
 * Drives the operator SDK's ring-tone page under Robolectric. Each test inits the SDK against the
 * test server, waits for the ring info to load, then opens or embeds the page. It then calls the
 * page's MobileMigu JavaScript bridge by name. One RingCallBack writes each onError and
 * onFinishDownload report into got and saved, so assertions check the order and text of those
 * reports. Both lists are copy-on-write, so they can be filled off the test thread while waitFor
 * polls them. ringPage keeps the controller of the last opened page so it can be recreated.
 */
package com.cyrarix.mandarin;

import static com.cyrarix.mandarin.OperatorSdkTest.app;
import static com.cyrarix.mandarin.OperatorSdkTest.call;
import static com.cyrarix.mandarin.TestSupport.SERVER;
import static com.cyrarix.mandarin.TestSupport.post;
import static com.cyrarix.mandarin.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.common.operator.OperatorManager;
import com.common.operator.OperatorSdk;
import com.common.operator.listeners.RingCallBack;
import com.common.operator.ui.RingFragment;
import com.common.operator.ui.RingPromptDialog;
import com.common.operator.ui.RingSetActivity;
import com.common.operator.utils.SpUtils;
import com.cyrarix.mandarin.ui.activity.MainActivity;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The operator SDK's ring-tone page: opening it for the user's operator, its MobileMigu bridge and the downloads. */
@RunWith(AppTestRunner.class)
public class RingPageTest {
  /**
   * The toast text shown when storage permission is refused. The download test expects it after
   * the denial and again after the second attempt, which does not prompt.
   */
  private static final String DENIED = "当前操作需求开启存储权限";
  /**
   * Each callback report in arrival order. An error is the activity's simple name, code and
   * message joined by spaces. A download is "saved " plus the isSet flag.
   */
  private final List<String> got = new CopyOnWriteArrayList<>();
  private final List<Uri> saved = new CopyOnWriteArrayList<>();
  /**
   * Controller of the page opened by the latest openRingPage call; the recreation test recreates
   * through it.
   */
  private ActivityController<RingSetActivity> ringPage;
  private final RingCallBack callback = new RingCallBack() {
    @Override public void onError(Activity activity, String code, String msg) {
      // A null activity leaves out the name prefix, so an error raised with no page reads as just
      // code and message, like the pre-init "-3" entry.
      got.add((activity == null ? "" : activity.getClass().getSimpleName() + " ") + code + " " + msg);
    }
    @Override public void onFinishDownload(Uri uri, boolean isSet) {
      saved.add(uri);
      got.add("saved " + isSet);
    }
  };

  @Test
  public void ringPageOpensForTheSimOperatorAndItsBridgeWorks() throws Exception {
    RingSetActivity page = openRingPage("18612341001");
    // The page hosts a RingFragment in fragment_container, and that fragment owns the WebView
    // carrying the bridge.
    RingFragment ring = (RingFragment) page.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    WebView web = ring.getView().findViewById(R.id.webView);
    // The operator query comes from the SIM operator set in openRingPage. The same value is stored
    // in SpUtils as the phone operator.
    assertEquals(SERVER.url() + "/operator-h5/ring/index.html?operator=CUCC", shadowOf(web).getLastLoadedUrl());
    assertEquals("CUCC", SpUtils.getPhoneOperator());
    // a link to another site is not loaded into the page that has the bridge
    assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.com/"));
    // Pages on the test server return false, so the WebView loads them itself and they keep the
    // bridge.
    assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, SERVER.url() + "/operator-h5/ring/index.html"));
    Object js = shadowOf(web).getJavascriptInterface("MobileMigu");
    assertEquals("18612341001", call(js, "getPhone"));
    // getPhone reads the number from OperatorManager each time it is called, so changing the ring
    // phone after the page opened changes its answer.
    OperatorManager.getInstance().setRingPhone("18612341002");
    assertEquals("18612341002", call(js, "getPhone"));
    // the server reads what phJson encrypted
    String sealed = (String) call(js, "phJson", "{\"phone\":\"18912341003\"}");
    // CTCC for this number shows the server could decrypt the phone field that phJson sealed. The
    // sealed text is URL-encoded because it travels in a form body.
    assertEquals("CTCC", post("/operator-api/v1/app/initInfo.do", "data=" + URLEncoder.encode(sealed, "UTF-8"))
        .getAsJsonObject("data").getAsJsonObject("vestInitInfoVo").get("operatorType").getAsString());
    // errorCallback takes a kind name and reports a fixed code and message: "phone" gives 1002 and
    // "vip" gives 1001.
    call(js, "errorCallback", "phone");
    call(js, "errorCallback", "vip");
    // The vip report arrives only after a config reload, so it is awaited rather than checked at
    // once. The phone report still comes first in got.
    waitFor("vip error after the config reload", () -> got.size() == 2);
    assertEquals(List.of("RingSetActivity 1002 号码异常", "RingSetActivity 1001 当前号码不是vip"), got);
    // jumpToDial starts an ACTION_DIAL intent through the application with a tel: URI, so the
    // number is shown for dialling rather than called.
    call(js, "jumpToDial", "10010");
    Intent dial = shadowOf(app()).getNextStartedActivity();
    assertEquals(List.of(Intent.ACTION_DIAL, "tel:10010"), List.of(dial.getAction(), dial.getDataString()));
    // showTipsDialog is given the activity, but the prompt appears as a child of the RingFragment
    // tagged ringPromptDialog. It shows up later, hence the wait.
    OperatorManager.getInstance().showTipsDialog(page);
    waitFor("prompt", () -> ring.getChildFragmentManager().findFragmentByTag("ringPromptDialog") instanceof RingPromptDialog);
    RingPromptDialog prompt = (RingPromptDialog) ring.getChildFragmentManager().findFragmentByTag("ringPromptDialog");
    assertNotNull(TestSupport.findText(prompt.getView(), "彩铃设置已提交，生效需要几分钟，请稍后拨打电话试听。"));
    // Back reports code 1003 as the third entry and finishes the activity.
    TestSupport.click(page.findViewById(R.id.iv_btn_back));
    assertEquals("RingSetActivity 1003 取消设置", got.get(2));
    assertTrue(page.isFinishing());
  }

  @Test
  public void ringFragmentIsHandedToTheCallerForTheGivenOperator() throws Exception {
    MainActivity main = TestSupport.launch();
    // Before OperatorSdk.init no ring info is stored, so setRingByOperator reports -3 with no
    // activity and opens nothing.
    OperatorManager.getInstance().setRingByOperator(main, "18912341004", null, callback);
    assertEquals("no ring pages before init", List.of("-3 获取铃声url异常"), got);
    OperatorSdk.init(app(), "18912341004");
    waitFor("ring pages", () -> SpUtils.getRingInfo() != null);
    // The operator is passed explicitly here, so CTCC is used whatever the SIM says. The caller
    // adds the fragment itself, with commitNow so its view exists at once.
    RingFragment ring = OperatorManager.getInstance().getRingFragmentByOperator(main, "18912341004", "CTCC", callback);
    main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ring).commitNow();
    WebView web = ring.getView().findViewById(R.id.webView);
    assertEquals(SERVER.url() + "/operator-h5/ring/index.html?operator=CTCC", shadowOf(web).getLastLoadedUrl());
    assertEquals("18912341004", call(shadowOf(web).getJavascriptInterface("MobileMigu"), "getPhone"));
    call(shadowOf(web).getJavascriptInterface("MobileMigu"), "errorCallback", "phone");
    // Errors name the hosting activity, here MainActivity, because the fragment sits outside a
    // RingSetActivity.
    assertEquals("MainActivity 1002 号码异常", got.get(1));
  }

  @Test
  public void downloadAsksForStorageOnceThenSavesTheRingToTheMediaStore() throws Exception {
    RingSetActivity page = openRingPage("18612341005");
    Object js = bridge(page);
    String file = SERVER.url() + "/operator-h5/ring/files/ring1.wav";
    // The first download asks for WRITE_EXTERNAL_STORAGE only; a denial shows the DENIED toast and
    // saves nothing.
    call(js, "downLoad", file);
    ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
    assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
    page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
    assertEquals(DENIED, ShadowToast.getTextOfLatestToast());
    // Reset so the next toast assertion can only pass on a newly shown toast.
    ShadowToast.reset();
    // This attempt comes from a non-main thread, as the page script's would. It must not prompt
    // again, so the last request stays the same object, yet it still toasts the refusal.
    fromPage(js, "downLoadSet", file);
    assertSame("asked only once", asked, shadowOf(page).getLastRequestedPermission());
    assertEquals(DENIED, ShadowToast.getTextOfLatestToast());
    // the user allows it in the settings
    shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    ByteArrayOutputStream media = new ByteArrayOutputStream();
    // The shadow resolver sends writes for that media URI into the byte stream, so the saved bytes
    // can be compared with the served file.
    shadowOf(page.getContentResolver()).registerOutputStream(Uri.parse("content://media/external/audio/media/1"), media);
    // With permission held, downLoadSet saves the file under the media URI and reports isSet true
    // exactly once.
    call(js, "downLoadSet", file);
    waitFor("saved", () -> !saved.isEmpty());
    assertEquals(List.of("saved true"), got);
    assertEquals("content://media/external/audio/media/1", saved.get(0).toString());
    assertArrayEquals(Files.readAllBytes(Path.of("stubs/data/audio/ring1.wav")), media.toByteArray());
  }

  @Test
  public void failedDownloadsReportTheirCodes() throws Exception {
    shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    Object js = bridge(openRingPage("18612341006"));
    // A missing file gives 1004 through downLoadSet and 1005 through downLoad. Awaiting each in
    // turn fixes their order in got.
    call(js, "downLoadSet", SERVER.url() + "/operator-h5/ring/files/none.wav");
    waitFor("set failed", () -> got.size() == 1);
    call(js, "downLoad", SERVER.url() + "/operator-h5/ring/files/none.mp4");
    waitFor("download failed", () -> got.size() == 2);
    assertEquals(List.of("RingSetActivity 1004 设置异常", "RingSetActivity 1005 下载异常"), got);
    assertTrue(saved.isEmpty());
  }

  @Test
  public void recreatedRingPageHoldsOneWebPage() {
    openRingPage("18612341007");
    // Recreation restores the RingFragment from saved state; exactly one fragment must remain, so
    // the page must not add a second one.
    assertEquals(1, ringPage.recreate().get().getSupportFragmentManager().getFragments().size());
  }

  /** Launches the app, inits the operator SDK and opens the ring page for a Unicom SIM. */
  private RingSetActivity openRingPage(String phone) {
    MainActivity main = TestSupport.launch();
    OperatorSdk.init(app(), phone);
    // setRingByOperator needs the ring info that init fetches in the background; without it the
    // call reports -3, as the embedding test shows.
    waitFor("ring pages", () -> SpUtils.getRingInfo() != null);
    // The SIM operator set here is what the opened page turns into CUCC in the first test.
    shadowOf(app().getSystemService(TelephonyManager.class)).setSimOperator("46001");
    OperatorManager.getInstance().setRingByOperator(main, phone, null, callback);
    // nextController picks up the RingSetActivity that setRingByOperator started.
    ringPage = TestSupport.nextController(RingSetActivity.class);
    return ringPage.get();
  }

  /** Calls the bridge as the page's script does: on the WebView's own thread, not the main one. */
  private static void fromPage(Object js, String method, String arg) throws Exception {
    // getDeclaredMethod plus setAccessible reach the bridge method even if it is not public.
    java.lang.reflect.Method m = js.getClass().getDeclaredMethod(method, String.class);
    m.setAccessible(true);
    // Runs the call on a fresh thread and blocks on its result. An exception from the bridge then
    // surfaces here, wrapped in an ExecutionException.
    java.util.concurrent.FutureTask<Object> task = new java.util.concurrent.FutureTask<>(() -> m.invoke(js, arg));
    new Thread(task).start();
    task.get();
    // Runs whatever the bridge posted to the main looper, such as a toast, before the caller
    // asserts.
    org.robolectric.shadows.ShadowLooper.idleMainLooper();
  }

  private static Object bridge(RingSetActivity page) {
    // The bridge registered as MobileMigu on the page's WebView; the activity's findViewById
    // reaches the view inside the fragment.
    return shadowOf((WebView) page.findViewById(R.id.webView)).getJavascriptInterface("MobileMigu");
  }
}
