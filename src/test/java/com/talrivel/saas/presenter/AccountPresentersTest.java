/*
 * Exercises the account presenters (registration, login, version check, binding, personal centre
 * and information completion) against the server replacement under Robolectric. Each presenter is
 * attached to a recorder view that logs the view methods called into the shared calls list, and
 * awaitCall waits for a named call and returns it, so results are read from the recorded call's
 * arguments. loadingEnds runs a failing request and checks from the order of recorded calls that
 * the content view came back after the loading view. The offline test stops the server and clears
 * the active network, so requests there get no reply.
 */
package com.talrivel.saas.presenter;

import static com.talrivel.saas.TestSupport.awaitCall;
import static com.talrivel.saas.TestSupport.recorder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.talrivel.saas.TestSupport;
import com.talrivel.saas.TestSupport.Call;
import com.talrivel.saas.contract.BindingContract;
import com.talrivel.saas.contract.BindingPersonalContract;
import com.talrivel.saas.contract.CompleteInformationContract;
import com.talrivel.saas.contract.LoginContract;
import com.talrivel.saas.contract.PersonalCenterContract;
import com.talrivel.saas.contract.RegisterAccountContract;
import com.talrivel.saas.contract.VersionCheckContract;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.VersionCheckEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.server.SchoolServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Register, log in, the version check and failed account requests, through the presenters against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountPresentersTest {
    /**
     * Kept to read the verification code the server issued.
     */
    private SchoolServer server;
    private Context app;
    /**
     * One list for every recorder in a test; loadingEnds clears it to compare only one request's
     * calls.
     */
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
        // The awaited call's first argument is the login reply.
        return (PublicEntity) awaitCall(calls, expected).args[0];
    }

    @Test
    public void registerThenLogIn() throws Exception {
        RegisterAccountPresenter register = new RegisterAccountPresenter(app);
        register.attachView(recorder(RegisterAccountContract.View.class, calls), app);
        register.getVerificationCode("13912345678");
        awaitCall(calls, "VerificationCodeSuccess");
        // codeSentTo gives the code issued for that number, so registration uses a valid code.
        register.registerAccountId("13912345678", server.codeSentTo("13912345678"), "secret1", true);
        PublicEntity registered = (PublicEntity) awaitCall(calls, "showDataSuccess").args[0];
        assertEquals("SUBJECT", registered.getStatus());

        PublicEntity loggedIn = logIn("13912345678", "secret1", "onLoginSuccess");
        // The new account's id is above 1 and it receives a non-empty session id.
        assertTrue(loggedIn.getEntity().getId() > 1);
        assertTrue(loggedIn.getSessionId().length() > 0);
    }

    @Test
    public void wrongCodeAndWrongPasswordAreRefused() throws Exception {
        RegisterAccountPresenter register = new RegisterAccountPresenter(app);
        register.attachView(recorder(RegisterAccountContract.View.class, calls), app);
        register.getVerificationCode("13912345679");
        awaitCall(calls, "VerificationCodeSuccess");
        // A code the server did not issue is refused through VerificationCodeError with this
        // message.
        register.registerAccountId("13912345679", "000000x", "secret1", true);
        assertEquals("验证码错误", awaitCall(calls, "VerificationCodeError").args[0]);

        assertEquals("账号或密码错误", logIn("13800000000", "wrong", "onLoginFailure").getMessage());
    }

    @Test
    public void emptyFieldsAreCheckedBeforeAnyRequest() throws Exception {
        RegisterAccountPresenter register = new RegisterAccountPresenter(app);
        register.attachView(recorder(RegisterAccountContract.View.class, calls), app);
        // The agreement flag false is refused with showDataError before any request.
        register.registerAccountId("13912345678", "123456", "secret1", false);
        assertEquals("请同意用户协议", awaitCall(calls, "showDataError").args[0]);
    }

    @Test
    public void versionCheckGivesTheServersVersion() throws Exception {
        VersionCheckPresenter check = new VersionCheckPresenter(app);
        check.attachView(recorder(VersionCheckContract.View.class, calls), app);
        check.checkVersion();
        VersionCheckEntity version = (VersionCheckEntity) awaitCall(calls, "showDataSuccess").args[0];
        // The server reports Android version 1.0.0.
        assertEquals("1.0.0", version.getEntity().getAnVersion());
    }

    /** Runs a request that shows the loading view and fails: the content view must come back after it. */
    private void loadingEnds(Runnable request) throws Exception {
        // Cleared so the order check sees only this request's calls.
        calls.clear();
        request.run();
        awaitCall(calls, "showDataError");
        List<String> names = new ArrayList<>();
        calls.forEach(c -> names.add(c.name));
        // lastIndexOf gives -1 when absent: for [showLoadingView, showDataError, showContentView]
        // it compares 2 with 0 and passes; with no content view it compares -1 and fails, printing
        // the names.
        assertTrue(names.toString(), names.lastIndexOf("showContentView") > names.lastIndexOf("showLoadingView"));
    }

    @Test
    public void aRefusedRequestTakesTheLoadingViewDown() throws Exception {
        // User id 99 is stored so the requests below are made for a user the server refuses.
        PreferencesUtils.putLong(app, Constant.USERIDKEY, 99);
        BindingPresenter binding = new BindingPresenter(app);
        binding.attachView(recorder(BindingContract.View.class, calls), app);
        loadingEnds(binding::queryUserBundling);
        PersonalCenterPresenter centre = new PersonalCenterPresenter(app);
        centre.attachView(recorder(PersonalCenterContract.View.class, calls), app);
        loadingEnds(centre::getUserInfo);
        loadingEnds(() -> centre.updateUserAvatar("a.png"));
        CompleteInformationPresenter info = new CompleteInformationPresenter(app);
        info.attachView(recorder(CompleteInformationContract.View.class, calls), app);
        loadingEnds(() -> info.completeInformation("000000", "", "13912345678", true));
    }

    @Test
    public void offlineTheLoadingViewIsTakenDown() throws Exception {
        // With no active network and the server stopped, every request below fails without a
        // reply.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SchoolServer.stop();
        BindingPersonalPresenter bind = new BindingPersonalPresenter(app);
        bind.attachView(recorder(BindingPersonalContract.View.class, calls), app);
        loadingEnds(() -> bind.checkBindingPhoneNum("13800000000", "123456", null));
        loadingEnds(() -> bind.bindingEmailNum("a@example.com", "123456", null));
        loadingEnds(() -> bind.setPerfectPwd("secret1", "secret1"));
        CompleteInformationPresenter info = new CompleteInformationPresenter(app);
        info.attachView(recorder(CompleteInformationContract.View.class, calls), app);
        loadingEnds(() -> info.completeInformation("123456", "", "13912345678", true));
    }
}
