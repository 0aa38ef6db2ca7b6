/*
 * Robolectric tests of the two login forms a linked phone opens on. Repository "1" gives the
 * database form with number and password, and repository "2" gives the file form with number only.
 * loginForm registers an employee and relaunches the app. Each test then either logs in and checks
 * that MainActivity comes next and what the User and Locations rows hold, or checks field errors
 * and server toasts when login is refused.
 */
package com.selsavio.u_attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.selsavio.u_attendance.Activities.Main.View.MainActivity;
import com.selsavio.u_attendance.Respository.DataProviders.Locations.LocationsDataProvider;
import com.selsavio.u_attendance.Respository.DataProviders.User.UserDataProvider;
import com.selsavio.u_attendance.Respository.LocalDatabase.Models.Locations.Locations;
import com.selsavio.u_attendance.Respository.LocalDatabase.Models.User.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A phone that was registered before: the app's start finds it linked and opens the login form. */
public class LoginTest extends ServerTestCase {

    @Test
    public void aDatabaseEmployeeLogsInFromTheStoredNumberAndTheUserAndLocationRulesAreStored() throws Exception {
        // Repository "1" with database type "2" gives the database form; the employee registers
        // with a password and with name and job left empty.
        Activity login = loginForm("1", "2", R.id.ed_login_db_user_emp_no, "1002", "5678", "", "");
        assertEquals("1002", text(login, R.id.ed_login_db_user_emp_no));
        // Only the number is restored; the password field starts empty.
        assertEquals("", text(login, R.id.ed_login_db_user_emp_password));

        type(login, R.id.ed_login_db_user_emp_password, "5678");
        tap(login, R.id.btn_login_db_usr);
        await(this::screenStarted);

        assertEquals(MainActivity.class.getName(), nextScreen());
        stored();
        User user = UserDataProvider.instance.getUserDao().getUser();
        assertEquals("Omar Haddad", user.employeeName);
        assertEquals("3", user.timezone);
        assertEquals("2", user.moduleNo);
        Locations rules = LocationsDataProvider.instance.getLocationsDao().getLocation();
        // The database login stores connection type "1" with the GPS latitude and an allowed
        // distance of "200"; the file login below stores connection type "0" instead.
        assertEquals("1", rules.CONN_TYP);
        assertEquals("41.0082", rules.GPS_LATITD_Y);
        assertEquals("200", rules.ALLW_DSTNC_GPS);
    }

    @Test
    public void theDatabaseLoginShowsEachEmptyFieldAndEachServerRefusalAndStays() throws Exception {
        Activity login = loginForm("1", "2", R.id.ed_login_db_user_emp_no, "1001", "1234", "", "");

        // A single space counts as empty, so the number is trimmed before the check.
        type(login, R.id.ed_login_db_user_emp_no, " ");
        tap(login, R.id.btn_login_db_usr);
        assertEquals(app.getString(R.string.enter_employee_number_error), error(login, R.id.ed_login_db_user_emp_no));
        type(login, R.id.ed_login_db_user_emp_no, "1001");
        tap(login, R.id.btn_login_db_usr);
        assertEquals(app.getString(R.string.enter_password_error), error(login, R.id.ed_login_db_user_emp_password));
        // Field errors show on the fields themselves and raise no toast.
        assertNull(ShadowToast.getLatestToast());

        assertEquals(app.getString(R.string.wrong_password), refusal(login, "1001", "0000"));
        assertEquals(app.getString(R.string.employee_number_not_exist), refusal(login, "9999", "1234"));
        // Employee 1002 gives the right password but is refused because this phone was registered
        // to 1001.
        assertEquals(app.getString(R.string.employee_not_linked_to_device), refusal(login, "1002", "5678"));
        // None of the three refusals starts another screen.
        assertFalse(screenStarted());
    }

    @Test
    public void aFileEmployeeLogsInFromTheStoredNumber() throws Exception {
        // Repository "2" with database type "1" gives the file form; the job given at registration
        // is what later appears in the user row.
        Activity login = loginForm("2", "1", R.id.ed_login_file_user_emp_no, "2001", "", "Deniz Kaya", "Nurse");
        assertEquals("2001", text(login, R.id.ed_login_file_user_emp_no));

        tap(login, R.id.btn_login_manual);
        await(this::screenStarted);

        assertEquals(MainActivity.class.getName(), nextScreen());
        stored();
        User user = UserDataProvider.instance.getUserDao().getUser();
        assertEquals("Nurse", user.jobName);
        assertEquals("3", user.timezone);
        assertEquals("2", user.moduleNo);
        assertEquals("0", LocationsDataProvider.instance.getLocationsDao().getLocation().CONN_TYP);
    }

    @Test
    public void theFileLoginShowsAnEmptyNumberAndAnUnknownOne() throws Exception {
        Activity login = loginForm("2", "1", R.id.ed_login_file_user_emp_no, "2001", "", "Deniz Kaya", "Nurse");

        // An empty number gives the field error, with no toast.
        type(login, R.id.ed_login_file_user_emp_no, "");
        tap(login, R.id.btn_login_manual);
        assertEquals(app.getString(R.string.enter_employee_number_error), error(login, R.id.ed_login_file_user_emp_no));
        assertNull(ShadowToast.getLatestToast());

        type(login, R.id.ed_login_file_user_emp_no, "2999");
        // An unknown number on the file form is reported by a toast rather than a field error.
        assertEquals(app.getString(R.string.employee_number_not_exist), toast(login, R.id.btn_login_manual));
        assertFalse(screenStarted());
    }

    /** Logs in with the number and password, and gives the toast that the app shows. */
    private String refusal(Activity login, String number, String password) throws InterruptedException {
        type(login, R.id.ed_login_db_user_emp_no, number);
        type(login, R.id.ed_login_db_user_emp_password, password);
        return toast(login, R.id.btn_login_db_usr);
    }

    /** Taps the button, and gives the toast that the app shows then. */
    private String toast(Activity screen, int button) throws InterruptedException {
        // The count is taken before the tap so the wait ends on a new toast, not one left from an
        // earlier step, and getTextOfLatestToast then gives that new one.
        int shown = ShadowToast.shownToastCount();
        tap(screen, button);
        await(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Links this phone to the employee on a server of that repository and database type, opens
     * the app again, and gives the login form once the stored number is in its number field.
     */
    private Activity loginForm(String dataRepository, String databaseType, int numberField,
                               String number, String password, String name, String job) throws Exception {
        firstScreen(dataRepository, databaseType);
        register("phone-1", number, password, name, job);
        Activity login = relaunch();
        // The stored number fills in after the screen starts, so this waits until the field is
        // non-empty before tests type into the form.
        await(() -> !text(login, numberField).isEmpty());
        return login;
    }
}
