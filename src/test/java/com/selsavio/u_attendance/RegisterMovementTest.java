/*
 * Exercises registering a sign-in or sign-out movement: choosing the movement, the location checks
 * (no fix, a mock fix, distance from the office), the Wi-Fi checks by access point or gateway, the
 * timezone shift of the time that is sent, and the failure paths for the time service, the network
 * and the location service. The helpers fake the phone through Robolectric shadows: fix feeds a
 * GPS location, wifi sets the active network and the connection and DHCP info, and sign taps
 * register and reports either the rejecting toast or null for the success dialog. The default
 * timezone is JVM-wide, so it is captured per test instance and restored after each test.
 */
package com.selsavio.u_attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.selsavio.u_attendance.Activities.Main.View.MainActivity;
import com.selsavio.u_attendance.Activities.RegisterMovement.ViewModel.RegisterMovementViewModel;
import com.selsavio.u_attendance.Respository.LocalDatabase.Models.User.User;
import com.selsavio.u_attendance.Utilities.Dialogs.Success.SuccessDialog;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class RegisterMovementTest extends ServerTestCase {

    /** The Wi-Fi gateway 192.168.1.1, in DhcpInfo's byte order. */
    private static final int OFFICE_GATEWAY = 0x0101A8C0;
    /**
     * A gateway that differs from OFFICE_GATEWAY, used where only the access point may match.
     */
    private static final int OTHER_GATEWAY = 0x0100000A;

    /**
     * JUnit builds a new instance for each test, so this holds the zone from before that test's
     * phoneTimezone call.
     */
    private final TimeZone timezone = TimeZone.getDefault();

    @After
    public void resetPhoneTimezone() {
        // Without this, later tests in the same JVM would run on the shifted clock and the
        // day(...) dates would drift.
        TimeZone.setDefault(timezone);
    }

    /** Opens the main screen of the employee, once today's signs have loaded. */
    private MainActivity movementScreen(String number, String password) throws Exception {
        MainActivity main = mainScreen(firstScreen("1", "2"), number, password);
        // Only used for employees with no movement saved today; the test with saved signs calls
        // mainScreen and waits for rows instead.
        await(() -> main.findViewById(R.id.ll_sign_record).getVisibility() == View.GONE);
        return main;
    }

    /** The phone's clock is set to the office's timezone, as the employees' phones are. */
    private static void phoneTimezone(int hours) {
        // %+03d always prints the sign and pads to three characters, so 3 becomes "GMT+03:00" and
        // -5 becomes "GMT-05:00".
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%+03d:00", hours)));
    }

    /** The phone's location service gets a fix, a minute after the last one, as fixes come. */
    private void fix(double latitude, double longitude, boolean mock) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setMock(mock);
        location.setTime(System.currentTimeMillis());
        // Both timestamps are taken after the clock advance, so the fix is dated at the moment it
        // is delivered.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // Delivers the location callbacks that the shadow queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The phone is on a Wi-Fi network with this access point and gateway address (in DhcpInfo's byte order). */
    private void wifi(String bssid, int gateway) {
        // Marks the active network as connected Wi-Fi. The check-type-two test shows that without
        // this the app asks the user to connect to Wi-Fi.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The access point's BSSID is one of the two values compared with the office's Wi-Fi; the
        // gateway set below is the other.
        shadowOf(info).setBSSID(bssid);
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = gateway;
        shadowOf(wifi).setDhcpInfo(dhcp);
    }

    /** Chooses sign in or sign out and taps the register button; returns the toast, or null when the success dialog shows. */
    private String sign(Activity main, int radioButton) throws InterruptedException {
        // Without the reset, a toast from an earlier attempt would satisfy the await at once and
        // be returned again.
        ShadowToast.reset();
        // The radio is clicked on every call because a successful registration clears both radios.
        main.findViewById(radioButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(main, R.id.btn_register_movement);
        // The result arrives asynchronously: a toast when the app rejects the movement, or a
        // showing SuccessDialog when it accepts it.
        await(() -> ShadowToast.shownToastCount() > 0 || registered());
        // Returns null when no toast was shown since the reset, which is the success case.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps OK on the success dialog. */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The colour that the app gave the register button's background. */
    private static int colour(MaterialButton button) {
        // Walks the MaterialButton's background layers: the ripple, then its inset drawable, then
        // the layer list whose second entry is the tinted shape. Each cast depends on how the
        // Material library builds that background.
        LayerDrawable ripple = (LayerDrawable) button.getBackground();
        LayerDrawable shapes = (LayerDrawable) ((InsetDrawable) ripple.getDrawable(0)).getDrawable();
        return ((MaterialShapeDrawable) shapes.getDrawable(1)).getTintList().getDefaultColor();
    }

    private static boolean registered() {
        // Both conditions are needed because a dismissed dialog stays the latest one until another
        // is shown.
        return ShadowDialog.getLatestDialog() instanceof SuccessDialog && ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void aChosenMovementIsRegisteredWithARealFixAndConfirmingReloadsTodaysSignsAndTheHistory() throws Exception {
        phoneTimezone(3);
        MainActivity main = movementScreen("1001", "1234");
        RadioButton signIn = main.findViewById(R.id.rd_sign_in);
        RadioButton signOut = main.findViewById(R.id.rd_sign_out);
        MaterialButton button = main.findViewById(R.id.btn_register_movement);
        assertEquals(View.GONE, main.findViewById(R.id.ll_sign_record).getVisibility());

        // With no movement chosen, the tap does nothing visible: no toast appears and the button
        // stays grey.
        tap(main, R.id.btn_register_movement);
        assertNull(ShadowToast.getLatestToast());
        assertEquals(main.getColor(R.color.gray_caca), colour(button));
        signIn.performClick();
        assertTrue(signIn.isChecked());
        assertEquals(main.getString(R.string.sign_in_event), button.getText().toString());
        assertEquals(main.getColor(R.color.colorPrimary), colour(button));
        signOut.performClick();
        assertFalse(signIn.isChecked());
        assertEquals(main.getString(R.string.sign_out_event), button.getText().toString());

        // No fix yet: the app says so and asks again, which finds the location that the phone knows by then: a mock one.
        Location mock = new Location(LocationManager.GPS_PROVIDER);
        // The location has no coordinates; only its mock flag matters here.
        mock.setMock(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, mock);
        // The first attempt has no fix and gets cannot_get_location; the second reads the last
        // known location, which is a mock, and is refused as fake.
        assertEquals(main.getString(R.string.cannot_get_location), sign(main, R.id.rd_sign_in));
        assertEquals(main.getString(R.string.location_is_fake), sign(main, R.id.rd_sign_in));
        assertFalse(registered());

        // For employee 1001 a real fix at 1,1 is accepted.
        fix(1, 1, false);
        assertNull(sign(main, R.id.rd_sign_in));
        assertTrue(registered());
        // After success, both radios are cleared and the button falls back to the generic sign
        // title.
        assertFalse(signIn.isChecked() || signOut.isChecked());
        assertEquals(main.getString(R.string.sign), button.getText().toString());
        confirm();
        // Confirming reloads today's signs and the history, so the test waits until each list has
        // its one row.
        await(() -> rows(main, R.id.rv_day_signs).size() == 1 && rows(main, R.id.rv_history_logs).size() == 1);
        // A row reads as the event label first, then the time and the date.
        assertTrue(rows(main, R.id.rv_day_signs).get(0).startsWith(main.getString(R.string.sign_in_event) + " "));
        assertTrue(rows(main, R.id.rv_history_logs).get(0).endsWith(" " + day(0)));
    }

    @Test
    public void todaysSignsShowTheEmployeesEventsOfTodayWithTheirLabelsAndColours() throws Exception {
        Activity register = firstScreen("1", "2");
        // The movements are saved through the server after firstScreen, because that is what saved
        // the server's address.
        saved("1001", "1", day(0), "08:00:00");
        saved("1001", "2", day(0), "17:00:00");
        // Yesterday's row for 1001 and today's row for 1002 must not be listed, which leaves
        // exactly two rows.
        saved("1001", "1", day(1), "08:05:00");
        saved("1002", "1", day(0), "09:00:00");
        MainActivity main = mainScreen(register, "1001", "1234");
        await(() -> rows(main, R.id.rv_day_signs).size() == 2);

        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_sign_record).getVisibility());
        // Each row joins the event label, the time and the date with spaces, in that order.
        assertEquals(List.of("Sign in 08:00:00 " + day(0), "Sign out 17:00:00 " + day(0)), rows(main, R.id.rv_day_signs));
        RecyclerView signs = main.findViewById(R.id.rv_day_signs);
        View signIn = signs.getChildAt(0);
        View signOut = signs.getChildAt(1);
        // Sign-in rows use colorPrimary and sign-out rows use colorPrimaryDark, for both the label
        // background and the texts.
        assertEquals(main.getColor(R.color.colorPrimary), backgroundColour(signIn.findViewById(R.id.txt_event_name)));
        assertEquals(main.getColor(R.color.colorPrimary), textColour(signIn, R.id.sign_time));
        assertEquals(main.getColor(R.color.colorPrimaryDark), backgroundColour(signOut.findViewById(R.id.txt_event_name)));
        assertEquals(main.getColor(R.color.colorPrimaryDark), textColour(signOut, R.id.sign_date));
    }

    @Test
    public void withCheckTypeOneTheFixMustBeWithinTheAllowedDistanceOfTheOffice() throws Exception {
        MainActivity main = movementScreen("1002", "5678");
        // Only the latitude differs between the two fixes: the first is refused as too far and the
        // second is accepted.
        fix(41.0200, 28.9784, false);
        assertEquals(main.getString(R.string.away_from_allowed_distance), sign(main, R.id.rd_sign_in));
        assertFalse(registered());
        fix(41.0090, 28.9784, false);
        assertNull(sign(main, R.id.rd_sign_in));
        assertTrue(registered());
    }

    @Test
    public void withCheckTypeTwoThePhoneMustBeOnTheOfficeWifiByAccessPointOrGateway() throws Exception {
        MainActivity main = movementScreen("1003", "2468");
        // A valid fix is supplied so that only the Wi-Fi check can fail.
        fix(1, 1, false);
        // With no Wi-Fi connection, the app toasts and opens the system Wi-Fi settings.
        assertEquals(main.getString(R.string.connect_to_wifi), sign(main, R.id.rd_sign_in));
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        wifi("11:22:33:44:55:66", OTHER_GATEWAY);
        assertEquals(main.getString(R.string.connect_to_department_wifi), sign(main, R.id.rd_sign_in));
        assertFalse(registered());

        // A matching access point is enough even when the gateway does not match.
        wifi("AA:BB:CC:DD:EE:FF", OTHER_GATEWAY);
        assertNull(sign(main, R.id.rd_sign_in));
        assertTrue(registered());
        // Closing the dialog lets registered() reflect only the next attempt.
        confirm();
        // A matching gateway is also enough on its own, even with a different access point.
        wifi("11:22:33:44:55:66", OFFICE_GATEWAY);
        assertNull(sign(main, R.id.rd_sign_out));
        assertTrue(registered());
    }

    @Test
    public void withCheckTypeThreeBothChecksMustPassAndTheTimeSentIsShiftedByTheTimezone() throws Exception {
        phoneTimezone(-5);
        MainActivity main = movementScreen("1004", "1357");
        // The Wi-Fi matches but the fix is too far, so distance is reported. Then the fix is near
        // but the Wi-Fi is wrong, so the Wi-Fi is reported. Both checks must pass.
        wifi("aa:bb:cc:dd:ee:ff", OTHER_GATEWAY);
        fix(41.0500, 28.9784, false);
        assertEquals(main.getString(R.string.away_from_allowed_distance), sign(main, R.id.rd_sign_in));
        wifi("11:22:33:44:55:66", OTHER_GATEWAY);
        fix(41.0083, 28.9784, false);
        assertEquals(main.getString(R.string.connect_to_department_wifi), sign(main, R.id.rd_sign_in));
        assertFalse(registered());

        wifi("aa:bb:cc:dd:ee:ff", OTHER_GATEWAY);
        // before and after bracket the tap, and both are UTC shifted by -5 hours. The minute may
        // roll over during the call, so either value is accepted.
        ZonedDateTime before = ZonedDateTime.now(ZoneOffset.UTC).minusHours(5);
        assertNull(sign(main, R.id.rd_sign_in));
        ZonedDateTime after = ZonedDateTime.now(ZoneOffset.UTC).minusHours(5);
        confirm();
        await(() -> rows(main, R.id.rv_day_signs).size() == 1);
        // The time service's value has only hours and minutes, as the formatTime examples show, so
        // the seconds always read 00.
        DateTimeFormatter minute = DateTimeFormatter.ofPattern("HH:mm:00 dd/MM/yyyy");
        String sent = rows(main, R.id.rv_day_signs).get(0).replace("Sign in ", "");
        assertTrue(sent, sent.equals(before.format(minute)) || sent.equals(after.format(minute)));
    }

    @Test
    public void theTimezoneShiftCarriesTheDateAcrossMidnightAndAZeroShiftSendsTheGmtTime() throws Exception {
        // The view model is built on the application alone; no screen or server is needed for the
        // formatting.
        RegisterMovementViewModel model = new RegisterMovementViewModel(app);
        User user = new User();
        // The timezone is a string of whole hours, added to the time from the service.
        user.timezone = "3";
        // 22:30 plus 3 hours is 01:30, and the date moves forward into the next year.
        assertEquals("01/01/2027", model.formatDate(user, "2026-12-31T22:30"));
        assertEquals("01:30:00", model.formatTime(user, "2026-12-31T22:30"));
        user.timezone = "-5";
        // 02:00 minus 5 hours is 21:00, and the date moves back into the previous year.
        assertEquals("31/12/2025", model.formatDate(user, "2026-01-01T02:00"));
        assertEquals("21:00:00", model.formatTime(user, "2026-01-01T02:00"));
        user.timezone = "0";
        assertEquals("01/01/2026", model.formatDate(user, "2026-01-01T02:00"));
        assertEquals("02:00:00", model.formatTime(user, "2026-01-01T02:00"));
    }

    @Test
    public void nothingIsRegisteredWithoutTheTimeServiceANetworkOrLocation() throws Exception {
        MainActivity main = movementScreen("1001", "1234");
        fix(1, 1, false);
        // The time request goes through the HTTP proxy settings, so sending it to port 1 makes the
        // connection fail, and the exception's message is shown in the toast.
        System.setProperty("http.proxyPort", "1");
        assertTrue(sign(main, R.id.rd_sign_in).contains("Failed to connect"));
        // Whichever dialog was shown last is no longer showing, so no success dialog is up.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The time service answers, with an error status.
        HttpServer timeService = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        timeService.createContext("/", exchange -> {
            // Every request gets a 503 status; the -1 length sends no body.
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        timeService.start();
        System.setProperty("http.proxyPort", String.valueOf(timeService.getAddress().getPort()));
        try {
            // The toast carries the HTTP reason phrase of the 503 status.
            assertEquals("Service Unavailable", sign(main, R.id.rd_sign_in));
        } finally {
            // Stopped in finally, so a failed assert does not leave the server running.
            timeService.stop(0);
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // With no active network, the attempt stops at the network check.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(main.getString(R.string.no_internet_connection), sign(main, R.id.rd_sign_in));
        // With the network still missing, turning location off changes the toast to the location
        // message, so the location check runs before the network check.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        assertEquals(main.getString(R.string.turn_ou_location), sign(main, R.id.rd_sign_in));
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertFalse(registered());
    }
}
