/*
 * End-to-end Robolectric tests of the login flows against the reset test server. Each test opens
 * the login screen, drives it and the screens it launches with clicks and typed text, and checks
 * the stored user id and the server's user records. Verification codes are read back from the
 * server after they are sent, not known in advance.
 */
package com.talrivel.saas.account;

import static com.talrivel.saas.R.id.*;
import static com.talrivel.saas.TestSupport.await;
import static com.talrivel.saas.orders.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.talrivel.saas.activity.*;
import com.talrivel.saas.util.Constant;

import org.junit.Test;

/** Log in (password, QQ / WeChat), register, reset a password. */
public class LoginTest extends Account {
    /** As the Me tab opens it (bundleHere). */
    static LoginActivity login() {
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.TO_LOGIN_TYPE, 2);
        return start(LoginActivity.class, bundle);
    }

    @Test
    public void aPasswordLoginSignsInAndTheSwitchHidesQq() throws Exception {
        // Edits the live server store before the screen opens, so the third-party switch the
        // screen loads reports QQ as off.
        db().getAsJsonObject("thirdPartySwitch").addProperty("QQ", "OFF");
        LoginActivity login = login();
        // The QQ entry hides only after the switch response arrives, hence the wait.
        await(() -> !login.findViewById(login_qq_tv).isShown());
        click(login, login_tv);
        // A submit with an empty account is refused with a toast.
        assertEquals("账号不能为空!", toast());
        type(login, login_account_edt, "student@example.com");
        type(login, login_pwd_edt, "123456");
        click(login, login_tv);
        await(login::isFinishing);
        // Id 1 belongs to the seed user at index 0, whose record other tests change.
        assertEquals(1, userId());
    }

    @Test
    public void qqLoginWithoutPhoneBindsOneThenSetsAPassword() throws Exception {
        LoginActivity login = login();
        click(login, login_qq_tv);
        LoginBindingPhoneActivity bind = next(login, LoginBindingPhoneActivity.class);
        type(bind, binding_phone_edt, "13911112222");
        code(bind, binding_phone_get, "13911112222", binding_phone_code);
        click(bind, binding_personal_submit);
        await(() -> bind.findViewById(binding_pwd_layout).isShown());
        // Id 2 is the QQ seed user at index 1, so the QQ login matched an existing account; the
        // password step appears only after the phone is bound.
        assertEquals(2, userId());
        type(bind, binding_pwd_edt, "qqpass1");
        type(bind, binding_pwd_again, "qqpass1");
        click(bind, binding_personal_submit);
        await(bind::isFinishing);
        assertEquals("qqpass1", user(1, "password"));
    }

    @Test
    public void weChatLoginOfANewAccountCompletesIt() throws Exception {
        LoginActivity login = login();
        click(login, login_wechat_tv);
        CompleteInformationActivity info = next(login, CompleteInformationActivity.class);
        type(info, register_account_edt, "13922223333");
        code(info, register_getVerfication, "13922223333", register_verification_edt);
        click(info, register_success_tv);
        // A submit before the agreement box is ticked is refused with a toast; the second submit,
        // after ticking, goes through.
        assertEquals("请同意用户协议", toast());
        click(info, register_yes_ckb);
        click(info, register_success_tv);
        GuideChooseLessonActivity guide = next(info, GuideChooseLessonActivity.class);
        // The same list first shows majors and then, after a pick, that major's branches; pick
        // waits for the expected name, so the second call clicks the refreshed list.
        pick(guide, 0, "编程开发");
        pick(guide, 0, "Java");
        click(guide, guide_lesson_confirm);
        await(guide::isFinishing);
        // The new account gets id 24 and sits at index 5 of users. [1,5] is what picking the first
        // major and then its first branch stores.
        assertEquals(24, userId());
        assertEquals("[1,5]", user(5, "subjectIds"));
        assertTrue(user(5, "bindings").contains("WEIXIN"));
    }

    @Test
    public void registeringWithTheSmsCodeSignsIn() throws Exception {
        LoginActivity login = login();
        click(login, login_register_tv);
        RegisterAccountActivity register = next(login, RegisterAccountActivity.class);
        type(register, register_account_edt, "13933334444");
        code(register, register_getVerfication, "13933334444", register_verification_edt);
        idle(1);
        // One second after the code was sent the button reads 59s, so the countdown starts at 60.
        assertEquals("59s", text(register, register_getVerfication));
        click(register, registermsg_tv);
        ProtocolActivity protocol = next(register, ProtocolActivity.class);
        // The agreement screen loads its text asynchronously, hence the wait.
        await(() -> text(protocol, protocol_text).contains("请阅读并同意本协议"));

        type(register, register_pwd_edt, "regpass1");
        click(register, register_yes_ckb);
        click(register, register_success_tv);
        // a new user chooses majors; then the home under the login screen is the one left, signed in
        GuideChooseLessonActivity guide = next(register, GuideChooseLessonActivity.class);
        pick(guide, 0, "编程开发");
        pick(guide, 0, "Java");
        click(guide, guide_lesson_confirm);
        await(guide::isFinishing);
        // Both the login and register screens finish, and neither register nor guide starts
        // another activity, so no new home screen is launched.
        assertTrue(login.isFinishing() && register.isFinishing());
        assertNull(shadowOf(register).getNextStartedActivity());
        assertNull(shadowOf(guide).getNextStartedActivity());
        assertEquals(24, userId());
        assertEquals("regpass1", user(5, "password"));
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() throws Exception {
        LoginActivity login = login();
        click(login, login_forget_pwd_tv);
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        type(forget, forget_phone, "13800000000");
        // The reset takes three steps on one screen: the phone, then the code, then the new
        // password twice.
        click(forget, forget_next);
        code(forget, forget_two_get, "13800000000", forget_two_code);
        click(forget, forget_two_next);
        type(forget, forget_three_pwd, "newpass1");
        type(forget, forget_three_pwd_again, "newpass1");
        click(forget, forget_three_submit);
        await(forget::isFinishing);
        assertEquals("newpass1", user(0, "password"));
    }
}
