/*
 * Robolectric tests of MainActivity, each driven by the integer "a" in the "STORAGE" preferences.
 * Each test stores a value, launches or messages the activity, then checks three outcomes: the
 * image view's drawable resource, the stored value, and how many ACTION_CLOSE_SYSTEM_DIALOGS
 * broadcasts were sent.
 */
package screenlock.tapiteam.com.smartlockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    final Application app = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = app.getSharedPreferences("STORAGE", 0);

    /**
     * The value is committed before setup() runs the activity's lifecycle, so the activity sees it
     * at start.
     */
    MainActivity launch(int a) {
        prefs.edit().putInt("a", a).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    int icon(MainActivity activity) {
        ImageView view = activity.findViewById(R.id.imageView);
        // Returns the resource id the drawable was created from, so tests can compare it directly
        // with R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    long closeDialogs() {
        // The shadow keeps every broadcast sent during the test, so this count only grows.
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> i.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)).count();
    }

    @Test
    public void launchShowsStoredStateStartsServiceAndShowsInterstitial() {
        MainActivity activity = launch(0);
        assertEquals(R.drawable.d, icon(activity));
        assertNotNull(activity.getSupportActionBar());
        assertEquals(MyService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        // One entry under this tag means the interstitial was shown exactly once.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        // A stored 2 shows the same icon that a 1 does after a tap.
        assertEquals(R.drawable.c, icon(launch(2)));
    }

    @Test
    public void tappingIconTogglesLock() {
        MainActivity activity = launch(0);
        activity.findViewById(R.id.imageView).performClick();
        assertEquals(1, prefs.getInt("a", -1));
        assertEquals(R.drawable.c, icon(activity));
        activity.findViewById(R.id.imageView).performClick();
        assertEquals(0, prefs.getInt("a", -1));
        assertEquals(R.drawable.d, icon(activity));
    }

    @Test
    public void losingFocusClosesDialogsOnlyWhileLocked() {
        MainActivity activity = launch(0);
        activity.onWindowFocusChanged(false);
        // The first loss of focus happened at 0, so the later count of 1 comes only from the loss
        // at 1.
        prefs.edit().putInt("a", 1).commit();
        activity.onWindowFocusChanged(true);
        assertEquals(0, closeDialogs());
        activity.onWindowFocusChanged(false);
        assertEquals(1, closeDialogs());
    }

    long userPresent(int a) {
        prefs.edit().putInt("a", a).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        // Idling the main looper delivers the broadcast to the registered receiver before
        // counting.
        shadowOf(app.getMainLooper()).idle();
        return closeDialogs();
    }

    @Test
    public void userPresentClosesDialogsOnlyWhenFlagIsOne() {
        // The counts are cumulative: 0 after a 2, then 1 after a 1.
        assertEquals(0, userPresent(2));
        assertEquals(1, userPresent(1));
    }
}
