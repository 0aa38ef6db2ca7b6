/*
 * Robolectric tests of the main screen's history list, driven through ServerTestCase helpers that
 * sign an employee in, save logs on given days and wait for the list to change. filter opens the
 * filter dialog from the filter icon and filterBy submits it with an action type. The tests check
 * what the list shows for today, for a past date and after cancel. Rows are compared as text of
 * action, time and date, with icons and colours checked on the rendered row views.
 */
package com.selsavio.u_attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavio.u_attendance.Activities.Main.View.MainActivity;
import com.selsavio.u_attendance.Utilities.Dialogs.HistoryFilter.HistoryFilterDialog;
import com.selsavio.u_attendance.Utilities.UltimateSpinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class HistoryLogsTest extends ServerTestCase {

    private static Dialog filter(MainActivity main) {
        tap(main, R.id.iv_filter);
        // The latest dialog is the one the tap just opened, so this must follow the tap directly.
        return ShadowDialog.getLatestDialog();
    }

    private static void filterBy(Dialog filter, int type) {
        ((UltimateSpinner) filter.findViewById(R.id.sp_action_type)).getSpinner().setSelection(type);
        // Idling the main looper lets the spinner's selection callback run before the filter
        // button reads the choice.
        shadowOf(Looper.getMainLooper()).idle();
        filter.findViewById(R.id.btn_filter).performClick();
    }

    @Test
    public void theHistoryShowsTheErrorWhenTodayHasNoEventsAndTheRefreshIconReloadsTodaysEventsWithLabelIconAndColour() throws Exception {
        MainActivity main = mainScreen(firstScreen("1", "2"), "1001", "1234");
        TextView error = main.findViewById(R.id.tv_error);
        // The empty-day error appears only after the first load finishes, hence the wait before
        // the checks.
        await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(main.getString(R.string.no_data_found), error.getText().toString());

        saved("1001", "1", day(0), "08:00:00");
        saved("1001", "2", day(0), "17:00:00");
        tap(main, R.id.iv_history_refresh);
        // Checked straight after the tap and before any wait, so the refresh hides the error at
        // once rather than when data arrives.
        assertEquals(View.GONE, error.getVisibility());
        await(() -> rows(main, R.id.rv_history_logs).size() == 2);
        // The list fixes the order: sign in at 08:00:00 first, sign out at 17:00:00 second, each
        // followed by the date.
        assertEquals(List.of("Sign in 08:00:00 " + day(0), "Sign out 17:00:00 " + day(0)), rows(main, R.id.rv_history_logs));
        RecyclerView list = main.findViewById(R.id.rv_history_logs);
        // getChildAt indexes the laid-out children, which match list positions 0 and 1 while both
        // rows are on screen.
        View signIn = list.getChildAt(0);
        View signOut = list.getChildAt(1);
        assertEquals(R.drawable.ic_log_sign_in, shadowOf(((ImageView) signIn.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
        assertEquals(main.getColor(R.color.txt_log_sign_in_color), textColour(signIn, R.id.txt_description));
        assertEquals(main.getColor(R.color.txt_log_sign_in_color), backgroundColour(signIn.findViewById(R.id.v_color_type)));
        assertEquals(R.drawable.ic_log_sign_out, shadowOf(((ImageView) signOut.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
        // For the sign-out row the colour is checked on the time text rather than on the
        // description.
        assertEquals(main.getColor(R.color.txt_log_sign_out_color), textColour(signOut, R.id.txt_time));
    }

    @Test
    public void theFilterShowsOneTypeOnAPastDateAndCancelGoesBackToAllOfToday() throws Exception {
        // Employee 1001 signed in and out today, and signed in three days ago.
        Activity register = firstScreen("1", "2");
        saved("1001", "1", day(0), "08:00:00");
        saved("1001", "2", day(0), "17:00:00");
        saved("1001", "1", day(3), "09:00:00");
        MainActivity main = mainScreen(register, "1001", "1234");
        await(() -> rows(main, R.id.rv_history_logs).size() == 2);
        Dialog filter = filter(main);
        // The filter opens on today's date.
        assertEquals(day(0), ((TextView) filter.findViewById(R.id.tv_date)).getText().toString());
        // Spinner position 2 keeps only sign-out rows, as the next assertion shows.
        filterBy(filter, 2);
        await(() -> rows(main, R.id.rv_history_logs).size() == 1);
        assertEquals("Sign out 17:00:00 " + day(0), rows(main, R.id.rv_history_logs).get(0));

        // The date row opens a date picker that stops at today; the picked date reopens the filter.
        filter(main).findViewById(R.id.date_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The maximum date is formatted with the same dd/MM/yyyy pattern as day(), so it can be
        // compared with day(0).
        assertEquals(day(0), new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(picker.getDatePicker().getMaxDate()));
        String[] threeDaysAgo = day(3).split("/");
        // The parts of day(3) are day, month and year; DatePicker months start at 0, so the month
        // is reduced by one.
        picker.updateDate(Integer.parseInt(threeDaysAgo[2]), Integer.parseInt(threeDaysAgo[1]) - 1, Integer.parseInt(threeDaysAgo[0]));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the date opens a new filter dialog, so the reference is refreshed before use.
        filter = ShadowDialog.getLatestDialog();
        assertTrue(filter instanceof HistoryFilterDialog);
        assertEquals(day(3), ((TextView) filter.findViewById(R.id.tv_date)).getText().toString());
        // Spinner position 1 keeps only sign-in rows.
        filterBy(filter, 1);
        // Waiting on size alone could pass on today's single filtered row, so the wait also
        // requires the row to carry the past date.
        await(() -> rows(main, R.id.rv_history_logs).size() == 1 && rows(main, R.id.rv_history_logs).get(0).endsWith(day(3)));
        assertEquals("Sign in 09:00:00 " + day(3), rows(main, R.id.rv_history_logs).get(0));

        // Cancel drops both the type and the date filter: the list returns to all of today, and
        // the next filter opens on today.
        filter(main).findViewById(R.id.btn_cancel).performClick();
        await(() -> rows(main, R.id.rv_history_logs).size() == 2);
        assertEquals(List.of("Sign in 08:00:00 " + day(0), "Sign out 17:00:00 " + day(0)), rows(main, R.id.rv_history_logs));
        assertEquals(day(0), ((TextView) filter(main).findViewById(R.id.tv_date)).getText().toString());
    }
}
