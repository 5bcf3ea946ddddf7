package org.example.CalculatorSimple;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a phone would: launches Splash, waits until it opens MainActivity, presses
 * the keys given in -Dkeys (C is Clear, A the arrow key) and prints both displays.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * Each key's index in KEYS picks its id in IDS, so the two must stay aligned; a character not
     * in KEYS makes indexOf -1 and the lookup throw.
     */
    static final String KEYS = "0123456789+-×÷%.=CA";
    static final int[] IDS = {R.id.digit0, R.id.digit1, R.id.digit2, R.id.digit3, R.id.digit4,
            R.id.digit5, R.id.digit6, R.id.digit7, R.id.digit8, R.id.digit9, R.id.plus, R.id.minus,
            R.id.mul, R.id.div, R.id.percentage, R.id.dot, R.id.equal, R.id.Clear, R.id.arrow};
    /**
     * Static so tests can inspect the Splash from the last launch.
     */
    static ActivityController<Splash> splash;

    /** Launches Splash and returns the MainActivity that it opens, started and resumed. */
    static ActivityController<MainActivity> launch() throws InterruptedException {
        splash = Robolectric.buildActivity(Splash.class).setup();
        Intent next = null;
        // Polls up to 50 times at 20 ms, about one second, for Splash to start MainActivity.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(20);
            next = shadowOf(splash.get()).getNextStartedActivity();
        }
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next);
        // Pausing Splash makes it finish, as the splash test checks.
        splash.pause();
        return main.setup();
    }

    /** Presses the keys on the real buttons and returns "small display | main display". */
    static String press(MainActivity activity, String keys) {
        for (char key : keys.toCharArray()) {
            activity.findViewById(IDS[KEYS.indexOf(key)]).performClick();
        }
        return ((TextView) activity.findViewById(R.id.ex_display)).getText() + " | "
                + ((TextView) activity.findViewById(R.id.display)).getText();
    }

    @Test
    public void start() throws InterruptedException {
        // Without -Dkeys no key is pressed and the starting displays are printed.
        System.out.println(press(launch().get(), System.getProperty("keys", "")));
    }
}
