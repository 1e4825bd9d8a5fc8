package com.cyrarix.mandarin;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.common.file.FileManager;
import com.common.file.listeners.UploadCallBack;
import com.common.theone.interfaces.common.factory.ConfigFactory;
import com.common.theone.interfaces.common.factory.FactoryCallBack;
import com.common.theone.utils.ConfigUtils;
import com.cyrarix.mandarin.paymodule.h5.H5PayActivity;
import com.cyrarix.mandarin.paymodule.h5.PayJS;
import com.cyrarix.mandarin.ui.activity.MainActivity;
import com.cyrarix.mandarin.ui.activity.SplashActivity;
import com.cyrarix.mandarin.utils.VipUtils;
import com.cyrarix.mandarin.utils.media.PlayVoiceUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.login.module.ui.LoginPhoneActivity;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;
import stubserver.TestAccounts;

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

  /** The activity the app started last and no test has taken yet, or null. */
  public static Intent started() {
    return Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
  }

  /** Waits until the app starts an activity, then takes it as next() does. */
  public static <T extends Activity> T started(Class<T> type) {
    waitFor(type.getSimpleName(), () -> started() != null);
    return next(type);
  }

  /** The next activity the app started, built and resumed as the system would, or fails when it is of another class. */
  public static <T extends Activity> T next(Class<T> type) {
    return nextController(type).get();
  }

  public static <T extends Activity> ActivityController<T> nextController(Class<T> type) {
    Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertNotNull("no activity started, expected " + type.getSimpleName(), intent);
    assertEquals(type.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(type, intent).setup();
  }

  /** The first fragment of the type the activity holds, or null. */
  public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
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
    DialogFragment privacy = fragment(splash, DialogFragment.class);
    assertNotNull("privacy dialog", privacy);
    privacy.getDialog().findViewById(R.id.tv_agree).performClick();
    return started(MainActivity.class);
  }

  /** Launches, shows a tab, taps an entry on it and signs in by phone; returns once the entry's screen is started. */
  public static MainActivity enter(int tab, String entry, String phone) {
    MainActivity main = launch();
    click(main.findViewById(tab));
    clickText(main.getWindow().getDecorView(), entry);
    signInByPhone(phone);
    waitFor("entry screen", () -> started() != null);
    return main;
  }

  /** Completes a sign-in that the app started: the phone-code screen with the code the server sent. */
  public static LoginPhoneActivity signInByPhone(String phone) {
    LoginPhoneActivity login = started(LoginPhoneActivity.class);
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
    return TestAccounts.smsCode(SERVER, phone);
  }

  /** POSTs a form to the server stand-in as the app's user (header `token`); returns the answer's envelope. */
  public static JsonObject post(String path, String form) {
    return send(path, "application/x-www-form-urlencoded", form);
  }

  /** POSTs a JSON body to the server stand-in as the app's user; returns the envelope. */
  public static JsonObject postJson(String path, String json) {
    return send(path, "application/json", json);
  }

  private static JsonObject send(String path, String type, String body) {
    try {
      HttpURLConnection c = (HttpURLConnection) new URL(SERVER.url() + path).openConnection();
      c.setRequestMethod("POST");
      c.setRequestProperty("token", ConfigUtils.getUserToken());
      c.setRequestProperty("Content-Type", type);
      c.setDoOutput(true);
      try (OutputStream out = c.getOutputStream()) {
        out.write(body.getBytes(StandardCharsets.UTF_8));
      }
      try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
        return JsonParser.parseReader(in).getAsJsonObject();
      }
    } catch (java.io.IOException e) {
      throw new RuntimeException(path, e);
    }
  }

  /** The `data` of an envelope; fails unless its code is 0. */
  public static JsonElement data(JsonObject envelope) {
    assertEquals(envelope.toString(), 0, envelope.get("code").getAsInt());
    return envelope.get("data");
  }

  /** The signed-in user has paid for a VIP month (test code only), then the config reload as after a payment. */
  public static void becomeVip() {
    TestAccounts.pay(SERVER, ConfigUtils.getUserToken(), 31);
    reloadConfig();
    waitFor("vip", VipUtils::isVip);
  }

  /** Reloads the app's config and tells the screens ("updateUserInfo"), as PayUtils does after a payment. */
  public static void reloadConfig() {
    boolean[] done = new boolean[1];
    ConfigFactory.getInstance().getConfig(new FactoryCallBack() {
      @Override
      public void onSuccess() {
        LiveEventBus.get("updateUserInfo", Boolean.class).post(true);
        done[0] = true;
      }

      @Override
      public void onError() {
      }
    });
    waitFor("config", () -> done[0]);
  }

  public static H5PayActivity payPage() {
    return started(H5PayActivity.class);
  }

  /** Closes the pay page through its JS bridge, as its close button does. */
  public static void cancel(H5PayActivity pay) {
    ((PayJS) Shadows.shadowOf((WebView) pay.findViewById(R.id.webView)).getJavascriptInterface("SpeechTextJS")).finishPage();
    waitFor("pay page closed", pay::isFinishing);
  }

  /** What the recording screens ask for. */
  public static void grantRecording() {
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO",
        "android.permission.WRITE_EXTERNAL_STORAGE");
  }

  /** Uploads a file through the app's file SDK; returns its object key (fails when the upload does). */
  public static String upload(Context ctx, String path, int acl) {
    String[] done = new String[2];
    FileManager.getInstance().uploadFile(ctx, path, acl, new UploadCallBack() {
      @Override public void onSuccess(String objKey, String objId, long w, long h) { done[0] = objKey; }
      @Override public void onFail(String msg) { done[1] = msg; }
      @Override public void uploadProgress(long current, long total) {}
    });
    waitFor("upload", () -> done[0] != null || done[1] != null);
    assertNull(done[1]);
    return done[0];
  }

  /** The app's shared voice player. */
  public static MediaPlayer player() {
    return ReflectionHelpers.getField(PlayVoiceUtil.getInstance(), "mPlayer");
  }

  public static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  public static String text(Activity a, int id) {
    return text(a.getWindow().getDecorView(), id);
  }

  public static String text(Fragment f, int id) {
    return text(f.getView(), id);
  }

  /** The resource an ImageView's drawable was made from. */
  public static int drawable(View image) {
    return Shadows.shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
  }

  public static int playIcon(Activity a) {
    return drawable(a.findViewById(R.id.img_play_state));
  }

  /** Lays a view out on a 1080x4000 screen. */
  public static void layout(View v) {
    v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    v.layout(0, 0, 1080, 4000);
  }

  public static View item(RecyclerView rv, int pos) {
    layout(rv);
    return rv.findViewHolderForAdapterPosition(pos).itemView;
  }

  /** Waits until the list holds the position, then taps its item there. */
  public static void clickItem(RecyclerView rv, int pos) {
    waitFor("list", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > pos);
    click(item(rv, pos));
  }

  /** Clicks the nearest clickable view around the first shown text that equals the given one. */
  public static void clickText(View root, String text) {
    View v = findText(root, text);
    assertNotNull("no view shows " + text, v);
    while (!v.isClickable()) v = (View) v.getParent();
    click(v);
  }

  public static TextView findText(View root, String text) {
    if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) return (TextView) root;
    if (root instanceof android.view.ViewGroup) {
      android.view.ViewGroup g = (android.view.ViewGroup) root;
      for (int i = 0; i < g.getChildCount(); i++) {
        TextView t = findText(g.getChildAt(i), text);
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
