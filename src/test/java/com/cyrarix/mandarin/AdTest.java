/*
 * Each test drives the app under Robolectric and steers it through SERVER.overrides, a map of
 * config keys such as switch.show_splash_ad_switch and ad.source; clearOverrides empties it after
 * every test. Time-based behaviour, such as the splash countdown and the 15-second video, is
 * advanced by idling the main looper rather than by real waiting. The private helpers chain into
 * flows: splash launches the app and waits, main checks the hand-off to MainActivity, and
 * offerVideo followed by watch takes a locked item from the pay page to the end of its unlock
 * video.
 */
package com.cyrarix.mandarin;

import static com.cyrarix.mandarin.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrarix.mandarin.data.model.PaperBean;
import com.cyrarix.mandarin.paymodule.h5.H5PayActivity;
import com.cyrarix.mandarin.ui.activity.*;
import com.cyrarix.mandarin.ui.dialog.ShowPermissionDialog;
import com.cyrarix.mandarin.ui.dialog.UnlockVideoDialog;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Ads: the splash ad and its endings, the start-up interstitial, the reward video that unlocks an essay or a paper. */
@RunWith(AppTestRunner.class)
public class AdTest {
  @After
  public void clearOverrides() {
    // SERVER is static and lives across tests, so a leftover entry such as an empty ad.source
    // would change the next test unless it is cleared here.
    SERVER.overrides.clear();
  }

  @Test
  public void splashAdReachesMainOnEachEnding() {
    // Turns the splash ad on. Each block below launches the splash again, ends it a different way,
    // and uses main(c) to check the hand-off.
    SERVER.overrides.put("switch.show_splash_ad_switch", "true");
    // the countdown runs out
    ActivityController<SplashActivity> c = splash();
    SplashActivity s = c.get();
    assertEquals(View.VISIBLE, s.findViewById(R.id.adContainer).getVisibility());
    assertNotNull(findText(s.findViewById(R.id.adContainer), "广告"));
    assertEquals(View.VISIBLE, s.findViewById(R.id.lly_skipe).getVisibility());
    assertEquals("5s", text(s, R.id.tv_time));
    // One second of main-looper time fires one countdown tick: 5s becomes 4s.
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    assertEquals("4s", text(s, R.id.tv_time));
    // Nothing has started after one second, because the splash waits for its countdown.
    assertNull(started());
    // Four more seconds finish the five-second countdown, which opens the main screen.
    ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
    main(c);

    // the ad's own skip view closes it
    c = splash();
    click(c.get().findViewById(R.id.skipView));
    main(c);

    // the skip row around the countdown
    c = splash();
    click(c.get().findViewById(R.id.lly_skipe));
    main(c);

    // a click opens the ad's landing page; coming back from it opens the main screen
    c = splash();
    click(findText(c.get().findViewById(R.id.adContainer), "广告"));
    // Clicking the ad view starts an ACTION_VIEW intent for the server's landing page.
    Intent landing = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, landing.getAction());
    assertEquals(SERVER.url() + "/torrivio/landing.html", landing.getDataString());
    // Leaving for the landing page must not open the main screen; only coming back and resuming
    // does.
    c.pause().stop();
    assertNull(started());
    c.restart().resume();
    main(c);

    // no network fills the placement: the load fails
    SERVER.overrides.put("ad.source", "");
    c = splash();
    // No child view means no ad was added, and the splash still moves on to the main screen.
    assertEquals(0, ((ViewGroup) c.get().findViewById(R.id.adContainer)).getChildCount());
    main(c);
  }

  @Test
  public void splashSkipRowHiddenForCsjmAndGdt() {
    SERVER.overrides.put("switch.show_splash_ad_switch", "true");
    // Each pass overwrites ad.source, so the second pass runs with gdt alone. Its skip row is
    // INVISIBLE rather than GONE, and five seconds of looper time still end the splash.
    for (String platform : new String[]{"csjm", "gdt"}) {
      SERVER.overrides.put("ad.source", platform);
      ActivityController<SplashActivity> c = splash();
      assertNotNull(findText(c.get().findViewById(R.id.adContainer), "广告"));
      assertEquals(View.INVISIBLE, c.get().findViewById(R.id.lly_skipe).getVisibility());
      ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
      main(c);
    }
  }

  @Test
  public void interstitialWaitsForTheStartPayPageAndFollowsItsSwitch() {
    SERVER.overrides.put("switch.show_start_pay_switch", "true");
    SERVER.overrides.put("switch.show_start_interstitial_switch", "true");
    launch();
    H5PayActivity pay = payPage();
    // Checked while the pay page is open: the interstitial must not appear on top of it.
    assertFalse("not over the pay page", adShowing());
    cancel(pay);
    waitFor("interstitial", AdTest::adShowing);
    // Tapping × closes the interstitial dialog.
    clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "×");
    assertFalse(adShowing());

    // Second half: with the interstitial switch off, the app is launched again and its pay page
    // cancelled.
    SERVER.overrides.put("switch.show_start_interstitial_switch", "false");
    splash();
    next(MainActivity.class);
    cancel(payPage());
    // One second of looper time gives any delayed interstitial the chance to appear before the
    // check.
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    assertFalse(adShowing());
  }

  @Test
  public void rewardedCloseUnlocksEssayAndUnrewardedDoesNot() {
    enter(R.id.radioBtn_Tab_Practise, "短文朗读", "13800011101");
    PractiseEssayListActivity essays = next(PractiseEssayListActivity.class);
    RecyclerView rv = essays.findViewById(R.id.rv_essay);

    offerVideo(essays, rv, 0);
    watch(essays, true);
    // A rewarded close opens the essay and hides the lock icon on item 0.
    assertEquals(PractiseEssayActivity.class.getName(), nextStarted().getComponent().getClassName());
    assertEquals(View.GONE, item(rv, 0).findViewById(R.id.img_unlock).getVisibility());

    offerVideo(essays, rv, 1); // the reward of the last video does not carry over
    watch(essays, false);
    // Skipping starts nothing, and item 1 keeps its lock icon.
    assertNull(started());
    assertEquals(View.VISIBLE, item(rv, 1).findViewById(R.id.img_unlock).getVisibility());
  }

  @Test
  public void videoLoadFailureOpensThePaperStillLockedAndARewardUnlocksIt() {
    MainActivity main = launch();
    click(main.findViewById(R.id.radioBtn_Tab_Exam));
    click(main.findViewById(R.id.include_exam_item_paper));
    signInByPhone("13800011102");
    TestPaperListActivity papers = started(TestPaperListActivity.class);
    RecyclerView rv = papers.findViewById(R.id.rv_content);

    // An empty ad.source makes the video fail to load. The paper still opens, because its
    // permission dialog appears, but its icon stays the locked one.
    SERVER.overrides.put("ad.source", "");
    offerVideo(papers, rv, 0);
    click(fragment(papers, UnlockVideoDialog.class).getView().findViewById(R.id.tv_unlock_video));
    ShowPermissionDialog opening = waitForPermissionDialog(papers);
    // The loading dialog must already be gone after the failure.
    assertFalse(shownDialog("视频加载中...").isShowing());
    assertEquals(R.drawable.icon_item_unlock, icon(rv, 0));
    // Cancelling the opening brings the list back to the front for the next offer.
    click(opening.getView().findViewById(R.id.tv_cancel));

    // Removing the override brings back the default ad source, so this video loads and can be
    // watched to the end.
    SERVER.overrides.remove("ad.source");
    offerVideo(papers, rv, 1);
    watch(papers, true);
    waitForPermissionDialog(papers);
    // After a reward, paper 1's icon changes from the lock to the not-passed state.
    assertEquals(R.drawable.shape_exam_not_pass, icon(rv, 1));
  }

  /** The back offer after a tapped paper's offer was closed: its video opens the first paper, under that paper's index. */
  @Test
  public void backOfferOpensTheFirstPaperUnderItsOwnIndex() {
    enter(R.id.radioBtn_Tab_Exam, "模拟考试", "13800011104");
    TestPaperListActivity papers = next(TestPaperListActivity.class);
    offerVideo(papers, papers.findViewById(R.id.rv_content), 1);
    // Closing the tapped paper's offer and then pressing back brings up the back offer, which
    // watch plays to the end.
    click(fragment(papers, UnlockVideoDialog.class).getView().findViewById(R.id.img_close));
    click(papers.findViewById(R.id.iv_back));
    watch(papers, true);
    grantRecording();
    click(waitForPermissionDialog(papers).getView().findViewById(R.id.tv_submit));
    waitFor("paper opened", () -> started() != null);
    // The started intent carries a PaperBean under "data". Index 0 shows it is the first paper,
    // even though item 1 was tapped.
    assertEquals(0, started().<PaperBean>getParcelableExtra("data").getIndex());
  }

  @Test
  public void noUnlockOfferWithTheStayDialogSwitchOff() {
    // With this switch off, cancelling the pay page offers no unlock dialog, leaves the list open
    // and starts nothing.
    SERVER.overrides.put("switch.show_stay_dialog_switch", "false");
    enter(R.id.radioBtn_Tab_Practise, "短文朗读", "13800011103");
    PractiseEssayListActivity essays = next(PractiseEssayListActivity.class);
    RecyclerView rv = essays.findViewById(R.id.rv_essay);
    clickItem(rv, 0);
    cancel(payPage());
    assertNull(fragment(essays, UnlockVideoDialog.class));
    assertFalse(essays.isFinishing());
    assertNull(started());
  }

  /** Launches the app (consenting when asked) and waits until the splash ad shows or the main screen is started. */
  private static ActivityController<SplashActivity> splash() {
    // The intent matches a launcher tap, so SplashActivity receives ACTION_MAIN with
    // CATEGORY_LAUNCHER, as on a real start.
    Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
    ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
    // Runs the posted work first, so a consent dialog, if the app shows one, exists before the
    // lookup below.
    ShadowLooper.idleMainLooper();
    DialogFragment privacy = fragment(c.get(), DialogFragment.class);
    // Agree is clicked only when a DialogFragment is present, so the helper works whether or not
    // the app asks.
    if (privacy != null) privacy.getDialog().findViewById(R.id.tv_agree).performClick();
    ViewGroup box = c.get().findViewById(R.id.adContainer);
    // Returns as soon as an ad view is in the container or the splash has already moved on, as
    // happens when the ad fails to load.
    waitFor("splash ad or main screen", () -> box.getChildCount() > 0 || started() != null);
    return c;
  }

  /** The splash opened the main screen and finished; the system then destroys it. */
  private static void main(ActivityController<SplashActivity> c) {
    waitFor("main screen", () -> started() != null);
    // getNextStartedActivity removes the intent from Robolectric's queue, so later checks see only
    // starts that come after it.
    assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    assertTrue(c.get().isFinishing());
    c.pause().stop().destroy();
  }

  private static boolean adShowing() {
    Dialog d = ShadowDialog.getLatestDialog();
    // Only the latest dialog is checked. It counts as an ad when it is showing and holds a view
    // with the exact text 广告.
    return d != null && d.isShowing() && findText(d.getWindow().getDecorView(), "广告") != null;
  }

  /** A non-VIP click on a locked item opens the pay page; cancelling it offers the unlock video. */
  private static void offerVideo(FragmentActivity list, RecyclerView rv, int pos) {
    clickItem(rv, pos);
    cancel(payPage());
    assertNotNull(fragment(list, UnlockVideoDialog.class));
  }

  /** Plays the video from the unlock dialog and closes it at the end (rewarded) or at once (skipped). */
  private static void watch(FragmentActivity list, boolean toTheEnd) {
    click(fragment(list, UnlockVideoDialog.class).getView().findViewById(R.id.tv_unlock_video));
    // The video dialog is found by its countdown label, which must be both shown and still
    // showing.
    waitFor("video", () -> shownDialog("15s | 跳过") != null && shownDialog("15s | 跳过").isShowing());
    // The loading dialog must already be hidden once the video is up.
    assertFalse(shownDialog("视频加载中...").isShowing());
    View video = shownDialog("15s | 跳过").getWindow().getDecorView();
    // the video runs 15 s on the main looper's clock
    for (int i = 0; toTheEnd && i < 20 && findText(video, "关闭") == null; i++) ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    // Skipping clicks the countdown label itself, which closes the video before it ends.
    clickText(video, toTheEnd ? "关闭" : "15s | 跳过");
  }

  /** The last dialog shown that holds the text, or null. */
  private static Dialog shownDialog(String text) {
    List<Dialog> l = ShadowDialog.getShownDialogs();
    // Searches from newest to oldest, so when several dialogs hold the text, the most recent one
    // is returned.
    for (int i = l.size() - 1; i >= 0; i--) if (holds(l.get(i).getWindow().getDecorView(), text)) return l.get(i);
    return null;
  }

  private static boolean holds(View v, String text) {
    // Compares the whole text exactly and searches depth-first through nested view groups.
    if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (holds(((ViewGroup) v).getChildAt(i), text)) return true;
    return false;
  }

  private static ShowPermissionDialog waitForPermissionDialog(FragmentActivity a) {
    // The one-element array lets the lambda store the fragment it finds so it can be returned.
    ShowPermissionDialog[] d = new ShowPermissionDialog[1];
    waitFor("paper opening", () -> (d[0] = fragment(a, ShowPermissionDialog.class)) != null);
    return d[0];
  }

  private static int icon(RecyclerView rv, int pos) {
    return drawable(item(rv, pos).findViewById(R.id.img_exam_state));
  }

  private static Intent nextStarted() {
    return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }
}
