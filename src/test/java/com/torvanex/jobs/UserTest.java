/*
 * Drives the app's account screens under Robolectric against the local StubServer. It covers
 * personal and company registration, the Me tab's rows, the service call and logout, the update
 * download, the password change, company profile editing and the back-key exit question. Each test
 * launches a screen with Host.launch and acts through helpers that set text or click and then idle
 * the main looper. It follows the screens the app starts with Host.follow, or with next when the
 * start waits on a reply. Replies come from background request threads, so outcomes are awaited
 * with Wait.until rather than asserted straight after a click. Before each test AppTest restores
 * the server's seed data and empties the app's singletons, and photosAndCalls writes a fresh image
 * file that choosePhoto hands back as the camera or gallery result.
 */
package com.torvanex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lange.torvanex.R;
import com.torvanex.activity.CarActivity;
import com.torvanex.activity.ChangePassActivity;
import com.torvanex.activity.CommonaddActivity;
import com.torvanex.activity.FrameworkActivity;
import com.torvanex.activity.InformationActivity;
import com.torvanex.activity.LoginActivity;
import com.torvanex.activity.MainActivity;
import com.torvanex.activity.MyBillActivity;
import com.torvanex.activity.MyCapitalActivity;
import com.torvanex.activity.NoticeDetailsActivity;
import com.torvanex.activity.RegisterActivity;
import com.torvanex.fragment.ContractFragment;
import com.torvanex.fragment.MeFragment;
import com.torvanex.service.DownloadServiceNormal;
import com.torvanex.support.AppTest;
import com.torvanex.support.Host;
import com.torvanex.support.Wait;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.NetURL;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Base64;

import stubserver.StubServer;

/** Registering, the Me tab, changing the password, the company profile, leaving the app. */
public class UserTest extends AppTest {

    /**
     * A new temporary image for each test; choosePhoto returns its Uri as the gallery answer, or
     * copies it to the camera's output file.
     */
    private File picture;

    @Before
    public void photosAndCalls() throws Exception {
        // Granted on the application shadow before any screen is launched, so the photo helpers'
        // storage access and the dial path already hold these permissions.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE);
        // a picture in the gallery: a small PNG
        picture = File.createTempFile("gallery", ".png");
        // Removed only when the JVM exits; each test makes another one, so the files accumulate
        // until then.
        picture.deleteOnExit();
        // Try-with-resources closes the stream before any screen reads the file.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // The bytes are written exactly as decoded; the tests only need a readable image file
            // of fixed content.
            out.write(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mOomDAHK2IYWhIA/iBpAfB3vM0AAAAASUVORK5CYII="));
        }
    }

    // ---------------------------------------------------------------- registration

    @Test
    public void registerPersonalAccountThenLogIn() {
        // This login screen stays open during registration, so the same instance is reused to log
        // in once the registration screen finishes.
        LoginActivity login = Host.launch(LoginActivity.class);
        Activity reg = openRegistration(login, R.id.tvPerson);
        assertEquals("个人注册", text(reg, R.id.actionbar_text));
        // The personal form hides the detail-address block that the company test fills.
        assertEquals(View.GONE, reg.findViewById(R.id.lldetail).getVisibility());
        fillRegistration(reg, "王芳", "wangfang", "13700000011", "王芳", new String[] {"北京市", "北京市", "朝阳区"});
        assertEquals("北京市北京市朝阳区", text(reg, R.id.tvAddress));
        // Reopens the region picker and gives one name, so pickRegion runs a single picker round
        // and the address shows the province alone.
        click(reg, R.id.tvAddress);
        pickRegion("台湾省");
        Wait.until(() -> "台湾省".equals(text(reg, R.id.tvAddress)));

        click(reg, R.id.tvRegistInfo);
        // next is used because the agreement screen may be started only after a request answers.
        Activity agreement = next();
        assertTrue(agreement instanceof NoticeDetailsActivity);
        assertEquals("注册协议", text(agreement, R.id.actionbar_text).trim());
        // The WebView shadow records the last URL passed to it, so this checks the page without
        // loading it.
        assertEquals(NetURL.REGISTINFO, shadowOf((WebView) agreement.findViewById(R.id.webView)).getLastLoadedUrl());
        ((CheckBox) reg.findViewById(R.id.cbIsagree)).setChecked(true);

        click(reg, R.id.subBtn);
        // The submit reply arrives on a request thread, so the test waits for the screen to close
        // before it reads the toast.
        Wait.until(reg::isFinishing);
        assertEquals("注册成功，请登录", toast());
        JsonObject user = server().find("users", "userCode", "wangfang");
        // Joining the three stored fields with "|" gives "台湾省||" only when city and county are
        // empty, not left over from the earlier three-level pick.
        assertEquals("a province alone leaves no city or county of the earlier pick", "台湾省||", String.join("|",
                StubServer.str(user, "prov_name"), StubServer.str(user, "city_cd"), StubServer.str(user, "area_cd")));

        login(login, "wangfang", "abc12345");
        Wait.until(login::isFinishing);
        assertTrue(Host.follow() instanceof MainActivity);
        // Login writes its results into the loginInfo preferences; a personal account is stored
        // with corp_type "2", where loggedIn seeds "1" for a company.
        assertEquals("王芳", prefs().getString("userName", ""));
        assertEquals("2", prefs().getString("corp_type", ""));
    }

    @Test
    public void registerCompanyAccountWhoseProfileShowsTheForm() {
        LoginActivity login = Host.launch(LoginActivity.class);
        Activity reg = openRegistration(login, R.id.tvCompany);
        assertEquals("企业注册", text(reg, R.id.actionbar_text));
        assertEquals("三证合一扫描件", text(reg, R.id.tvIdCard));
        // Typed before fillRegistration because only the company form shows the detail-address
        // field.
        type(reg, R.id.etdetail, "港航路8号");
        fillRegistration(reg, "天津鑫盛钢材有限公司", "xinsheng", "13700000022", "陈刚", new String[] {"天津市", "天津市", "滨海新区"});
        ((CheckBox) reg.findViewById(R.id.cbIsagree)).setChecked(true);
        click(reg, R.id.subBtn);
        Wait.until(reg::isFinishing);

        JsonObject user = server().find("users", "userCode", "xinsheng");
        // The ID photo comes from the camera path, which the app saves to this external-storage
        // file; equal lengths show that the decoded upload carried the whole file.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "torvanex_IdcardPhoto.jpg").length(),
                Base64.getDecoder().decode(StubServer.str(user, "id_photo_file")).length);
        // The other uploaded photo is only checked for presence.
        assertFalse(StubServer.str(user, "grouping_legalperson_photo_file").isEmpty());

        login(login, "xinsheng", "abc12345");
        Wait.until(login::isFinishing);
        Activity profile = openFromMeTab(Host.follow(), R.id.rl_grouping_info);
        // The profile fields fill from a request, so the login-name field is the signal that the
        // reply has been applied.
        Wait.until(() -> "xinsheng".equals(text(profile, R.id.tvLoginName)));
        assertEquals("天津鑫盛钢材有限公司", text(profile, R.id.tvGroupingName));
        assertEquals("天津市天津市滨海新区", text(profile, R.id.tvProv));
        assertEquals("港航路8号", text(profile, R.id.etAddress));
        assertEquals("13700000022", text(profile, R.id.etPhone));
        assertEquals("陈刚", text(profile, R.id.etGroupingLegalperson));
        // fillRegistration types the same salesman value for every registration.
        assertEquals("刘洋", text(profile, R.id.etSalesMan));
    }

    @Test
    public void registrationRefusesMistakesBeforeSendingAnything() {
        LoginActivity login = Host.launch(LoginActivity.class);
        Activity reg = openRegistration(login, R.id.tvCompany);
        // The toasts appear in the order the form checks its fields: name, password length,
        // confirmation, province, then phone format.
        click(reg, R.id.subBtn);
        assertEquals("请输入公司名称", toast());
        type(reg, R.id.etUser, "天津鑫盛钢材有限公司");
        type(reg, R.id.etLogin, "xinsheng");
        // Seven characters, one short of the minimum the next toast states.
        type(reg, R.id.etPassword, "abc1234");
        click(reg, R.id.subBtn);
        assertEquals("请输入8-20位的密码", toast());
        type(reg, R.id.etPassword, "abc12345");
        type(reg, R.id.etSurePass, "abc12346");
        click(reg, R.id.subBtn);
        assertEquals("两次输入的密码不一致", toast());
        type(reg, R.id.etSurePass, "abc12345");
        click(reg, R.id.subBtn);
        assertEquals("请输入所属省份", toast());
        // A ten-digit number is refused before any SMS request, so the server records no code for
        // it.
        type(reg, R.id.etPhone, "1370000002");
        click(reg, R.id.tvGainmessage);
        assertEquals("请输入正确的手机号", toast());
        assertNull(StubServer.lastSms("1370000002"));
        assertFalse(reg.isFinishing());
    }

    private static Activity openRegistration(LoginActivity login, int button) {
        // click idles the looper, so the start is already queued and Host.follow can launch the
        // registration screen without waiting.
        click(login, button);
        Activity reg = Host.follow();
        assertTrue(reg instanceof RegisterActivity);
        return reg;
    }

    private void fillRegistration(Activity reg, String name, String account, String phone, String agent, String[] region) {
        // The password is fixed at a value the tests later log in with.
        type(reg, R.id.etUser, name);
        type(reg, R.id.etLogin, account);
        type(reg, R.id.etPassword, "abc12345");
        type(reg, R.id.etSurePass, "abc12345");
        click(reg, R.id.tvAddress);
        pickRegion(region);
        type(reg, R.id.etSalesman, "刘洋");
        type(reg, R.id.etUAgent, agent);
        // The phone must be typed before smsCode, whose button sends whatever the phone field
        // holds.
        type(reg, R.id.etPhone, phone);
        type(reg, R.id.etMessage, smsCode(reg, phone));
        // The agent photo comes from the gallery and the ID photo from the camera, so each test
        // exercises both result paths.
        choosePhoto(reg, R.id.btUAgentPhoto, false);
        choosePhoto(reg, R.id.btIdcardPhoto, true);
        assertEquals(View.VISIBLE, reg.findViewById(R.id.ivUAgentPhoto).getVisibility());
        // Tapping the ID thumbnail opens the image preview, and its "path" extra must name the
        // file the camera result produced.
        click(reg, R.id.ivIdcardPhoto);
        Activity preview = Host.follow();
        assertEquals("图片查看", text(preview, R.id.actionbar_text));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "torvanex_IdcardPhoto.jpg").getPath(), preview.getIntent().getStringExtra("path"));
    }

    // ---------------------------------------------------------------- the Me tab

    @Test
    public void meTabShowsTheUserOpensItsRowsCallsServiceAndLogsOut() {
        // The preferences are written before launch, so MainActivity starts already logged in.
        loggedIn();
        MainActivity main = Host.launch(MainActivity.class);
        MeFragment me = meTab(main);
        View v = me.getView();
        assertEquals("张伟", text(v, R.id.tv_username));
        assertEquals("天津恒达钢铁贸易有限公司", text(v, R.id.tv_corpName));
        assertEquals("退出登录", text(v, R.id.tv_exit));

        Object[][] rows = {{R.id.rlFramework, FrameworkActivity.class}, {R.id.rl_grouping_info, InformationActivity.class},
                {R.id.rl_mybill, MyBillActivity.class}, {R.id.rl_shapcart, CarActivity.class}, {R.id.rl_resetpass, ChangePassActivity.class},
                {R.id.rlConsigneeManage, CommonaddActivity.class}, {R.id.rlMyCapital, MyCapitalActivity.class}};
        // Each click only queues an intent; getNextStartedActivity removes it, so every iteration
        // reads its own row's intent and no screen is launched.
        for (Object[] row : rows) {
            v.findViewById((Integer) row[0]).performClick();
            Intent started = shadowOf(app()).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), started.getComponent().getClassName());
        }
        // The contract row switches the main screen's tab instead of starting a screen.
        v.findViewById(R.id.rl_mycontract).performClick();
        Host.idle();
        assertTrue(visibleTab(main) instanceof ContractFragment);
        // Back to the Me tab, so the view v belongs to the visible fragment again.
        meTab(main);

        v.findViewById(R.id.llPhone).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("客服电话：400-000-0000", shadowOf(ask).getMessage().toString());
        // The positive button starts the dial intent with the number shown in the dialog.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        Intent dial = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        v.findViewById(R.id.tv_exit).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(prefs().getBoolean("isLogin", true));
        // userCode defaults to "x", so the sum is "" only if logout keeps userCode as an empty
        // string; a removed key would give "x" and fail, while token and userName may be empty or
        // removed.
        assertEquals("", prefs().getString("userCode", "x") + prefs().getString("token", "") + prefs().getString("userName", ""));
    }

    @Test
    public void meTabSendsAnUnloggedUserToLoginAndShowsHimAfterwards() {
        // Built here rather than with Host.launch so the test can pause and resume it itself;
        // Host.closeAll does not track it, hence the finally block. No loggedIn call, so the app
        // starts logged out.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            MainActivity main = c.get();
            MeFragment me = meTab(main);
            View v = me.getView();
            assertEquals("登录", text(v, R.id.tv_exit));
            v.findViewById(R.id.rl_resetpass).performClick();
            // Paused before the login screen opens, as a screen leaves the foreground, so the
            // later resume is what refreshes the Me tab.
            c.pause();
            Activity login = Host.follow();
            assertTrue(login instanceof LoginActivity);
            assertEquals("me", login.getIntent().getStringExtra("from"));

            login((LoginActivity) login, "lina", "123456");
            Wait.until(login::isFinishing);
            // A login started from the Me tab starts no new main screen; the existing one is
            // resumed instead.
            assertNull(shadowOf(app()).getNextStartedActivity());
            c.resume();
            Host.idle();
            assertTrue(visibleTab(main) instanceof MeFragment);
            // The same view v shows the new user, so the tab refreshes in place.
            assertEquals("李娜", text(v, R.id.tv_username));
            assertEquals("退出登录", text(v, R.id.tv_exit));
        } finally {
            c.pause().stop().destroy();
        }
    }

    @Test
    public void meTabDownloadsTheNewerVersionTheServerNames() {
        MainActivity main = Host.launch(MainActivity.class);
        // The version check asks on start; that dialog is dismissed so the one from the Me tab row
        // can be told apart.
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog onStart = ShadowAlertDialog.getLatestAlertDialog();
        onStart.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        meTab(main).getView().findViewById(R.id.rl_version).performClick();
        // Waits for a dialog different from the start one, since the row's check answers on a
        // request thread.
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != onStart);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", shadowOf(ask).getTitle().toString());
        assertEquals("最新版本：9.9.9", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertTrue(CommonUtil.mProgressDialog.isShowing());

        // Robolectric only records the service start; the test builds the IntentService with the
        // same intent and runs handleIntent on the test thread.
        Intent download = shadowOf(app()).getNextStartedService();
        assertEquals(DownloadServiceNormal.class.getName(), download.getComponent().getClassName());
        Robolectric.buildIntentService(DownloadServiceNormal.class, download).create().handleIntent();
        Host.idle();
        assertEquals(4096, new File(Environment.getExternalStorageDirectory(), "update.apk").length());
        // The progress must reach 100 and the dialog must close before the install intent is
        // checked.
        assertEquals(100, CommonUtil.mProgressDialog.getProgress());
        assertFalse(CommonUtil.mProgressDialog.isShowing());
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    // ---------------------------------------------------------------- change password

    @Test
    public void changePasswordThenOnlyTheNewOneLogsIn() {
        LoginActivity login = Host.launch(LoginActivity.class);
        // A real login, so the password change runs with whatever credentials the login reply
        // stored.
        login(login, "hengda", "123456");
        Wait.until(login::isFinishing);
        Activity change = openFromMeTab(Host.follow(), R.id.rl_resetpass);
        assertTrue(change instanceof ChangePassActivity);

        // An empty old password is refused locally first.
        type(change, R.id.et_old_pass, "");
        type(change, R.id.et_new_pass, "newpass88");
        click(change, R.id.btn_submit);
        assertEquals("请输入原密码", toast());
        // A wrong old password passes the local checks but is rejected by the server, so the toast
        // is awaited and the screen must stay open.
        type(change, R.id.et_old_pass, "654321");
        type(change, R.id.et_confirm_pass, "newpass89");
        click(change, R.id.btn_submit);
        assertEquals("两次输入的密码不一致", toast());
        type(change, R.id.et_confirm_pass, "newpass88");
        click(change, R.id.btn_submit);
        Wait.until(() -> "原密码错误".equals(toast()));
        assertFalse(change.isFinishing());
        type(change, R.id.et_old_pass, "123456");
        click(change, R.id.btn_submit);
        Wait.until(change::isFinishing);
        assertEquals("密码修改成功", toast());

        LoginActivity again = Host.launch(LoginActivity.class);
        // A fresh login screen: the old password now fails and only the new one logs in.
        login(again, "hengda", "123456");
        Wait.until(() -> "用户名或密码错误".equals(toast()));
        login(again, "hengda", "newpass88");
        Wait.until(again::isFinishing);
    }

    // ---------------------------------------------------------------- company profile

    @Test
    public void companyProfileIsEditedSavedAndShownAgain() {
        loggedIn();
        MainActivity main = Host.launch(MainActivity.class);
        Activity profile = openFromMeTab(main, R.id.rl_grouping_info);
        Wait.until(() -> "hengda".equals(text(profile, R.id.tvLoginName)));
        assertEquals("天津恒达钢铁贸易有限公司", text(profile, R.id.tvGroupingName));
        assertEquals("天津市天津市和平区", text(profile, R.id.tvProv));
        assertEquals("增值税专用发票", text(profile, R.id.tvInvoiceMode));
        assertEquals("中国工商银行天津和平支行", text(profile, R.id.tvGroupingBankname));

        // Changing the phone requires a code, read from what the server recorded for the new
        // number.
        type(profile, R.id.etPhone, "13900000009");
        type(profile, R.id.etMessage, smsCode(profile, "13900000009"));
        click(profile, R.id.tvProv);
        pickRegion("北京市", "北京市", "海淀区");
        assertEquals("北京市北京市海淀区", text(profile, R.id.tvProv));

        click(profile, R.id.tvGroupingBankname);
        Activity banks = next();
        ListView bankList = banks.findViewById(R.id.lvListView);
        // The first page holds 10 banks; pulling up past the end loads 2 more, making 12, and the
        // search then narrows the list to 3 rows.
        Wait.until(() -> count(bankList) == 10);
        pullUp(banks);
        Wait.until(() -> count(bankList) == 12);
        type(banks, R.id.etBankName, "建设");
        click(banks, R.id.tv_search);
        Wait.until(() -> count(bankList) == 3);
        // Choosing a row closes the bank list and returns the name to the profile.
        clickRow(bankList, R.id.tvBankName, "中国建设银行北京海淀支行");
        Host.idle();
        assertTrue(banks.isFinishing());
        assertEquals("中国建设银行北京海淀支行", text(profile, R.id.tvGroupingBankname));

        click(profile, R.id.tvInvoiceMode);
        // Waits for a dialog that contains lv_list, since the version check's dialog may also be
        // the latest.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.lv_list) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        clickRow(sheet.findViewById(R.id.lv_list), R.id.tvItem, "增值税普通发票");
        assertFalse(sheet.isShowing());
        assertEquals("增值税普通发票", text(profile, R.id.tvInvoiceMode));
        choosePhoto(profile, R.id.btnInvoiceLegalpersonPhoto, true);

        click(profile, R.id.subBtn);
        Wait.until(profile::isFinishing);
        assertEquals("保存成功", toast());
        assertFalse(StubServer.str(server().find("users", "userCode", "hengda"), "invoice_legalperson_photo_file").isEmpty());

        // Reopened from the same main screen, so the values shown come from the saved record, not
        // from the first screen's fields.
        Activity again = openFromMeTab(main, R.id.rl_grouping_info);
        Wait.until(() -> "hengda".equals(text(again, R.id.tvLoginName)));
        assertEquals("13900000009", text(again, R.id.etPhone));
        assertEquals("北京市北京市海淀区", text(again, R.id.tvProv));
        assertEquals("中国建设银行北京海淀支行", text(again, R.id.tvGroupingBankname));
        assertEquals("增值税普通发票", text(again, R.id.tvInvoiceMode));

        click(again, R.id.subBtn);
        // The new screen's code field is empty, and saving is refused locally.
        assertEquals("请填写验证码", toast());
        // A code the server never sent is rejected by the server, so the toast is awaited.
        type(again, R.id.etMessage, "000000");
        click(again, R.id.subBtn);
        Wait.until(() -> "验证码错误".equals(toast()));
        assertFalse(again.isFinishing());
    }

    // ---------------------------------------------------------------- leaving the app

    @Test
    public void backAsksBeforeLeavingTheApp() {
        MainActivity main = Host.launch(MainActivity.class);
        // Waiting lets the version question show first, so the dialog read after back is the exit
        // question, not a late version one.
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null); // the version check's question comes first
        back(main);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认退到桌面吗？", shadowOf(ask).getTitle().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle();
        assertFalse(main.isFinishing());

        back(main);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertTrue(main.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE, the same file the app reads its login state from.
        return app().getSharedPreferences("loginInfo", 0);
    }

    /** hengda logged in, as LoginManager.loginSubmit stores it. */
    private static void loggedIn() {
        // commit writes synchronously, so the values are in place before a launched screen reads
        // them.
        prefs().edit().putString("userCode", "hengda").putString("userId", "hengda").putString("corpCode", "C1001")
                .putString("userName", "张伟").putString("corpName", "天津恒达钢铁贸易有限公司").putString("corp_type", "1")
                .putBoolean("isLogin", true).commit();
    }

    private static void login(LoginActivity a, String user, String password) {
        type(a, R.id.etNumber, user);
        type(a, R.id.etPwd, password);
        // No idle here; callers wait for the reply themselves.
        a.findViewById(R.id.subBtn).performClick();
    }

    /**
     * setText sets the field directly without key events; listeners registered on the field still
     * hear the change.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs the posted work, so a started intent or a toast is already recorded when the
        // caller asserts.
        Host.idle();
    }

    /** The screen the app starts next, once its request has answered. */
    private static Activity next() {
        // peek leaves the intent queued, so Host.follow still finds and launches it.
        Wait.until(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return Host.follow();
    }

    private static MeFragment meTab(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.tab_widget)).getChildAt(3).performClick();
        Host.idle();
        return (MeFragment) visibleTab(main);
    }

    private static Fragment visibleTab(MainActivity main) {
        // Returns the first visible fragment, or null when none is visible.
        for (Fragment f : main.getFragmentManager().getFragments()) if (f.isVisible()) return f;
        return null;
    }

    private static Activity openFromMeTab(Activity main, int row) {
        meTab((MainActivity) main).getView().findViewById(row).performClick();
        Host.idle();
        return Host.follow();
    }

    /** Asks for the SMS code and reads it where the stand-in records it (the SMS gateway is outside). */
    private static String smsCode(Activity a, String phone) {
        // Waits for both the recorded code and the countdown label, so the request has answered
        // and the timer has started before the code is used.
        click(a, R.id.tvGainmessage);
        Wait.until(() -> StubServer.lastSms(phone) != null && text(a, R.id.tvGainmessage).endsWith("秒后重新发送"));
        return StubServer.lastSms(phone);
    }

    /** Province, city and area screens in turn, each started by the one before. */
    private static void pickRegion(String... names) {
        // Each name is picked on the screen the previous pick started; fewer names than levels
        // stop after the last one given.
        for (String name : names) {
            Activity picker = next();
            ListView list = picker.findViewById(R.id.lvList);
            // The rows load from a request, so the pick waits until the adapter holds any.
            Wait.until(() -> count(list) > 0);
            clickRow(list, R.id.textView, name);
        }
        Host.idle();
    }

    private static int count(ListView list) {
        // Zero while the adapter is not yet set, so waits can poll this before the first reply.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    private static void clickRow(ListView list, int textId, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A fresh view for position i is built to read its text, because off-screen rows have
            // no laid-out view; the click then passes that view with position and id both set to
            // i.
            View row = list.getAdapter().getView(i, null, list);
            if (text.equals(text(row, textId))) {
                list.performItemClick(row, i, i);
                Host.idle();
                return;
            }
        }
        // Fails with the missing text named, rather than clicking nothing.
        throw new AssertionError(text + " is not listed");
    }

    /** The photo button, then 拍照 (the camera writes the picture where it is asked to) or 从相册选择 (the gallery answers with it). */
    private void choosePhoto(Activity a, int button, boolean camera) {
        click(a, button);
        // The photo button opens a choice dialog, and clickText searches its whole view tree for
        // the option.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), camera ? "拍照" : "从相册选择"));
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        // Empties the started-activity queue, so a later Host.follow or next does not launch the
        // camera or gallery.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // the camera or gallery is answered here, not started
        }
        Intent answer = new Intent().setData(Uri.fromFile(picture));
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
            // substring(1) drops the Uri path's leading slash before the comparison.
            assertEquals("external/image_lange.jpg", ((Uri) request.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath().substring(1));
            try {
                // Puts the image where the camera was told to write; REPLACE_EXISTING lets a
                // second camera pick in the same test overwrite it.
                Files.copy(picture.toPath(), new File(Environment.getExternalStorageDirectory(), "image_lange.jpg").toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            // The camera answer carries no data, so the app must read the output file itself.
            answer = null;
        } else {
            assertEquals(Intent.ACTION_PICK, request.getAction());
        }
        // Delivered as RESULT_OK against the original request, as the system would return it.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, answer);
        Host.idle();
    }

    private static boolean clickText(View v, String text) {
        // Depth-first: the first text view whose text matches is clicked, and performClick's
        // result says whether a click listener ran.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v.performClick();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** A finger dragging the bank list up past its end: the list asks for the next page. */
    private static void pullUp(Activity banks) {
        PullToRefreshScrollView view = banks.findViewById(R.id.pulltoRefreshScroView);
        // Scrolls to the bottom: the child's height minus the viewport's height, so the drag
        // starts at the end of the list.
        view.getRefreshableView().scrollTo(0, view.getRefreshableView().getChildAt(0).getHeight() - view.getRefreshableView().getHeight());
        long t = SystemClock.uptimeMillis();
        // Down at y 300, moves to 280, 270 and 0, then up: a 300-pixel upward drag at x 100, every
        // event stamped with the same time.
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 280}, {MotionEvent.ACTION_MOVE, 270}, {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_UP, 0}})
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        Host.idle();
    }

    private static void back(Activity a) {
        // Both halves are sent, so the screen receives a complete key press whether it reacts on
        // key down or key up.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Host.idle();
    }
}
