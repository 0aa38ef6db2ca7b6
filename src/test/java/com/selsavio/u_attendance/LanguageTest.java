/*
 * Robolectric tests of the language switch from the registration screen and from the main screen.
 * Choosing a language finishes the current screen and stores a language code in the view model.
 * The app then restarts through the splash screen into the next screen in the new language and
 * layout direction. Expected texts are read from resources under an explicit locale, so they do
 * not depend on the default locale, which the After method resets.
 */
package com.selsavio.u_attendance;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.selsavio.u_attendance.Activities.Base.View.BaseActivity;
import com.selsavio.u_attendance.Activities.Main.View.MainActivity;
import com.selsavio.u_attendance.Activities.Splash.View.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

public class LanguageTest extends ServerTestCase {

    @After
    public void deviceLanguage() {
        // Locale.setDefault is process-wide and the app sets it too, so leaving it changed would
        // leak into later tests.
        Locale.setDefault(Locale.US);
    }

    @Test
    public void arabicFromTheAuthenticationScreenOfAFrenchPhoneRestartsTheAppRightToLeft() throws Exception {
        // French has no texts of its own, so the app speaks English.
        Locale.setDefault(Locale.FRANCE);
        BaseActivity register = (BaseActivity) firstScreen("1", "2");

        register.findViewById(R.id.iv_change_lang).performClick();
        String[] offered = chooseLanguage(0);

        // With the app in English, the dialog offers only the other two languages, Arabic first
        // and Turkish second.
        assertArrayEquals(new String[]{app.getString(R.string.arabic), app.getString(R.string.turkish)}, offered);
        assertTrue(register.isFinishing());
        // Arabic, item 0, is stored as code "1".
        assertEquals("1", register.viewModel.getLanguageCode());
        Activity splash = openNext();
        assertTrue(splash instanceof SplashActivity);
        // The splash screen starts the next screen later, hence the wait before opening it.
        await(this::screenStarted);
        Activity arabic = openNext();
        assertEquals(text("ar", R.string.register), ((Button) arabic.findViewById(R.id.btn_register)).getText().toString());
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.getWindow().getDecorView().getLayoutDirection());
    }

    @Test
    public void turkishFromTheMainScreenRestartsTheAppInTurkish() throws Exception {
        MainActivity main = mainScreen(firstScreen("1", "2"), "1001", "1234");

        main.findViewById(R.id.iv_change_lang_inside).performClick();
        chooseLanguage(1);

        // Turkish, item 1, is stored as code "4".
        assertEquals("4", main.viewModel.getLanguageCode());
        openNext();
        await(this::screenStarted);
        Activity login = openNext();
        assertEquals(text("tr", R.string.login), ((Button) login.findViewById(R.id.btn_login_db_usr)).getText().toString());
        // Turkish keeps the left-to-right direction.
        assertEquals(View.LAYOUT_DIRECTION_LTR, login.getWindow().getDecorView().getLayoutDirection());
    }

    /** Picks the language at that place in the open language dialog, and gives the two offered. */
    private String[] chooseLanguage(int item) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Both labels are read before the click, since choosing an item may close the dialog.
        String[] offered = {text(dialog, 0), text(dialog, 1)};
        // The child at the index is the laid-out row for that item; the position and id passed are
        // both the index.
        dialog.getListView().performItemClick(dialog.getListView().getChildAt(item), item, item);
        return offered;
    }

    private static String text(AlertDialog dialog, int item) {
        return dialog.getListView().getAdapter().getItem(item).toString();
    }

    private String text(String language, int id) {
        Configuration configuration = new Configuration(app.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        // createConfigurationContext leaves the app's own resources and locale unchanged.
        return app.createConfigurationContext(configuration).getString(id);
    }
}
