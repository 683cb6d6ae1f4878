/*
 * Robolectric tests of the Me tab and the screens behind it, run against the reset test server.
 * logIn(1) runs before each test, and tests call logIn again to switch users. They edit the server
 * store through db to set up cases and check results both on screen and in the stored user
 * records. Flows that span activities hand results back by hand with forResult and giveResult.
 */
package com.talrivel.saas.account;

import static com.talrivel.saas.R.id.*;
import static com.talrivel.saas.TestSupport.await;
import static com.talrivel.saas.orders.Screens.*;
import static org.junit.Assert.*;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mylhyl.zxing.scanner.ScannerView;
import com.talrivel.saas.activity.*;
import com.talrivel.saas.exam.acticity.ExamMyHistoryActivity;
import com.talrivel.saas.fragment.MeFragment;
import com.talrivel.saas.service.UpdateService;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.robolectric.*;

import java.io.File;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;

/** The Me tab and where it leads. */
public class MeTest extends Account {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        logIn(1);
    }

    @Test
    public void theMeTabShowsTheUserAndEachEntryOpens() throws Exception {
        // The fragment sits in a bare AppCompatActivity under its content view, so every entry's
        // click starts activities from that host, where opened looks for them.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MeFragment()).commitNow();
        // Waits for the profile load: the message count 3, the seed nickname and the promotion
        // entry all come from the server.
        await(() -> "3".equals(text(host, me_message_num_tv)) && "学员小李".equals(text(host, me_nickName))
                && host.findViewById(is_apply_promotion).isShown());
        // Pairs of a view id and the activity its click must open, read two at a time by the loop;
        // the course and download entries both lead to MyCourseAct.
        Object[] routes = {me_personal_center, PersonalCenterActivity.class, me_my_member, OpenMemberActivity.class,
                me_my_course, MyCourseAct.class, me_my_download, MyCourseAct.class, me_my_exam,
                ExamMyHistoryActivity.class, me_my_order, MyOrderActivity.class, me_my_ticket, MyCouponActivity.class,
                me_my_account, MyAccountActivity.class, me_my_credit, MyIntegralActivity.class, me_check_in,
                DateCheckInActivity.class, me_message, MyMsgActivity.class, me_my_feedback, SysFeedBackActivity.class,
                me_my_question, MyQuestionActivity.class, me_my_topic, MyTopicActivity.class, me_my_playHistory,
                MyPlayHistoryActivity.class, me_my_popularize, TotalIncomeActivity.class, me_my_setting,
                SysSettingActivity.class, license, LicenseActivity.class};
        for (int i = 0; i < routes.length; i += 2) {
            click(host, (int) routes[i]);
            opened(host, (Class<?>) routes[i + 1]);
        }
        // After logIn(-1) and the posted message, the same order entry must open the login screen
        // instead.
        logIn(-1);
        EventBus.getDefault().post(Message.obtain(null, 27));
        click(host, me_my_order);
        opened(host, LoginActivity.class);
    }

    @Test
    public void thePersonalCentreChangesTheNickname() throws Exception {
        PersonalCenterActivity centre = open(PersonalCenterActivity.class);
        awaitText(centre, personal_nick, "学员小李");
        click(centre, personal_nick_row);
        // The centre stays open behind the change screen and shows the new name once it reloads.
        ChangeUserInfoActivity change = next(centre, ChangeUserInfoActivity.class);
        type(change, change_nickName, "小李同学");
        click(change, change_userInfo_btn);
        awaitText(centre, personal_nick, "小李同学");
    }

    /**
     * Opens the change screen directly, without the personal centre, with a change type and an
     * optional current value in its bundle.
     */
    private static ChangeUserInfoActivity change(String type, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(Constant.CHANGE_USERINFO_KEY, type);
        bundle.putString(ChangeUserInfoActivity.VALUE, value);
        return start(ChangeUserInfoActivity.class, bundle);
    }

    @Test
    public void thePasswordAndThePhoneAreChanged() throws Exception {
        ChangeUserInfoActivity pwd = change(ChangeUserInfoActivity.TYPE_PWD, null);
        // A wrong old password is refused with a toast; only the old field is retyped, because the
        // new ones keep their text.
        type(pwd, change_old_pwd, "wrong1");
        type(pwd, change_input_newpwd, "newpass1");
        type(pwd, change_input_newpwd_again, "newpass1");
        click(pwd, change_userInfo_btn);
        awaitToast("原密码错误");
        type(pwd, change_old_pwd, "123456");
        click(pwd, change_userInfo_btn);
        await(pwd::isFinishing);
        // User id 1 is signed in, so the change lands on the user at index 0.
        assertEquals("newpass1", user(0, "password"));

        ChangeUserInfoActivity phone = change(ChangeUserInfoActivity.TYPE_PHONE, "13800000000");
        // Changing the phone takes two codes. The first goes to the current number; after it the
        // same screen retitles itself for the new number, and the second code goes to that number.
        code(phone, change_phoneNum_getVerfication, "13800000000", change_phone_verification_edt);
        click(phone, change_userInfo_btn);
        awaitText(phone, change_user_title_tv, "绑定新手机号");
        type(phone, change_phoneNum_edt, "13955556666");
        code(phone, change_phoneNum_getVerfication, "13955556666", change_phone_verification_edt);
        click(phone, change_userInfo_btn);
        await(phone::isFinishing);
        assertEquals("13955556666", user(0, "mobile"));
    }

    @Test
    public void anEmailIsBoundWithItsCode() throws Exception {
        // Switches to the QQ seed user, whose email is still unset.
        logIn(2);
        PersonalCenterActivity centre = open(PersonalCenterActivity.class);
        awaitText(centre, personal_email, "未设置");
        click(centre, personal_email_row);
        BindingPersonalActivity bind = next(centre, BindingPersonalActivity.class);
        type(bind, binding_email_edt, "qq@example.com");
        code(bind, binding_email_get, "qq@example.com", binding_email_code);
        click(bind, binding_personal_submit);
        awaitText(centre, personal_email, "qq@example.com");
    }

    @Test
    public void weChatIsBoundAndUnbound() throws Exception {
        BindingActivity binding = open(BindingActivity.class);
        click(binding, binding_wechat);
        // Binding is confirmed without typing a password, unlike the unbind below, which gives the
        // login password.
        confirm(null);
        awaitText(binding, wechat_binding, "Wechat test user");

        // A fresh screen has to load the binding from the server, which shows it was stored and
        // not only displayed.
        BindingActivity again = open(BindingActivity.class);
        awaitText(again, wechat_binding, "Wechat test user");
        click(again, binding_wechat);
        confirm("123456");
        awaitText(again, wechat_binding, "绑定");
        assertEquals("{}", user(0, "bindings"));
    }

    @Test
    public void majorsUpToThreeThenBranches() throws Exception {
        // a user without majors adds one, then a branch
        db().getAsJsonArray("users").get(1).getAsJsonObject().add("subjectIds", new JsonArray());
        logIn(2);
        LearningActivity none = open(LearningActivity.class);
        await(() -> none.findViewById(nodata_lin).isShown());
        click(none, add_subject);
        // Picking a major finishes the add screen by itself, while a branch also needs the confirm
        // button, as the two flows here show.
        LearningAddActivity major = forResult(none, LearningAddActivity.class);
        pick(major, 0, "编程开发");
        giveResult(none, major);
        awaitCount(none, learning_recyclerView, 1);
        click(none, add_childsubject);
        LearningAddActivity java = forResult(none, LearningAddActivity.class);
        pick(java, 0, "Java");
        click(java, guide_lesson_confirm);
        giveResult(none, java);
        awaitCount(none, learning_recyclerView, 2);
        // Major 1 and its branch 5 are stored in the order they were picked.
        assertEquals("[1,5]", user(1, "subjectIds"));

        logIn(1);
        LearningActivity learning = open(LearningActivity.class);
        // The list shows three rows before and four after the added major; the add button then
        // refuses with a toast, so the major limit has been reached.
        awaitCount(learning, learning_recyclerView, 3);
        click(learning, add_subject);
        LearningAddActivity add = forResult(learning, LearningAddActivity.class);
        pick(add, 1, "外语学习");
        giveResult(learning, add);
        awaitCount(learning, learning_recyclerView, 4);
        click(learning, add_subject);
        assertEquals("专业已达上限,不可增加", toast());

        // The branch button sits inside each row, so it is clicked through the row view at
        // position 2.
        row(learning, learning_recyclerView, 2).findViewById(learning_subject_add).performClick();
        LearningAddActivity branch = forResult(learning, LearningAddActivity.class);
        pick(branch, 0, "英语听力");
        click(branch, guide_lesson_confirm);
        giveResult(learning, branch);
        awaitCount(learning, learning_recyclerView, 5);
        // Starting from [1,5,3], the major 2 and then the branch 6 are appended in the order they
        // were added.
        assertEquals("[1,5,3,2,6]", user(0, "subjectIds"));
    }

    @Test
    public void cacheIsClearedAndNewVersionDownloaded() throws Exception {
        File junk = new File(app.getCacheDir(), "junk");
        Files.write(junk.toPath(), new byte[3000]);
        // A server Android version above the app's 1.0.0 makes the settings screen report a new
        // version.
        db().getAsJsonObject("version").addProperty("anVersion", "1.2.0");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SysSettingActivity settings = open(SysSettingActivity.class);
        // The 3000-byte file shows to one decimal in KB: 3000 / 1024 is about 2.93, so 2.9KB.
        assertEquals("2.9KB", text(settings, sys_sdcard_space));
        click(settings, sys_clear_cache_btn);
        confirm(null);
        // confirm idles the looper, so the deletion has run by the time it returns.
        assertFalse(junk.exists());

        awaitText(settings, version_dis, "有新版本");
        click(settings, sys_apk_update);
        yes();
        // Robolectric does not run a started service by itself, so the intent the settings screen
        // sent is given to a built UpdateService and handled on the test thread.
        Robolectric.buildIntentService(UpdateService.class, shadowOf(settings).getNextStartedService()).create().handleIntent();
        // The download writes the server's APK body under APK_NAME in the files directory.
        assertEquals("APK 1.2.0", new String(Files.readAllBytes(new File(app.getFilesDir(), UpdateService.APK_NAME).toPath())));
        click(settings, sys_about_btn);
        assertEquals("版本 1.0.0", text(next(settings, SysAboutActivity.class), about_version));
    }

    @Test
    public void logOutAndCancelTheAccount() throws Exception {
        SysSettingActivity settings = open(SysSettingActivity.class);
        click(settings, sys_out_login_btn);
        confirm(null);
        // Logging out finishes the settings screen at once and sets the stored user id to -1.
        assertTrue(settings.isFinishing());
        assertEquals(-1, userId());

        logIn(1);
        SysSettingActivity again = open(SysSettingActivity.class);
        click(again, loginout_account);
        LoginOutActivity out = next(again, LoginOutActivity.class);
        click(out, login_out_btn);
        yes();
        await(again::isFinishing);
        assertEquals(-1, userId());
        // Once the account is cancelled, the QQ user that was at index 1 now sits at index 0.
        assertEquals("QQ test user", user(0, "nickname"));
    }

    @Test
    public void aTenantIsChosenByQrCodeOrNameAndCheckedAtStart() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        SysSettingActivity settings = open(SysSettingActivity.class);
        // Switching platform first needs a yes in a dialog; the entry screen then offers scanning
        // or searching.
        click(settings, switch_platform_btn);
        yes();
        ScannerSelectionPlatformActivity entry = next(settings, ScannerSelectionPlatformActivity.class);
        click(entry, enter_by_scanner);
        ScannerCodeActivity scanner = forResult(entry, ScannerCodeActivity.class);
        ((ScannerView) scanner.findViewById(scanner_view)).decode(qr("http://127.0.0.1:18080/h5/?dataKey=expired"));
        giveResult(entry, scanner);
        TenantOfflineActivity offline = next(entry, TenantOfflineActivity.class);
        // The offline screen nests its WebView two levels inside this layout. The test fetches the
        // last loaded URL itself, because Robolectric's WebView loads nothing.
        WebView web = (WebView) ((ViewGroup) ((ViewGroup) offline.findViewById(tenant_offline_web_layout)).getChildAt(0)).getChildAt(0);
        // The URL goes through URI.toASCIIString, so any non-ASCII characters are percent-encoded
        // before it is opened.
        String page = new String(new URL(new URI(shadowOf(web).getLastLoadedUrl()).toASCIIString()).openStream().readAllBytes(), UTF_8);
        assertTrue(page, page.contains("过期网校已到期"));

        click(entry, enter_by_search);
        SelectionPlatformActivity search = next(entry, SelectionPlatformActivity.class);
        // Typing is repeated inside the wait, so the search runs again until the tenant list shows
        // exactly one match.
        await(() -> {
            type(search, platform_search_edit, "第二网校");
            return count(search.findViewById(tenant_list_view)) == 1;
        });
        row(search, tenant_list_view, 0).performClick();
        opened(search, MainActivity.class);
        // Choosing the tenant stores its id, 2, under SHOP_ID.
        assertEquals(2, PreferencesUtils.getLong(app, Constant.SHOP_ID));
        // the splash checks the tenant, expired since
        db().getAsJsonArray("tenants").get(1).getAsJsonObject().addProperty("validity", true);
        PreferencesUtils.putBoolean(app, Constant.FIRSTINSTALL, false);
        SplashActivity splash = open(SplashActivity.class);
        // Two seconds of looper time let the splash's delayed step run.
        idle(2);
        opened(splash, TenantOfflineActivity.class);
    }

    /**
     * Encodes the text as a 99 by 99 QR matrix and paints each module black or white into an ARGB
     * bitmap.
     */
    private static Bitmap qr(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 99, 99);
        int[] pixels = new int[99 * 99];
        for (int i = 0; i < pixels.length; i++) {
            // Pixels are row-major: index i is column i % 99 and row i / 99, so i = 100 is column
            // 1 of row 1.
            pixels[i] = matrix.get(i % 99, i / 99) ? 0xFF000000 : 0xFFFFFFFF;
        }
        return Bitmap.createBitmap(pixels, 99, 99, Bitmap.Config.ARGB_8888);
    }
}
