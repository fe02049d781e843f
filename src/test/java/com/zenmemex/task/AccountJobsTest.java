/*
 * Drives the account screens end to end under Robolectric, using the Backend helpers. It covers
 * registration from first launch, password sign-in, the form checks, password reset and quitting
 * with back. Each test starts signed out. Screens are worked through by clicking and typing on
 * view ids, next follows the activity a screen opened, and toast reads the toast text being
 * checked. settle runs after MainActivity starts and before its next screen is followed.
 */
package com.zenmemex.task;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.zenmemex.task.control.UserManager;
import com.zenmemex.task.ui.launch.ForgetPasswordActivity;
import com.zenmemex.task.ui.launch.LoginActivity;
import com.zenmemex.task.ui.launch.RegisterActivity;
import com.zenmemex.task.ui.launch.RegisterMessageActivity;
import com.zenmemex.task.ui.my.AgreementActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.zenmemex.task.Backend.toast;
import static com.zenmemex.task.Backend.click;
import static com.zenmemex.task.Backend.next;
import static com.zenmemex.task.Backend.settle;
import static com.zenmemex.task.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void signedOut() throws Exception {
        Backend.signedOut();
    }

    /**
     * setup takes the activity through create, start and resume before settle runs.
     */
    private MainActivity startMain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    @Test
    public void registeringFromTheStartSignsInAndShowsTheHomeTab() throws Exception {
        // The controller is kept so the home screen can be paused and resumed at the end of the
        // test.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // When signed out, the home screen opens the login screen first.
        Activity login = next(controller.get());
        assertTrue(login instanceof LoginActivity);
        click(login, R.id.tv_register);
        Activity register = next(login);
        // The agreement link opens its own screen, while register stays the screen that receives
        // the following input.
        click(register, R.id.tv_agreement);
        assertTrue(next(register) instanceof AgreementActivity);
        type(register, R.id.et_phone, "13800000001");
        type(register, R.id.et_password, "123456");
        click(register, R.id.tv_get_code);
        // lastCode reads the code Backend issued for this phone after the get-code tap.
        type(register, R.id.et_code, Backend.lastCode("13800000001"));
        click(register, R.id.btn_next);
        Activity profile = next(register);
        assertTrue(profile instanceof RegisterMessageActivity);
        type(profile, R.id.et_name, "张三");
        type(profile, R.id.et_position, "经理");
        // Finishing the profile signs the user in, saves the typed position as the occupation and
        // closes the profile screen.
        click(profile, R.id.btn_finish);
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("经理", UserManager.getInstance().getUserModel().getOccupation());
        assertTrue(profile.isFinishing());
        // After a pause and resume, the home screen shows its empty-state group for the new
        // account.
        controller.pause().resume();
        settle();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.vgp_empty).getVisibility());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndTheRightOneSignsIn() throws Exception {
        // signUp creates an account whose password is 123456, as the later sign-in shows. Logging
        // out sends the app back to the login flow.
        Backend.signUp("13800000002", "李四");
        UserManager.getInstance().logout();
        Activity login = next(startMain());
        type(login, R.id.et_phone, "13800000002");
        // A seven-character wrong password reaches the server, whose message appears as a toast
        // while the user stays signed out.
        type(login, R.id.et_password, "1234567");
        click(login, R.id.btn_login);
        assertEquals("密码错误", toast());
        assertFalse(UserManager.getInstance().isLogin());
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        assertTrue(UserManager.getInstance().isLogin());
        // A successful sign-in closes the login screen.
        assertTrue(login.isFinishing());
    }

    @Test
    public void eachCheckShowsItsMessage() throws Exception {
        // Each click is checked against the first rule that fails, in the order the form applies
        // them: empty phone, malformed phone on get code, short password, then missing code.
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register, R.id.btn_next);
        assertEquals(register.getString(R.string.tip_phone_null), toast());
        type(register, R.id.et_phone, "1380000");
        click(register, R.id.tv_get_code);
        assertEquals(register.getString(R.string.tip_phone_error), toast());
        type(register, R.id.et_phone, "13800000003");
        type(register, R.id.et_password, "12345");
        click(register, R.id.btn_next);
        assertEquals(register.getString(R.string.tip_password_length), toast());
        type(register, R.id.et_password, "123456");
        click(register, R.id.btn_next);
        assertEquals(register.getString(R.string.tip_code_null), toast());
        // The profile screen checks the name in the same way, with the twelve-character limit seen
        // in the text checks.
        Activity profile = Robolectric.buildActivity(RegisterMessageActivity.class).setup().get();
        click(profile, R.id.btn_finish);
        assertEquals("请您输入名字！", toast());
        type(profile, R.id.et_name, "一二三四五六七八九十一二三");
        click(profile, R.id.btn_finish);
        assertEquals("名字长度为1-12字符", toast());
    }

    @Test
    public void aForgottenPasswordIsResetFromTheLoginScreen() throws Exception {
        Backend.signUp("13800000004", "王五");
        UserManager.getInstance().logout();
        Activity login = next(startMain());
        click(login, R.id.tv_forget);
        Activity forget = next(login);
        assertTrue(forget instanceof ForgetPasswordActivity);
        type(forget, R.id.et_phone, "13800000004");
        click(forget, R.id.tv_get_code);
        type(forget, R.id.et_code, Backend.lastCode("13800000004"));
        type(forget, R.id.et_password, "65432");
        click(forget, R.id.btn_commit);
        // Reset applies the same six-character minimum as registration.
        assertEquals(forget.getString(R.string.tip_password_length), toast());
        type(forget, R.id.et_password, "654321");
        click(forget, R.id.btn_commit);
        // A successful reset closes only its own screen, leaving login open.
        assertTrue(forget.isFinishing());
        assertFalse(login.isFinishing());
        type(login, R.id.et_phone, "13800000004");
        type(login, R.id.et_password, "123456");
        // The old password now fails, and the new one signs in.
        click(login, R.id.btn_login);
        assertEquals("密码错误", toast());
        type(login, R.id.et_password, "654321");
        click(login, R.id.btn_login);
        assertTrue(UserManager.getInstance().isLogin());
    }

    @Test
    public void backTwiceWithinTwoSecondsQuits() throws Exception {
        MainActivity main = startMain();
        Activity login = next(main);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press on login only records the press. A second press straight after
        // closes both login and the home screen behind it.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(login.isFinishing());
        login.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(login.isFinishing());
        assertTrue(main.isFinishing());
        MainActivity other = startMain();
        // Started again, the home screen applies the same two-press rule through onBackPressed.
        other.onBackPressed();
        assertFalse(other.isFinishing());
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }
}
