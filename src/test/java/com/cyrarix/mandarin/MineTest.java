/*
 * Drives the mine tab of the launched main screen under Robolectric: each test taps one settings
 * row, then checks the page it starts, the toast it shows or what the test server recorded. Rows
 * are found by their label in the adapter's data, then scrolled to and laid out before the tap,
 * because a view holder exists only for a bound position. SERVER is shared, so clearOverrides runs
 * after every test and one test's overrides never change another's answers. The feedback tests
 * answer the picture picker by hand, since Robolectric only records a started activity and never
 * runs it.
 */
package com.cyrarix.mandarin;

import static com.cyrarix.mandarin.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.common.theone.interfaces.common.admodel.PreAdConfigs;
import com.common.theone.privacy.PrivacyActivity;
import com.common.theone.utils.data.PreferencesUtils;
import com.cyrarix.mandarin.ui.activity.AboutActivity;
import com.cyrarix.mandarin.ui.activity.ContactServiceActivity;
import com.cyrarix.mandarin.ui.activity.FeedBackActivity;
import com.cyrarix.mandarin.ui.activity.MainActivity;
import com.cyrarix.mandarin.ui.activity.SplashActivity;
import com.cyrarix.mandarin.ui.activity.WebViewActivity;
import com.cyrarix.mandarin.ui.adapter.FeedBackPicAdapter;
import com.cyrarix.mandarin.ui.adapter.MineAdapter;
import com.cyrarix.mandarin.ui.adapter.bean.PicInfo;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The mine tab's settings rows and the pages they open. */
@RunWith(AppTestRunner.class)
public class MineTest {
  @After
  public void clearOverrides() {
    // SERVER is static, so without this an override put by one test would shape the answers every
    // later test in the run gets.
    SERVER.overrides.clear();
  }

  /** Launches, shows the mine tab and taps the settings row with the label. */
  private static MainActivity openRow(String label) {
    MainActivity main = launch();
    click(main.findViewById(R.id.radioBtn_Tab_Mine));
    tapRow(main, label);
    return main;
  }

  private static void tapRow(MainActivity main, String label) {
    RecyclerView rv = main.findViewById(R.id.rv_mine_setting);
    // indexOf matches the label against the adapter's data; a result of -1 fails here with the
    // label named, rather than as a null view holder further down.
    int pos = ((MineAdapter) rv.getAdapter()).getData().indexOf(label);
    assertTrue("no row " + label, pos >= 0);
    // Scrolling and then laying out makes RecyclerView bind the row;
    // findViewHolderForAdapterPosition returns null for a position that is not laid out.
    rv.scrollToPosition(pos);
    layout(rv);
    click(rv.findViewHolderForAdapterPosition(pos).itemView);
  }

  /** Taps the strip's placeholder; returns the picker's result as PictureSelector would, with a fresh PNG. */
  private static File pick(FeedBackActivity page, int color) throws Exception {
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the picker ignores taps within 600 ms of the last one
    RecyclerView list = page.findViewById(R.id.recyclerview);
    layout(list);
    // The placeholder that opens the picker is the strip's last item, so the tap goes to itemCount
    // - 1.
    click(list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView);
    // The shadow application only records the picker's launch, and the intent is kept so
    // receiveResult can answer it as the picker would.
    Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(PictureSelectorSupporterActivity.class.getName(), started.getComponent().getClassName());
    File png = new File(page.getCacheDir(), "pick" + color + ".png");
    // Each call writes an 8x8 image with one pixel in its own colour to its own file, so each
    // picture's bytes differ and can be matched on the server later.
    java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
    img.setRGB(0, 0, color);
    javax.imageio.ImageIO.write(img, "png", png);
    ArrayList<LocalMedia> picked = new ArrayList<>();
    picked.add(LocalMedia.generateLocalMedia(page, png.getPath()));
    List<PicInfo> strip = ((FeedBackPicAdapter) list.getAdapter()).getData();
    int before = strip.size();
    shadowOf(page).receiveResult(started, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    // The new picture takes the placeholder's old index (before - 1) and the placeholder moves
    // after it; e.g. from a strip of just the placeholder (size 1), the picture lands at index 0
    // and the size becomes 2.
    waitFor("picture in the strip", () -> strip.size() > before && strip.get(before - 1).getPath().endsWith(png.getName()));
    return png;
  }

  @Test
  public void feedbackWithPicturesReachesServer() throws Exception {
    openRow("意见反馈");
    FeedBackActivity page = started(FeedBackActivity.class);
    // Storage is granted before the first pick, so later picker taps open the picker instead of
    // showing the refusal toast tested in feedbackRefusesEmptyTextAndDeniedStorage.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    File red = pick(page, Color.RED);
    File green = pick(page, Color.GREEN);
    pick(page, Color.BLUE);
    RecyclerView strip = page.findViewById(R.id.recyclerview);
    layout(strip);
    // Three pictures and no placeholder give a count of 3, not 4.
    assertEquals("three pictures hide the placeholder", 3, strip.getAdapter().getItemCount());
    // Position 2 holds the blue picture; deleting it leaves red, green and the placeholder, which
    // is why the count is 3 again and only two pictures reach the server.
    View delete = strip.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.img_delete);
    assertTrue(delete.isShown());
    click(delete);
    layout(strip);
    assertEquals("placeholder back after a delete", 3, strip.getAdapter().getItemCount());

    TextView submit = page.findViewById(R.id.tv_submit);
    ((EditText) page.findViewById(R.id.edit_feedback)).setText("跟读时声音太小");
    // Non-empty text gives the submit button its enabled background; the empty case is checked
    // against the disabled one in the next test.
    assertEquals(R.drawable.bg_feedback_btn, shadowOf(submit.getBackground()).getCreatedFromResId());
    ((EditText) page.findViewById(R.id.edit_contact)).setText("13900000010");
    // Both counts are taken before the tap so the checks read only the feedback entry and the
    // toast that this submit adds.
    int sent = SERVER.feedback().size(), toasts = ShadowToast.shownToastCount();
    click(submit);
    waitFor("answer", () -> ShadowToast.shownToastCount() > toasts);
    assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    assertTrue(page.isFinishing());
    Map<String, Object> f = SERVER.feedback().get(sent);
    assertEquals("跟读时声音太小", f.get("content"));
    assertEquals("13900000010", f.get("phone"));
    List<?> pictures = (List<?>) f.get("pictures");
    assertEquals(2, pictures.size());
    // Pictures reach the server in pick order, and their bytes must equal the PNG files exactly.
    assertArrayEquals(Files.readAllBytes(red.toPath()), (byte[]) ((Map<?, ?>) pictures.get(0)).get("data"));
    assertArrayEquals(Files.readAllBytes(green.toPath()), (byte[]) ((Map<?, ?>) pictures.get(1)).get("data"));
  }

  @Test
  public void feedbackRefusesEmptyTextAndDeniedStorage() throws Exception {
    openRow("意见反馈");
    FeedBackActivity page = started(FeedBackActivity.class);
    TextView submit = page.findViewById(R.id.tv_submit);
    EditText text = page.findViewById(R.id.edit_feedback);
    // Typing and then clearing makes the disabled background come from an edit, not only from the
    // page's first state.
    text.setText("a");
    text.setText("");
    assertEquals(R.drawable.bg_feedback_unable_btn, shadowOf(submit.getBackground()).getCreatedFromResId());
    int sent = SERVER.feedback().size();
    click(submit);
    // An empty submit only toasts; the page stays open and the send count is checked unchanged at
    // the end.
    assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
    assertFalse(page.isFinishing());

    pick(page, Color.RED); // first tap: the picker opens without asking
    // Moves past the picker's 600 ms tap guard so the next tap is not ignored.
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    RecyclerView strip = page.findViewById(R.id.recyclerview);
    layout(strip);
    // After one picture the placeholder sits at position 1; storage was never granted in this
    // test, so the tap gives the refusal toast and started() finds no activity.
    click(strip.findViewHolderForAdapterPosition(1).itemView);
    assertEquals("请先在系统设置里打开存储权限", ShadowToast.getTextOfLatestToast());
    assertNull(started());
    // Neither the empty submit nor the refused pick sent any feedback.
    assertEquals(sent, SERVER.feedback().size());
  }

  @Test
  public void contactCopiesQq() {
    // With the QQ switch on, the contact line must show the value from value.setting_contact after
    // a QQ: prefix.
    SERVER.overrides.put("switch.show_qq_service_switch", "true");
    String qq = "800012399";
    SERVER.overrides.put("value.setting_contact", qq);
    openRow("联系客服");
    ContactServiceActivity page = started(ContactServiceActivity.class);
    assertEquals("QQ:" + qq, text(page, R.id.tv_contact));
    click(page.findViewById(R.id.tv_copy_contact));
    ClipboardManager cm = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
    // The copy button puts the bare number, without the prefix, on the clipboard.
    assertEquals(qq, cm.getPrimaryClip().getItemAt(0).getText().toString());
    assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void aboutShowsVersion() {
    openRow("关于我们");
    AboutActivity page = started(AboutActivity.class);
    // The version line is the app name, a newline, then V1.0.0.
    assertEquals(page.getString(R.string.app_name) + "\nV1.0.0", text(page, R.id.tv_version));
  }

  @Test
  public void agreementRowsOpenTheirUrls() {
    // Each pair is a row label and the path its web page must load under SERVER.url().
    String[][] rows = {{"用户协议", "/privacy-policy/page/agreement.html"}, {"隐私政策", "/privacy-policy/page/private.html"},
        {"会员服务协议", "/privacy-policy/page/vip_service.html"}};
    MainActivity main = launch();
    click(main.findViewById(R.id.radioBtn_Tab_Mine));
    for (String[] row : rows) {
      // tapRow rather than openRow, so all three rows are tapped on one main screen, each started
      // page being read before the next tap.
      tapRow(main, row[0]);
      WebViewActivity page = started(WebViewActivity.class);
      // The web page must show the row's label as text.
      assertNotNull(findText(page.getWindow().getDecorView(), row[0]));
      assertEquals(SERVER.url() + row[1], shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
  }

  @Test
  public void privacyDialogLinksOpenPages() {
    // The splash is built from a MAIN intent, as a launcher would start it, and setup() takes it
    // through resume.
    Intent launcher = new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    // The dialog's links are read only once the pre-config holds a non-empty user agreement URL.
    waitFor("pre-config", () -> !PreAdConfigs.getInstance().getValue("user_agreement_url", "").isEmpty());
    TextView message = fragment(splash, DialogFragment.class).getDialog().findViewById(R.id.privacy_policy_dialog_message);
    Spanned text = (Spanned) message.getText();
    ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
    assertEquals(2, links.length);
    for (ClickableSpan link : links) {
      // The span covers the title plus one character on each side, so start + 1 and end - 1 give
      // the bare title; e.g. a span over 10..16 yields subSequence(11, 15).
      String title = text.subSequence(text.getSpanStart(link) + 1, text.getSpanEnd(link) - 1).toString();
      link.onClick(message);
      WebViewActivity page = started(WebViewActivity.class);
      assertNotNull(findText(page.getWindow().getDecorView(), title));
      String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
      // startsWith rather than equals lets a query string follow the page path.
      assertTrue(url, url.startsWith(SERVER.url() + (title.equals("隐私政策") ? "/privacy-policy/page/private.html" : "/privacy-policy/page/agreement.html")));
    }
  }

  @Test
  public void privacyToggleIsStored() {
    openRow("隐私设置");
    PrivacyActivity page = started(PrivacyActivity.class);
    RecyclerView list = page.findViewById(R.id.rv_set_list);
    // The switches arrive asynchronously; the list is read only once it holds three rows.
    waitFor("privacy switches", () -> list.getAdapter().getItemCount() == 3);
    layout(list);
    // Row 1 holds the personalised-ads switch, on at first; one tap must store "false" under
    // personal_ad.
    View row = list.findViewHolderForAdapterPosition(1).itemView;
    assertEquals("个性化广告", text(row, R.id.tv_privacy_name));
    Switch sw = row.findViewById(R.id.sw_privacy);
    assertTrue(sw.isChecked());
    click(sw);
    assertEquals("false", PreferencesUtils.getString("personal_ad", ""));
  }

  @Test
  public void upgradeSaysLatest() {
    openRow("版本升级");
    // With no newer version, tapping the row only shows a toast.
    assertEquals("当前已经是最新版", ShadowToast.getTextOfLatestToast());
  }
}
