/*
 * Drives the account, Mine tab and settings screens end to end under Robolectric. Each test builds
 * the activities the app would start, types into their fields, clicks, and then checks toasts,
 * screen state and the records in the replacement server's store. Every test begins with a fresh
 * server from AppTestSupport.startServer and a cleared LoginBean singleton, so login state never
 * carries from one test to the next. Multi-step flows build each screen from the Intent the
 * previous one started, so extras pass along as they do in the app. Expectations such as user
 * records, SMS codes and order counts are read straight from backEnd.store(), and answers that
 * arrive later are awaited by polling with AppTestSupport.waitUntil.
 */
package com.quanefen.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quanefen.app.activity.ChangeNickNameActivity;
import com.quanefen.app.activity.ChangeSexActivity;
import com.quanefen.app.activity.FindPassWordActivity;
import com.quanefen.app.activity.FindPassWordActivityLast;
import com.quanefen.app.activity.FindPassWordActivitySecond;
import com.quanefen.app.activity.LoginActivity;
import com.quanefen.app.activity.MainActivity;
import com.quanefen.app.activity.PerfectActivity;
import com.quanefen.app.activity.PersonCenterManagerActivity;
import com.quanefen.app.activity.RegisterActivity;
import com.quanefen.app.activity.RegisterSecondActivity;
import com.quanefen.app.activity.RegisterThirdActivity;
import com.quanefen.app.activity.SecondHeadActivity;
import com.quanefen.app.activity.newactivity.BrowsingHistoryActivity;
import com.quanefen.app.activity.newactivity.CollectionActivity;
import com.quanefen.app.activity.newactivity.CustomServiceActivity;
import com.quanefen.app.activity.newactivity.GuanYuActivity;
import com.quanefen.app.activity.newactivity.MineFeedBack;
import com.quanefen.app.activity.newactivity.NewAllOrlderActivity;
import com.quanefen.app.activity.newactivity.NewWaitDeliverGoodsActivity;
import com.quanefen.app.activity.newactivity.NewWaitForReceivingActivity;
import com.quanefen.app.activity.newactivity.NewWaitPlayActivity;
import com.quanefen.app.activity.newactivity.SellUsedActivity;
import com.quanefen.app.activity.newactivity.SettingsActivity;
import com.quanefen.app.activity.newactivity.XieYiActivity;
import com.quanefen.app.bean.newbean.LoginBean;
import com.quanefen.app.fragment.NewMineFragemnt;
import com.quanefen.app.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account, Mine tab and settings jobs, each through the app against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Counter behind freshPhone, seeded from the clock so that phone numbers differ between runs;
     * every call takes the next value, so no two users made in one run share a number.
     */
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 9000000));
    /**
     * Handle on the server started for the current test; user, smsCode and the order and goods
     * counts read its store.
     */
    private server.Server backEnd;

    @Before
    public void setUp() throws Exception {
        // A new server per test, so records written by one test are not relied on by another.
        backEnd = AppTestSupport.startServer();
        // LoginBean is a process-wide singleton, so a login from an earlier test would otherwise
        // still count as logged in here.
        LoginBean.getInstance().clean();
    }

    // 1. log in: a wrong password is refused with the server's msg; success stores the user and the Mine tab shows it
    @Test
    public void logInRefusesAWrongPasswordAndUpdatesTheMineTab() throws Exception {
        // The account is made through the server's register path, so this test covers only the
        // login screen.
        String phone = newUser("abc123");
        MainActivity main = mainOnMineTab();
        // While nobody is logged in, the Mine tab's name field shows the login/register label.
        assertEquals("登录/注册", text(mine(main), R.id.txt_login_register));
        // the Mine tab's view is made again while the fragment lives on
        NewMineFragemnt mineTab = fragment(main, NewMineFragemnt.class);
        // Detaching and then re-attaching forces the fragment to build a new view; the later
        // mine(main) call fetches that new view, so the login update must reach it and not a stale
        // one.
        main.getSupportFragmentManager().beginTransaction().detach(mineTab).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(mineTab).commitNow();

        // LoginActivity is built on its own and not from MainActivity; the shared LoginBean and
        // preferences are what tie the two together.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_user_name, phone);
        type(login, R.id.et_password, "wrong99");
        login.findViewById(R.id.text_login).performClick();
        // The refusal text comes from the server's answer, so the wait polls until that toast is
        // the latest one.
        waitForToast("密码错误");
        assertFalse(LoginBean.getInstance().isLogin());

        type(login, R.id.et_password, "abc123");
        login.findViewById(R.id.text_login).performClick();
        waitForToast("登录成功");
        assertTrue(LoginBean.getInstance().isLogin());
        assertTrue(login.isFinishing());
        // On success the server's numeric user id is kept in the app preferences under "UserId",
        // and later screens read it from there.
        assertEquals(user(phone).get("id").getAsInt(), Utils.getIntValue(login, "UserId"));
        // The "user" preferences file must not keep the password after login.
        assertFalse(login.getSharedPreferences("user", Activity.MODE_PRIVATE).contains("pwd"));
        final View mine = mine(main);
        final String nickname = user(phone).get("nickname").getAsString();
        // The Mine tab fills in the nickname after an asynchronous profile request, so the check
        // polls instead of reading the field once.
        AppTestSupport.waitUntil("Mine tab nickname", () -> nickname.equals(text(mine, R.id.txt_login_register)));
    }

    // 2. register in three steps with the agreement and the SMS code; the new user logs in
    @Test
    public void registersInThreeStepsAndTheNewUserLogsIn() throws Exception {
        // A number never registered before, so the server takes the registration.
        String phone = freshPhone();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_phon_register).performClick();
        // Every step is built from the Intent that the previous screen started, so whatever extras
        // it set (such as the phone) arrive as they would in the app.
        RegisterActivity first = Robolectric.buildActivity(RegisterActivity.class, AppTestSupport.nextStarted(RegisterActivity.class)).setup().get();
        first.findViewById(R.id.text_register_xieyi).performClick();
        XieYiActivity xieYi = Robolectric.buildActivity(XieYiActivity.class, AppTestSupport.nextStarted(XieYiActivity.class)).setup().get();
        assertEquals("协议", text(xieYi.getWindow().getDecorView(), R.id.tv_pbtitlebar_title));
        // The agreement screen loads its page into a WebView; only the end of the URL is checked.
        assertTrue(shadowOf((WebView) xieYi.findViewById(R.id.xyweb)).getLastLoadedUrl().endsWith("/EULA"));

        type(first, R.id.edit_phoneNum, phone);
        ((CheckBox) first.findViewById(R.id.register_checkbox)).setChecked(true);
        // The agreement box is ticked before Next is pressed.
        first.findViewById(R.id.text_register_next).performClick();
        Intent toSecond = AppTestSupport.nextStarted(RegisterSecondActivity.class);
        final RegisterSecondActivity second = Robolectric.buildActivity(RegisterSecondActivity.class, toSecond).setup().get();
        // The phone number arrives through the Intent and is shown inside the prompt text.
        assertEquals("请输入" + phone + "收到的短信验证码", text(second.getWindow().getDecorView(), R.id.text_user_phonenum));
        second.findViewById(R.id.btn_getVerificationCode).performClick();
        // Once the code request is accepted, the button turns into a countdown whose label ends
        // with the resend suffix.
        AppTestSupport.waitUntil("countdown", () -> text(second.getWindow().getDecorView(), R.id.btn_getVerificationCode).endsWith("s后重发"));
        // The code is taken from the server's smsCodes record, the same value a user would read in
        // the message.
        type(second, R.id.edit_verificationCode, smsCode(phone));
        second.findViewById(R.id.text_register_second_next).performClick();

        RegisterThirdActivity third = Robolectric.buildActivity(RegisterThirdActivity.class, AppTestSupport.nextStarted(RegisterThirdActivity.class)).setup().get();
        third.findViewById(R.id.text_register_third_finish).performClick();
        // An empty password is refused on the device at once, so the toast is already there
        // without waiting.
        assertEquals("密码为空！", ShadowToast.getTextOfLatestToast());
        type(third, R.id.edit_register_third_password, "newpw123");
        // With the server unreachable, the finish request fails and the screen shows its network
        // toast.
        AppTestSupport.serverOutOfReach();
        third.findViewById(R.id.text_register_third_finish).performClick();
        waitForToast("请检查您的网络");
        // The server comes back; the screen stayed open, so the same form can be sent again.
        AppTestSupport.startServer();
        assertFalse(third.isFinishing());
        third.findViewById(R.id.text_register_third_finish).performClick();
        waitForToast("注册成功");
        assertTrue(third.isFinishing());

        // Logging in with the new password proves the registration stored it.
        AppTestSupport.logIn(phone, "newpw123");
    }

    // 3. recover the password in three steps; the new password logs in
    @Test
    public void recoversThePasswordInThreeStepsAndTheNewOneLogsIn() throws Exception {
        // A registered user whose password will be replaced.
        String phone = newUser("abc123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_find_passworld).performClick();
        FindPassWordActivity first = Robolectric.buildActivity(FindPassWordActivity.class, AppTestSupport.nextStarted(FindPassWordActivity.class)).setup().get();
        type(first, R.id.edt_phoneNum, phone);
        StringBuilder shown = new StringBuilder();
        // The captcha view keeps the digits it drew in its checkNum array; joining them gives the
        // code to type, for example {4, 0, 7, 1} becomes "4071".
        for (int digit : (int[]) ReflectionHelpers.getField(first.findViewById(R.id.mCheckViewCode), "checkNum")) {
            shown.append(digit);
        }
        type(first, R.id.edt_input_code, shown.toString());
        // A matching captcha and a known phone lead to the second step.
        first.findViewById(R.id.btn_findpwd_next).performClick();

        FindPassWordActivitySecond second = Robolectric.buildActivity(FindPassWordActivitySecond.class, AppTestSupport.nextStarted(FindPassWordActivitySecond.class)).setup().get();
        second.findViewById(R.id.btn_getPhoneCode).performClick();
        // The toast confirms the server accepted the request for a code, so smsCodes now holds it
        // for this phone.
        waitForToast("验证码已发送");
        type(second, R.id.edt_phoneverificationCode, smsCode(phone));
        second.findViewById(R.id.btn_findpwd_next_second).performClick();

        FindPassWordActivityLast last = Robolectric.buildActivity(FindPassWordActivityLast.class, AppTestSupport.nextStarted(FindPassWordActivityLast.class)).setup().get();
        type(last, R.id.edt_input_pwd, "reset456");
        type(last, R.id.edt_input_pwd_again, "reset456");
        last.findViewById(R.id.btn_findpwd_finish).performClick();
        // Both password fields match, so the change is sent and the last screen closes.
        waitForToast("密码修改成功");
        assertTrue(last.isFinishing());

        // The new password must now work against the server.
        AppTestSupport.logIn(phone, "reset456");
    }

    // 4. Mine tab: profile, order counts, sign-in and points, and its shortcuts
    @Test
    public void mineTabShowsTheUserSignsInAndOpensItsShortcuts() throws Exception {
        // The seeded user with id 138 has orders and points in the server's initial data.
        AppTestSupport.logIn("13800000138", "abc123");
        JsonObject me = user("13800000138");
        // Slots: [0] status 100, [1] status 104, [2] status 102, [3] all orders of user 138; they
        // are compared with the to-pay, to-ship, to-receive and total fields in that order.
        int[] counts = new int[4];
        for (JsonElement e : backEnd.store().data("orders").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            // Only orders of user 138 count; every one of them adds to the total whatever its
            // status.
            if (o.get("cus_user_id").getAsInt() == 138) {
                String key = o.get("status_key").getAsString();
                counts[0] += key.equals("100") ? 1 : 0;
                counts[1] += key.equals("104") ? 1 : 0;
                counts[2] += key.equals("102") ? 1 : 0;
                counts[3]++;
            }
        }
        // The stored "signed" value is compared with today's ISO date; a user who already signed
        // in today gets no bonus from another tap.
        boolean signedBefore = LocalDate.now().toString().equals(me.has("signed") ? me.get("signed").getAsString() : "");
        // Signing in adds 10 points unless it was done today: with 50 points and no sign-in today
        // the field must show 60.
        final int points = me.get("points").getAsInt() + (signedBefore ? 0 : 10);

        MainActivity main = mainOnMineTab();
        final View mine = mine(main);
        final String nickname = me.get("nickname").getAsString();
        // Totals are compared as text because the fields show plain numbers.
        final String total = "" + counts[3];
        // The profile and the order counts come back in separate answers, so the wait requires
        // both before the per-status fields are read.
        AppTestSupport.waitUntil("profile and counts", () -> nickname.equals(text(mine, R.id.txt_login_register))
                && total.equals(text(mine, R.id.tv_mine_dingdan)));
        assertEquals("" + counts[0], text(mine, R.id.tv_mine_daifukuan));
        assertEquals("" + counts[1], text(mine, R.id.tv_mine_daifahuo));
        assertEquals("" + counts[2], text(mine, R.id.tv_mine_daishouhuo));

        // The sign-in button sends the request; its label changes once the server answers.
        mine.findViewById(R.id.qiandao).performClick();
        waitForToast("已签到");
        AppTestSupport.waitUntil("points", () -> ("我的积分:" + points).equals(text(mine, R.id.jifen)));
        assertEquals("已签到", text(mine, R.id.qiandao));
        // The server's record must agree with the points shown on screen.
        assertEquals(points, user("13800000138").get("points").getAsInt());

        // Pairs of view id and the activity that a tap on it must start, checked in this order.
        Object[][] shortcuts = {{R.id.linrlayt_mine_wait_pay, NewWaitPlayActivity.class},
                {R.id.linryt_committed_goods, NewWaitDeliverGoodsActivity.class},
                {R.id.lryt_waitforreceiving, NewWaitForReceivingActivity.class},
                {R.id.ll_my_orderlist, NewAllOrlderActivity.class}, {R.id.rl_shop_collection, CollectionActivity.class},
                {R.id.rl_mine_browsinghistory, BrowsingHistoryActivity.class},
                {R.id.img_mine_settings, SettingsActivity.class}, {R.id.rl_yijian, MineFeedBack.class}};
        // Each tap starts one screen; nextStarted takes the started Intent off the queue before
        // the next tap.
        for (Object[] s : shortcuts) {
            mine.findViewById((Integer) s[0]).performClick();
            AppTestSupport.nextStarted((Class<?>) s[1]);
        }
    }

    // 5. profile: PersonCenterManagerActivity opens the nickname and sex screens; each change reaches the server and shows
    @Test
    public void profileChangesNicknameAndSex() throws Exception {
        String phone = newUser("abc123");
        AppTestSupport.logIn(phone, "abc123");
        MainActivity main = mainOnMineTab();
        // The head icon opens the profile centre.
        mine(main).findViewById(R.id.img_head_icon).performClick();
        // The controller is kept so that the profile page can be paused and resumed after the
        // edits.
        ActivityController<PersonCenterManagerActivity> center = Robolectric.buildActivity(PersonCenterManagerActivity.class,
                AppTestSupport.nextStarted(PersonCenterManagerActivity.class)).setup();
        final View page = center.get().getWindow().getDecorView();

        page.findViewById(R.id.rl_person_center_nickname).performClick();
        ChangeNickNameActivity nick = Robolectric.buildActivity(ChangeNickNameActivity.class, AppTestSupport.nextStarted(ChangeNickNameActivity.class)).setup().get();
        type(nick, R.id.edt_nickname, "红木迷");
        nick.findViewById(R.id.text_submit).performClick();
        // The success toast shows once the server has accepted the new nickname.
        waitForToast("修改成功");
        assertTrue(nick.isFinishing());
        assertEquals("红木迷", user(phone).get("nickname").getAsString());
        // The nickname is updated in the local LoginBean as well as on the server.
        assertEquals("红木迷", LoginBean.getInstance().getNickname());

        page.findViewById(R.id.rl_person_center_sex).performClick();
        final ChangeSexActivity sex = Robolectric.buildActivity(ChangeSexActivity.class, AppTestSupport.nextStarted(ChangeSexActivity.class)).setup().get();
        // Choosing a sex sends it immediately, with no separate submit button.
        sex.findViewById(R.id.rlt_sexWoman).performClick();
        // The sex screen closes only after the server answers, so its closing is the signal that
        // the request finished.
        AppTestSupport.waitUntil("sex sent", sex::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("女", user(phone).get("sex").getAsString());

        // Pausing and resuming the profile page makes it show the new values; the check then polls
        // for both.
        center.pause().resume();
        AppTestSupport.waitUntil("profile shows the changes", () -> "红木迷".equals(text(page, R.id.text_person_center_nickname))
                && "女".equals(text(page, R.id.text_person_center_sex)));
    }

    // 6. settings: clear the cache, about, log out (the Mine tab and the cart see it)
    @Test
    public void settingsClearsTheCacheShowsAboutAndLogsOut() throws Exception {
        String phone = newUser("abc123");
        AppTestSupport.logIn(phone, "abc123");
        // 2048 bytes in the external cache directory, which the settings screen reports as "2KB".
        File cache = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "pic.tmp");
        try (OutputStream out = new FileOutputStream(cache)) {
            out.write(new byte[2048]);
        }
        // External storage is marked as mounted so the app measures and clears that cache
        // directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = mainOnMineTab();
        // Switching to the cart tab and back creates the cart fragment, whose not-logged-in panel
        // is checked after logout.
        main.findViewById(R.id.rb_home_shopCar).performClick();
        main.findViewById(R.id.rb_home_mine).performClick();
        final View mine = mine(main);
        mine.findViewById(R.id.rl_mine_aboutus).performClick();
        GuanYuActivity about = Robolectric.buildActivity(GuanYuActivity.class, AppTestSupport.nextStarted(GuanYuActivity.class)).setup().get();
        assertEquals("关于", text(about.getWindow().getDecorView(), R.id.tv_pbtitlebar_title));

        mine.findViewById(R.id.img_mine_settings).performClick();
        final SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, AppTestSupport.nextStarted(SettingsActivity.class)).setup().get();
        // The size label is computed when the settings screen opens.
        assertEquals("2KB", text(settings.getWindow().getDecorView(), R.id.cache_txt));
        settings.findViewById(R.id.rlt_cacheClear).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("缓存大小为2KB,确定清理吗", text(dialog.getWindow().getDecorView(), R.id.message));
        // Confirming deletes the cache file and resets the label to "0KB".
        dialog.getWindow().findViewById(R.id.ok).performClick();
        assertFalse(cache.exists());
        assertEquals("0KB", text(settings.getWindow().getDecorView(), R.id.cache_txt));
        // A second tap with an empty cache still asks, now quoting 0KB.
        settings.findViewById(R.id.rlt_cacheClear).performClick();
        assertEquals("缓存大小为0KB,确定清理吗", text(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), R.id.message));
        // This dialog is closed through its determine button.
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.determine).performClick();

        // Logging out closes the settings screen once it is done.
        settings.findViewById(R.id.btn_outLogin).performClick();
        AppTestSupport.waitUntil("log out", settings::isFinishing);
        assertFalse(LoginBean.getInstance().isLogin());
        // The Mine tab view fetched before logout is reset to the login/register label.
        assertEquals("登录/注册", text(mine, R.id.txt_login_register));
        // The cart also switches to its not-logged-in panel.
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_rl_cart_is_nologin).getVisibility());
    }

    // 7. feedback: empty text refused, text sent
    @Test
    public void feedbackRefusesEmptyTextAndSendsText() throws Exception {
        // Feedback is sent without anyone logged in.
        final MineFeedBack feedback = Robolectric.buildActivity(MineFeedBack.class).setup().get();
        feedback.findViewById(R.id.tv_right).performClick();
        // Empty text is refused on the device, so the toast is there at once.
        assertEquals("意见不能为空", ShadowToast.getTextOfLatestToast());

        AppTestSupport.idle(); // ButterKnife's click debounce re-enables on the next main-loop turn
        type(feedback, R.id.edt_tickling, "希望多上些红木茶桌");
        type(feedback, R.id.et_contactway, "13912345678");
        feedback.findViewById(R.id.tv_right).performClick();
        // The thank-you dialog appears only after the server answers, so the wait checks both that
        // a dialog exists and what its message says.
        AppTestSupport.waitUntil("thanks", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "谢谢您的反馈".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        // The server's feedback records must contain the text that was sent.
        boolean stored = false;
        for (JsonElement e : backEnd.store().data("feedback").getAsJsonArray()) {
            stored |= e.getAsJsonObject().get("content").getAsString().equals("希望多上些红木茶桌");
        }
        assertTrue(stored);
        // The screen closes after a delay once the dialog is shown; moving the main looper's clock
        // 2 s forward runs that delayed close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(feedback.isFinishing());
    }

    // 8. customer service page, the call-us dialog and sharing the app
    @Test
    public void customServiceCallUsAndShare() throws Exception {
        CustomServiceActivity service = Robolectric.buildActivity(CustomServiceActivity.class).setup().get();
        // Only the start of the chat page URL that the WebView loads is checked.
        assertTrue(shadowOf((WebView) service.findViewById(R.id.webView)).getLastLoadedUrl().startsWith("https://p.qiao.baidu.com/cps/chat"));
        // The back button closes the customer service screen.
        service.findViewById(R.id.top_back).performClick();
        assertTrue(service.isFinishing());

        MainActivity main = mainOnMineTab();
        View mine = mine(main);
        mine.findViewById(R.id.rl_mine_contactus).performClick();
        AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
        // The call-us dialog shows a title line and the number.
        assertEquals("联系我们\n55501234", shadowOf(call).getMessage().toString());
        call.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        // Other activities may have been started before; entries are taken off the queue until the
        // dial Intent comes up.
        Intent dial = shadowOf(main).getNextStartedActivity();
        while (dial != null && !Intent.ACTION_DIAL.equals(dial.getAction())) {
            dial = shadowOf(main).getNextStartedActivity();
        }
        // The dial Intent carries the full number as a tel: URI.
        assertEquals("tel:01055501234", dial.getDataString());

        // The share button opens a popup of targets.
        mine.findViewById(R.id.ivsharefriend).performClick();
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        share.getContentView().findViewById(R.id.weixinghaoyou).performClick();
        // With no sharing app present the share fails, the failure toast shows and the popup
        // closes.
        waitForToast("分享失败啦");
        assertFalse(share.isShowing());
    }

    // 9. second-hand corner: its list and the way to sell used furniture
    @Test
    public void secondHandListAndSellUsed() throws Exception {
        // Second-hand goods are the server's goods whose kind is 8.
        int kind8 = 0;
        for (JsonElement e : backEnd.store().data("goods").getAsJsonArray()) {
            kind8 += e.getAsJsonObject().has("kind") && e.getAsJsonObject().get("kind").getAsInt() == 8 ? 1 : 0;
        }
        // The list shows at most 20 rows from its first answer: 27 such goods give 20 rows, 5 give
        // 5.
        final int rows = Math.min(kind8, 20);
        // The test needs at least one second-hand item in the seeded data.
        assertTrue(rows > 0);
        SecondHeadActivity second = Robolectric.buildActivity(SecondHeadActivity.class).setup().get();
        final RecyclerView list = second.findViewById(R.id.second_recy);
        // The adapter fills asynchronously, so the row count is polled.
        AppTestSupport.waitUntil("second-hand list", () -> list.getAdapter().getItemCount() == rows);

        // The sell button reveals the panel where the phone number is entered.
        second.findViewById(R.id.ershou_woyaomai).performClick();
        assertEquals(View.VISIBLE, second.findViewById(R.id.second_maii_relative).getVisibility());
        type(second, R.id.second_head_phone, "13912345678");
        // OK starts the sell screen with the typed number as the "phone" extra.
        second.findViewById(R.id.second_head_ok_but).performClick();
        Intent sell = AppTestSupport.nextStarted(SellUsedActivity.class);
        assertEquals("13912345678", sell.getStringExtra("phone"));
    }

    // 10. PerfectActivity opens with its "bundle" extra and its bottom-sheet picker fills the field
    @Test
    public void perfectActivityPicksFromTheBottomSheet() throws Exception {
        // PerfectActivity reads the phone from a Bundle that is itself an extra named "bundle".
        Bundle bundle = new Bundle();
        bundle.putString("phone", "13912345678");
        PerfectActivity perfect = Robolectric.buildActivity(PerfectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PerfectActivity.class).putExtra("bundle", bundle)).setup().get();
        assertEquals("13912345678", ((EditText) perfect.findViewById(R.id.perfect_phone)).getText().toString());

        // Tapping the material field opens a bottom-sheet popup of choices.
        perfect.findViewById(R.id.perfect_muliao).performClick();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        RecyclerView rows = sheet.getContentView().findViewById(R.id.bottom_popwindow_recy);
        // Popup content is not laid out by Robolectric, so the list is measured at 480 px wide and
        // laid out by hand to create its rows.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 480, rows.getMeasuredHeight());
        // The sheet offers 9 choices.
        assertEquals(9, rows.getAdapter().getItemCount());
        // Tapping the second row writes its text into the field and closes the sheet.
        rows.getChildAt(1).findViewById(R.id.text_layout_text).performClick();
        assertEquals("降香黄檀(海南黄花梨)", ((TextView) perfect.findViewById(R.id.perfect_muliao)).getText().toString());
        assertFalse(sheet.isShowing());
    }

    // a harmless mistake the login form checks: a malformed phone number
    @Test
    public void loginRefusesAMalformedPhone() throws Exception {
        // A 4-digit number is refused by the form's own check, before any request.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_user_name, "1234");
        type(login, R.id.et_password, "abc123");
        login.findViewById(R.id.text_login).performClick();
        assertEquals("手机号填写有误！", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    // ---- helpers ----

    private static String freshPhone() {
        // Each number is "137" followed by 8 digits: a counter value of 42 gives "13700000042".
        return "137" + String.format("%08d", PHONES.incrementAndGet() % 100000000);
    }

    /** A user the server registers through its own register path (a fixture, not the job under test). */
    private static String newUser(String password) throws Exception {
        // The fixture posts the mobile number and password straight to the server's register
        // endpoint.
        String phone = freshPhone();
        // The server's base URL comes from the quanefen.server system property.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("quanefen.server") + "/register").openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("mobile=" + phone + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        // Any other status means the fixture user was not created, and the test stops here.
        assertEquals(200, c.getResponseCode());
        c.disconnect();
        return phone;
    }

    /**
     * Linear search of the server's users by mobile number.
     */
    private JsonObject user(String phone) {
        for (JsonElement e : backEnd.store().data("users").getAsJsonArray()) {
            if (e.getAsJsonObject().get("mobile").getAsString().equals(phone)) {
                return e.getAsJsonObject();
            }
        }
        // A missing user fails the test instead of returning null.
        throw new AssertionError("no user " + phone);
    }

    /** The code the SMS stand-in sent to the phone (what the user reads in the message). */
    private String smsCode(String phone) {
        // smsCodes maps each phone number to the last code issued for it.
        return backEnd.store().data("smsCodes").getAsJsonObject().get(phone).getAsString();
    }

    /**
     * Opening MainActivity and tapping the Mine tab; idle runs the work the click posted, so the
     * fragment and its view exist before returning.
     */
    private static MainActivity mainOnMineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_home_mine).performClick();
        AppTestSupport.idle();
        return main;
    }

    /**
     * Returns the first attached fragment of the given type from MainActivity's support fragment
     * manager, or fails the test.
     */
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Always the fragment's current view, which changes when the fragment is detached and attached
     * again.
     */
    private static View mine(MainActivity main) {
        return fragment(main, NewMineFragemnt.class).getView();
    }

    /**
     * Sets the field's text directly, with no key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Reads any TextView under the given root as a String.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Polls until the given text is the latest toast; an identical toast from before also
     * satisfies it.
     */
    private static void waitForToast(final String text) throws Exception {
        AppTestSupport.waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
