package com.cyrarix.mandarin;

import static org.junit.Assert.*;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.cyrarix.mandarin.ui.activity.MainActivity;
import com.cyrarix.mandarin.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
  @Test
  public void consentOpensMain() {
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    ShadowLooper.idleMainLooper();
    Fragment f = null;
    for (Fragment x : splash.getSupportFragmentManager().getFragments()) { if (x instanceof DialogFragment) f = x; }
    assertTrue(f instanceof DialogFragment);
    ((DialogFragment) f).getDialog().findViewById(R.id.tv_agree).performClick();
    ShadowLooper.idleMainLooper();
    Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
    assertNotNull(next);
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
  }
}
