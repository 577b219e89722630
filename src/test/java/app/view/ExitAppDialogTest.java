package app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import contentserver.ContentServer;

/**
 * The launcher's exit dialog, built and shown as LauncherActivity does on Back: with no banner
 * ad (the ad service answers none) it shows its recommendation row in the ad's place; the exit button
 * has the focus; "exit" confirms to the launcher and then closes, "continue" only closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class ExitAppDialogTest {
    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.startShared();
    }

    @Test
    public void exitConfirmsAndContinueOnlyCloses() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();

        ExitAppDialog first = show(host, calls);
        for (long until = System.currentTimeMillis() + 5000;
                System.currentTimeMillis() < until && first.recommendLayout.getVisibility() != View.VISIBLE; ) {
            run(100);
        }
        assertEquals(View.VISIBLE, first.recommendLayout.getVisibility());
        assertEquals(View.GONE, first.adImage.getVisibility());
        first.continueButton.performClick();
        run(100);
        assertFalse(first.isShowing());
        assertEquals(List.of("dismiss"), calls);

        calls.clear();
        ExitAppDialog second = show(host, calls);
        assertTrue(second.isShowing());
        assertTrue("the exit button takes the remote's focus", second.exitButton.isFocused());
        second.exitButton.performClick();
        run(100);
        assertFalse(second.isShowing());
        assertEquals(List.of("confirm", "dismiss"), calls);
    }

    private static ExitAppDialog show(Activity host, List<String> calls) throws Exception {
        ExitAppDialog dialog = new ExitAppDialog(host);
        dialog.setCallback(new ExitAppDialog.ExitCallback() {
            @Override
            public void onConfirm() {
                calls.add("confirm");
            }

            @Override
            public void onDismiss() {
                calls.add("dismiss");
            }
        });
        dialog.show();
        run(200);
        return dialog;
    }

    /** Runs the main looper while the app's worker threads answer. */
    private static void run(long millis) throws Exception {
        for (long until = System.currentTimeMillis() + millis; System.currentTimeMillis() < until; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
