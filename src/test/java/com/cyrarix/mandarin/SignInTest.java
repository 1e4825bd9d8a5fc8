/*
 * Drives sign-in through the UI from the exam and practise entries and from the mine tab header,
 * then checks the stored login state and the header. The routes are one-click, WeChat and phone
 * code, and tests that set no SIM operator reach the phone-code screen directly. Logout and
 * account removal go through the settings rows and their confirm dialog. The server's view is
 * checked with direct posts to the stub. The private helpers find views by text, tick the
 * one-click terms box, read the header and the settings rows, and confirm dialogs, all on top of
 * TestSupport's click, launch and activity-tracking helpers.
 */
package com.cyrarix.mandarin;

import static com.cyrarix.mandarin.TestSupport.*;
import static org.junit.Assert.*;

import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.theone.utils.ConfigUtils;
import com.cyrarix.mandarin.ui.activity.MainActivity;
import com.cyrarix.mandarin.ui.activity.PaperRecordListActivity;
import com.cyrarix.mandarin.ui.activity.TestPaperListActivity;
import com.cyrarix.mandarin.ui.dialog.LoginOutDialog;
import com.cyrarix.mandarin.ui.fragments.TabMineFragment;
import com.cyrarix.mandarin.utils.UserInfoUtil;
import com.cyrarix.mandarin.wxapi.WXEntryActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.login.module.config.LoginEvent;
import com.login.module.ui.LoginPhoneActivity;
import com.login.module.ui.WebViewActivity;
import com.login.module.utils.LoginDataUtils;
import com.login.module.utils.NetworkUtils;
import com.umeng.umverify.UMAuthActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.TestAccounts;

/** Sign-in from the entries and the mine tab header (one-click, WeChat, phone code), logout and account removal. */
@RunWith(AppTestRunner.class)
public class SignInTest {

  @Test
  public void examEntrySignsInOneClick() {
    // With a SIM operator set, the entry opens the one-click page (UMAuthActivity). Tests that set
    // none land on LoginPhoneActivity instead, as in phoneScreenErrorsAndBack.
    simOperator("46001");
    MainActivity main = launch();
    click(main.findViewById(R.id.radioBtn_Tab_Exam));
    clickText(main.getWindow().getDecorView(), "开始考试");
    UMAuthActivity page = page();
    clickText(page.getWindow().getDecorView(), "一键登录");
    // Tapping before the terms box is ticked only shows a toast and starts no activity.
    assertEquals("请同意服务条款", ShadowToast.getTextOfLatestToast());
    assertNull(started());
    agree(page);
    clickText(page.getWindow().getDecorView(), "一键登录");
    // After sign-in, the exam entry carries on to the screen it was opened for, and the one-click
    // page closes.
    started(TestPaperListActivity.class);
    assertTrue(page.isFinishing());
    assertTrue(UserInfoUtil.getUserName().startsWith("用户-"));
    // One-click sign-in is stored as login type 1; WeChat expects 2 and the phone code 3 in the
    // tests below.
    assertEquals(1, LoginDataUtils.getLoginType());
    assertEquals(ConfigUtils.getUserToken(), LoginDataUtils.getLoginData().getToken());
  }

  @Test
  public void headerSignsInByWeChat() {
    simOperator("46000");
    MainActivity main = mine();
    // Logged-out header state, compared later with the signed-in state.
    assertEquals("点击登录", text(main, R.id.tv_user_name));
    assertEquals(R.drawable.icon_mine_default1, icon(main));
    assertEquals("开通会员模拟测试全场不限次", text(main, R.id.tv_vip_desc));
    assertEquals("立即开通", text(main, R.id.tv_btn_vip));
    // While logged out, the settings list holds neither the logout row nor the account-removal
    // row.
    assertFalse(rows(main).contains("退出登录") || rows(main).contains("注销账号"));

    clickText(main.getWindow().getDecorView(), "点击登录");
    UMAuthActivity page = page();
    // The first tap, before the terms box is ticked, must be refused just as the one-click button
    // is.
    clickText(page.getWindow().getDecorView(), "微信登录");
    assertEquals("请同意服务条款", ShadowToast.getTextOfLatestToast());
    assertNull(started());
    agree(page);
    clickText(page.getWindow().getDecorView(), "微信登录");
    // The WeChat button opens WXEntryActivity, where 允许 grants access and 拒绝 refuses it (see
    // weChatRefusedStaysLoggedOut).
    WXEntryActivity wx = next(WXEntryActivity.class);
    clickText(wx.getWindow().getDecorView(), "允许");
    // The header refreshes asynchronously after the WeChat grant, so the test polls it.
    waitFor("header", () -> text(main, R.id.tv_user_name).startsWith("用户"));
    assertTrue(page.isFinishing());
    assertEquals(2, LoginDataUtils.getLoginType());
    assertEquals(UserInfoUtil.getUserName(), text(main, R.id.tv_user_name));
    assertTrue(UserInfoUtil.getHeadUrl().endsWith("/easy-login/avatar.png"));
    assertEquals(R.drawable.icon_mine_default2, icon(main));
    assertEquals("立即开通", text(main, R.id.tv_btn_vip));
    // Both account rows appear only once a user is signed in.
    assertTrue(rows(main).contains("退出登录") && rows(main).contains("注销账号"));
  }

  @Test
  public void phoneCodePostsLoginEvent() {
    MainActivity main = launch();
    List<LoginEvent> events = new ArrayList<>();
    // observeForever needs no lifecycle owner, so every post is collected. The size check at the
    // end shows that one phone sign-in posts exactly one event.
    LiveEventBus.get("LoginEvent", LoginEvent.class).observeForever(events::add);
    click(main.findViewById(R.id.radioBtn_Tab_Exam));
    clickText(main.getWindow().getDecorView(), "考试记录");
    signInByPhone("13800000041");
    assertEquals(1, events.size());
    assertEquals(3, events.get(0).getLoginType());
    assertEquals(ConfigUtils.getUserToken(), events.get(0).getLoginData().getToken());
    // The event carries the phone number masked, with the middle four digits starred.
    assertEquals("138****0041", events.get(0).getLoginData().getUserInfo().getPhone());
    started(PaperRecordListActivity.class);
  }

  @Test
  public void logoutClearsHeader() {
    MainActivity main = mine();
    String user = signInFromHeader(main, "13800000042");
    // The token is kept before logout so the test can show that the server no longer accepts it
    // afterwards.
    String token = ConfigUtils.getUserToken();
    confirm(main, "退出登录", "是否退出登录？");
    waitFor("logged out header", () -> "点击登录".equals(text(main, R.id.tv_user_name)));
    assertEquals("您已退出登录", ShadowToast.getTextOfLatestToast());
    assertEquals(R.drawable.icon_mine_default1, icon(main));
    assertFalse(rows(main).contains("退出登录") || rows(main).contains("注销账号"));
    assertFalse(LoginDataUtils.getLogin());
    assertEquals("", UserInfoUtil.getHeadUrl());
    // The old token now gets 401 from the stub, so logout ended the session on the server as well
    // as in the app.
    assertEquals(401, post("/easy-login/v1/userInfo.do", "token=" + token).get("code").getAsInt());
    // the account stays: signing in again brings the same user back
    assertEquals(user, signInFromHeader(main, "13800000042"));
  }

  @Test
  public void cancelAccountRemovesUser() {
    MainActivity main = mine();
    String user = signInFromHeader(main, "13800000043");
    confirm(main, "注销账号", "注销账号您的数据将会一并删除, 包括已购买会员，你要继续注销账号吗？");
    waitFor("logged out header", () -> "点击登录".equals(text(main, R.id.tv_user_name)));
    assertEquals("您已退出并注销账号", ShadowToast.getTextOfLatestToast());
    assertFalse(rows(main).contains("注销账号"));
    assertFalse(LoginDataUtils.getLogin());
    // After account removal, the same phone signs in as a different user id, so the old account is
    // gone.
    assertNotEquals(user, signInFromHeader(main, "13800000043"));
  }

  @Test
  public void headerShowsMembership() {
    MainActivity main = mine();
    // paid before signing in (test code only): the membership moves to the account that signs in
    TestAccounts.pay(SERVER, ConfigUtils.getUserToken(), 31);
    signInFromHeader(main, "13800000046");
    // A member's header shows one of three pendant icons; the test accepts any of them.
    assertTrue(Arrays.asList(R.drawable.icon_mine_head_guajian1, R.drawable.icon_mine_head_guajian2,
        R.drawable.icon_mine_head_guajian3).contains(icon(main)));
  }

  @Test
  public void agreementLinksOpenLoginWebPage() {
    MainActivity main = mine();
    clickText(main.getWindow().getDecorView(), "点击登录");
    LoginPhoneActivity login = started(LoginPhoneActivity.class);
    clickText(login.getWindow().getDecorView(), "《用户协议》");
    WebViewActivity web = next(WebViewActivity.class);
    assertEquals("用户协议", text(web, R.id.tv_head_title));
    // The agreement page loads from the stub server's base URL, the same base as the privacy URL
    // checked in ServerConfigTest.
    assertEquals(SERVER.url() + "/privacy-policy/page/agreement.html",
        Shadows.shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    // The web page's back arrow finishes only the web page; the login screen stays open, as
    // checked at the end.
    click(web.findViewById(R.id.iv_head_back));
    assertTrue(web.isFinishing());
    clickText(login.getWindow().getDecorView(), "《隐私政策》");
    web = next(WebViewActivity.class);
    assertEquals("隐私政策", text(web, R.id.tv_head_title));
    assertEquals(SERVER.url() + "/privacy-policy/page/private.html",
        Shadows.shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    assertFalse(login.isFinishing());
  }

  @Test
  public void oneClickPageCancelAndSwitch() {
    simOperator("46003");
    MainActivity main = launch();
    click(main.findViewById(R.id.radioBtn_Tab_Practise));
    clickText(main.getWindow().getDecorView(), "单音节字词");
    UMAuthActivity page = page();
    // Backing out of the one-click page closes it, opens nothing further and leaves the user
    // logged out.
    page.onBackPressed();
    idle();
    assertTrue(page.isFinishing());
    assertNull(started());
    assertEquals("", UserInfoUtil.getUserName());
    assertFalse(LoginDataUtils.getLogin());
    // 其他账号登录 leads to the phone-code screen
    clickText(main.getWindow().getDecorView(), "单音节字词");
    page = page();
    // 其他账号登录 replaces the one-click page with the phone-code screen.
    clickText(page.getWindow().getDecorView(), "其他账号登录");
    started(LoginPhoneActivity.class);
    assertTrue(page.isFinishing());
  }

  @Test
  public void phoneScreenErrorsAndBack() {
    MainActivity main = launch();
    click(main.findViewById(R.id.radioBtn_Tab_Practise));
    clickText(main.getWindow().getDecorView(), "单音节字词");
    waitFor("login screen", () -> started() != null);
    // A controller, rather than the bare activity, is needed so the test can drive pause, stop and
    // destroy itself after the back tap.
    ActivityController<LoginPhoneActivity> c = nextController(LoginPhoneActivity.class);
    LoginPhoneActivity login = c.get();
    ((TextView) login.findViewById(R.id.et_phone)).setText("1380000");
    click(login.findViewById(R.id.tv_get_code));
    assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
    ((TextView) login.findViewById(R.id.et_phone)).setText("13800000044");
    // Tapping login with a valid phone but an empty code is refused before any request.
    click(login.findViewById(R.id.tv_login));
    assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
    click(login.findViewById(R.id.tv_get_code));
    waitFor("code sent", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
    String code = lastCode("13800000044");
    ((TextView) login.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
    click(login.findViewById(R.id.tv_login));
    waitFor("refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(login.isFinishing());
    assertEquals("", UserInfoUtil.getUserName());
    click(login.findViewById(R.id.iv_head_back));
    // The back tap only finishes the screen. Driving the lifecycle to destroy lets its teardown
    // run before the final checks.
    c.pause().stop().destroy();
    idle();
    assertNull(started());
    assertEquals("", UserInfoUtil.getUserName());
    assertFalse(LoginDataUtils.getLogin());
  }

  @Test
  public void weChatRefusedStaysLoggedOut() {
    simOperator("46000");
    MainActivity main = launch();
    click(main.findViewById(R.id.radioBtn_Tab_Practise));
    clickText(main.getWindow().getDecorView(), "单音节字词");
    UMAuthActivity page = page();
    agree(page);
    clickText(page.getWindow().getDecorView(), "微信登录");
    WXEntryActivity wx = next(WXEntryActivity.class);
    clickText(wx.getWindow().getDecorView(), "拒绝");
    // A refusal closes the WeChat screen at once.
    assertTrue(wx.isFinishing());
    idle();
    // The one-click page stays open after a refusal, so the user can try another way.
    assertFalse(page.isFinishing());
    assertNull(started());
    assertEquals("", UserInfoUtil.getUserName());
    assertFalse(LoginDataUtils.getLogin());
    // a new page starts unticked: WeChat asks for the terms again
    page.onBackPressed();
    idle();
    clickText(main.getWindow().getDecorView(), "单音节字词");
    page = page();
    clickText(page.getWindow().getDecorView(), "微信登录");
    assertEquals("请同意服务条款", ShadowToast.getTextOfLatestToast());
    assertNull(started());
  }

  @Test
  public void rejectedLogoutKeepsUser() {
    MainActivity main = mine();
    signInFromHeader(main, "13800000045");
    String name = UserInfoUtil.getUserName();
    // the session ended on the server (e.g. signed out elsewhere): both calls are refused
    assertEquals(0, post("/easy-login/v1/logout.do", "token=" + ConfigUtils.getUserToken()).get("code").getAsInt());
    confirm(main, "退出登录", "是否退出登录？");
    waitFor("refused", () -> "退出登录失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
    // The reset clears the first failure's toast, so the next wait can only match a toast raised
    // by the removal attempt.
    ShadowToast.reset();
    confirm(main, "注销账号", "注销账号您的数据将会一并删除, 包括已购买会员，你要继续注销账号吗？");
    waitFor("removal refused", () -> "注销账号失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(name, text(main, R.id.tv_user_name));
    assertTrue(rows(main).contains("退出登录"));
    assertTrue(LoginDataUtils.getLogin());
  }

  /**
   * Sets the SIM operator on the shadow TelephonyManager, which decides whether entries open the
   * one-click page.
   */
  private static void simOperator(String op) {
    TelephonyManager tm = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
    Shadows.shadowOf(tm).setSimOperator(op);
  }

  private static void idle() {
    // Runs the tasks already queued on the main looper, without moving its clock forward.
    ShadowLooper.idleMainLooper();
  }

  private static UMAuthActivity page() {
    return started(UMAuthActivity.class);
  }

  /** Ticks the protocol box of the one-click page (the view left of the terms). */
  private static void agree(UMAuthActivity page) {
    // The box has no text of its own, so it is found as the first child of the row that holds the
    // 登录即同意 terms text.
    View terms = findTextStarting(page.getWindow().getDecorView(), "登录即同意");
    click(((ViewGroup) terms.getParent()).getChildAt(0));
  }

  /**
   * Depth-first search in child order. It returns the first TextView whose text starts with the
   * prefix, or null if there is none.
   */
  private static View findTextStarting(View root, String prefix) {
    if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(prefix)) return root;
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        View v = findTextStarting(((ViewGroup) root).getChildAt(i), prefix);
        if (v != null) return v;
      }
    }
    return null;
  }

  private static MainActivity mine() {
    MainActivity main = launch();
    click(main.findViewById(R.id.radioBtn_Tab_Mine));
    return main;
  }

  /** Signs in by phone from the mine tab header; answers the account's user id. */
  private static String signInFromHeader(MainActivity main, String phone) {
    clickText(main.getWindow().getDecorView(), "点击登录");
    signInByPhone(phone);
    // Waits until the header no longer reads 点击登录, then checks that it shows the stored user name.
    waitFor("header", () -> !"点击登录".equals(text(main, R.id.tv_user_name)));
    assertEquals(UserInfoUtil.getUserName(), text(main, R.id.tv_user_name));
    // The user id is returned so tests can compare accounts across logout or removal.
    return LoginDataUtils.getLoginData().getUserInfo().getUserId();
  }

  private static int icon(MainActivity main) {
    return drawable(main.findViewById(R.id.img_user_head));
  }

  private static List<?> rows(MainActivity main) {
    // Returns the adapter's data list. Tests check rows by title with contains, and confirm uses
    // indexOf to scroll to a row.
    return ((BaseQuickAdapter<?, ?>) ((RecyclerView) main.findViewById(R.id.rv_mine_setting)).getAdapter()).getData();
  }

  /** Taps a settings row and confirms the dialog it opens, after checking the dialog's question. */
  private static void confirm(MainActivity main, String row, String question) {
    RecyclerView rv = main.findViewById(R.id.rv_mine_setting);
    // The row must be scrolled into view and laid out, by the idle that follows, before clickText
    // can find it. A missing row gives index -1.
    rv.scrollToPosition(rows(main).indexOf(row));
    idle();
    clickText(rv, row);
    // The dialog is a child fragment of the mine tab and is found by its tag, so the tab must
    // already be shown.
    LoginOutDialog dialog = (LoginOutDialog) fragment(main, TabMineFragment.class).getChildFragmentManager().findFragmentByTag("LoginOutDialog");
    View window = dialog.getDialog().getWindow().getDecorView();
    // The question is checked before 确定 is tapped, so logout and account removal cannot be
    // confused.
    assertNotNull(findText(window, question));
    clickText(window, "确定");
  }

  @Test
  public void networkTypeCountsOnlyConnectedNetworks() {
    // the host has a wifi radio that is not connected, and connected mobile data
    assertEquals(0, NetworkUtils.getConnectedType(RuntimeEnvironment.getApplication()));
  }
}
