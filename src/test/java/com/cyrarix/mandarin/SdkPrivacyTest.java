/*
 * Tests the maker SDK's privacy parts as a caller uses them. These are the consent dialog with its
 * second confirmation and title links, DmPermission's remembered refusals, and text and image
 * moderation through FileCheckFactory. Permission prompts are answered by calling
 * onRequestPermissionsResult on the activity. check() waits for the server's moderation answers.
 * png() writes small valid PNG files of any size, and SdkFileTest reuses it for uploads.
 */
package com.cyrarix.mandarin;

import static org.junit.Assert.*;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.common.theone.privacy.CheckCallback;
import com.common.theone.privacy.ComPrivateDialog;
import com.common.theone.privacy.ConfirmDialog;
import com.common.theone.privacy.DmPermission;
import com.common.theone.privacy.FileCheckFactory;
import com.common.theone.privacy.PermissionListener;
import com.common.theone.privacy.PrivateParams;
import com.common.theone.utils.data.PreferencesUtils;
import com.cyrarix.mandarin.ui.activity.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/** The maker SDK's consent dialog, remembered permission refusals and content moderation, called as a caller would. */
@RunWith(AppTestRunner.class)
public class SdkPrivacyTest {
  private static final String MIC = Manifest.permission.RECORD_AUDIO;

  @Test
  public void consentDialogLinksAgreesAndConfirmsRefusal() {
    MainActivity main = TestSupport.launch();
    StringBuilder said = new StringBuilder();
    ComPrivateDialog.OnClickListener listener = new ComPrivateDialog.OnClickListener() {
      @Override public void onSubmit() { said.append("agree;"); }
      @Override public void onCancel() { said.append("cancel;"); }
    };
    // built-in text, second confirmation: 不同意 opens ConfirmDialog, 仍不同意 cancels
    ComPrivateDialog d = ComPrivateDialog.newInstance(new PrivateParams().setSecondConfirm(true).setAppColorRes(R.color.main_color));
    d.setOnClickListener(listener);
    d.show(main.getSupportFragmentManager(), "private");
    // Showing the dialog commits a fragment transaction that runs later; idling the main looper
    // creates it, so getDialog is not null.
    ShadowLooper.idleMainLooper();
    TextView content = d.getDialog().findViewById(R.id.tv_content);
    // The built-in text names the app through its app_name string.
    assertTrue(content.getText().toString().contains("说明" + main.getString(R.string.app_name) + "软件的隐私政策"));
    TestSupport.click(d.getDialog().findViewById(R.id.tv_cancel));
    // The first refusal only opens ConfirmDialog; the listener has heard nothing yet.
    assertEquals("", said.toString());
    ConfirmDialog confirm = TestSupport.fragment(main, ConfirmDialog.class);
    assertNotNull(confirm);
    TestSupport.click(confirm.getDialog().findViewById(R.id.tv_confirm_cancel));
    assertEquals("cancel;", said.toString());
    // After the final refusal both dialogs are gone and nothing is stored under hidePrivateDialog.
    assertNull(TestSupport.fragment(main, ComPrivateDialog.class));
    assertEquals("", PreferencesUtils.getString("hidePrivateDialog", ""));

    // the caller's text: both titles open their pages, 同意 is stored
    d = ComPrivateDialog.newInstance(new PrivateParams().setTitle("温馨提示").setIndexTxt("请阅读《用户协议》和《隐私政策》。"));
    d.setOnClickListener(listener);
    d.show(main.getSupportFragmentManager(), "private");
    ShadowLooper.idleMainLooper();
    content = d.getDialog().findViewById(R.id.tv_content);
    assertEquals("请阅读《用户协议》和《隐私政策》。", content.getText().toString());
    assertEquals("温馨提示", ((TextView) d.getDialog().findViewById(R.id.tv_title)).getText().toString());
    // The two title links open the agreement and private pages under the test server's
    // privacy-policy path.
    assertEquals(TestSupport.SERVER.url() + "/privacy-policy/page/agreement.html", clickTitle(content, "《用户协议》"));
    assertEquals(TestSupport.SERVER.url() + "/privacy-policy/page/private.html", clickTitle(content, "《隐私政策》"));
    // Agreeing calls onSubmit, dismisses the dialog and stores hidePrivateDialog with its own name
    // as the value.
    TestSupport.click(d.getDialog().findViewById(R.id.tv_sure));
    assertEquals("cancel;agree;", said.toString());
    assertEquals("hidePrivateDialog", PreferencesUtils.getString("hidePrivateDialog", ""));
    assertNull(TestSupport.fragment(main, ComPrivateDialog.class));
  }

  @Test
  public void recreatedConsentDialogStillConfirmsRefusal() {
    TestSupport.launch();
    // A separately built MainActivity, so its controller can recreate it.
    ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
    ComPrivateDialog.newInstance(new PrivateParams().setSecondConfirm(true)).show(host.get().getSupportFragmentManager(), "private");
    ShadowLooper.idleMainLooper();
    // The dialog restored after recreation must keep the second-confirm setting, so cancel still
    // opens ConfirmDialog.
    MainActivity main = host.recreate().get();
    TestSupport.click(TestSupport.fragment(main, ComPrivateDialog.class).getDialog().findViewById(R.id.tv_cancel));
    assertNotNull(TestSupport.fragment(main, ConfirmDialog.class));
  }

  /** Taps the clickable title as LinkMovementMethod would and returns the page the app opened. */
  private static String clickTitle(TextView content, String title) {
    Spanned text = (Spanned) content.getText();
    int at = text.toString().indexOf(title);
    // Exactly one ClickableSpan must cover the title and end where the title ends, so the brackets
    // are part of the link.
    ClickableSpan[] spans = text.getSpans(at, at + title.length(), ClickableSpan.class);
    assertEquals(1, spans.length);
    assertEquals(at + title.length(), text.getSpanEnd(spans[0]));
    // onClick is called directly, as LinkMovementMethod does on a tap; the page opens as an
    // ACTION_VIEW intent from the application.
    spans[0].onClick(content);
    Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, opened.getAction());
    return opened.getDataString();
  }

  @Test
  public void refusalIsRememberedUntilCleaned() {
    MainActivity main = TestSupport.launch();
    List<String> results = new ArrayList<>();
    // Records each answer as the all-granted flag, the granted list and the denied list.
    PermissionListener listener = (all, granted, denied) -> results.add(all + " " + granted + " " + denied);
    DmPermission.init(main).permissions(MIC).request(listener);
    answer(main, PackageManager.PERMISSION_DENIED);
    assertEquals("false [] [" + MIC + "]", results.get(0));
    // the user later allows it in the system settings: a new ask would pass, but the refusal stands without asking
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MIC);
    // With no duration given, the refusal still holds thirty days later.
    ShadowSystemClock.advanceBy(Duration.ofDays(30));
    DmPermission.init(main).permissions(MIC).request(listener);
    // No system prompt is made; the stored refusal answers once the looper runs.
    ShadowLooper.idleMainLooper();
    assertEquals("false [] [" + MIC + "]", results.get(1));
    // cleanRequest drops stored refusals, so the next request reaches the system, which already
    // grants the permission.
    DmPermission.cleanRequest();
    DmPermission.init(main).permissions(MIC).request(listener);
    ShadowLooper.idleMainLooper();
    assertEquals("true [" + MIC + "] []", results.get(2));
  }

  @Test
  public void refusalExpires() {
    MainActivity main = TestSupport.launch();
    // The request comes from the first fragment of MainActivity, yet the system prompt is still
    // answered on the activity.
    Fragment tab = main.getSupportFragmentManager().getFragments().get(0);
    List<String> results = new ArrayList<>();
    PermissionListener listener = (all, granted, denied) -> results.add(all + " " + granted + " " + denied);
    // 60 is how long, in seconds, a refusal is remembered. At 59 s the answer is still false; at
    // 61 s the system is asked again and grants it.
    DmPermission.init(tab).permissions(MIC).request(60, listener);
    answer(main, PackageManager.PERMISSION_DENIED);
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MIC);
    ShadowSystemClock.advanceBy(Duration.ofSeconds(59));
    DmPermission.init(tab).permissions(MIC).request(60, listener);
    ShadowLooper.idleMainLooper();
    ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
    DmPermission.init(tab).permissions(MIC).request(60, listener);
    ShadowLooper.idleMainLooper();
    assertEquals(List.of("false [] [" + MIC + "]", "false [] [" + MIC + "]", "true [" + MIC + "] []"), results);
  }

  /** The user's answer to the system's permission prompt. */
  private static void answer(MainActivity main, int result) {
    // Runs the posted request so the shadow activity has recorded it.
    ShadowLooper.idleMainLooper();
    ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(main).getLastRequestedPermission();
    assertNotNull("the system was not asked", asked);
    assertArrayEquals(new String[]{MIC}, asked.requestedPermissions);
    // Feeds the answer back as the system would, then lets the SDK's callbacks run.
    main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{result});
    ShadowLooper.idleMainLooper();
  }

  @Test
  public void moderationAnswersFromTheServer() throws Exception {
    MainActivity main = TestSupport.launch();
    File dir = main.getCacheDir();
    // A plain sentence passes, while a flagged phrase gets code 1000 from the server.
    assertEquals("ok", check(dir, null, "今天练习了普通话"));
    assertEquals("1000 检测结果异常", check(dir, null, "网上赌博"));
    assertEquals("ok", check(dir, png(new File(dir, "a.png"), 64, 48), null));
    File text = new File(dir, "note.png");
    try (FileOutputStream out = new FileOutputStream(text)) {
      out.write("not a picture at all".getBytes(StandardCharsets.UTF_8));
    }
    // A file named .png that holds text gets 1003, not a size or existence error.
    assertEquals("1003 接口异常", check(dir, text, null));
    // A missing file fails with 1001.
    assertEquals("1001 文件不存在", check(dir, new File(dir, "gone.png"), null));
  }

  @Test
  public void imageLimitsAreCheckedBeforeSending() throws Exception {
    MainActivity main = TestSupport.launch();
    File dir = main.getCacheDir();
    // Either side over 30000 pixels fails with 1002; exactly 30000 passes.
    assertEquals("1002 文件大小异常", check(dir, png(new File(dir, "wide.png"), 30001, 1), null));
    assertEquals("1002 文件大小异常", check(dir, png(new File(dir, "tall.png"), 1, 30001), null));
    assertEquals("ok", check(dir, png(new File(dir, "edge.png"), 30000, 1), null));
    File big = png(new File(dir, "big.png"), 8, 8);
    try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
      // 30L << 20 is 30 MiB. Padding a small valid PNG to that length trips the limit on bytes,
      // not pixels.
      f.setLength(30L << 20);
    }
    assertEquals("1002 文件大小异常", check(dir, big, null));
    big.delete();
  }

  /**
   * Uses checkFile when a file is given and checkText otherwise. It waits until either callback
   * fills the array and returns "ok" or the code and message.
   */
  private static String check(File dir, File file, String text) {
    String[] got = new String[1];
    CheckCallback cb = new CheckCallback() {
      @Override public void onSuccess() { got[0] = "ok"; }
      @Override public void onFail(int code, String msg) { got[0] = code + " " + msg; }
    };
    if (file != null) FileCheckFactory.getInstance().checkFile(file, cb);
    else FileCheckFactory.getInstance().checkText(text, cb);
    TestSupport.waitFor("moderation answer", () -> got[0] != null);
    return got[0];
  }

  /** A black greyscale PNG of that size. */
  static File png(File f, int w, int h) throws Exception {
    // Each row is a zero filter byte plus w one-byte pixels, so (w + 1) * h zero bytes are
    // deflated in zlib format. For 30001 x 1 that is 30002 bytes.
    ByteArrayOutputStream idat = new ByteArrayOutputStream();
    try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
      z.write(new byte[(w + 1) * h]);
    }
    try (FileOutputStream out = new FileOutputStream(f)) {
      // The fixed eight-byte PNG signature.
      out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
      // IHDR is 13 bytes: width, height and bit depth 8. The remaining zeros left by allocate give
      // colour type 0 (greyscale), compression 0, filter 0 and no interlace.
      chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).array());
      chunk(out, "IDAT", idat.toByteArray());
      chunk(out, "IEND", new byte[0]);
    }
    return f;
  }

  /**
   * A chunk is length, type, data and a CRC-32 over type and data, all big-endian as ByteBuffer
   * writes them. The 12 extra bytes are the length, type and CRC fields.
   */
  private static void chunk(FileOutputStream out, String type, byte[] data) throws Exception {
    CRC32 crc = new CRC32();
    crc.update(type.getBytes(StandardCharsets.US_ASCII));
    crc.update(data);
    out.write(ByteBuffer.allocate(12 + data.length).putInt(data.length).put(type.getBytes(StandardCharsets.US_ASCII)).put(data)
        .putInt((int) crc.getValue()).array());
  }
}
