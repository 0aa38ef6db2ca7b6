/*
 * Drives the main screen through the shared fixture: each test registers and logs in a database
 * employee with mainScreen, waits until the screen has laid out what the employee's data calls
 * for, and then checks it. Employee 1001 gets the tab layout, with the movement and history tabs
 * in a ViewPager, and employee 1002 gets the movement fragment alone in flContainer. The tests
 * also check that selecting a tab recolours the existing tab views in place, and that the screen
 * closes only when a second back press comes within two seconds of the first.
 */
package com.selsavio.u_attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.selsavio.u_attendance.Activities.HistoryLogs.View.HistoryLogsFragment;
import com.selsavio.u_attendance.Activities.Main.View.MainActivity;
import com.selsavio.u_attendance.Activities.RegisterMovement.View.RegisterMovementFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

public class MainActivityTest extends ServerTestCase {

    @Test
    public void moduleOneShowsTheEmployeeAndTheMovementAndHistoryTabs() throws Exception {
        MainActivity main = mainScreen(firstScreen("1", "2"), "1001", "1234");
        // The tabs are added only after the employee's data arrives, so a non-zero tab count marks
        // the moment the layout is final.
        await(() -> main.tabLayout.getTabCount() > 0);

        assertEquals("Sara Khalil", main.txtEmployeeName.getText().toString());
        assertEquals("Accountant", main.txtEmployeeTitle.getText().toString());
        assertEquals(View.VISIBLE, main.cvTabs.getVisibility());
        assertEquals(View.GONE, main.flContainer.getVisibility());
        assertEquals(2, main.tabLayout.getTabCount());
        // The cast reaches the adapter's getItem, which fixes the page order: index 0 is the
        // movement fragment and index 1 is the history fragment.
        MainActivity.ViewPagerAdapter tabs = (MainActivity.ViewPagerAdapter) main.viewPager.getAdapter();
        assertTrue(tabs.getItem(0) instanceof RegisterMovementFragment);
        assertTrue(tabs.getItem(1) instanceof HistoryLogsFragment);
        assertEquals(main.getString(R.string.history_log), tabs.getPageTitle(1));
    }

    @Test
    public void moduleTwoShowsTheMovementScreenAlone() throws Exception {
        MainActivity main = mainScreen(firstScreen("1", "2"), "1002", "5678");
        // Without tabs, the only sign that loading has finished is the fragment container becoming
        // visible.
        await(() -> main.flContainer.getVisibility() == View.VISIBLE);

        assertEquals("Omar Haddad", main.txtEmployeeName.getText().toString());
        assertEquals("Engineer", main.txtEmployeeTitle.getText().toString());
        assertEquals(View.GONE, main.cvTabs.getVisibility());
        assertEquals(View.GONE, main.viewPager.getVisibility());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container) instanceof RegisterMovementFragment);
    }

    @Test
    public void selectingATabSwapsTheColoursOfTheTwoTabViews() throws Exception {
        MainActivity main = mainScreen(firstScreen("1", "2"), "1001", "1234");
        await(() -> main.tabLayout.getTabCount() > 0);
        int primary = main.getColor(R.color.colorPrimary);
        int white = main.getColor(R.color.white);
        // Both custom views are captured once and checked again after each selection, so the
        // asserts prove that the same views are recoloured, not replaced.
        View movement = main.tabLayout.getTabAt(0).getCustomView();
        View history = main.tabLayout.getTabAt(1).getCustomView();
        // The order is the movement background, the movement text, the history background and the
        // history text. The selected tab has a primary background and white text, and the other
        // tab has the reverse.
        assertEquals(List.of(primary, white, white, primary), tabColours(movement, history));

        main.tabLayout.getTabAt(1).select();
        assertEquals(List.of(white, primary, primary, white), tabColours(movement, history));
        main.tabLayout.getTabAt(0).select();
        assertEquals(List.of(primary, white, white, primary), tabColours(movement, history));
    }

    /** The movement tab's background and text colours, then the history tab's. */
    private static List<Integer> tabColours(View movement, View history) {
        // backgroundColour casts to ColorDrawable, so a layout that gives these views another kind
        // of background makes the test throw instead of fail.
        return List.of(backgroundColour(movement.findViewById(R.id.tab_movement_layout)), textColour(movement, R.id.txt_register_movement),
                backgroundColour(history.findViewById(R.id.history_layout)), textColour(history, R.id.txt_history));
    }

    @Test
    public void aSecondBackPressWithinTwoSecondsClosesTheMainScreen() throws Exception {
        MainActivity main = mainScreen(firstScreen("1", "2"), "1002", "5678");
        // The first press only shows the toast and opens the two-second window.
        main.onBackPressed();
        assertEquals(main.getString(R.string.double_back_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        ShadowToast.reset();
        // Advancing the clock a full 2000 ms lets the first window lapse, so the next press counts
        // as a new first press and again only toasts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        main.onBackPressed();
        assertEquals(main.getString(R.string.double_back_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // 1900 ms is inside the window opened by the press above, so the press that follows
        // finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
