/*
 * Launches the app against the stub server and checks what the config centre and file gateway
 * return: the privacy URL, a setting value, the ad switches and the OSS config. Overrides written
 * into the shared TestSupport.SERVER change what the next config or OSS request returns, so the
 * @After hook must clear them. The token test follows the stored user token from the device token,
 * through a phone sign-in, to a reset. Along the way it calls ServerAPI directly to see which
 * account the server ties to each token.
 */
package com.cyrarix.mandarin;

import static org.junit.Assert.*;

import android.app.Application;

import com.common.file.FileManager;
import com.common.file.listeners.UploadCallBack;
import com.common.theone.https.ServerAPI;
import com.common.theone.interfaces.common.admodel.AdConfigs;
import com.common.theone.interfaces.common.admodel.AdInfoVos;
import com.common.theone.interfaces.common.factory.BaseFactory;
import com.common.theone.utils.ConfigUtils;
import com.cyrarix.mandarin.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The maker's config centre and file gateway as the launch and the SDK's clients use them. */
@RunWith(AppTestRunner.class)
public class ServerConfigTest {
  @After
  public void clearOverrides() {
    // The overrides map lives on a server object shared by every test in the run. Without this
    // clear, an empty bucket or a switch set by one test would leak into the next test's config
    // load.
    TestSupport.SERVER.overrides.clear();
  }

  @Test
  public void launchLoadsConfigAndOss() {
    TestSupport.launch();
    // The expected URL is built from the stub server's base URL, so a match also proves that the
    // app sent its config requests to the stub.
    assertEquals(TestSupport.SERVER.url() + "/privacy-policy/page/private.html", ConfigUtils.getPrivateUrl());
    assertEquals("800012345", AdInfoVos.getInstance().getAdInfoValue("setting_contact", ""));
    assertTrue(AdConfigs.getInstance().isAdConfigsDisplay("show_vip"));
    assertFalse(AdConfigs.getInstance().isAdConfigsDisplay("show_qq_service_switch"));
    // "vip" reads as off while "show_vip" is on, so lookups match the whole key, not a part of it.
    assertFalse(AdConfigs.getInstance().isAdConfigsDisplay("vip"));
    // OSS setup runs asynchronously, and its outcome is only written to the SplashActivity log
    // tag. The test therefore polls the captured log instead of a return value.
    TestSupport.waitFor("oss config", () -> ShadowLog.getLogsForTag("SplashActivity").stream()
        .anyMatch(l -> l.msg.equals("initOss-----------> true")));

    // a switch turned on at the server takes effect with the next config load (as after sign-in or payment)
    TestSupport.SERVER.overrides.put("switch.show_qq_service_switch", "true");
    // The override has no effect until this reload. The launch-time value was asserted as off
    // above, so the flip to on comes from the new load.
    TestSupport.reloadConfig();
    assertTrue(AdConfigs.getInstance().isAdConfigsDisplay("show_qq_service_switch"));
  }

  @Test
  public void tokenInterceptorSendsTheStoredToken() {
    MainActivity main = TestSupport.launch();
    String device = ConfigUtils.getUserToken();
    // No sign-in has happened yet, so the first request must have fetched and stored a device
    // token on its own.
    assertFalse("device token fetched on the first call", device.isEmpty());
    TestSupport.click(main.findViewById(R.id.radioBtn_Tab_Practise));
    TestSupport.clickText(main.getWindow().getDecorView(), "单音节字词");
    TestSupport.signInByPhone("13800000031");
    assertNotEquals(device, ConfigUtils.getUserToken());
    // the server knows the account only by the token header
    ServerAPI api = BaseFactory.getInstance().getServerAPI();
    // getUP sends no phone or user id, so the phone number in the answer can only come from the
    // token the interceptor attached.
    assertEquals("13800000031", api.getUP().toBlocking().first().getData().getPhone());
    // signed out: the next call fetches a device token again
    ConfigUtils.setUserToken("");
    assertEquals(1, api.getUP().toBlocking().first().getCode());
    assertFalse(ConfigUtils.getUserToken().isEmpty());
  }

  @Test
  public void ossConfigErrorFailsUploads() {
    Application app = RuntimeEnvironment.getApplication();
    // An empty bucket makes the OSS config unusable, so initOss must report false through its
    // callback.
    TestSupport.SERVER.overrides.put("oss.bucket", "");
    // One-element arrays let the lambda and the anonymous callback write results the test can
    // read. A null entry means the callback has not run yet.
    Boolean[] ok = new Boolean[1];
    FileManager.getInstance().initOss(app, success -> ok[0] = success);
    TestSupport.waitFor("oss config", () -> ok[0] != null);
    assertFalse(ok[0]);
    String[] fail = new String[1];
    FileManager.getInstance().uploadFile(app, app.getCacheDir() + "/a.wav", new UploadCallBack() {
      @Override
      public void onSuccess(String objKey, String objId, long imgWidth, long imgHeight) {
      }

      @Override
      public void onFail(String msg) {
        fail[0] = msg;
      }

      @Override
      public void uploadProgress(long currentSize, long totalSize) {
      }
    });
    // There is no wait before this check, so onFail must run before uploadFile returns. It carries
    // the config-failure message rather than an error about the file, which was never written.
    assertEquals("获取配置失败", fail[0]);
  }
}
