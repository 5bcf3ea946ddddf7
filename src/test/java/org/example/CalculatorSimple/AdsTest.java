/*
 * Checks which ads MainActivity shows for given launch counters, rate flag, orientation and
 * premium state, and that the banner follows the activity lifecycle. Each case writes counters
 * through AppPreferences into the cleared "app_prefs" store and launches through StartApp. It then
 * reads which ad containers are visible and what the ad views say, and presses Clear twelve times
 * to see when the interstitial is replaced.
 */
package org.example.CalculatorSimple;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ad tiers by launch count, premium and the upgrade alert (AppPreferences is a singleton). */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private AppPreferences prefs;

    @Before
    public void setUp() {
        // Drops the cached instance by reflection, so getInstance builds a new one on this test's
        // application.
        ReflectionHelpers.setStaticField(AppPreferences.class, "sInstance", null);
        prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Counts launch - 1 launches, or afterRate - 1 with the rate flag cleared, in a clear store. */
    private void countLaunches(int launch, int afterRate) {
        // Clearing first makes the counts absolute, so a loop iteration never inherits counters
        // from the one before it.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                .edit().clear().commit();
        // Both loops stop one short: for {30, 5} the launch counter gets 29 increments and the
        // after-rate counter 4, while afterRate 0 or 1 adds none.
        for (int i = 1; i < launch; i++) prefs.incrementLaunchCount();
        for (int i = 1; i < afterRate; i++) prefs.incrementAfterRateAppLaunchCount();
        // The rate flag is true only for afterRate 0, so a case such as {1, 6} exercises the
        // after-rate counter alone.
        prefs.setAppRate(afterRate == 0);
    }

    private ActivityController<MainActivity> launchAt(int launch, int afterRate) throws InterruptedException {
        countLaunches(launch, afterRate);
        return StartApp.launch();
    }

    private static String shownAds(MainActivity activity) {
        String shown = "";
        // Every id must resolve in the current layout, or getVisibility throws. This fixed order
        // also sets the order of names in the expected strings.
        for (int id : new int[] {R.id.below_Banner_Ads_back, R.id.Left_banner_Ads_back, R.id.Left_Banner_Ads_back_Space}) {
            if (activity.findViewById(id).getVisibility() == View.VISIBLE) {
                shown += activity.getResources().getResourceEntryName(id) + " ";
            }
        }
        // The two texts join with no separator, and a loaded ad view reads "Ad", so "" means
        // nothing is visible and nothing is loaded.
        return shown + ((TextView) activity.findViewById(R.id.below_Banner_adView)).getText()
                + ((TextView) activity.findViewById(R.id.Left_Banner_adView)).getText();
    }

    /** Presses Clear 12 times; returns the presses that showed an interstitial. */
    private static List<Integer> interstitialPresses(MainActivity activity) {
        List<Integer> shown = new ArrayList<>();
        for (int press = 1; press <= 12; press++) {
            // The field is compared by reference: a new object after the press counts as a shown
            // interstitial, and that object must already be loaded.
            Object before = ReflectionHelpers.getField(activity, "mInterstitialAd");
            StartApp.press(activity, "C");
            InterstitialAd after = ReflectionHelpers.getField(activity, "mInterstitialAd");
            if (after != before) {
                assertTrue(after.isLoaded());
                shown.add(press);
            }
        }
        return shown;
    }

    @Test
    public void noAdsUntilBannerTierThenBannerOnly() throws InterruptedException {
        // {15, 0} is one launch short of the banner tier, and {30, 5} shows that with the rate
        // flag cleared the after-rate counter decides, not the launch counter.
        for (int[] counts : new int[][] {{15, 0}, {30, 5}}) {
            MainActivity activity = launchAt(counts[0], counts[1]).get();
            assertEquals("", shownAds(activity));
            assertEquals(Collections.emptyList(), interstitialPresses(activity));
        }
        // These are the banner tier bounds: launches 16 to 25 with the flag set, or after-rate 6
        // to 15 with it cleared.
        for (int[] counts : new int[][] {{16, 0}, {25, 0}, {1, 6}, {30, 15}}) {
            MainActivity activity = launchAt(counts[0], counts[1]).get();
            assertEquals("below_Banner_Ads_back Ad", shownAds(activity));
            assertEquals(Collections.emptyList(), interstitialPresses(activity));
        }
    }

    @Test
    public void beyondBannerTierInterstitialOnEverySecondClearUpToTenth() throws InterruptedException {
        for (int[] counts : new int[][] {{26, 0}, {1, 16}}) {
            MainActivity activity = launchAt(counts[0], counts[1]).get();
            assertEquals("below_Banner_Ads_back Ad", shownAds(activity));
            // Presses 11 and 12 show nothing, so the list proves the cap at the tenth press.
            assertEquals(Arrays.asList(2, 4, 6, 8, 10), interstitialPresses(activity));
        }
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeUsesSideBannerAndNoInterstitial() throws InterruptedException {
        // Launches from both the banner tier and the interstitial tier show only the side banner
        // and its spacer here.
        for (int launch : new int[] {16, 26}) {
            MainActivity activity = launchAt(launch, 0).get();
            assertEquals("Left_banner_Ads_back Left_Banner_Ads_back_Space Ad", shownAds(activity));
            assertEquals(Collections.emptyList(), interstitialPresses(activity));
        }
    }

    @Test
    public void premiumHasNoAdsAndCountsItsLaunches() throws InterruptedException {
        for (int launch : new int[] {16, 30}) {
            countLaunches(launch, 0);
            prefs.setAppPurchase(true);
            MainActivity activity = StartApp.launch().get();
            assertEquals("", shownAds(activity));
            assertEquals(Collections.emptyList(), interstitialPresses(activity));
            // The clear in countLaunches emptied the after-premium counter, so the expected 1 is
            // this single launch.
            assertEquals(1, prefs.getLaunchCountAfterPremium());
        }
    }

    @Test
    public void upgradeAlertRemovesAdsAndThanks() throws InterruptedException {
        ActivityController<MainActivity> controller = launchAt(16, 0);
        MainActivity activity = controller.get();
        activity.setPremiumStateFirst(true);
        // The pause and resume cycle and the idle let the activity act on the new premium state
        // and run posted UI work before the checks.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        String thanks = activity.getString(R.string.thank_you_for_upgrading_to_premium);
        assertEquals("", shownAds(activity));
        assertEquals(thanks, ShadowToast.getTextOfLatestToast());
        assertEquals(thanks, ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
    }

    @Test
    public void bannerPausesResumesAndIsDestroyedWithActivity() throws InterruptedException {
        ActivityController<MainActivity> controller = launchAt(16, 0);
        View banner = controller.get().findViewById(R.id.below_Banner_adView);
        controller.pause();
        // paused and destroyed are private fields of the banner view, read here by reflection.
        assertTrue(ReflectionHelpers.<Boolean>getField(banner, "paused"));
        controller.resume();
        assertFalse(ReflectionHelpers.<Boolean>getField(banner, "paused"));
        controller.pause().stop().destroy();
        assertTrue(ReflectionHelpers.<Boolean>getField(banner, "destroyed"));
    }

    @Test
    public void preferencesKeepCountersInAppPrefsAndResetsClearThem() {
        assertTrue(prefs.getAppRate());
        assertFalse(prefs.getAppPurchase());
        prefs.incrementLaunchCount();
        prefs.incrementAfterPremiumLaunchCount();
        // The expected 1 needs the store to start empty, as each Robolectric test's application
        // does.
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                .getInt("pref_launch_count", 0));
        prefs.resetLaunchCount();
        prefs.resetPremiumLaunchCount();
        assertEquals(0, prefs.getLaunchCount());
        assertEquals(0, prefs.getLaunchCountAfterPremium());
    }
}
