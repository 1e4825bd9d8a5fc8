/*
 * Drives the practise screens end to end with a synthetic microphone. Voice feeds 16 kHz 16-bit
 * PCM to Robolectric's AudioRecord shadow, and later() moves the main looper's clock so the app's
 * timers keep pace with the samples being read. Each screen test signs in, becomes VIP and grants
 * recording where needed, then reads a mark string. Its 'n' slots must come back as wrong cells
 * and its '-' slots as missed cells, and the total must match the best score the stub server
 * stored. Other tests set IseUtil's private fields by reflection and feed it engine XML directly
 * to check parsing, and the grade bands are checked on their own.
 */
package com.cyrarix.mandarin;

import static com.cyrarix.mandarin.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.media.AudioRecord;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.cyrarix.mandarin.data.model.EssayBean;
import com.cyrarix.mandarin.data.model.EvaluateResult;
import com.cyrarix.mandarin.data.model.MonosyllableBean;
import com.cyrarix.mandarin.data.model.SyllableResult;
import com.cyrarix.mandarin.data.model.WordResult;
import com.cyrarix.mandarin.ifly.IseUtil;
import com.cyrarix.mandarin.ifly.OnIseCallback;
import com.cyrarix.mandarin.paymodule.h5.H5PayActivity;
import com.cyrarix.mandarin.ui.activity.MainActivity;
import com.cyrarix.mandarin.ui.activity.PractiseEssay2Activity;
import com.cyrarix.mandarin.ui.activity.PractiseEssayActivity;
import com.cyrarix.mandarin.ui.activity.PractiseEssayListActivity;
import com.cyrarix.mandarin.ui.activity.PractiseEssayResultActivity;
import com.cyrarix.mandarin.ui.activity.PractiseMonosyllable2Activity;
import com.cyrarix.mandarin.ui.activity.PractiseMonosyllableActivity;
import com.cyrarix.mandarin.ui.activity.PractiseMultiSyllable2Activity;
import com.cyrarix.mandarin.ui.activity.PractiseMultisyllableActivity;
import com.cyrarix.mandarin.ui.activity.PractiseResultActivity;
import com.cyrarix.mandarin.ui.activity.QuestionSpeakActivity;
import com.cyrarix.mandarin.ui.activity.QuestionSpeakListActivity;
import com.cyrarix.mandarin.ui.dialog.ShowPermissionDialog;
import com.cyrarix.mandarin.ui.dialog.TestNoteDialog;
import com.cyrarix.mandarin.utils.UserInfoUtil;
import com.cyrarix.mandarin.utils.WordsUtil;
import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.yb.lib.pinyin.PinYinTextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class SpeechTest {
  /**
   * SLOT is 3200 samples, so each mark lasts 200 ms at 16 000 samples per second.
   */
  private static final int RATE = 16000, SLOT = RATE / 5;

  /** The microphone: per syllable 200 ms of a clear 200 Hz voice ('v'), hiss ('n') or silence ('-'), then silence. */
  static final class Voice implements ShadowAudioRecord.AudioRecordSource {
    final short[] pcm;
    /**
     * pos is written by the recording thread and read by the test's polling, so it is volatile.
     */
    volatile int pos;

    Voice(String marks) {
      // A 20-mark string gives 64 000 samples, which is 4 s of audio.
      pcm = new short[marks.length() * SLOT];
      // The fixed seed makes the hiss the same on every run.
      Random noise = new Random(1);
      for (int k = 0; k < marks.length(); k++) {
        // Only the middle three quarters of a slot is filled: samples 400 to 2799, which is 150
        // ms. The 25 ms of silence at each edge keeps neighbouring syllables apart.
        for (int s = SLOT / 8; s < SLOT * 7 / 8; s++) {
          double t = (double) s / RATE;
          // A voiced slot is a 200 Hz tone plus a weaker 400 Hz tone, peaking near 8000. A hiss
          // slot is Gaussian noise with amplitude 6000, and a '-' slot stays zero.
          pcm[k * SLOT + s] = (short) (marks.charAt(k) == 'v' ? 6000 * Math.sin(2 * Math.PI * 200 * t) + 2000 * Math.sin(2 * Math.PI * 400 * t)
              : marks.charAt(k) == 'n' ? 6000 * noise.nextGaussian() : 0);
        }
      }
    }

    @Override
    public int readInByteArray(byte[] b, int off, int size, boolean blocking) {
      // Each sample is written little-endian, low byte first, and pos moves on one sample per byte
      // pair. Past the end of the PCM, zeros are sent as silence.
      for (int i = off; i + 1 < off + size; i += 2, pos++) {
        short v = pos < pcm.length ? pcm[pos] : 0;
        b[i] = (byte) v;
        b[i + 1] = (byte) (v >> 8);
      }
      // Reports the whole requested size as read, so the recorder never sees a short read.
      return size;
    }

    boolean heard() {
      // Returns true once every sample, including the trailing silence, has been handed to the
      // recorder.
      return pos >= pcm.length;
    }
  }

  private static Voice speak(String marks) {
    Voice v = new Voice(marks);
    // Every AudioRecord created from now on reads from this same Voice, so it must be set before
    // recording starts.
    ShadowAudioRecord.setSourceProvider(r -> v);
    return v;
  }

  /** Main screen → practise tab → the entry → phone sign-in → the practise screen. */
  private static <T extends Activity> T practise(String entry, String phone, Class<T> type) {
    enter(R.id.radioBtn_Tab_Practise, entry, phone);
    // Waiting for the user name makes sure the phone sign-in has finished before the practise
    // screen is taken.
    waitFor("user name", () -> !UserInfoUtil.getUserName().isEmpty());
    return next(type);
  }

  /** Lets the app's clock run on. */
  private static void later(long ms) {
    // Moves the main looper's clock and runs every task that falls due within that time.
    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  /** The start cue plays to its end (the host's media lasts 1 s), the note dialog closes and recording begins. */
  private static void countDown() {
    later(2000);
  }

  /** Waits while the user reads, the app's clock going along with the microphone. */
  private static void read(Voice voice) {
    // Each poll moves the clock 100 ms, so the app's timers keep pace with the microphone until
    // the whole PCM has been read.
    waitFor("reading heard", () -> {
      later(100);
      return voice.heard();
    });
  }

  /** The user leaves by the title bar's back arrow: the screen finishes and is destroyed. */
  private static void leave(ActivityController<?> screen) {
    click(screen.get().findViewById(R.id.iv_back));
    assertTrue(screen.get().isFinishing());
    // Drives the lifecycle to destroy, so teardown such as deleting the recording actually runs.
    screen.pause().stop().destroy();
  }

  private static void askPermissionsOnce(Activity screen) {
    ShowPermissionDialog ask = fragment((FragmentActivity) screen, ShowPermissionDialog.class);
    assertNotNull("permission note", ask);
    click(ask.getView().findViewById(R.id.tv_submit));
  }

  private static View item(RecyclerView rv, int position) {
    // Gives the RecyclerView time to lay out. A position that is not bound yields no holder and
    // fails the check.
    later(100);
    RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
    assertNotNull("item " + position, h);
    return h.itemView;
  }

  private static int color(int id) {
    return RuntimeEnvironment.getApplication().getColor(id);
  }

  private static float bestScore(String list) {
    // Reads the score field of the first item in the stub server's list, which is where the saved
    // result's score is expected to appear.
    return post("/mandarin-api/resource/" + list, "").getAsJsonArray("data").get(0).getAsJsonObject().get("score").getAsFloat();
  }

  @Test
  public void singleSyllableTestShowsMarksFromTheRecording() {
    PractiseMonosyllableActivity list = practise("单音节字词", "13800000601", PractiseMonosyllableActivity.class);
    becomeVip();
    grantRecording();
    // a start cue of 3 s counts down
    ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    waitFor("syllables", () -> ((RecyclerView) list.findViewById(R.id.rv_syll)).getAdapter().getItemCount() == 20);
    click(list.findViewById(R.id.layout_start_test));
    askPermissionsOnce(list);
    PractiseMonosyllable2Activity test = next(PractiseMonosyllable2Activity.class);
    TestNoteDialog note = fragment(test, TestNoteDialog.class);
    later(1500);
    assertEquals("倒计时准备 1s", text(note, R.id.tv_note));
    // The voice is installed while the cue is still playing, before recording begins. Mark 4 is
    // hiss and mark 10 is silent.
    Voice voice = speak("vvvvnvvvvv-vvvvvvvvv");
    later(2000);
    // By 3.5 s the cue has ended, the note dialog has closed and recording is running.
    assertNull(fragment(test, TestNoteDialog.class));
    waitFor("recording shown", () -> ((ImageView) test.findViewById(R.id.img_recording)).getDrawable() instanceof GifDrawable);
    read(voice);
    click(test.findViewById(R.id.tv_submit));
    waitFor("result", () -> started() != null);
    ActivityController<PractiseResultActivity> screen = nextController(PractiseResultActivity.class);
    PractiseResultActivity result = screen.get();
    assertTrue(test.isFinishing());

    RecyclerView grid = result.findViewById(R.id.rv_content);
    assertEquals(20, grid.getAdapter().getItemCount());
    for (int k = 0; k < 20; k++) {
      PinYinTextView cell = item(grid, k).findViewById(R.id.pinyinTextView);
      // Cell 4, the hiss, shows the error colour. Cell 10, the silent slot, shows grey, and every
      // other cell is black.
      assertEquals("syllable " + k, color(k == 4 ? R.color.read_error_text : k == 10 ? R.color.gray_text : R.color.black_text_color), cell.getTextColor());
    }
    String total = text(result, R.id.tv_score);
    assertEquals(String.format("%.1f", bestScore("monosyllableListLoad.do")), total);
    assertEquals(WordsUtil.INSTANCE.getLevelWithScore(Float.parseFloat(total)), text(result, R.id.tv_level));
    // the hiss is read but scores nothing for its sounds
    assertTrue(Float.parseFloat(text(result, R.id.tv_phone_score)) < 100f * 18 / 19 + 0.1f);
    assertFalse(text(result, R.id.tv_stone_score).isEmpty());

    File wav = new File(result.getIntent().<EvaluateResult>getParcelableExtra("evaluateResult").getVoicePath());
    // The file must be larger than the 128 000 bytes of the 20-slot PCM body.
    assertTrue(wav.length() > 20 * SLOT * 2);
    click(result.findViewById(R.id.img_play_state));
    assertEquals(R.drawable.icon_voice_pause, playIcon(result));
    leave(screen);
    // Leaving the result screen deletes the recording.
    assertFalse(wav.exists());
  }

  @Test
  public void multiSyllableTestShowsTheWordGrid() {
    PractiseMultisyllableActivity list = practise("多音节词语", "13800000602", PractiseMultisyllableActivity.class);
    becomeVip();
    grantRecording();
    waitFor("words", () -> ((RecyclerView) list.findViewById(R.id.rv_syll)).getAdapter().getItemCount() == 10);
    click(list.findViewById(R.id.layout_start_test));
    askPermissionsOnce(list);
    PractiseMultiSyllable2Activity test = next(PractiseMultiSyllable2Activity.class);
    // The 20 marks cover 10 two-character words. Word 2 takes marks 4 and 5, both hiss, and word 4
    // takes marks 8 and 9, both silent.
    Voice voice = speak("vvvvnnvv--vvvvvvvvvv");
    countDown();
    read(voice);
    click(test.findViewById(R.id.tv_submit));
    PractiseResultActivity result = started(PractiseResultActivity.class);

    assertEquals("读多音节字", text(result, R.id.tv_practise_type));
    RecyclerView grid = result.findViewById(R.id.rv_content);
    assertEquals(10, grid.getAdapter().getItemCount());
    for (int k = 0; k < 10; k++) {
      PinYinTextView cell = item(grid, k).findViewById(R.id.pinyinTextView);
      assertEquals(2, cell.getData().size());
      assertEquals("word " + k, color(k == 2 ? R.color.read_error_text : k == 4 ? R.color.gray_text : R.color.black_text_color), cell.getTextColor());
    }
    assertEquals("国", ((PinYinTextView) item(grid, 0).findViewById(R.id.pinyinTextView)).getData().get(0).getText());
    assertEquals(String.format("%.1f", bestScore("polysyllabicListLoad.do")), text(result, R.id.tv_score));
  }

  @Test
  public void essayTestShowsFluencyAndIntegrity() {
    PractiseEssayListActivity list = practise("短文朗读", "13800000603", PractiseEssayListActivity.class);
    becomeVip();
    grantRecording();
    RecyclerView essays = list.findViewById(R.id.rv_essay);
    waitFor("essays", () -> essays.getAdapter().getItemCount() == 3);
    click(item(essays, 0));
    PractiseEssayActivity essay = next(PractiseEssayActivity.class);
    waitFor("essay text", () -> !text(essay, R.id.tv_title).isEmpty());
    click(essay.findViewById(R.id.layout_start_test));
    askPermissionsOnce(essay);
    PractiseEssay2Activity test = next(PractiseEssay2Activity.class);
    EssayBean bean = test.getIntent().getParcelableExtra("data");
    StringBuilder marks = new StringBuilder();
    for (EssayBean.DataBean w : bean.getMonosyllableBeans()) {
      // Only characters from U+4E00 to U+9FA5 get a mark, so punctuation is skipped. The eighth
      // counted character, at index 7, is made silent.
      for (char c : w.getWord().toCharArray()) if (c >= 0x4E00 && c <= 0x9FA5) marks.append(marks.length() == 7 ? '-' : 'v');
    }
    int n = marks.length();
    Voice voice = speak(marks.toString());
    countDown();
    read(voice);
    click(test.findViewById(R.id.tv_submit));
    PractiseEssayResultActivity result = started(PractiseEssayResultActivity.class);

    assertTrue(result.findViewById(R.id.tv_fluency_score).isShown());
    assertTrue(result.findViewById(R.id.tv_integrity_score).isShown());
    // Integrity is the share of characters read. For example, 40 characters with one silent give
    // 97.5.
    assertEquals(String.format("%.1f", 100f * (n - 1) / n), text(result, R.id.tv_integrity_score));
    float fluency = Float.parseFloat(text(result, R.id.tv_fluency_score));
    assertTrue(fluency > 0 && fluency <= 100);
    RecyclerView grid = result.findViewById(R.id.rv_content);
    assertEquals(n, grid.getAdapter().getItemCount());
    // The silent character at cell 7 is grey, and the next cell is black, so only that one slot
    // counted as missed.
    assertEquals(color(R.color.gray_text), ((PinYinTextView) item(grid, 7).findViewById(R.id.pinyinTextView)).getTextColor());
    assertEquals(color(R.color.black_text_color), ((PinYinTextView) item(grid, 8).findViewById(R.id.pinyinTextView)).getTextColor());
    assertEquals(String.format("%.1f", post("/mandarin-api/resource/shortSentenceTitleLoad.do", "").getAsJsonObject("data")
        .getAsJsonArray("shortSentenceTitleBeans").get(0).getAsJsonObject().get("score").getAsFloat()), text(result, R.id.tv_score));
  }

  private static PractiseMonosyllable2Activity openSingleSyllableTest(int index) {
    MainActivity main = launch();
    grantRecording();
    List<MonosyllableBean.DataBean> words = new ArrayList<>();
    // split("") yields one string per character, so the test gets five single-character syllables.
    for (String w : "八迫米翻刀".split("")) words.add(new MonosyllableBean.DataBean(w, null, false));
    PractiseMonosyllable2Activity.Companion.toActivity(main, index, new MonosyllableBean(null, "单音节字词（一）", words));
    return next(PractiseMonosyllable2Activity.class);
  }

  @Test
  public void engineErrorClosesTheTest() {
    // Every read fails, so the engine errors as soon as recording starts after the countdown.
    ShadowAudioRecord.setSourceProvider(r -> new ShadowAudioRecord.AudioRecordSource() {
      @Override
      public int readInByteArray(byte[] b, int off, int size, boolean blocking) {
        return AudioRecord.ERROR_INVALID_OPERATION;
      }
    });
    PractiseMonosyllable2Activity test = openSingleSyllableTest(0);
    countDown();
    waitFor("screen closed", test::isFinishing);
    // The engine failure closes the screen with the failure toast and opens no result screen.
    assertEquals(test.getString(R.string.评测失败提示), ShadowToast.getTextOfLatestToast());
    assertNull(started());
  }

  @Test
  public void saveFailureShowsTheNetworkToast() {
    PractiseMonosyllable2Activity test = openSingleSyllableTest(0);
    Voice voice = speak("vvvvv");
    countDown();
    read(voice);
    // The server is offline only while the submit is handled. The finally block restores it
    // because SERVER is shared by all tests.
    SERVER.offline = true;
    try {
      click(test.findViewById(R.id.tv_submit));
      waitFor("network toast", () -> "请检查网络问题后重试".equals(ShadowToast.getTextOfLatestToast()));
    } finally {
      SERVER.offline = false;
    }
    // A failed save keeps the test screen open, so the user can retry.
    assertFalse(test.isFinishing());
    assertNull(started());
  }

  @Test
  public void topicIsReadAloudForVipUsers() {
    QuestionSpeakListActivity list = practise("命题说话", "13800000604", QuestionSpeakListActivity.class);
    RecyclerView topics = list.findViewById(R.id.rv_content);
    waitFor("topics", () -> topics.getAdapter().getItemCount() == 3);
    click(item(topics, 0));
    QuestionSpeakActivity speak = next(QuestionSpeakActivity.class);
    waitFor("topic", () -> text(speak, R.id.tv_content).contains("我的家乡在江南"));
    View play = speak.findViewById(R.id.img_play_state);
    SeekBar seek = speak.findViewById(R.id.seekbar);
    click(play);
    // A user who is not VIP is sent to the H5 pay page, and the play icon does not change.
    assertEquals(H5PayActivity.class.getName(), started().getComponent().getClassName());
    assertEquals(R.drawable.icon_voice_play, playIcon(speak));

    becomeVip();
    click(play);
    later(5000);
    assertEquals(R.drawable.icon_voice_pause, playIcon(speak));
    waitFor("progress", () -> seek.getProgress() > 0 && !text(speak, R.id.tv_cur_time).equals("00:00"));
    int at = seek.getProgress();
    click(play);
    // During a 20 s pause the seek bar must not move on.
    later(20000);
    assertEquals(R.drawable.icon_voice_play, playIcon(speak));
    click(play);
    later(1000);
    assertEquals(R.drawable.icon_voice_pause, playIcon(speak));
    waitFor("progress after resuming", () -> seek.getProgress() > at);
    // the pause did not count: 20 s of the topic would be far ahead
    assertTrue(seek.getProgress() < at + 20);
    // Playing on for 120 s reaches the end: the icon, progress and time all reset.
    later(120000);
    assertEquals(R.drawable.icon_voice_play, playIcon(speak));
    assertEquals(0, seek.getProgress());
    assertEquals("00:00", text(speak, R.id.tv_cur_time));
  }

  /**
   * Topic scores, then a sentence with one syllable for each dp_message value (0, 16, 32, 64 and
   * 128). It also holds a sil pause word and a Latin word containing fil and silv syllables, which
   * the parser must leave out.
   */
  private static final String XML = "<?xml version=\"1.0\" encoding=\"utf-8\"?><xml_result><read_word lan=\"cn\"><rec_paper>"
      + "<read_word content=\"爸妈大家好\" total_score=\"71.5\" fluency_score=\"88\" integrity_score=\"80\" phone_score=\"75.25\" tone_score=\"62.5\">"
      + "<sentence content=\"爸妈大家好\" total_score=\"10\">"
      + "<word content=\"爸妈\"><syll content=\"爸\" symbol=\"ba4\" dp_message=\"0\"/><syll content=\"妈\" symbol=\"ma1\" dp_message=\"16\"/></word>"
      + "<word content=\"sil\"><syll content=\"sil\" symbol=\"sil\" dp_message=\"0\"/></word>"
      + "<word content=\"大家好\"><syll content=\"大\" symbol=\"da4\" dp_message=\"32\"/><syll content=\"家\" symbol=\"jia1\" dp_message=\"64\"/>"
      + "<syll content=\"好\" symbol=\"hao3\" dp_message=\"128\"/></word>"
      + "<word content=\"OK\"><syll content=\"O\" symbol=\"ou1\" dp_message=\"0\"/><syll content=\"fil\" symbol=\"fil\" dp_message=\"0\"/>"
      + "<syll content=\"silv\" symbol=\"silv\" dp_message=\"0\"/></word>"
      + "</sentence></read_word></rec_paper></read_word></xml_result>";

  /** The engine's last result reaches IseUtil as it would after a recording of the given category. */
  private static void engineAnswers(String xml, int category, OnIseCallback callback) throws Exception {
    IseUtil ise = IseUtil.getInstance();
    // Writes the two private fields the listener reads: the category, boxed as an Integer, and the
    // callback that receives the result.
    for (String[] f : new String[][]{{"mCategoryType", null}, {"mOnIseCallback", null}}) {
      java.lang.reflect.Field field = IseUtil.class.getDeclaredField(f[0]);
      field.setAccessible(true);
      field.set(ise, f[0].equals("mCategoryType") ? (Object) category : callback);
    }
    // true marks this as the engine's last result, which is when IseUtil parses it and calls back.
    engine().onResult(new EvaluatorResult(xml), true);
  }

  private static EvaluatorListener engine() throws Exception {
    java.lang.reflect.Field l = IseUtil.class.getDeclaredField("mEvaluatorListener");
    l.setAccessible(true);
    return (EvaluatorListener) l.get(IseUtil.getInstance());
  }

  @Test
  public void aPartResultLeavesTheRecordingToFinish() throws Exception {
    PractiseMonosyllable2Activity test = openSingleSyllableTest(0);
    Voice voice = speak("vvvvv");
    countDown();
    // A partial result, not marked last, must not end the session. The recording still finishes
    // and reaches the result screen.
    engine().onResult(new EvaluatorResult(""), false);
    read(voice);
    click(test.findViewById(R.id.tv_submit));
    assertNotNull(started(PractiseResultActivity.class));
  }

  private static String marks(List<SyllableResult> list) {
    StringBuilder b = new StringBuilder();
    // Each syllable is written as character, pinyin and status, separated by spaces, for example
    // 爸ba0.
    for (SyllableResult r : list) b.append(r.getWord()).append(r.getPinyin()).append(r.getStatus()).append(' ');
    return b.toString().trim();
  }

  @Test
  public void engineResultMarksEachSyllableAndSkipsPausesAndLatin() throws Exception {
    Object[] got = new Object[4];
    OnIseCallback callback = new OnIseCallback() {
      @Override public void onError(int code, String description) { fail(description); }
      @Override public void onEvaluateWordResult(EvaluateResult r, List<WordResult> l) { got[0] = r; got[1] = l; }
      @Override public void onEvaluateSyllableResult(EvaluateResult r, List<SyllableResult> l) { got[2] = r; got[3] = l; }
    };
    // Category 1 calls onEvaluateWordResult. Category 0, used below, calls
    // onEvaluateSyllableResult with one flat list.
    engineAnswers(XML, 1, callback);
    EvaluateResult r = (EvaluateResult) got[0];
    assertEquals("71.5 88.0 80.0 75.25 62.5", r.getTotal_score() + " " + r.getFluency_score() + " " + r.getIntegrity_score() + " "
        + r.getPhone_score() + " " + r.getTone_score());
    List<String> words = new ArrayList<>();
    for (WordResult w : (List<WordResult>) got[1]) words.add(marks(w.getList()));
    // 0 right, 16 missed, any other kind (32 added, 64 repeated, 128 replaced) wrong; pauses and latin left out
    assertEquals(java.util.Arrays.asList("爸ba0 妈ma2", "", "大da1 家jia1 好hao1", ""), words);

    engineAnswers(XML, 0, callback);
    assertEquals("爸ba0 妈ma2 大da1 家jia1 好hao1", marks((List<SyllableResult>) got[3]));
    // an answer that is not XML scores nothing
    engineAnswers(null, 0, callback);
    assertEquals(0f, ((EvaluateResult) got[2]).getTotal_score(), 0f);
    assertTrue(((List<?>) got[3]).isEmpty());
  }

  @Test
  public void gradesFollowTheTestBands() {
    // Each band's lower edge is paired with the value just below it: 97, 92, 87, 80, 70 and 60.
    // NaN falls through to 不及格.
    float[] scores = {100, 97, 96.9f, 92, 91.9f, 87, 86.9f, 80, 79.9f, 70, 69.9f, 60, 59.9f, 0, Float.NaN};
    String[] grades = {"一级甲等", "一级甲等", "一级乙等", "一级乙等", "二级甲等", "二级甲等", "二级乙等", "二级乙等", "三级甲等", "三级甲等",
        "三级乙等", "三级乙等", "不及格", "不及格", "不及格"};
    for (int i = 0; i < scores.length; i++) assertEquals(String.valueOf(scores[i]), grades[i], WordsUtil.INSTANCE.getLevelWithScore(scores[i]));
  }
}
