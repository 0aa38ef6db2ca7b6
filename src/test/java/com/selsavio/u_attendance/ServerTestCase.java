/*
 * A base for the Robolectric tests. Before each test it grants the permissions, sets the phone
 * serial, and replaces the app's singletons. The helpers start AttendanceServer and send HTTP
 * traffic to it through the proxy system properties; they walk the app from launch through the
 * server dialog and registration to MainActivity; they drive the main looper while background
 * threads work; and they read back form errors, list rows and colours. Every opened activity is
 * tracked in screens, so await destroys the ones that finish and close tears down the rest.
 */
package com.selsavio.u_attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavio.u_attendance.Activities.Main.View.MainActivity;
import com.selsavio.u_attendance.Activities.Splash.View.SplashActivity;
import com.selsavio.u_attendance.Respository.DataProviders.Base.BaseDataProvider;
import com.selsavio.u_attendance.Respository.DataProviders.DashBoard.DashBoardProvider;
import com.selsavio.u_attendance.Respository.DataProviders.Locations.LocationsDataProvider;
import com.selsavio.u_attendance.Respository.DataProviders.User.UserDataProvider;
import com.selsavio.u_attendance.Respository.LocalDatabase.Creation.DatabaseCreator;
import com.selsavio.u_attendance.Respository.Server.Consumer.WebServiceConsumer;
import com.selsavio.u_attendance.Respository.Server.RequestBody.EmployeeAttendance.EmployeeAttendancePost;
import com.selsavio.u_attendance.Respository.Server.RequestBody.EmployeeAttendance.EmployeeAttendanceValue;
import com.selsavio.u_attendance.Respository.Server.RequestBody.Registration.RegisterPost;
import com.selsavio.u_attendance.Respository.Server.RequestBody.Registration.RegisterValue;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import attendance.AttendanceServer;

/**
 * A new install of the app on a phone with the four permissions allowed (a test of a phone that
 * has allowed none denies them first), and the stand-in attendance and time server on this
 * machine. The app's shared objects, and the view model factory's application, live in static
 * fields, so each test starts them again, as a new process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {

    /** The permissions that the splash screen asks for. */
    protected static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * The Robolectric application, replaced before each test.
     */
    protected Application app;
    /**
     * Null until startServer runs; close stops it only when it was started.
     */
    protected AttendanceServer server;
    /**
     * Controllers in the order their screens were opened.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void newInstall() throws ReflectiveOperationException {
        app = RuntimeEnvironment.getApplication();
        // Granted up front so that the splash screen does not stop to ask for them.
        shadowOf(app).grantPermissions(PERMISSIONS);
        setSerial("phone-1");
        // The factory's cached instance is cleared by reflection so it is rebuilt with this test's
        // application. This depends on the lifecycle library keeping a field named sInstance.
        Field viewModelFactory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        viewModelFactory.setAccessible(true);
        viewModelFactory.set(null, null);
        // Cleared rather than replaced, so the database creator is made again on first use; the
        // other singletons are built fresh here.
        DatabaseCreator.instance = null;
        WebServiceConsumer.instance = new WebServiceConsumer();
        UserDataProvider.instance = new UserDataProvider();
        LocationsDataProvider.instance = new LocationsDataProvider();
        DashBoardProvider.instance = new DashBoardProvider();
    }

    @After
    public void close() {
        // Runs any pending main-thread work before the screens are torn down.
        shadowOf(Looper.getMainLooper()).idle();
        // Newest first, skipping the screens that await has already destroyed.
        for (int i = screens.size() - 1; i >= 0; i--)
            if (!screens.get(i).get().isDestroyed())
                screens.get(i).pause().stop().destroy();
        if (server != null)
            server.stop();
        // The proxy properties are JVM-wide, so they are cleared for the next test.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** The phone's serial, as FileSerial reads it here; null leaves the phone without one. */
    protected void setSerial(String serial) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, serial);
    }

    /** Starts the stand-in server, and points the time service's address at it. */
    protected void startServer(String dataRepository, String databaseType) throws Exception {
        server = new AttendanceServer(dataRepository, databaseType, AttendanceServer.DATA_FILE);
        // The real ports are read back later through httpPort and httpsPort.
        server.start(0, 0);
        // Plain HTTP requests, such as the time request, reach the local server through this
        // proxy; the app's own address uses the HTTPS port from serverAddress.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(server.httpPort()));
    }

    protected String serverAddress() {
        // The address typed into the server dialog, which points at the HTTPS port.
        return "localhost:" + server.httpsPort();
    }

    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start and resume until it is visible.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        // Runs the work that the new screen posted while starting.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Opens the screen that the intent names, as Android would. */
    protected Activity open(Intent intent) {
        try {
            // The intent must name an explicit component; the class is loaded by that name.
            return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the screen that the app started last. */
    protected Activity openNext() {
        // getNextStartedActivity consumes the intent, so each started screen is opened only once.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return open(intent);
    }

    /** Opens the manifest's launcher activity. */
    protected SplashActivity launch() {
        return (SplashActivity) open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /**
     * Opens the permission screen that the app started, and answers what it asks, as the user would:
     * each permission allowed but the denied one (null for none). Returns that screen.
     */
    protected Activity answerPermissions(String denied) {
        Activity screen = openNext();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // The system's permission dialog, which the user answers.
        shadowOf(app).getNextStartedActivity();
        // Results line up index by index with the requested permissions. Each allowed permission
        // is also granted in the shadow, so later permission checks agree with the answer.
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            if (request.requestedPermissions[i].equals(denied)) {
                results[i] = PackageManager.PERMISSION_DENIED;
            } else {
                shadowOf(app).grantPermissions(request.requestedPermissions[i]);
                results[i] = PackageManager.PERMISSION_GRANTED;
            }
        }
        // Delivered by hand, because no system dialog answers in Robolectric.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Starts the server and the app, enters the server's address, and opens the screen that comes next. */
    protected Activity firstScreen(String dataRepository, String databaseType) throws Exception {
        // The server must run first so that its address is known when launch shows the server
        // dialog.
        startServer(dataRepository, databaseType);
        launch();
        saveServer(serverAddress());
        await(this::screenStarted);
        return openNext();
    }

    /** Types the address into the open server dialog and saves it. */
    protected void saveServer(String address) {
        // Assumes the latest dialog is the server dialog that launch opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_server_url)).setText(address);
        dialog.findViewById(R.id.btn_save).performClick();
    }

    /** Runs the main thread, while the network and background threads work, until done is true. */
    protected void await(BooleanSupplier done) throws InterruptedException {
        // Gives up after 500 rounds of 20 ms, about ten seconds, and returns without failing, so
        // the caller's next assert reports the timeout.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Background threads post their results to the main looper, and idle delivers them.
            shadowOf(Looper.getMainLooper()).idle();
            // A screen that finished is destroyed, as Android does.
            for (ActivityController<?> screen : screens)
                if (screen.get().isFinishing() && !screen.get().isDestroyed())
                    screen.pause().stop().destroy();
        }
    }

    /** The class name of the screen that the app started last. */
    protected String nextScreen() {
        // Consumes the intent, and throws if no screen was started.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    protected boolean screenStarted() {
        // peek leaves the intent queued for openNext or nextScreen.
        return shadowOf(app).peekNextStartedActivity() != null;
    }

    /** Opens the app again, and the screen that its start sends the user to. */
    protected Activity relaunch() throws InterruptedException {
        // The server and the stored state stay as they are, as when the user reopens the app.
        launch();
        await(this::screenStarted);
        return openNext();
    }

    protected static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** Taps the view; the main thread then runs, as it does between two taps. */
    protected static void tap(Activity screen, int view) {
        screen.findViewById(view).performClick();
        // Idling here lets each tap's main-thread work finish before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers the database employee on the open register form; the login form logs in, and the main screen opens. */
    protected MainActivity mainScreen(Activity registerForm, String number, String password) throws InterruptedException {
        type(registerForm, R.id.ed_register_db_user_emp_no, number);
        type(registerForm, R.id.ed_register_db_user_emp_password, password);
        tap(registerForm, R.id.btn_register);
        await(this::screenStarted);
        // The first screen opened is the login screen, which logs in by itself and starts
        // MainActivity.
        openNext();
        await(this::screenStarted);
        return (MainActivity) openNext();
    }

    /** The phone with this serial registers the employee, through the app's connection to the server. */
    protected static void register(String serial, String number, String password, String name, String job) throws IOException {
        RegisterValue value = new RegisterValue();
        value.mobileSerial = serial;
        value.employeeNumber = number;
        value.password = password;
        value.employeeName = name;
        value.jobName = job;
        value.deviceSerialFlag = "0";
        RegisterPost post = new RegisterPost();
        post.value = value;
        // Runs synchronously on the test thread; a non-zero errorCode fails the test.
        assertEquals(0, WebServiceConsumer.instance.endpoint.registerUser(post).execute().body().result.errorCode);
    }

    /** Waits for the work that the app has queued on its stores' threads. */
    protected static void stored() throws Exception {
        for (BaseDataProvider<?> store : List.of(UserDataProvider.instance, LocationsDataProvider.instance)) {
            FutureTask<Void> done = new FutureTask<>(() -> null);
            // An empty task is queued behind the work already on each store's executor, and get
            // blocks until it has run.
            store.executor.execute(done);
            done.get();
        }
    }

    protected static String text(Activity screen, int field) {
        return ((EditText) screen.findViewById(field)).getText().toString();
    }

    protected static String error(Activity screen, int field) {
        return ((EditText) screen.findViewById(field)).getError().toString();
    }

    /** Today, or a day before it, as the phone writes dates. */
    protected static String day(int daysBefore) {
        // Whole days are subtracted in milliseconds and formatted in the default timezone, which
        // phoneTimezone may have changed.
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysBefore)));
    }

    /** The employee's movement, saved earlier through the app's connection to the server. */
    protected static void saved(String number, String button, String date, String time) throws IOException {
        EmployeeAttendanceValue value = new EmployeeAttendanceValue();
        value.employeeNumber = number;
        value.fingerprintButton = button;
        value.attendanceDate = date;
        value.attendanceTime = time;
        EmployeeAttendancePost post = new EmployeeAttendancePost();
        post.value = value;
        // Runs synchronously; a non-zero errorCode fails the test.
        assertEquals(0, WebServiceConsumer.instance.endpoint.saveEmpAttendance(post).execute().body().result.errorCode);
    }

    /** The texts of each row of the list, joined by spaces. */
    protected static List<String> rows(Activity screen, int list) {
        RecyclerView rows = screen.findViewById(list);
        List<String> texts = new ArrayList<>();
        // Only the rows that the RecyclerView has laid out as children are read, not every adapter
        // item.
        for (int i = 0; i < rows.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            collectTexts(rows.getChildAt(i), row);
            // Removes the space that follows the last text.
            texts.add(row.toString().trim());
        }
        return texts;
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // Depth-first, so texts come in layout order. Buttons and EditTexts count too, since they
        // extend TextView.
        if (view instanceof TextView)
            texts.append(((TextView) view).getText()).append(' ');
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
    }

    protected static int textColour(View row, int id) {
        // The text colour for the view's current state.
        return ((TextView) row.findViewById(id)).getCurrentTextColor();
    }

    protected static int backgroundColour(View view) {
        // Throws ClassCastException when the background is not a ColorDrawable.
        return ((ColorDrawable) view.getBackground()).getColor();
    }
}
