package com.talrivel.saas.presenter;

import static com.talrivel.saas.TestSupport.awaitCall;
import static com.talrivel.saas.TestSupport.recorder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talrivel.saas.TestSupport;
import com.talrivel.saas.TestSupport.Call;
import com.talrivel.saas.contract.LoginContract;
import com.talrivel.saas.contract.RegisterAccountContract;
import com.talrivel.saas.contract.VersionCheckContract;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.VersionCheckEntity;
import com.talrivel.server.SchoolServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Register, log in and the version check, through the presenters against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountPresentersTest {
    private SchoolServer server;
    private Context app;
    private final List<Call> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        app = RuntimeEnvironment.getApplication();
    }

    private PublicEntity logIn(String account, String pwd, String expected) throws Exception {
        LoginPresenter login = new LoginPresenter(app);
        login.attachView(recorder(LoginContract.View.class, calls), app);
        login.login(account, pwd);
        return (PublicEntity) awaitCall(calls, expected).args[0];
    }

    @Test
    public void registerThenLogIn() throws Exception {
        RegisterAccountPresenter register = new RegisterAccountPresenter(app);
        register.attachView(recorder(RegisterAccountContract.View.class, calls), app);
        register.getVerificationCode("13912345678");
        awaitCall(calls, "VerificationCodeSuccess");
        register.registerAccountId("13912345678", server.codeSentTo("13912345678"), "secret1", true);
        PublicEntity registered = (PublicEntity) awaitCall(calls, "showDataSuccess").args[0];
        assertEquals("SUBJECT", registered.getStatus());

        PublicEntity loggedIn = logIn("13912345678", "secret1", "onLoginSuccess");
        assertTrue(loggedIn.getEntity().getId() > 1);
        assertTrue(loggedIn.getSessionId().length() > 0);
    }

    @Test
    public void wrongCodeAndWrongPasswordAreRefused() throws Exception {
        RegisterAccountPresenter register = new RegisterAccountPresenter(app);
        register.attachView(recorder(RegisterAccountContract.View.class, calls), app);
        register.getVerificationCode("13912345679");
        awaitCall(calls, "VerificationCodeSuccess");
        register.registerAccountId("13912345679", "000000x", "secret1", true);
        assertEquals("验证码错误", awaitCall(calls, "VerificationCodeError").args[0]);

        assertEquals("账号或密码错误", logIn("13800000000", "wrong", "onLoginFailure").getMessage());
    }

    @Test
    public void emptyFieldsAreCheckedBeforeAnyRequest() throws Exception {
        RegisterAccountPresenter register = new RegisterAccountPresenter(app);
        register.attachView(recorder(RegisterAccountContract.View.class, calls), app);
        register.registerAccountId("13912345678", "123456", "secret1", false);
        assertEquals("请同意用户协议", awaitCall(calls, "showDataError").args[0]);
    }

    @Test
    public void versionCheckGivesTheServersVersion() throws Exception {
        VersionCheckPresenter check = new VersionCheckPresenter(app);
        check.attachView(recorder(VersionCheckContract.View.class, calls), app);
        check.checkVersion();
        VersionCheckEntity version = (VersionCheckEntity) awaitCall(calls, "showDataSuccess").args[0];
        assertEquals("1.0.0", version.getEntity().getAnVersion());
    }
}
