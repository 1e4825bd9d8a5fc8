package com.cyrarix.mandarin;

import static org.junit.Assert.*;

import com.cyrarix.mandarin.ui.activity.MainActivity;
import com.cyrarix.mandarin.utils.UserInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class LaunchTest {
  @Test
  public void consentOpensMain() {
    MainActivity main = TestSupport.launch();
    assertNotNull(main.findViewById(R.id.content_main));
  }

  @Test
  public void practiseEntrySignsIn() {
    MainActivity main = TestSupport.launch();
    TestSupport.click(main.findViewById(R.id.radioBtn_Tab_Practise));
    TestSupport.clickText(main.getWindow().getDecorView(), "单音节字词");
    TestSupport.signInByPhone("13800000001");
    TestSupport.waitFor("user name", () -> !UserInfoUtil.getUserName().isEmpty());
    TestSupport.waitFor("practise screen", () -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    TestSupport.next(com.cyrarix.mandarin.ui.activity.PractiseMonosyllableActivity.class);
  }
}
