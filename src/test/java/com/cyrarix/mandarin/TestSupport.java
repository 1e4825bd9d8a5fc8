package com.cyrarix.mandarin;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cyrarix.mandarin.ui.activity.MainActivity;
import com.cyrarix.mandarin.ui.activity.SplashActivity;
import com.google.gson.JsonParser;
import com.login.module.ui.LoginPhoneActivity;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** Shared by the tests: the server stand-in on loopback, waiting on the main looper, and the app's own start and sign-in. */
public final class TestSupport {
  public static final StubServer SERVER = StubServer.start(0);

  static {
    System.setProperty("mandarin.server", SERVER.url());
  }

  private TestSupport() {}

  /** Runs the main looper until the condition holds (network answers arrive from other threads). */
  public static void waitFor(String what, BooleanSupplier condition) {
    long end = realMillis() + 15000;
    while (true) {
      ShadowLooper.idleMainLooper();
      if (condition.getAsBoolean()) return;
      if (realMillis() > end) fail("timed out waiting for " + what);
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new RuntimeException(e);
      }
    }
  }

  /** The wall clock: a direct call would read Robolectric's clock, since this package is instrumented. */
  private static long realMillis() {
    try {
      return (long) System.class.getMethod("currentTimeMillis").invoke(null);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  /** The next activity the app started, built and resumed as the system would, or fails when it is of another class. */
  public static <T extends Activity> T next(Class<T> type) {
    Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertNotNull("no activity started, expected " + type.getSimpleName(), intent);
    assertEquals(type.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  public static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
    for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
      if (type.isInstance(f)) return type.cast(f);
    }
    return null;
  }

  /** Starts the app from the launcher, agrees to the privacy dialog and returns the main screen. */
  public static MainActivity launch() {
    // the host's media framework: every data source plays for one second
    org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(ds -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
    Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    ShadowLooper.idleMainLooper();
    DialogFragment privacy = dialog(splash, DialogFragment.class);
    assertNotNull("privacy dialog", privacy);
    privacy.getDialog().findViewById(R.id.tv_agree).performClick();
    waitFor("main screen", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    return next(MainActivity.class);
  }

  /** Completes a sign-in that the app started: the phone-code screen with the code the server sent. */
  public static LoginPhoneActivity signInByPhone(String phone) {
    waitFor("login screen", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    LoginPhoneActivity login = next(LoginPhoneActivity.class);
    ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
    login.findViewById(R.id.tv_get_code).performClick();
    String[] code = new String[1];
    waitFor("sms code", () -> (code[0] = lastCode(phone)) != null);
    ((EditText) login.findViewById(R.id.et_code)).setText(code[0]);
    login.findViewById(R.id.tv_login).performClick();
    waitFor("login finished", login::isFinishing);
    return login;
  }

  /** The code the account server sent to a phone (it has no SMS gateway), or null before one is sent. */
  public static String lastCode(String phone) {
    try {
      HttpURLConnection c = (HttpURLConnection) new URL(SERVER.url() + "/easy-login/v1/lastCode.do?phone=" + phone).openConnection();
      c.setRequestMethod("POST");
      try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
        var o = JsonParser.parseReader(in).getAsJsonObject();
        return o.get("code").getAsInt() == 0 ? o.getAsJsonObject("data").get("code").getAsString() : null;
      }
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /** Clicks the nearest clickable view around the first shown text that equals the given one. */
  public static void clickText(View root, String text) {
    View v = findText(root, text);
    assertNotNull("no view shows " + text, v);
    while (!v.isClickable()) v = (View) v.getParent();
    click(v);
  }

  public static android.widget.TextView findText(View root, String text) {
    if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())
        && root.isShown()) return (android.widget.TextView) root;
    if (root instanceof android.view.ViewGroup) {
      android.view.ViewGroup g = (android.view.ViewGroup) root;
      for (int i = 0; i < g.getChildCount(); i++) {
        android.widget.TextView t = findText(g.getChildAt(i), text);
        if (t != null) return t;
      }
    }
    return null;
  }

  public static void click(View v) {
    v.performClick();
    ShadowLooper.idleMainLooper();
  }
}
