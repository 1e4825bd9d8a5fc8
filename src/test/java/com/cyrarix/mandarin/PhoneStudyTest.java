/*
 * Opens the initials study page from the practise tab after a phone sign-in, checks how its grid
 * lays out groups and letters, then opens one initial's detail, switches to another example and
 * plays its sound. A media info provider set before any playback records each data source the
 * app's MediaPlayer is given and reports a one-second clip, so the test can check which raw
 * resource was played.
 */
package com.cyrarix.mandarin;

import static com.cyrarix.mandarin.TestSupport.*;
import static org.junit.Assert.*;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrarix.mandarin.ui.activity.MainActivity;
import com.cyrarix.mandarin.ui.activity.PhoneStudyActivity;
import com.cyrarix.mandarin.ui.activity.PhoneStudyDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(AppTestRunner.class)
public class PhoneStudyTest {
  @Test
  public void initialOpensItsDetailAndPlaysTheSelectedExample() throws Exception {
    MainActivity main = launch();
    List<DataSource> played = new ArrayList<>();
    ShadowMediaPlayer.setMediaInfoProvider(ds -> {
      played.add(ds);
      return new ShadowMediaPlayer.MediaInfo(1000, 0);
    });
    click(main.findViewById(R.id.radioBtn_Tab_Practise));
    clickText(main.getWindow().getDecorView(), "声母");
    signInByPhone("13800080101");
    PhoneStudyActivity study = started(PhoneStudyActivity.class);

    View root = study.getWindow().getDecorView();
    assertNotNull(findText(root, "声母学习"));
    RecyclerView grid = study.findViewById(R.id.rv_phone);
    TextView title = findText(grid, "双唇音"), b = findText(grid, "b");
    // Group titles span the full grid width while each letter cell takes a fifth of it (within a
    // pixel), so a grid row holds five letters.
    assertEquals(grid.getWidth(), title.getWidth());
    assertEquals(grid.getWidth() / 5.0, ((View) b.getParent()).getWidth(), 1);
    assertNotNull(findText(grid, "唇齿音"));
    // Tapping a group title starts nothing and keeps the page open.
    clickText(grid, "双唇音");
    assertNull(started());
    assertFalse(study.isFinishing());
    clickText(grid, "b");

    PhoneStudyDetailActivity detail = next(PhoneStudyDetailActivity.class);
    TextView phone = detail.findViewById(R.id.tv_select_phone), content = detail.findViewById(R.id.tv_content);
    assertEquals("b", phone.getText().toString());
    assertTrue(content.getText().toString().contains("爸爸"));
    RecyclerView examples = detail.findViewById(R.id.rv_phone);
    TextView p = findText(examples, "p");
    clickText(examples, "p");
    assertEquals("p", phone.getText().toString());
    assertTrue(content.getText().toString().contains("批评"));
    // The selected example is drawn white and the others in the black text colour.
    assertEquals(detail.getColor(R.color.white), p.getCurrentTextColor());
    assertEquals(detail.getColor(R.color.black_text_color), findText(examples, "b").getCurrentTextColor());

    click(detail.findViewById(R.id.img_voice_speak));
    // The expected source is the raw resource URI of the p initial's sound, the only thing played.
    Uri sound = Uri.parse("android.resource://" + detail.getPackageName() + "/" + R.raw.initial_p);
    assertEquals(List.of(DataSource.toDataSource(detail, sound)), played);
    waitFor("playing", () -> player().isPlaying());
  }
}
