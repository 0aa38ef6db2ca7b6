/*
 * Robolectric tests that launch SplashActivity through ServerTestCase helpers and check where it
 * sends the user. They read the started intent's FRAGMENT_TYPE extra, the saved WebServiceConsumer
 * settings and any dialog or toast. In firstScreen and startServer, the assertions pair the first
 * argument with the data repository ("1" database, "2" file) and the second with the database type
 * ("1" Oracle, "2" SQL).
 */
package com.selsavio.u_attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.selsavio.u_attendance.Activities.Authentication.View.AuthenticationActivity;
import com.selsavio.u_attendance.Activities.Splash.View.SplashActivity;
import com.selsavio.u_attendance.Respository.DataProviders.User.UserDataProvider;
import com.selsavio.u_attendance.Respository.LocalDatabase.Models.User.User;
import com.selsavio.u_attendance.Respository.Server.Consumer.WebServiceConsumer;
import com.selsavio.u_attendance.Utilities.Dialogs.Server.ServerUrlDialog;
import com.selsavio.u_attendance.Utilities.SharedPreferenceHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import javax.net.ssl.HostnameVerifier;

import attendance.AttendanceServer;
import okhttp3.OkHttpClient;

public class SplashActivityTest extends ServerTestCase {

    @Test
    public void aNewPhoneAsksForThePermissionsThenForTheServerAndRefusesAnEmptyAddress() {
        // Denying every permission up front makes the splash ask for them, and the next assertion
        // checks that the screen it starts for this resolves to an activity the package manager
        // knows.
        shadowOf(app).denyPermissions(PERMISSIONS);
        SplashActivity splash = launch();
        assertNotNull(app.getPackageManager().resolveActivity(shadowOf(app).peekNextStartedActivity(), 0));

        // One permission denied: the splash screen stays, and asks for no server.
        assertTrue(answerPermissions(Manifest.permission.READ_PHONE_STATE).isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(screenStarted() || splash.isFinishing());

        // The user opens the app again, and allows what it asks for.
        launch();
        // A null answer allows everything asked for, while a permission name, as above, marks the
        // one refused.
        answerPermissions(null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ServerUrlDialog);
        assertTrue(dialog.isShowing());

        // Save is pressed while the address is still empty, so the field must carry the enter_url
        // error and the dialog must stay open.
        dialog.findViewById(R.id.btn_save).performClick();

        EditText serverUrl = dialog.findViewById(R.id.ed_server_url);
        assertEquals(app.getString(R.string.enter_url), serverUrl.getError().toString());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aNewDeviceIsSentToTheRegisterFormOfTheServersRepository() throws Exception {
        // As on Android 10 and later, the phone refuses the app its device id.
        shadowOf(app.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        // A database-repository, Oracle-type server, so the path must be SERVICE_PATH_ORACLE and
        // the form REGISTER_USER_DB, even with the device id refused.
        Activity next = firstScreen("1", "1");

        assertEquals("https://" + serverAddress(), setting(WebServiceConsumer.Keys.SERVER_KEY));
        assertTrue(SplashActivity.hasCertificate());
        assertEquals(WebServiceConsumer.Keys.SERVICE_PATH_ORACLE.value, setting(WebServiceConsumer.Keys.SERVER_PATH_KEY));
        assertTrue(next instanceof AuthenticationActivity);
        assertEquals(SplashActivity.Keys.REGISTER_USER_DB.code, next.getIntent().getIntExtra(SplashActivity.Keys.FRAGMENT_TYPE.value, 0));
        // isShown is true only when the view and all its parents are visible, so this proves the
        // database register form is the one on screen.
        assertTrue(next.findViewById(R.id.ed_register_db_user_emp_password).isShown());
        // The hostname verifier of the OkHttp client behind WebServiceConsumer's Retrofit is
        // called directly with a null session: localhost must pass and another name must fail.
        HostnameVerifier hosts = ((OkHttpClient) WebServiceConsumer.instance.retrofit.callFactory()).hostnameVerifier();
        assertTrue(hosts.verify("localhost", null));
        assertFalse(hosts.verify("local", null));
    }

    @Test
    public void aLinkedDeviceIsStoredAndSentToTheLoginForm() throws Exception {
        // A file-repository, SQL-type server, whose register form takes number, name and job
        // title.
        Activity register = firstScreen("2", "2");
        ((EditText) register.findViewById(R.id.ed_register_file_user_emp_no)).setText("2001");
        ((EditText) register.findViewById(R.id.ed_register_file_user_emp_name)).setText("Deniz Kaya");
        ((EditText) register.findViewById(R.id.ed_register_file_user_emp_job_title)).setText("Nurse");
        register.findViewById(R.id.btn_register_file_user).performClick();
        // The registration's started intent is taken off the queue, so the intent read after the
        // relaunch is the relaunch's own.
        await(this::screenStarted);
        shadowOf(app).getNextStartedActivity();

        // The user opens the app again on the phone that is now linked.
        launch();
        // Both the next screen and a stored user are awaited, so the User assertions below don't
        // run before the user is saved.
        await(() -> screenStarted() && UserDataProvider.instance.getUserDao().getUser() != null);

        assertEquals(WebServiceConsumer.Keys.SERVICE_PATH_SQL.value, setting(WebServiceConsumer.Keys.SERVER_PATH_KEY));
        Intent next = shadowOf(app).getNextStartedActivity();
        // The phone is now linked, so the relaunch skips registering and opens the file login
        // form.
        assertEquals(SplashActivity.Keys.LOGIN_USER_FILE.code, next.getIntExtra(SplashActivity.Keys.FRAGMENT_TYPE.value, 0));
        User user = UserDataProvider.instance.getUserDao().getUser();
        assertEquals("2001", user.employeeNumber);
        assertEquals("Deniz Kaya", user.employeeName);
        assertEquals("2", user.dataRepository);
        // The file must hold exactly phone-1, the serial the error test below also sets with
        // setSerial.
        File serial = new File(android.os.Environment.getExternalStorageDirectory(), "Android/data/system/settings/system_serial.txt");
        assertEquals("phone-1", new String(Files.readAllBytes(serial.toPath())));
    }

    @Test
    public void anUnreachableServerIsReportedAndTheSettingsIconChangesIt() throws Exception {
        startServer("1", "2");
        // Binding port 0 takes a free port, and closing the socket at once leaves a port nothing
        // listens on, so connecting to it is refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        SplashActivity splash = launch();
        saveServer("localhost:" + closedPort);
        await(() -> ShadowToast.getLatestToast() != null);

        assertEquals(app.getString(R.string.invalid_url), ShadowToast.getTextOfLatestToast());
        assertFalse(SplashActivity.hasCertificate());
        assertFalse(screenStarted());

        // The settings icon reopens the server dialog on the same splash, and the right address
        // then carries the flow on to the register form.
        splash.findViewById(R.id.iv_settings_change).performClick();
        saveServer(serverAddress());
        await(this::screenStarted);
        assertEquals(SplashActivity.Keys.REGISTER_USER_DB.code,
                shadowOf(app).getNextStartedActivity().getIntExtra(SplashActivity.Keys.FRAGMENT_TYPE.value, 0));
    }

    @Test
    public void aServerErrorNumberIsShownAsItsMessageAndRetryRunsTheFlowAgain() throws Exception {
        startServer("1", "2");
        // With no serial, the server answers with its error number 69, and the toast must show the
        // device_serial_required text instead of the number.
        setSerial(null);
        SplashActivity splash = launch();
        saveServer(serverAddress());
        await(() -> ShadowToast.getLatestToast() != null);

        assertEquals(app.getString(R.string.device_serial_required), ShadowToast.getTextOfLatestToast());
        assertFalse(screenStarted());

        setSerial("phone-1");
        splash.findViewById(R.id.iv_retry).performClick();
        await(this::screenStarted);
        assertEquals(SplashActivity.Keys.REGISTER_USER_DB.code,
                shadowOf(app).getNextStartedActivity().getIntExtra(SplashActivity.Keys.FRAGMENT_TYPE.value, 0));
    }

    @Test
    public void theSettingsIconOnTheAuthenticationScreenChangesTheServerAndStartsOver() throws Exception {
        Activity register = firstScreen("1", "2");

        // A second server with file employees on an Oracle-type database, on free ports so it runs
        // beside the first.
        AttendanceServer fileServer = new AttendanceServer("2", "1", AttendanceServer.DATA_FILE);
        fileServer.start(0, 0);
        try {
            register.findViewById(R.id.iv_settings_change).performClick();
            saveServer("localhost:" + fileServer.httpsPort());
            // Changing the server from the authentication screen must close it, and the flow that
            // starts again against the file server ends on REGISTER_USER_FILE.
            assertTrue(register.isFinishing());
            openNext();
            await(this::screenStarted);
            assertEquals(SplashActivity.Keys.REGISTER_USER_FILE.code,
                    shadowOf(app).getNextStartedActivity().getIntExtra(SplashActivity.Keys.FRAGMENT_TYPE.value, 0));
        } finally {
            fileServer.stop();
        }
    }

    private String setting(WebServiceConsumer.Keys key) {
        return SharedPreferenceHelper.getString(app, key.value, "");
    }
}
