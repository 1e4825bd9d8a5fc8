/*
 * Starts the app under Robolectric and checks its launch behaviour: the consent dialog on the
 * splash screen, the SDK setup that runs before the main screen, a launch with no server
 * reachable, switching tabs, and the two-press back exit. A consent stored by one launch means the
 * next launch skips the dialog and applies a tab style loaded from the server config.
 */
package com.cyrarix.mandarin;

import static com.cyrarix.mandarin.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.common.theone.interfaces.common.factory.BaseFactory;
import com.cyrarix.mandarin.ui.activity.MainActivity;
import com.cyrarix.mandarin.ui.activity.SplashActivity;
import com.cyrarix.mandarin.ui.fragments.TabExamFragment;
import com.cyrarix.mandarin.ui.fragments.TabMineFragment;
import com.cyrarix.mandarin.ui.fragments.TabPractiseFragment;
import com.iflytek.cloud.SpeechUtility;
import com.login.module.LoginModule;
import com.torrivio.sdk.TorriVioSDK;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class LaunchTest {
  @Test
  public void consentOpensMain() {
    MainActivity main = launch();
    assertNotNull(main.findViewById(R.id.content_main));
    // the init chain ran before the main screen opened
    assertTrue(UMConfigure.getInitStatus());
    assertEquals(MobclickAgent.PageMode.AUTO, MobclickAgent.getPageCollectionMode());
    assertNotNull(SpeechUtility.getUtility());
    assertNotNull(TorriVioSDK.getContext());
    assertFalse(TorriVioSDK.isAllowDirectDownloadAd());
    assertNotNull(LoginModule.getInstance().getContext());
  }

  @Test
  public void refusalFinishesAndAsksAgain() {
    SplashActivity splash = splash();
    // Taps disagree on the consent dialog.
    fragment(splash, DialogFragment.class).getDialog().findViewById(R.id.tv_disagree).performClick();
    ShadowLooper.idleMainLooper();
    assertTrue(splash.isFinishing());
    // After refusing, no activity starts, and a fresh splash screen shows the dialog again.
    assertNull(started());
    assertNotNull("nothing stored: the next launch asks again", fragment(splash(), DialogFragment.class));
  }

  @Test
  public void unreachableServerDoesNotStopLaunch() throws Exception {
    String server = System.getProperty("mandarin.server");
    // Port 0 yields a free port, and closing the socket leaves nothing listening there, so
    // connections to it are refused.
    try (ServerSocket s = new ServerSocket(0)) {
      System.setProperty("mandarin.server", "http://127.0.0.1:" + s.getLocalPort());
    }
    try {
      // the app's client was built in App.onCreate: start it again as a process would with no server
      java.lang.reflect.Field f = BaseFactory.class.getDeclaredField("instance");
      f.setAccessible(true);
      f.set(null, null);
      MainActivity main = launch();
      assertNull("no config came", com.common.theone.interfaces.common.factory.ConfigFactory.getInstance().getConfigModel());
      // Without a config, the practise tab is the one checked.
      assertTrue(((RadioButton) main.findViewById(R.id.radioBtn_Tab_Practise)).isChecked());
    } finally {
      // Restores the server address for the tests that follow.
      System.setProperty("mandarin.server", server);
    }
  }

  @Test
  public void tabsSwitchAndBackExits() {
    MainActivity main = launch();
    Fragment practise = shown(main);
    assertTrue(practise instanceof TabPractiseFragment);
    click(main.findViewById(R.id.radioBtn_Tab_Exam));
    assertTrue(shown(main) instanceof TabExamFragment);
    click(main.findViewById(R.id.radioBtn_Tab_Mine));
    assertTrue(shown(main) instanceof TabMineFragment);
    click(main.findViewById(R.id.radioBtn_Tab_Practise));
    // Returning to practise shows the same fragment instance, so tabs are hidden and shown rather
    // than rebuilt.
    assertSame(practise, shown(main));

    // the host's clock starts near 0 (a device's reads the date): let it pass a few seconds first
    ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    main.onBackPressed();
    assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
    ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
    // 1.5 s after the first press, a second press only shows the toast again, making two toasts,
    // so the exit window is shorter than 1.5 s; a third press right after it finishes the
    // activity.
    main.onBackPressed();
    assertEquals(2, ShadowToast.shownToastCount());
    assertFalse(main.isFinishing());
    main.onBackPressed();
    assertTrue(main.isFinishing());
  }

  /** The stored consent skips the dialog on the next launch, which loads the config again: the exam-tab style both ways. */
  @Test
  public void nextLaunchSkipsDialogAndFollowsTabStyle() {
    MainActivity main = launch();
    assertEquals(View.VISIBLE, main.findViewById(R.id.radioBtn_Tab_Exam).getVisibility());
    assertEquals(View.GONE, main.findViewById(R.id.radioBtn_Tab_Exam0).getVisibility());
    // The override makes the config loaded on the next launch carry this tab-style value.
    SERVER.overrides.put("switch.show_home_tab_style", "true,1");
    try {
      SplashActivity splash = splash();
      // The consent stored by the earlier launch means no dialog this time.
      assertNull(fragment(splash, DialogFragment.class));
      main = started(MainActivity.class);
    } finally {
      // Cleared in finally, so a failed launch does not leave the tab style set for later tests.
      SERVER.overrides.clear();
    }
    // The alternate exam tab replaces the usual one and opens selected, showing the exam fragment.
    assertEquals(View.GONE, main.findViewById(R.id.radioBtn_Tab_Exam).getVisibility());
    assertTrue(((RadioButton) main.findViewById(R.id.radioBtn_Tab_Exam0)).isChecked());
    assertTrue(shown(main) instanceof TabExamFragment);
  }

  private static SplashActivity splash() {
    Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    ShadowLooper.idleMainLooper();
    return splash;
  }

  /** The one tab fragment on show. */
  private static Fragment shown(MainActivity main) {
    Fragment shown = null;
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      // Counts only fragments added to the main container and not hidden; finding two fails the
      // test.
      if (f.getId() == R.id.content_main && f.isAdded() && !f.isHidden()) {
        assertNull("two tabs shown", shown);
        shown = f;
      }
    }
    assertNotNull(shown);
    return shown;
  }
}
