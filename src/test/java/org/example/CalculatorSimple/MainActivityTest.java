/*
 * Drives MainActivity through its real buttons with StartApp.press and compares "small display |
 * main display" after each key sequence. It also checks the splash screen and the back-button exit
 * dialog. Each test gets a fresh AppPreferences singleton and a new launch through Splash.
 */
package org.example.CalculatorSimple;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.example.CalculatorSimple.StartApp.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() throws InterruptedException {
        ReflectionHelpers.setStaticField(AppPreferences.class, "sInstance", null);
        activity = StartApp.launch().get();
    }

    @Test
    public void splashSizesLogoOpensMainActivityAndFinishesOnPause() {
        Splash splash = StartApp.splash.get();
        ViewGroup.LayoutParams logo = splash.findViewById(R.id.imageViewSplash).getLayoutParams();
        assertEquals(160, logo.width);
        assertEquals(160, logo.height);
        // StartApp.launch paused the splash after it opened MainActivity, so the splash is
        // finishing by now.
        assertTrue(splash.isFinishing());
        assertEquals("Ans = 0 | 0", press(activity, ""));
    }

    @Test
    public void digitsReplaceLoneZeroAndStartNewNumberAfterEquals() {
        // A 0 on the lone zero changes nothing and the 1 replaces it. After =, a digit starts a
        // new number and the result becomes Ans.
        assertEquals("Ans = 0 | 1234567890", press(activity, "01234567890"));
        assertEquals("Ans = 12 | 3", press(activity, "C12=3"));
    }

    @Test
    public void operatorsFollowMethodsPoolRules() {
        assertEquals("Ans = 0 | 0", press(activity, "+×÷%"));
        // A - may start a number on the lone zero, but an operator right after another is dropped,
        // leaving -5+.
        assertEquals("Ans = 0 | -5+", press(activity, "-5+-×"));
        assertEquals("Ans = 0 | 5.0%", press(activity, "C5.%"));
        // An operator pressed right after = continues from the result.
        assertEquals("Ans = 2 | 2×3", press(activity, "C2=×3"));
    }

    @Test
    public void dotOncePerNumberAndZeroDotAfterOperator() {
        // A dot on a fresh number gives 0., and a second dot in the same number is ignored.
        assertEquals("Ans = 0 | 0.5+0.2", press(activity, ".5.+.2."));
    }

    @Test
    public void arrowDropsLastCharacterDownToZero() {
        assertEquals(activity.getString(R.string.arrow2),
                ((Button) activity.findViewById(R.id.arrow)).getText().toString());
        assertEquals("Ans = 0 | 12", press(activity, "123A"));
        // Removing the last character leaves 0, and further presses keep it at 0.
        assertEquals("Ans = 0 | 0", press(activity, "AAA"));
    }

    @Test
    public void clearResetsAndKeepsResultAsAns() {
        assertEquals("Ans = 0 | 0", press(activity, "12+3C"));
        assertEquals("Ans = 7 | 0", press(activity, "7=C"));
    }

    @Test
    public void equalsEvaluatesAndSecondPressOnlyEndsState() {
        assertEquals("12+7 | 19", press(activity, "12+7="));
        assertEquals("2+3×4 | 14", press(activity, "C2+3×4="));
        assertEquals("1÷3 | 0.3333333333", press(activity, "C1÷3="));
        assertEquals("2.5×4-1 | 9", press(activity, "C2.5×4-1="));
        // A trailing × is dropped before evaluation, and 5% evaluates to 5 while the small display
        // keeps the %.
        assertEquals("5 | 5", press(activity, "C5×="));
        assertEquals("5% | 5", press(activity, "C5%="));
        // The second = leaves 7 in place, and the next 5 is appended to it, giving 75.
        assertEquals("3+4 | 75", press(activity, "C3+4==5"));
    }

    @Test
    public void backShowsExitDialogThatOnlyItsButtonsClose() {
        press(activity, "42");
        AlertDialog dialog = backDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertEquals("Ans = 0 | 42", press(activity, ""));

        backDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    private AlertDialog backDialog() {
        activity.onBackPressed();
        // Idling runs the work that the back press posts, so the dialog fragment can be found and
        // is showing.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("DIALOG_FRAGMENT");
        // The dialog must not be cancelable, so back or an outside touch cannot close it; only its
        // buttons do.
        assertFalse(fragment.isCancelable());
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
