package com.selsavio.u_attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.selsavio.u_attendance.Activities.HistoryLogs.View.HistoryLogsFragment;
import com.selsavio.u_attendance.Activities.Main.View.MainActivity;
import com.selsavio.u_attendance.Activities.RegisterMovement.View.RegisterMovementFragment;

import org.junit.Test;

public class MainActivityTest extends ServerTestCase {

    @Test
    public void moduleOneShowsTheEmployeeAndTheMovementAndHistoryTabs() throws Exception {
        MainActivity main = mainScreen(firstScreen("1", "2"), "1001", "1234");
        await(() -> main.tabLayout.getTabCount() > 0);

        assertEquals("Sara Khalil", main.txtEmployeeName.getText().toString());
        assertEquals("Accountant", main.txtEmployeeTitle.getText().toString());
        assertEquals(View.VISIBLE, main.cvTabs.getVisibility());
        assertEquals(View.GONE, main.flContainer.getVisibility());
        assertEquals(2, main.tabLayout.getTabCount());
        MainActivity.ViewPagerAdapter tabs = (MainActivity.ViewPagerAdapter) main.viewPager.getAdapter();
        assertTrue(tabs.getItem(0) instanceof RegisterMovementFragment);
        assertTrue(tabs.getItem(1) instanceof HistoryLogsFragment);
        assertEquals(main.getString(R.string.history_log), tabs.getPageTitle(1));
    }

    @Test
    public void moduleTwoShowsTheMovementScreenAlone() throws Exception {
        MainActivity main = mainScreen(firstScreen("1", "2"), "1002", "5678");
        await(() -> main.flContainer.getVisibility() == View.VISIBLE);

        assertEquals("Omar Haddad", main.txtEmployeeName.getText().toString());
        assertEquals("Engineer", main.txtEmployeeTitle.getText().toString());
        assertEquals(View.GONE, main.cvTabs.getVisibility());
        assertEquals(View.GONE, main.viewPager.getVisibility());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container) instanceof RegisterMovementFragment);
    }
}
