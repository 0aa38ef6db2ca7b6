/*
 * Covers the register forms. A database employee (server settings "1","2") or a file employee
 * ("2","1") registers, the form finishes, and a login screen starts with the same employee, its
 * fragment type and prefilled fields; that screen logs in by itself and starts MainActivity. Empty
 * fields are flagged one tap at a time, and the register view model's loading value stays unset,
 * showing that no request began. When another serial already holds the employee, an
 * AlreadyExistDialog appears: cancel keeps the user on the form, and yes moves the employee to
 * this phone.
 */
package com.selsavio.u_attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.selsavio.u_attendance.Activities.Main.View.MainActivity;
import com.selsavio.u_attendance.Activities.Register.Common.View.RegisterFragment;
import com.selsavio.u_attendance.Activities.Splash.View.SplashActivity;
import com.selsavio.u_attendance.Utilities.Dialogs.AlreadyExist.AlreadyExistDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RegisterTest extends ServerTestCase {

    @Test
    public void aDatabaseEmployeeRegistersAndIsLoggedInAtOnce() throws Exception {
        Activity register = firstScreen("1", "2");
        type(register, R.id.ed_register_db_user_emp_no, "1002");
        type(register, R.id.ed_register_db_user_emp_password, "5678");
        tap(register, R.id.btn_register);
        // Registration talks to the server off the main thread, so the test waits until the next
        // screen has been started.
        await(this::screenStarted);

        assertTrue(register.isFinishing());
        Activity login = openNext();
        // The FRAGMENT_TYPE extra tells the splash screen which login fragment to show; the 0
        // default makes a missing extra fail the assert.
        assertEquals(RegisterFragment.Keys.LOGIN_USER_DB.value, login.getIntent().getIntExtra(SplashActivity.Keys.FRAGMENT_TYPE.value, 0));
        assertEquals("1002", text(login, R.id.ed_login_db_user_emp_no));
        assertEquals("5678", text(login, R.id.ed_login_db_user_emp_password));
        // The prefilled login form submits by itself; no tap is needed.
        await(this::screenStarted);
        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    @Test
    public void eachEmptyFieldOfTheDatabaseFormShowsItsErrorAndNothingIsSent() throws Exception {
        Activity register = firstScreen("1", "2");

        tap(register, R.id.btn_register);
        // With both fields empty, the number's error is checked; once the number is filled, the
        // next tap flags the password.
        assertEquals(app.getString(R.string.enter_employee_number_error), error(register, R.id.ed_register_db_user_emp_no));
        type(register, R.id.ed_register_db_user_emp_no, "1001");
        tap(register, R.id.btn_register);
        assertEquals(app.getString(R.string.enter_password_error), error(register, R.id.ed_register_db_user_emp_password));

        // loading is never set when validation fails, so null means no request was started.
        assertNull(form(register).registerViewModel.loading.getValue());
    }

    @Test
    public void anEmployeeHeldByAnotherPhoneMovesHereOnlyWhenTheUserSaysYes() throws Exception {
        Activity register = firstScreen("1", "2");
        // The serial "phone-2" differs from the "phone-1" set in newInstall, so the server holds
        // employee 1001 for another phone.
        register("phone-2", "1001", "1234", "", "");
        type(register, R.id.ed_register_db_user_emp_no, "1001");
        type(register, R.id.ed_register_db_user_emp_password, "1234");

        tap(register, R.id.btn_register);
        await(() -> ShadowDialog.getLatestDialog() instanceof AlreadyExistDialog);
        // Kept so that the second attempt can be told to have shown a new dialog instance.
        Dialog cancelled = ShadowDialog.getLatestDialog();
        cancelled.findViewById(R.id.btn_cancel).performClick();
        assertFalse(cancelled.isShowing());
        assertFalse(register.isFinishing());
        // Cancelling starts no screen and keeps the form open.
        assertFalse(screenStarted());

        tap(register, R.id.btn_register);
        // The cancelled dialog stays the latest one until a new dialog shows, so the wait excludes
        // it.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlreadyExistDialog && ShadowDialog.getLatestDialog() != cancelled);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        await(this::screenStarted);
        openNext();
        // The login form logs in at once, which the server allows only for the phone that holds the employee.
        await(this::screenStarted);
        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    @Test
    public void aFileEmployeeRegistersAndIsLoggedInAtOnce() throws Exception {
        Activity register = firstScreen("2", "1");
        type(register, R.id.ed_register_file_user_emp_no, "2001");
        type(register, R.id.ed_register_file_user_emp_name, "Deniz Kaya");
        type(register, R.id.ed_register_file_user_emp_job_title, "Nurse");
        tap(register, R.id.btn_register_file_user);
        await(this::screenStarted);

        Activity login = openNext();
        assertEquals(RegisterFragment.Keys.LOGIN_USER_FILE.value, login.getIntent().getIntExtra(SplashActivity.Keys.FRAGMENT_TYPE.value, 0));
        // The file login form is prefilled with the employee number only.
        assertEquals("2001", text(login, R.id.ed_login_file_user_emp_no));
        await(this::screenStarted);
        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    @Test
    public void eachEmptyFieldOfTheFileFormShowsItsErrorAndNothingIsSent() throws Exception {
        Activity register = firstScreen("2", "1");

        tap(register, R.id.btn_register_file_user);
        assertEquals(app.getString(R.string.enter_employee_number_error), error(register, R.id.ed_register_file_user_emp_no));
        type(register, R.id.ed_register_file_user_emp_no, "2001");
        tap(register, R.id.btn_register_file_user);
        assertEquals(app.getString(R.string.enter_employee_name), error(register, R.id.ed_register_file_user_emp_name));
        type(register, R.id.ed_register_file_user_emp_name, "Deniz Kaya");
        tap(register, R.id.btn_register_file_user);
        assertEquals(app.getString(R.string.enter_employee_job), error(register, R.id.ed_register_file_user_emp_job_title));

        assertNull(form(register).registerViewModel.loading.getValue());
    }

    private static RegisterFragment form(Activity screen) {
        // The register fragment sits in fragment_container; the cast gives the tests access to its
        // view model.
        return (RegisterFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
