package com.selsavio.u_attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.selsavio.u_attendance.Activities.Splash.View.SplashActivity;
import com.selsavio.u_attendance.Utilities.Dialogs.Server.ServerUrlDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void withNoServerSavedTheDialogAsksForOneAndRefusesAnEmptyAddress() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ServerUrlDialog);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btn_save).performClick();

        EditText serverUrl = dialog.findViewById(R.id.ed_server_url);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.enter_url), serverUrl.getError().toString());
        assertTrue(dialog.isShowing());
    }
}
