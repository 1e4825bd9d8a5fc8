/*
 * Drives the app's exam screens through Robolectric against the test server and checks what each
 * screen shows against what the server stores. The helpers fall into two groups. One group steps
 * through the app as a user would: paperList, startExam, speak and record. The other queries the
 * server directly as a second client of the same signed-in user: save, examList, savedExam and
 * savedId. A fake microphone counts every byte it hands to the recorder in `heard`, and record()
 * polls that count to know when enough audio has been captured. Server overrides and the audio
 * source are reset after each test.
 */
package com.cyrarix.mandarin;

import static com.cyrarix.mandarin.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.common.file.FileManager;
import com.cyrarix.mandarin.data.model.EvaluateResult;
import com.cyrarix.mandarin.data.model.SyllableResult;
import com.cyrarix.mandarin.data.model.WordResult;
import com.cyrarix.mandarin.ifly.IseUtil;
import com.cyrarix.mandarin.paymodule.h5.H5PayActivity;
import com.cyrarix.mandarin.ui.activity.MainActivity;
import com.cyrarix.mandarin.ui.activity.PaperRecordListActivity;
import com.cyrarix.mandarin.ui.activity.PractiseEssayListActivity;
import com.cyrarix.mandarin.ui.activity.PractiseMonosyllableActivity;
import com.cyrarix.mandarin.ui.activity.PractiseMultisyllableActivity;
import com.cyrarix.mandarin.ui.activity.QuestionSpeakListActivity;
import com.cyrarix.mandarin.ui.activity.TestEssayActivity;
import com.cyrarix.mandarin.ui.activity.TestMonosyllableActivity;
import com.cyrarix.mandarin.ui.activity.TestMultisyllableActivity;
import com.cyrarix.mandarin.ui.activity.TestPaperListActivity;
import com.cyrarix.mandarin.ui.activity.TestRecordResultActivity;
import com.cyrarix.mandarin.ui.activity.TestResultActivity;
import com.cyrarix.mandarin.ui.dialog.ShowPermissionDialog;
import com.cyrarix.mandarin.ui.dialog.UnlockVideoDialog;
import com.cyrarix.mandarin.ui.fragments.TabExamFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The exam tab, the paper list, the three-part mock exam with its uploads, and the saved records. */
@RunWith(AppTestRunner.class)
public class ExamTest {
  /** Bytes the microphone has handed to the recorder. */
  private final AtomicLong heard = new AtomicLong();

  /**
   * Runs after every test, so a server override or microphone source set by one test does not
   * reach the next, even when a test stops at a failed assertion before undoing its own override.
   */
  @After
  public void clearOverrides() {
    SERVER.overrides.clear();
    ShadowAudioRecord.clearSource();
  }

  @Test
  public void examTabSummarisesSavedExamsAndOpensEachCard() {
    MainActivity main = launch();
    click(main.findViewById(R.id.radioBtn_Tab_Exam));
    View tab = examTab(main);
    // Polls until the tab shows its loaded values, so the checks below do not read the text the
    // tab had before loading.
    waitFor("paper progress", () -> text(tab, R.id.tv_progress_paper).equals("0/3"));
    assertEquals("--", text(tab, R.id.tv_level));
    assertEquals("--", text(tab, R.id.tv_forecast_score));
    assertEquals("0", text(tab, R.id.tv_record_count));
    assertEquals("0/3", text(tab, R.id.tv_progress_paper));
    assertEquals(View.VISIBLE, tab.findViewById(R.id.img_vip).getVisibility());

    // the record card asks for a sign-in first, then opens the (empty) record list
    clickText(tab, "考试记录");
    signInByPhone("13800000701");
    PaperRecordListActivity records = started(PaperRecordListActivity.class);
    waitFor("empty view", () -> findText(records.getWindow().getDecorView(), "暂无记录") != null);

    // Two exams are saved straight to the server for papers 0 and 2, so the tab should count 2
    // records and 2 of 3 papers done; 93.5 is the second saved score.
    save("{\"index\":0,\"score\":85.5}");
    save("{\"index\":2,\"score\":93.5}");
    becomeVip();
    waitFor("summary", () -> text(tab, R.id.tv_record_count).equals("2") && text(tab, R.id.tv_progress_paper).equals("2/3"));
    assertEquals("一级乙等", text(tab, R.id.tv_level));
    assertEquals("93.5", text(tab, R.id.tv_forecast_score));
    assertEquals("2/3", text(tab, R.id.tv_progress_paper));
    ProgressBar bar = tab.findViewById(R.id.progress_paper);
    assertEquals(2, bar.getProgress());
    assertEquals(3, bar.getMax());
    assertEquals("paid: no badge", View.GONE, tab.findViewById(R.id.img_vip).getVisibility());

    // Pairs each card label with the activity class its tap must start; both 模拟考试 and 精选试卷 open
    // the paper list.
    String[][] cards = {{"模拟考试", TestPaperListActivity.class.getName()}, {"精选试卷", TestPaperListActivity.class.getName()},
        {"考试记录", PaperRecordListActivity.class.getName()}, {"单音节字词", PractiseMonosyllableActivity.class.getName()},
        {"多音节词语", PractiseMultisyllableActivity.class.getName()}, {"短文朗读", PractiseEssayListActivity.class.getName()},
        {"命题说话", QuestionSpeakListActivity.class.getName()}};
    for (String[] card : cards) {
      clickText(tab, card[0]);
      // getNextStartedActivity removes the intent it returns, so each pass sees only what its own
      // click started, and the label becomes the failure message.
      assertEquals(card[0], card[1],
          Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
  }

  @Test
  public void lockedPaperSendsNonVipToPayThenUnlockDialog() {
    TestPaperListActivity papers = paperList("13800000702", false);
    assertEquals("0/3", text(papers.getWindow().getDecorView(), R.id.tv_progress));
    View item = rv(papers).getChildAt(0);
    assertEquals("模拟试卷（一）", text(item, R.id.tv_paper_title));
    // A paper with no exams yet shows an average of 0.0 and a count of 0.
    assertEquals("0.0", text(item, R.id.tv_average));
    assertEquals("0", text(item, R.id.tv_exam_count));
    assertEquals(R.drawable.icon_item_unlock, drawable(item.findViewById(R.id.img_exam_state)));

    click(item);
    H5PayActivity pay = started(H5PayActivity.class);
    pay.finishPage(); // the pay page's close button, through its JS bridge
    // Runs the queued work from closing the pay page, which is what shows the reward-video dialog.
    ShadowLooper.idleMainLooper();
    assertTrue(pay.isFinishing());
    assertNotNull("reward-video offer", fragment(papers, UnlockVideoDialog.class));
    // No permission dialog means the locked paper was never opened, and no further activity start
    // follows the pay page.
    assertNull("no paper loaded", fragment(papers, ShowPermissionDialog.class));
    assertNull(started());
  }

  @Test
  public void fullExamSavesRecordWithThreeRecordings() throws Exception {
    TestPaperListActivity papers = paperList("13800000703", true);
    TestResultActivity result = exam(papers);
    // each part's grid, and its own recording played back
    assertEquals(10, ((RecyclerView) result.findViewById(R.id.rv_single_syllable)).getAdapter().getItemCount());
    String essayWav = ((EvaluateResult) result.getIntent().getParcelableExtra("essayResult")).getVoicePath();
    // Three seconds of 16-bit mono at 16 kHz is 3 × 32000 = 96000 bytes, so the essay file must
    // hold more than what record() waited for.
    assertTrue(new File(essayWav).length() > 3 * 32000);
    ImageView play = result.findViewById(R.id.include_play_essay).findViewById(R.id.img_play_state);
    click(play);
    // Tapping play must hand the player the local essay file, and the button switches to its pause
    // image.
    assertEquals(DataSource.toDataSource(essayWav), Shadows.shadowOf(player()).getDataSource());
    assertEquals(R.drawable.icon_voice_pause, drawable(play));
    JsonObject exam = savedExam();
    assertEquals(text(result.getWindow().getDecorView(), R.id.tv_total_score), String.format("%.1f", exam.get("score").getAsFloat()));
    assertEquals(0, exam.get("index").getAsInt());
    // The saved part arrays hold 10, 5 and 31 entries; the 10 matches the single-syllable grid
    // checked above.
    assertEquals(10, exam.getAsJsonArray("syllableBeans").size());
    assertEquals(5, exam.getAsJsonArray("multiSyllableBeans").size());
    assertEquals(31, exam.getAsJsonArray("essayBeans").size());
    // three recordings, each confirmed at the file gateway and readable from the object store
    List<String> keys = Arrays.asList(exam.get("syllableAudio").getAsString(), exam.get("multiSyllableAudio").getAsString(),
        exam.get("essayAudio").getAsString());
    // Three distinct keys show that each part uploaded its own recording rather than reusing one.
    assertEquals(3, new HashSet<>(keys).size());
    for (String key : keys) {
      // Each key must lie outside any /temp/ path; the key itself is the failure message.
      assertFalse(key, key.contains("/temp/"));
      // The first four bytes of a WAV file read RIFF in ASCII, so each stored object fetched
      // through its full URL is a WAV recording.
      assertEquals("RIFF", new String(get(FileManager.getInstance().getFileFullUrl(papers, key, "")), 0, 4, java.nio.charset.StandardCharsets.US_ASCII));
    }
    // the paper list behind the exam reloads on updateTestResult
    View page = papers.getWindow().getDecorView();
    // The paper list reloads in the background after the exam, so this polls until it shows one of
    // three papers done.
    waitFor("paper list reloaded", () -> text(page, R.id.tv_progress).equals("1/3"));
    View item = rv(papers).getChildAt(0);
    assertEquals("1", text(item, R.id.tv_exam_count));
    assertEquals(R.drawable.shape_exam_passed, drawable(item.findViewById(R.id.img_exam_state)));
    // With one exam taken, the paper's average equals that exam's score, formatted to one decimal
    // as on the result screen.
    assertEquals(String.format("%.1f", exam.get("score").getAsFloat()), text(item, R.id.tv_average));
  }

  @Test
  public void recordReloadsWithPlayableRecordings() throws Exception {
    // Opens the exam tab's record card and signs in with this phone number.
    View tab = examTab(enter(R.id.radioBtn_Tab_Exam, "考试记录", "13800000704"));
    // Takes the record list that the first tap opened, so the later tap's activity start is
    // checked on its own.
    next(PaperRecordListActivity.class);
    // an exam saved with two recordings sent through the app's upload path: public and private read
    File wav = new File("stubs/data/audio/mono1.wav");
    // The same WAV file is uploaded twice, once with acl 0 and once with acl 1, and the returned
    // keys are used as the part recordings below.
    String pub = upload(wav, 0), priv = upload(wav, 1);
    // The saved exam has 2 single syllables and 1 multi-syllable word, so the record page's grids
    // must show 2 and 1 rows; 88.0 should show as 二级甲等.
    save("{\"index\":1,\"score\":88.0,\"singleSyllableScore\":91.0,"
        + "\"syllableBeans\":[{\"word\":\"搬\",\"pinyin\":\"bān\",\"status\":0},{\"word\":\"泼\",\"pinyin\":\"pō\",\"status\":2}],"
        + "\"multiSyllableBeans\":[{\"syllableBeans\":[{\"word\":\"开\",\"pinyin\":\"kāi\",\"status\":1},{\"word\":\"学\",\"pinyin\":\"xué\",\"status\":0}]}],"
        + "\"essayBeans\":[{\"word\":\"秋\",\"pinyin\":\"qiū\",\"status\":0}],"
        + "\"syllableAudio\":\"" + pub + "\",\"multiSyllableAudio\":\"" + priv + "\",\"essayAudio\":\"" + priv + "\"}");

    clickText(tab, "考试记录");
    PaperRecordListActivity records = started(PaperRecordListActivity.class);
    // Polls until the list holds exactly one row and its empty-state text is gone.
    waitFor("record listed", () -> rv(records).getChildCount() == 1 && findText(rv(records), "暂无记录") == null);
    View item = rv(records).getChildAt(0);
    assertEquals("二级甲等", text(item, R.id.tv_level_title));
    assertEquals("88.0", text(item, R.id.tv_score));
    click(item);
    TestRecordResultActivity record = started(TestRecordResultActivity.class);
    View page = record.getWindow().getDecorView();
    waitFor("record loaded", () -> text(page, R.id.tv_total_score).equals("88.0"));
    assertEquals("91.0", text(page, R.id.tv_singlesyllable_score));
    assertEquals(2, ((RecyclerView) page.findViewById(R.id.rv_single_syllable)).getAdapter().getItemCount());
    assertEquals(1, ((RecyclerView) page.findViewById(R.id.rv_multi_syllable)).getAdapter().getItemCount());

    byte[] sent = Files.readAllBytes(wav.toPath());
    int[] plays = {R.id.include_play_single_syllable, R.id.include_play_multi_syllable};
    String[] keys = {pub, priv};
    for (int i = 0; i < plays.length; i++) {
      String url = FileManager.getInstance().getFileFullUrl(record, keys[i], "");
      assertTrue(url, url.startsWith(SERVER.url().replaceFirst(":\\d+$", "")));
      // Both the public and the private object must come back byte for byte as sent.
      assertArrayEquals(sent, get(url));
      ImageView button = page.findViewById(plays[i]).findViewById(R.id.img_play_state);
      click(button);
      assertEquals(DataSource.toDataSource(url), Shadows.shadowOf(player()).getDataSource());
      assertEquals(R.drawable.icon_voice_pause, drawable(button));
      // After playback ends, the button must return to its play image.
      ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // plays to its end
      assertEquals(R.drawable.icon_voice_play, drawable(button));
    }
  }

  /** The result screen as the essay part opens it: the means of the three parts, shown and saved (once, though recreated). */
  @Test
  public void resultAveragesThePartsAndSaves() throws Exception {
    MainActivity main = launch();
    File dir = main.getCacheDir();
    // The three voice paths must exist as files, though empty, before the result screen is given
    // them.
    for (String n : new String[] {"1", "2", "3"}) assertTrue(new File(dir, n + ".wav").createNewFile());
    SyllableResult ok = new SyllableResult();
    ok.setWord("搬");
    ok.setPinyin("bān");
    List<SyllableResult> one = new ArrayList<>(List.of(ok));
    EvaluateResult single = new EvaluateResult(90f, 50f, 50f, 95f, 85f, new File(dir, "1.wav").getPath(), one, null, null);
    EvaluateResult multi = new EvaluateResult(80f, 50f, 50f, 85f, 75f, new File(dir, "2.wav").getPath(), null,
        new ArrayList<>(List.of(new WordResult(one), new WordResult(one))), null);
    EvaluateResult essay = new EvaluateResult(70.3f, 60f, 90f, 75f, 65f, new File(dir, "3.wav").getPath(), null, null, one);
    // Paper index 2, with keys k1, k2 and k3 as the parts' stored recordings; the save below must
    // carry index 2 and k2 for the multi-syllable part.
    TestResultActivity.Companion.toActivity(main, 2, "k1", single, "k2", multi, "k3", essay);
    ActivityController<TestResultActivity> screen = nextController(TestResultActivity.class);
    TestResultActivity result = screen.get();
    View page = result.getWindow().getDecorView();
    // The total is the mean of the three part scores: (90 + 80 + 70.3) / 3 = 80.1. The phonetic
    // score is the mean of 95, 85 and 75, which is 85.0. The tone score is the mean of 85, 75 and
    // 65, which is 75.0. Fluency 60 and integrity 90 come from the essay result alone, not from a
    // mean.
    assertEquals("80.1", text(page, R.id.tv_total_score));
    assertEquals("二级乙等", text(page, R.id.tv_level));
    assertEquals("85.0", text(page, R.id.tv_phone_score));
    assertEquals("75.0", text(page, R.id.tv_stone_score));
    assertEquals("60.0", text(page, R.id.tv_fluency_score));
    assertEquals("90.0", text(page, R.id.tv_integrity_score));
    assertEquals("70.3", text(page, R.id.tv_essay_score));
    // Two WordResults give two rows in the multi-syllable grid.
    assertEquals(2, ((RecyclerView) page.findViewById(R.id.rv_multi_syllable)).getAdapter().getItemCount());

    JsonObject exam = savedExam();
    assertEquals(80.1f, exam.get("score").getAsFloat(), 0.001f);
    assertEquals(85f, exam.get("soundScore").getAsFloat(), 0.001f);
    assertEquals(75f, exam.get("toneScore").getAsFloat(), 0.001f);
    assertEquals(60f, exam.get("fluencyScore").getAsFloat(), 0.001f);
    assertEquals(2, exam.get("index").getAsInt());
    assertEquals("k2", exam.get("multiSyllableAudio").getAsString());
    assertEquals(2, exam.getAsJsonArray("multiSyllableBeans").size());

    // recreated (e.g. rotated), it keeps the recordings it plays and saves nothing more
    screen.recreate();
    int[] idled = {0};
    // The condition turns true only on the 51st poll, so waitFor serves as a fixed wait in which a
    // duplicate save would have time to arrive.
    waitFor("a while", () -> ++idled[0] > 50);
    assertEquals(1, examList().size());
    assertTrue(new File(dir, "3.wav").exists());
  }

  /** Each part ends by itself when its countdown runs out: 210 s, then 150 s and 240 s started a second late. */
  @Test
  public void countdownsEndEachPart() {
    TestMonosyllableActivity mono = startExam(paperList("13800000705", true));
    // startExam already idled 2 s, so 207 s of the 210 s have passed and the timer should show
    // under ten seconds left.
    ShadowLooper.idleMainLooper(205, TimeUnit.SECONDS);
    assertTrue(text(mono.getWindow().getDecorView(), R.id.tv_timer).startsWith("00:0"));
    timesOut(TestMultisyllableActivity.class);
    // Started a second late, the 150 s part must still be open at 147 s; timesOut then runs to 153
    // s.
    ShadowLooper.idleMainLooper(147, TimeUnit.SECONDS);
    timesOut(TestEssayActivity.class);
    // Likewise, the 240 s essay part is checked at 237 s and must end by 243 s.
    ShadowLooper.idleMainLooper(237, TimeUnit.SECONDS);
    timesOut(TestResultActivity.class);
    JsonObject exam = savedExam();
    // Even a part that ended by timeout saves its recording key.
    assertTrue(exam.get("essayAudio").getAsString().endsWith(".wav"));
  }

  /**
   * Places a deadline inside a 6-second window: nothing has started yet, but after 6 more seconds
   * the next part must have started.
   */
  private static void timesOut(Class<? extends Activity> next) {
    assertNull("too early for " + next.getSimpleName(), started());
    ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
    started(next);
  }

  /** The object store refuses each part's recording: the user stays on the part, is told, nothing is saved; submitting again sends it. */
  @Test
  public void uploadFailureKeepsThePart() {
    TestPaperListActivity papers = paperList("13800000706", true);
    TestMonosyllableActivity mono = startExam(papers);
    // Each part in turn is refused once and then accepted on retry, ending on the result screen.
    refused(refused(refused(mono, TestMultisyllableActivity.class), TestEssayActivity.class), TestResultActivity.class);
    // After all the retries, exactly one exam is saved.
    savedId();
  }

  /** The part's upload is refused, then a second tap on submit sends it; returns the next part. */
  private <T extends Activity> T refused(Activity part, Class<T> next) {
    // With the oss.bucket override set, the first submit's upload is refused.
    SERVER.overrides.put("oss.bucket", "elsewhere");
    // Clearing the toasts ensures the latest toast comes from this submit.
    ShadowToast.reset();
    record();
    click(part.findViewById(R.id.tv_submit));
    // Waits until the latest dialog has closed, which marks the end of the failed upload.
    waitFor("upload failed", () -> !ShadowDialog.getLatestDialog().isShowing());
    ShadowLooper.idleMainLooper();
    assertFalse(part.isFinishing());
    assertNull(started());
    // A refused upload must not leave a saved exam on the server.
    assertEquals(0, examList().size());
    assertEquals("录音上传失败，请重试", ShadowToast.getTextOfLatestToast());
    // Removing the override lets the second submit's upload succeed.
    SERVER.overrides.remove("oss.bucket");
    click(part.findViewById(R.id.tv_submit));
    return started(next);
  }

  /** Leaving the words part in its first second: its recording stops and no countdown starts behind it. */
  @Test
  public void leavingAPartStopsItsRecording() {
    TestMonosyllableActivity mono = startExam(paperList("13800000707", true));
    record();
    click(mono.findViewById(R.id.tv_submit));
    // Polls until submitting the first part has started the next activity.
    waitFor("words part", () -> started() != null);
    ActivityController<TestMultisyllableActivity> multi = nextController(TestMultisyllableActivity.class);
    // Records the timer text at entry, to compare after the part is left.
    String timer = text(multi.get(), R.id.tv_timer);
    click(multi.get().findViewById(R.id.iv_back));
    // Drives the part through the rest of its lifecycle, as leaving would.
    multi.pause().stop().destroy();
    ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    // The recognizer's mIse field, read by reflection, must be cleared once the part is destroyed.
    assertNull("recorder released", ReflectionHelpers.getField(IseUtil.getInstance(), "mIse"));
    // An unchanged timer after 3 s shows that no countdown kept ticking.
    assertEquals("no countdown", timer, text(multi.get(), R.id.tv_timer));
  }

  // ---- the app's own path

  private View examTab(MainActivity main) {
    return fragment(main, TabExamFragment.class).getView();
  }

  private TestPaperListActivity paperList(String phone, boolean vip) {
    enter(R.id.radioBtn_Tab_Exam, "模拟考试", phone);
    TestPaperListActivity papers = next(TestPaperListActivity.class);
    // Upgrading to VIP happens after the list opens, and the list must then fill in.
    if (vip) becomeVip();
    waitFor("paper list", () -> rv(papers).getChildCount() > 0);
    return papers;
  }

  /** A tap on the first paper, permissions granted: the first part, recording after its spoken note. */
  private TestMonosyllableActivity startExam(TestPaperListActivity papers) {
    // The fake microphone must be in place before the part starts recording.
    microphone();
    grantRecording();
    click(rv(papers).getChildAt(0));
    ShowPermissionDialog ask = fragment(papers, ShowPermissionDialog.class);
    assertNotNull("permissions asked", ask);
    // Confirms the permission dialog, which starts the first part.
    click(ask.getDialog().findViewById(R.id.tv_submit));
    TestMonosyllableActivity mono = started(TestMonosyllableActivity.class);
    ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    return mono;
  }

  private TestResultActivity exam(TestPaperListActivity papers) {
    TestMultisyllableActivity multi = speak(startExam(papers), TestMultisyllableActivity.class);
    TestEssayActivity essay = speak(multi, TestEssayActivity.class);
    return speak(essay, TestResultActivity.class);
  }

  private <T extends Activity> T speak(Activity part, Class<T> next) {
    record();
    click(part.findViewById(R.id.tv_submit));
    return started(next);
  }

  /** Three seconds pass while the recorder takes them in. */
  private void record() {
    // Only bytes captured after this point count toward the three seconds.
    long from = heard.get();
    ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    // 3 × 32000 bytes is three seconds of 16-bit mono at 16 kHz.
    waitFor("three seconds recorded", () -> heard.get() - from >= 3 * 32000);
  }

  /** Every recording: a 200 Hz tone for two seconds, then silence. */
  private void microphone() {
    // The provider builds a new source for each recording, so the sample counter n restarts with
    // each recording while `heard` keeps a running total.
    ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
      long n;

      @Override
      public int readInByteArray(byte[] b, int off, int len, boolean blocking) {
        for (int i = 0; i + 1 < len; i += 2, n++) {
          // 2 × 16000 samples is two seconds at 16 kHz; the sine peaks at 8000, well inside the
          // 16-bit range.
          short s = n < 2 * 16000 ? (short) (8000 * Math.sin(2 * Math.PI * 200 * n / 16000)) : 0;
          // Writes each sample little-endian, low byte first.
          b[off + i] = (byte) s;
          b[off + i + 1] = (byte) (s >> 8);
        }
        // Counts every byte handed over, tone and silence alike, so record() can measure the time
        // recorded.
        heard.addAndGet(len);
        return len;
      }
    });
  }

  private static String upload(File file, int acl) {
    // Passes the application context and the acl through to the app's own upload path and returns
    // the stored key.
    return TestSupport.upload(RuntimeEnvironment.getApplication(), file.getPath(), acl);
  }

  private static RecyclerView rv(Activity a) {
    return a.findViewById(R.id.rv_content);
  }

  // ---- the server, as a second client of the signed-in user

  private static void save(String exam) {
    data(postJson("/mandarin-api/examination/examinationSave.do", exam));
  }

  private static JsonArray examList() {
    return data(post("/mandarin-api/examination/getExaminationList.do", "")).getAsJsonArray();
  }

  private static JsonObject savedExam() {
    return data(post("/mandarin-api/examination/examinationLoad.do", "id=" + savedId())).getAsJsonObject();
  }

  private static String savedId() {
    JsonArray[] list = new JsonArray[1];
    // The one-element array lets the lambda keep the last list it fetched; polling continues until
    // at least one exam exists, and then exactly one must.
    waitFor("saved exam", () -> (list[0] = examList()).size() > 0);
    assertEquals(1, list[0].size());
    return list[0].get(0).getAsJsonObject().get("id").getAsString();
  }

  private static byte[] get(String url) {
    try (InputStream in = new URL(url).openStream()) {
      return in.readAllBytes();
    } catch (java.io.IOException e) {
      // Wraps the checked exception, with the URL as its message, so get works inside assertions
      // and lambdas without a throws clause.
      throw new RuntimeException(url, e);
    }
  }
}
