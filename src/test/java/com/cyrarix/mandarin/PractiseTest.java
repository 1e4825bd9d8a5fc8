/*
 * Walks the practise screens reached from the practise and exam tabs: syllable and word sets in
 * pinyin grids, essays and speaking topics. Each screen loads its content from the test server, so
 * checks wait for it before reading views. Tests switch sets through the SelectMenuDialog opened
 * from img_right, toggle pinyin, and drive the one-second sample with the main looper's clock.
 * They end on start test, which opens a pay page, a permission dialog, the test screen or nothing,
 * depending on VIP status, the recording permission and whether content has loaded. The helpers
 * index the RecyclerView's laid-out children, not adapter positions.
 */
package com.cyrarix.mandarin;

import static com.cyrarix.mandarin.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrarix.mandarin.data.model.EssayBean;
import com.cyrarix.mandarin.data.model.MultisyllableBean;
import com.cyrarix.mandarin.paymodule.h5.H5PayActivity;
import com.cyrarix.mandarin.ui.activity.MainActivity;
import com.cyrarix.mandarin.ui.activity.PractiseEssay2Activity;
import com.cyrarix.mandarin.ui.activity.PractiseEssayActivity;
import com.cyrarix.mandarin.ui.activity.PractiseEssayListActivity;
import com.cyrarix.mandarin.ui.activity.PractiseMonosyllableActivity;
import com.cyrarix.mandarin.ui.activity.PractiseMultiSyllable2Activity;
import com.cyrarix.mandarin.ui.activity.PractiseMultisyllableActivity;
import com.cyrarix.mandarin.ui.activity.QuestionSpeakActivity;
import com.cyrarix.mandarin.ui.activity.QuestionSpeakListActivity;
import com.cyrarix.mandarin.ui.dialog.OpenVipDialog;
import com.cyrarix.mandarin.ui.dialog.SelectMenuDialog;
import com.cyrarix.mandarin.ui.dialog.ShowPermissionDialog;
import com.yb.lib.pinyin.PinYinTextView;
import com.yb.lib.pinyin.PinYinTextView.PinyinBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The practise screens: single syllables, words, essays and speaking topics, from the practise and exam tabs. */
@RunWith(AppTestRunner.class)
public class PractiseTest {
  private static PinyinBean cell(RecyclerView rv, int i) {
    // Reads the first character of child i's PinYinTextView; i counts laid-out children, so the
    // row must be on screen.
    return ((PinYinTextView) rv.getChildAt(i).findViewById(R.id.pinyinTextView)).getData().get(0);
  }

  private static PinYinTextView.PIN_YIN_TYPE drawType(RecyclerView rv) {
    // The first child's draw type stands for the grid; the toggle checks compare it before and
    // after a tap.
    return ((PinYinTextView) rv.getChildAt(0).findViewById(R.id.pinyinTextView)).getDrawType();
  }

  private static void idle(long ms) {
    // Moves the main looper's clock by ms and runs the posts that fall due, such as progress
    // updates.
    ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
  }

  private static void pickFromMenu(androidx.fragment.app.FragmentActivity a, String title) {
    // The menu opens as a SelectMenuDialog, and the row with the given title is tapped there.
    click(a.findViewById(R.id.img_right));
    clickText(fragment(a, SelectMenuDialog.class).getView(), title);
  }

  @Test
  public void singleSyllablesShowPlaySwitchAndAskNonVipToPay() {
    enter(R.id.radioBtn_Tab_Practise, "单音节字词", "13800005001");
    PractiseMonosyllableActivity a = next(PractiseMonosyllableActivity.class);
    RecyclerView rv = a.findViewById(R.id.rv_syll);
    waitFor("first set", () -> "单音节字词（一）".equals(text(a, R.id.tv_title)) && rv.getChildCount() > 0);
    // Eight cells per grid row; 20 children are checked as the set's laid-out rows.
    assertEquals(8, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
    assertEquals("all rows laid out in the scroll view", 20, rv.getChildCount());
    assertEquals("八", cell(rv, 0).getText());
    assertEquals("bā", cell(rv, 0).getPinyin());
    assertEquals(PinYinTextView.PIN_YIN_TYPE.TYPE_PINYIN_AND_TEXT, drawType(rv));

    click(a.findViewById(R.id.layout_toggle_pinyin));
    assertEquals("打开拼音", text(a, R.id.tv_show_pinyin));
    assertEquals(PinYinTextView.PIN_YIN_TYPE.TYPE_PLAIN_TEXT, drawType(rv));
    click(a.findViewById(R.id.layout_toggle_pinyin));
    assertEquals("关闭拼音", text(a, R.id.tv_show_pinyin));
    assertEquals(PinYinTextView.PIN_YIN_TYPE.TYPE_PINYIN_AND_TEXT, drawType(rv));

    // the set's sample plays for one second: play, pause, resume, end
    SeekBar seek = a.findViewById(R.id.seekbar);
    click(a.findViewById(R.id.img_play_state));
    // 400 ms into the one-second clip, progress must sit strictly between 0 and 100.
    idle(400);
    assertEquals(R.drawable.icon_voice_pause, playIcon(a));
    int played = seek.getProgress();
    assertTrue("progress " + played, played > 0 && played < 100);
    assertEquals("00:01", text(a, R.id.tv_total_time));
    click(a.findViewById(R.id.img_play_state));
    assertEquals(R.drawable.icon_voice_play, playIcon(a));
    idle(400);
    assertEquals(played, seek.getProgress());
    click(a.findViewById(R.id.img_play_state));
    assertEquals(R.drawable.icon_voice_pause, playIcon(a));
    idle(300);
    assertTrue(seek.getProgress() > played);
    // The clip has now played 400 + 300 + 600 = 1300 ms against its 1000, so it has ended:
    // progress resets to 0 and the icon goes back to play.
    idle(600);
    assertEquals(0, seek.getProgress());
    assertEquals(R.drawable.icon_voice_play, playIcon(a));

    pickFromMenu(a, "单音节字词（三）");
    waitFor("third set", () -> "波".equals(cell(rv, 0).getText()));
    assertEquals("单音节字词（三）", text(a, R.id.tv_title));

    click(a.findViewById(R.id.layout_start_test));
    // Without VIP, start test shows OpenVipDialog, and its button starts the H5 pay page.
    click(fragment(a, OpenVipDialog.class).getView().findViewById(R.id.tv_open_vip));
    assertEquals(H5PayActivity.class.getName(), started().getComponent().getClassName());
  }

  @Test
  public void wordsOpenTheRecordingScreenForVipWithPermissions() {
    enter(R.id.radioBtn_Tab_Practise, "多音节词语", "13800005002");
    PractiseMultisyllableActivity a = next(PractiseMultisyllableActivity.class);
    RecyclerView rv = a.findViewById(R.id.rv_syll);
    waitFor("first set", () -> "多音节词语（一）".equals(text(a, R.id.tv_title)) && rv.getChildCount() > 0);
    assertEquals(4, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
    assertEquals(10, rv.getChildCount());
    // Each child is one word: its first character and the pinyin of its second syllable are
    // checked.
    List<PinyinBean> word = ((PinYinTextView) rv.getChildAt(0).findViewById(R.id.pinyinTextView)).getData();
    assertEquals("国", word.get(0).getText());
    assertEquals("wáng", word.get(1).getPinyin());
    click(a.findViewById(R.id.layout_toggle_pinyin));
    assertEquals(PinYinTextView.PIN_YIN_TYPE.TYPE_PLAIN_TEXT, drawType(rv));
    pickFromMenu(a, "多音节词语（二）");
    waitFor("second set", () -> "参".equals(cell(rv, 0).getText()));

    // VIP and the recording permission come first, so start test skips the VIP dialog and only
    // explains the permissions.
    becomeVip();
    grantRecording();
    click(a.findViewById(R.id.layout_start_test));
    assertNull(fragment(a, OpenVipDialog.class));
    click(fragment(a, ShowPermissionDialog.class).getView().findViewById(R.id.tv_submit));
    Intent test = started();
    assertEquals(PractiseMultiSyllable2Activity.class.getName(), test.getComponent().getClassName());
    // Index 1 is the second set, the one picked from the menu, which also travels whole as the
    // parcelable data.
    assertEquals(1, test.getIntExtra("index", -1));
    MultisyllableBean set = test.getParcelableExtra("data");
    assertEquals("多音节词语（二）", set.getTitle());
    assertEquals("参", set.getPolysyllabicBeans().get(0).getMonosyllableBeans().get(0).getWord());
  }

  @Test
  public void essaysListLockedThenShowInPinyinAndStartTheTest() {
    enter(R.id.radioBtn_Tab_Practise, "短文朗读", "13800005003");
    // The controller is kept so the list can be paused and resumed, as on return from paying,
    // which brings in the saved scores.
    ActivityController<PractiseEssayListActivity> list = nextController(PractiseEssayListActivity.class);
    PractiseEssayListActivity l = list.get();
    RecyclerView rv = l.findViewById(R.id.rv_essay);
    waitFor("essays", () -> rv.getChildCount() > 0);
    assertEquals("春天的早晨", text(rv.getChildAt(0), R.id.tv_essay_name));
    // "--" marks an essay with no saved score, shown with the lock icon.
    assertEquals("--", text(rv.getChildAt(0), R.id.tv_score));
    assertTrue(rv.getChildAt(0).findViewById(R.id.img_unlock).isShown());
    click(rv.getChildAt(0));
    assertEquals(H5PayActivity.class.getName(), Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

    // back from paying, with two results saved for the first essay: the best shows, nothing is locked
    becomeVip();
    // Two saves for essay 0, 71.5 and 88.25; the list shows the higher one with one decimal, as
    // 88.3.
    data(postJson("/mandarin-api/examination/essaySave.do", "{\"index\":0,\"shortSentenceScore\":71.5}"));
    data(postJson("/mandarin-api/examination/essaySave.do", "{\"index\":0,\"shortSentenceScore\":88.25}"));
    list.pause().resume();
    waitFor("best score", () -> "88.3".equals(text(rv.getChildAt(0), R.id.tv_score)));
    assertFalse(rv.getChildAt(0).findViewById(R.id.img_unlock).isShown());
    click(rv.getChildAt(1));

    PractiseEssayActivity e = next(PractiseEssayActivity.class);
    PinYinTextView view = e.findViewById(R.id.pinyinTextView);
    waitFor("essay", () -> view.getData().size() > 0);
    assertEquals("一棵老树", text(e, R.id.tv_title));
    // The essay is indented by two characters and opens in pinyin mode.
    assertEquals(2, view.getTextIndent());
    assertEquals(PinYinTextView.PIN_YIN_TYPE.TYPE_PINYIN_AND_TEXT, view.getDrawType());
    assertEquals("村", view.getData().get(0).getText());
    assertEquals("cūn", view.getData().get(0).getPinyin());
    // A paragraph break is a bean whose text and pinyin are both a newline; this essay has exactly
    // one.
    long breaks = view.getData().stream().filter(b -> b.getText().equals("\n") && b.getPinyin().equals("\n")).count();
    assertEquals(1, breaks);

    click(e.findViewById(R.id.img_play_state));
    idle(400);
    assertTrue(((SeekBar) e.findViewById(R.id.seekbar)).getProgress() > 0);

    pickFromMenu(e, "春天的早晨");
    waitFor("other essay", () -> "春".equals(view.getData().get(0).getText()));
    assertEquals("春天的早晨", text(e, R.id.tv_title));

    grantRecording();
    click(e.findViewById(R.id.layout_start_test));
    click(fragment(e, ShowPermissionDialog.class).getView().findViewById(R.id.tv_submit));
    Intent test = started();
    assertEquals(PractiseEssay2Activity.class.getName(), test.getComponent().getClassName());
    // The essay picked from the menu has index 0 and travels as the test's data.
    assertEquals(0, test.getIntExtra("index", -1));
    assertEquals("春天的早晨", ((EssayBean) test.getParcelableExtra("data")).getTitle());
  }

  /** Until the essay has loaded (here its load fails), start test opens nothing: the test screen would have no text. */
  @Test
  public void essayTestWaitsForTheEssay() {
    MainActivity main = launch();
    grantRecording();
    // Offline makes the essay load fail; finally resets the flag so later tests reach the server.
    SERVER.offline = true;
    PractiseEssayActivity e;
    try {
      // The essay page is opened directly with index 0 and an empty list, not from the tab.
      PractiseEssayActivity.Companion.toActivity(main, 0, new ArrayList<>());
      e = next(PractiseEssayActivity.class);
      click(e.findViewById(R.id.layout_start_test));
    } finally {
      SERVER.offline = false;
    }
    assertNull("no permission asked", fragment(e, ShowPermissionDialog.class));
    assertNull(started());
  }

  @Test
  public void topicsFromTheExamTabShowTextAndAdvice() {
    enter(R.id.radioBtn_Tab_Exam, "命题说话", "13800005004");
    QuestionSpeakListActivity l = next(QuestionSpeakListActivity.class);
    RecyclerView rv = l.findViewById(R.id.rv_content);
    waitFor("topics", () -> rv.getChildCount() > 1);
    // Child 1 is the second topic, its number part of the shown text.
    assertEquals("2. 我喜欢的季节", ((TextView) rv.getChildAt(1)).getText().toString());
    click(rv.getChildAt(1));

    QuestionSpeakActivity q = next(QuestionSpeakActivity.class);
    waitFor("topic", () -> text(q, R.id.tv_content).length() > 0);
    assertEquals("我喜欢的季节", text(q, R.id.tv_title));
    // Paragraphs open with two ideographic spaces and are separated by a newline.
    assertTrue(text(q, R.id.tv_content).startsWith("\u3000\u3000一年四季中，我最喜欢秋天。"));
    assertTrue(text(q, R.id.tv_content).contains("。\n\u3000\u3000秋天是收获的季节。"));
    assertTrue(text(q, R.id.tv_advise_content).startsWith("先说明喜欢哪个季节"));

    pickFromMenu(q, "我的家乡");
    waitFor("other topic", () -> text(q, R.id.tv_content).contains("我的家乡在江南"));
    assertEquals("我的家乡", text(q, R.id.tv_title));
  }

  @Test
  public void randomPickStaysInTheMenuAndVaries() {
    enter(R.id.radioBtn_Tab_Practise, "单音节字词", "13800005006");
    PractiseMonosyllableActivity a = next(PractiseMonosyllableActivity.class);
    waitFor("menu", () -> "单音节字词（一）".equals(text(a, R.id.tv_title)));
    Set<String> picked = new HashSet<>();
    // Twenty random picks must land on more than one title and never outside the three sets in the
    // menu.
    for (int i = 0; i < 20; i++) {
      click(a.findViewById(R.id.img_right));
      click(fragment(a, SelectMenuDialog.class).getView().findViewById(R.id.tv_random));
      picked.add(text(a, R.id.tv_title));
    }
    assertTrue(picked.toString(), picked.size() > 1);
    assertTrue(picked.toString(), Set.of("单音节字词（一）", "单音节字词（二）", "单音节字词（三）").containsAll(picked));
  }

  @Test
  public void refusedPermissionsKeepTheUserOnTheScreen() {
    enter(R.id.radioBtn_Tab_Practise, "单音节字词", "13800005007");
    PractiseMonosyllableActivity a = next(PractiseMonosyllableActivity.class);
    waitFor("menu", () -> "单音节字词（一）".equals(text(a, R.id.tv_title)));
    becomeVip();
    // the explanation dialog is cancelled
    click(a.findViewById(R.id.layout_start_test));
    // Cancel closes the explanation without asking the system, so nothing starts.
    click(fragment(a, ShowPermissionDialog.class).getView().findViewById(R.id.tv_cancel));
    assertNull(started());
    // the system's request is denied
    click(a.findViewById(R.id.layout_start_test));
    click(fragment(a, ShowPermissionDialog.class).getView().findViewById(R.id.tv_submit));
    var request = Shadows.shadowOf(a).getLastRequestedPermission();
    // Both requested permissions are answered as denied (-1 is PERMISSION_DENIED).
    a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {-1, -1});
    ShadowLooper.idleMainLooper();
    // Drains every started intent; none may name a component, so no app screen was opened after
    // the denial.
    for (Intent i; (i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
      assertNull("opened " + i, i.getComponent());
    }
  }
}
