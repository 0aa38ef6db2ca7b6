/*
 * Draws the activity's window into an ARGB bitmap after the permission answers and any server
 * entry, lays a showing dialog centred over a dimmed copy of it, and writes the picture as a PNG.
 */
package com.selsavio.u_attendance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * Starts the app in its host, on a new phone with none of its permissions allowed: Robolectric
 * creates App and the manifest's launcher activity, opens the permission screen that the app
 * starts, where the user allows each permission it asks for, and the screen that the app shows
 * next, with any open dialog on top, is saved to target/start.png. With -Dserver=ADDRESS, the
 * user also types that address into the server dialog, and the screen that the app opens next is
 * saved. The phone's serial is robolectric-phone. Run with: mvn test -Dtest=Start
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends ServerTestCase {

    @Test
    public void start() throws Exception {
        setSerial("robolectric-phone");
        shadowOf(app).denyPermissions(PERMISSIONS);
        Activity activity = launch();
        answerPermissions(null);
        String server = System.getProperty("server");
        if (server != null) {
            // The user types the server's address into the dialog; the app then opens its next screen.
            saveServer(server);
            // screenStarted is checked again after the wait, so when no screen starts the picture
            // stays on the current activity.
            await(this::screenStarted);
            if (screenStarted())
                activity = openNext();
        }

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and createBitmap throws when either
        // side is zero.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // Black at alpha 128 of 255 darkens the screen by about half behind the dialog.
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            // Half the size difference centres the dialog: a 280-pixel-wide dialog on a
            // 320-pixel-wide screen moves 20 pixels right.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved the screen of " + activity.getClass().getSimpleName() + " to target/start.png");
    }
}
