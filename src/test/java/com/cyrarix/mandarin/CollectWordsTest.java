/*
 * Covers the wrong-words and collected-words screen. Each test signs in with its own phone number
 * and saves a practice result through IndexViewModel. It then opens the screen from a practise-tab
 * entry and reads what its two fragments show. In the saved data, the entries with a non-zero
 * status are the ones listed as wrong: 爸 and 妈 but not 好, and 北京 but not 上海. The open helper keeps
 * the screen's controller in the static screen field, which recreatedDialogCloses uses later.
 */
package com.cyrarix.mandarin;

import static com.cyrarix.mandarin.TestSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrarix.mandarin.data.net.DataRepository;
import com.cyrarix.mandarin.data.net.NetworkClient;
import com.cyrarix.mandarin.data.params.ExaminationCondition;
import com.cyrarix.mandarin.data.params.MultiSyllableBean;
import com.cyrarix.mandarin.data.params.SyllableBean;
import com.cyrarix.mandarin.ui.activity.CollectWrongWordsActivity;
import com.cyrarix.mandarin.ui.dialog.CollectWordDialog;
import com.cyrarix.mandarin.ui.fragments.CollectWordsFragment;
import com.cyrarix.mandarin.ui.fragments.WrongWordsFragment;
import com.cyrarix.mandarin.vm.model.IndexViewModel;
import com.yb.lib.pinyin.PinYinTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class CollectWordsTest {
  @Test
  public void wrongWordsShowSavedMistakesAndCollect() {
    CollectWrongWordsActivity a = open("常错字词", "13800080001");
    assertNotNull(findText(a.findViewById(R.id.tabLayout), "收藏字词"));
    WrongWordsFragment wrong = fragment(a, WrongWordsFragment.class);
    CollectWordsFragment collected = fragment(a, CollectWordsFragment.class);
    // "2个" counts 爸 and 妈; 好 was saved with status 0 and is left out.
    waitFor("wrong words", () -> "2个".equals(text(wrong, R.id.tv_single_count)));
    assertEquals("1个", text(wrong, R.id.tv_multi_count));
    assertEquals(List.of("爸", "妈"), words(wrong.getView(), R.id.rv_single));
    assertEquals(List.of("北京"), words(wrong.getView(), R.id.rv_multi));
    // Grid widths: five columns for single characters, three for words.
    assertEquals(5, spans(wrong.getView(), R.id.rv_single));
    assertEquals(3, spans(wrong.getView(), R.id.rv_multi));
    assertEquals("0个", text(collected, R.id.tv_single_count));

    // Position 1 is 妈, the second item in the list.
    CollectWordDialog d = openItem(wrong, R.id.rv_single, 1);
    assertEquals("妈", shown(d));
    assertEquals("mā", ((PinYinTextView) d.getView().findViewById(R.id.pinyinTextView)).getData().get(0).getPinyin());
    // The title offers collecting because 妈 is not collected yet.
    assertEquals("收藏该字", text(d, R.id.tv_title));

    View play = d.getView().findViewById(R.id.img_play_state);
    click(play);
    // The play icon switches to pause while speaking and back to play when the speech ends; two
    // seconds of looper time are enough for one character.
    waitFor("speaking", () -> drawable(play) == R.drawable.icon_voice_pause);
    ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    assertEquals("read to its end", R.drawable.icon_voice_play, drawable(play));
    // More than 44 bytes means audio data follows the standard 44-byte WAV header.
    assertTrue(new File(a.getExternalFilesDir(android.os.Environment.DIRECTORY_MUSIC), "tts.wav").length() > 44);

    click(d.getView().findViewById(R.id.layout_collect));
    waitFor("toast", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    // Collecting reloads the other tab, whose single count goes from 0个 to 1个.
    waitFor("collected tab reloads", () -> "1个".equals(text(collected, R.id.tv_single_count)));
    assertEquals(List.of("妈"), words(collected.getView(), R.id.rv_single));
  }

  @Test
  public void collectedWordsOpenOnTheirTabAndUncollect() {
    CollectWrongWordsActivity a = open("收藏字词", "13800080002", () -> {
      IndexViewModel vm = vm();
      // Collected before the screen opens: here 1 goes with the single character and 2 with the
      // word, matching the lists they appear in.
      vm.collect("爸", 1, 1);
      vm.collect("北京", 2, 1);
      waitFor("collected", () -> vm.getCollectResultdata().getValue() != null);
    });
    // The 收藏字词 entry opens the pager on index 1, the collected tab.
    waitFor("collected tab", () -> ((androidx.viewpager.widget.ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem() == 1);
    CollectWordsFragment collected = fragment(a, CollectWordsFragment.class);
    waitFor("collected words", () -> "1个".equals(text(collected, R.id.tv_multi_count)));
    assertEquals(List.of("爸"), words(collected.getView(), R.id.rv_single));
    assertEquals(List.of("北京"), words(collected.getView(), R.id.rv_multi));

    CollectWordDialog d = openItem(collected, R.id.rv_multi, 0);
    assertEquals("北京", shown(d));
    assertEquals("取消收藏", text(d, R.id.tv_title));
    click(d.getView().findViewById(R.id.layout_collect));
    waitFor("toast", () -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
    waitFor("reloaded", () -> "0个".equals(text(collected, R.id.tv_multi_count)));
    assertEquals(List.of(), words(collected.getView(), R.id.rv_multi));
    // Removing the word leaves the single-character collection untouched.
    assertEquals("1个", text(collected, R.id.tv_single_count));
  }

  @Test
  public void dialogStopsAtBothEnds() {
    WrongWordsFragment wrong = fragment(open("常错字词", "13800080003"), WrongWordsFragment.class);
    waitFor("wrong words", () -> "2个".equals(text(wrong, R.id.tv_single_count)));
    CollectWordDialog d = openItem(wrong, R.id.rv_single, 0);
    View last = d.getView().findViewById(R.id.img_last), next = d.getView().findViewById(R.id.img_next);
    // The dialog steps only between 爸 and 妈. The end buttons show their unable images, and taps on
    // them change nothing.
    assertEquals(R.drawable.img_text_last_unable, drawable(last));
    assertEquals(R.drawable.img_text_next_enable, drawable(next));
    click(last);
    assertEquals("爸", shown(d));
    click(next);
    assertEquals("妈", shown(d));
    assertEquals(R.drawable.img_text_last_enable, drawable(last));
    assertEquals(R.drawable.img_text_next_unable, drawable(next));
    click(next);
    assertEquals("妈", shown(d));
    click(last);
    assertEquals("爸", shown(d));
    // Dismissed so that openItem picks up only the new dialog.
    d.dismiss();

    d = openItem(wrong, R.id.rv_multi, 0);
    assertEquals("北京", shown(d));
    // The word list has a single entry, so both step buttons are unable.
    assertEquals(R.drawable.img_text_last_unable, drawable(d.getView().findViewById(R.id.img_last)));
    assertEquals(R.drawable.img_text_next_unable, drawable(d.getView().findViewById(R.id.img_next)));
    click(d.getView().findViewById(R.id.img_next));
    assertEquals("北京", shown(d));
  }

  @Test
  public void collectFlagFollowsServerAndToggles() {
    CollectWrongWordsActivity a = open("常错字词", "13800080004", () -> {
      IndexViewModel vm = vm();
      // Only 北京 is collected in advance, so its wrong-words dialog opens in the collected state.
      vm.collect("北京", 2, 1);
      waitFor("collected", () -> vm.getCollectResultdata().getValue() != null);
    });
    WrongWordsFragment wrong = fragment(a, WrongWordsFragment.class);
    CollectWordsFragment collected = fragment(a, CollectWordsFragment.class);
    waitFor("wrong words", () -> "1个".equals(text(wrong, R.id.tv_multi_count)));
    waitFor("collected words", () -> "1个".equals(text(collected, R.id.tv_multi_count)));

    // a word the server marks collected offers removal; removing it reaches the collected tab
    CollectWordDialog d = openItem(wrong, R.id.rv_multi, 0);
    assertEquals("取消收藏", text(d, R.id.tv_title));
    // icon_collect marks a collected word, and icon_collect_cancel (below) marks one that is not
    // collected.
    assertEquals(R.drawable.icon_collect, drawable(d.getView().findViewById(R.id.img_collect)));
    click(d.getView().findViewById(R.id.layout_collect));
    waitFor("toast", () -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
    waitFor("removed", () -> "0个".equals(text(collected, R.id.tv_multi_count)));

    // the flag was flipped in place, so opening it again offers collecting, and that adds it back
    d = openItem(wrong, R.id.rv_multi, 0);
    assertEquals("收藏该词", text(d, R.id.tv_title));
    assertEquals(R.drawable.icon_collect_cancel, drawable(d.getView().findViewById(R.id.img_collect)));
    click(d.getView().findViewById(R.id.layout_collect));
    waitFor("toast", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    waitFor("added", () -> "1个".equals(text(collected, R.id.tv_multi_count)));
    assertEquals(List.of("北京"), words(collected.getView(), R.id.rv_multi));
  }

  /** A dialog the system recreates (e.g. on rotation) has lost its word and listener, so it closes rather than fail on a tap. */
  @Test
  public void recreatedDialogCloses() {
    WrongWordsFragment wrong = fragment(open("常错字词", "13800080005"), WrongWordsFragment.class);
    waitFor("wrong words", () -> "2个".equals(text(wrong, R.id.tv_single_count)));
    openItem(wrong, R.id.rv_single, 0);
    // Rebuilds the activity and its fragments from saved state, as the system does on rotation.
    screen.recreate();
    // Lets the restored dialog close itself before the check.
    ShadowLooper.idleMainLooper();
    assertEquals(List.of(), fragment(screen.get(), WrongWordsFragment.class).getChildFragmentManager().getFragments());
  }

  // ---- helpers

  private static ActivityController<CollectWrongWordsActivity> screen;

  private static CollectWrongWordsActivity open(String entry, String phone) {
    return open(entry, phone, () -> {});
  }

  /** Signs in through the practise-tab entry, saves a practice result with mistakes (then runs more), opens the screen. */
  private static CollectWrongWordsActivity open(String entry, String phone, Runnable more) {
    enter(R.id.radioBtn_Tab_Practise, entry, phone);
    // A separate view model saves the practice results outside any screen, through the repository
    // returned by getInstance.
    IndexViewModel vm = vm();
    ExaminationCondition single = new ExaminationCondition();
    single.setSyllableBeans(List.of(syl("爸", "bà", 1), syl("妈", "mā", 2), syl("好", "hǎo", 0)));
    vm.singleSyllableSave(single);
    ExaminationCondition multi = new ExaminationCondition();
    multi.setMultiSyllableBeans(List.of(group(syl("北", "běi", 0), syl("京", "jīng", 1)), group(syl("上", "shàng", 0), syl("海", "hǎi", 0))));
    vm.multipleSyllableSave(multi);
    // Both saves must answer before the screen opens; otherwise it could load before the mistakes
    // are recorded.
    waitFor("saved", () -> vm.getSinglesyllableSavedata().getValue() != null && vm.getMultisyllableSavedata().getValue() != null);
    assertTrue(vm.getSinglesyllableSavedata().getValue().isSuccess() && vm.getMultisyllableSavedata().getValue().isSuccess());
    more.run();
    CollectWrongWordsActivity a = (screen = nextController(CollectWrongWordsActivity.class)).get();
    // Waits until the collected tab's view exists, because the tests read views from both
    // fragments.
    waitFor("tabs", () -> fragment(a, CollectWordsFragment.class) != null && fragment(a, CollectWordsFragment.class).getView() != null);
    return a;
  }

  private static IndexViewModel vm() {
    return new IndexViewModel(DataRepository.Companion.getInstance(NetworkClient.Companion.getInstance()));
  }

  private static SyllableBean syl(String word, String pinyin, int status) {
    SyllableBean b = new SyllableBean();
    b.setWord(word);
    b.setPinyin(pinyin);
    b.setStatus(status);
    return b;
  }

  private static MultiSyllableBean group(SyllableBean... s) {
    MultiSyllableBean g = new MultiSyllableBean();
    g.setSyllableBeans(List.of(s));
    return g;
  }

  /** The words the list shows, in order: plain text for syllables, joined characters for words. */
  private static List<String> words(View root, int listId) {
    RecyclerView rv = root.findViewById(listId);
    List<String> l = new ArrayList<>();
    // Reads the RecyclerView's attached children, which are the items it has laid out, in layout
    // order.
    for (int i = 0; i < rv.getChildCount(); i++) {
      View c = rv.getChildAt(i);
      TextView w = c.findViewById(R.id.tv_word);
      // Single-character items have tv_word. Word items have none, so their text is read from the
      // pinyin view.
      l.add(w != null ? w.getText().toString() : joined(c.findViewById(R.id.pinyinTextView)));
    }
    return l;
  }

  private static int spans(View root, int listId) {
    return ((androidx.recyclerview.widget.GridLayoutManager) ((RecyclerView) root.findViewById(listId)).getLayoutManager()).getSpanCount();
  }

  private static String joined(PinYinTextView v) {
    StringBuilder b = new StringBuilder();
    // Joins each pinyin entry's text, so 北京 comes back as 北 followed by 京.
    for (PinYinTextView.PinyinBean p : v.getData()) b.append(p.getText());
    return b.toString();
  }

  private static String shown(CollectWordDialog d) {
    return joined(d.getView().findViewById(R.id.pinyinTextView));
  }

  /** Taps the list item and returns the dialog it opened. */
  private static CollectWordDialog openItem(Fragment f, int listId, int position) {
    RecyclerView rv = f.getView().findViewById(listId);
    click(rv.getChildAt(position));
    // The dialog is a child fragment of the list fragment. Only one that has a view and is showing
    // is returned, so an earlier dismissed dialog is skipped.
    for (Fragment c : f.getChildFragmentManager().getFragments()) {
      if (c instanceof CollectWordDialog && c.getView() != null && ((CollectWordDialog) c).getDialog().isShowing()) return (CollectWordDialog) c;
    }
    // fail throws, so the return below is never reached; Java still requires it.
    fail("no dialog");
    return null;
  }
}
