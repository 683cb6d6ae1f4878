package com.talrivel.saas.account;

import static com.talrivel.saas.R.id.*;
import static com.talrivel.saas.TestSupport.await;
import static com.talrivel.saas.orders.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.*;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.JsCallBack;

import org.junit.*;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.File;

/** Licence image, rule text, in-app web pages, and the profile fields set on the personal centre. */
public class PagesTest extends Account {
    /**
     * Must match what page() builds from H5URL and SIGNATURE_URL, or
     * thePageOpensWithTheSessionCookie fails on the loaded address.
     */
    private static final String URL = "http://127.0.0.1:18080/h5/" + Address.SIGNATURE_URL;

    @Before
    public void setUp() {
        // Runs before each test, so each test starts after logIn(1).
        logIn(1);
    }

    @Test
    public void theLicenceImageShowsAndBackCloses() {
        LicenseActivity licence = open(LicenseActivity.class);
        ImageView image = licence.findViewById(license_image);
        // Compares the resource the drawable was created from, not its pixels, so any image built
        // from another resource fails here.
        assertEquals(R.drawable.zhikaowang_license, shadowOf(image.getDrawable()).getCreatedFromResId());
        click(licence, license_title_back);
        // isFinishing is true only once the back control has called finish on the screen.
        assertTrue(licence.isFinishing());
    }

    @Test
    public void theRuleTextOfTheGainsShows() throws Exception {
        QaGainsActivity gains = open(QaGainsActivity.class);
        click(gains, gains_info);
        RuleActivity rule = next(gains, RuleActivity.class);
        assertEquals("规则说明", text(rule, toolbar_public_title));
        // Read from the app's resources so the expected text follows the string resource instead
        // of a copy kept in the test.
        String explain = RuntimeEnvironment.getApplication().getString(R.string.cm_qa_gains_explain);
        // The rule text can arrive after the screen is shown, so the test polls instead of
        // asserting once.
        await(() -> explain.equals(text(rule, explain_tv)));
    }

    /** The e-agreement page, as MyOrderActivity opens it, after login on the tenant whose domain is H5URL. */
    private static WebView page() {
        // H5URL is a static field, so it stays set for the rest of the process; it decides both
        // the address loaded and the domain the cookie is read back from.
        Address.H5URL = "http://127.0.0.1:18080/h5/";
        // This token is what thePageOpensWithTheSessionCookie expects to find as the msid cookie.
        DemoApplication.userLoginToken = "session-1";
        Bundle bundle = new Bundle();
        bundle.putInt("tag", 4);
        bundle.putString("url", Address.H5URL + Address.SIGNATURE_URL);
        H5Activity h5 = start(H5Activity.class, bundle);
        // The WebView is the first child of the first child of h5_root_view; a change in that
        // layout's nesting makes these casts throw ClassCastException.
        return (WebView) ((ViewGroup) ((ViewGroup) h5.findViewById(h5_root_view)).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void thePageOpensWithTheSessionCookie() {
        WebView web = page();
        // The shadow records the last address given to loadUrl.
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        String cookie = CookieManager.getInstance().getCookie(Address.H5URL);
        // The cookie string is the failure message, so a failed run shows what was actually set;
        // both msid and noMobile must be present.
        assertTrue(cookie, cookie.contains("msid=session-1") && cookie.contains("noMobile=1"));
    }

    @Test
    public void aLongPressedPageImageIsSaved() throws Exception {
        WebView web = page();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4 by 4 ARGB bitmap compressed to PNG at quality 100 gives a small, valid image to
        // stand behind the pressed point.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // NO_WRAP keeps the Base64 on one line, since a line break would split the data URI.
        String data = "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
        // The hit test result tells the long-press listener that an image with this data URI is
        // under the finger.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, data));
        // a WebView here hands no long press to its listener: press as the page view would
        assertTrue(shadowOf(web).getOnLongClickListener().onLongClick(web));
        yes();
        awaitToast("已保存到手机相册");
        // listFiles returns null when the folder was never created, so a save that did not happen
        // fails here with a NullPointerException rather than an assertion.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "shareImage").listFiles();
        // Exactly one non-empty file must be written for the single pressed image.
        assertTrue(saved.length == 1 && saved[0].length() > 0);
    }

    @Test
    public void thePageCallsRechargeWechatAndBack() throws Exception {
        WebView web = page();
        // The WebView's context is the activity that hosts it, which is where started activities
        // are recorded.
        H5Activity h5 = (H5Activity) web.getContext();
        // The page reaches the app through the object registered under the name "android".
        JsCallBack js = (JsCallBack) shadowOf(web).getJavascriptInterface("android");
        js.onRecharge();
        // The recharge popup appears after the call returns, so the test waits for it before
        // reading it.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) pop.getContentView().findViewById(R.id.recharge_pop_amounts)).getChildAt(1).performClick();
        Intent recharge = shadowOf(h5).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        // A delta of 0 requires the extra to be exactly 100.0; the 0 default would also fail if
        // the extra were missing.
        assertEquals(100.0, recharge.getDoubleExtra(Constant.RECHARGE_PRICE, 0), 0);

        js.onBindingWithWechat();
        // Binding answers the page by evaluating its callback with the account id, and the test
        // waits until that exact script has been run.
        await(() -> "appBindAccountWxNextFn('wechat-test-0001')".equals(shadowOf(web).getLastEvaluatedJavascript()));
        js.onBack();
        // onBack has to finish the hosting activity.
        await(h5::isFinishing);
    }

    @Test
    public void genderBirthdayAndSignatureAreChanged() throws Exception {
        PersonalCenterActivity centre = open(PersonalCenterActivity.class);
        awaitText(centre, personal_nick, "学员小李");
        click(centre, personal_gender_row);
        // Picks list position 1, which shows as 女 and is stored as gender 2, as the final
        // assertion checks.
        dialog().getListView().performItemClick(null, 1, 1);
        awaitText(centre, personal_gender, "女");
        click(centre, personal_birthday_row);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 4 is May and the field reads 2001-05-06.
        date.updateDate(2001, 4, 6);
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        awaitText(centre, personal_birthday, "2001-05-06");
        click(centre, personal_sign_row);
        ChangeUserInfoActivity sign = next(centre, ChangeUserInfoActivity.class);
        type(sign, change_personal_sign, "天天向上");
        click(sign, change_userInfo_btn);
        awaitText(centre, personal_sign, "天天向上");
        // Reads the saved user row, so all three edits must have reached the store and not only
        // the screen.
        assertEquals("2 2001-05-06 天天向上", user(0, "gender") + " " + user(0, "birthday") + " " + user(0, "userInfo"));
    }
}
