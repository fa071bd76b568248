/*
 * Drives the main screen and the two log lists under Robolectric to check the ads: the exit
 * interstitial after a double back press or the exit menu item, the app-open ad across a trip to
 * the background, and banner placement in both lists by network state. Main-looper tasks are run
 * explicitly with idle so that loads and dismissals posted there complete before assertions. The
 * static showing flag and the database provider are reset before each test because both outlive a
 * single activity.
 */
package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.ralvavio.adimov.resistor.AppOpenManager;
import com.ralvavio.adimov.resistor.R;
import com.ralvavio.adimov.resistor.activities.LogFilesListActivityAll;
import com.ralvavio.adimov.resistor.activities.LogFilesReadActivityAll;
import com.ralvavio.adimov.resistor.activities.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.data.DatabaseProvider;
import app.data.StudentDao;
import app.model.LogEntry;
import app.model.LogFile;

/** Ads: exit through the interstitial, the app-open ad, banners in both lists. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        DatabaseProvider.instance = null;
        AppOpenManager.isShowingAd = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds and resumes the main screen, then runs posted work so its interstitial has finished
     * loading; every exit test starts from this state.
     */
    private static MainActivity mainWithInterstitial() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertNotNull(activity.interstitialAd);
        return activity;
    }

    @Test
    public void twoBackPressesShowTheInterstitial() {
        MainActivity activity = mainWithInterstitial();
        // Two presses with no time advanced between them fall within the exit window, so the
        // second one shows the interstitial, and after idling the activity is finishing and the
        // field is cleared.
        activity.onBackPressed();
        activity.onBackPressed();
        idle();
        assertTrue(activity.isFinishing());
        assertNull(activity.interstitialAd);
    }

    @Test
    public void exitItemShowsTheInterstitialAndItsDismissalFinishes() {
        MainActivity activity = mainWithInterstitial();
        shadowOf(activity).clickMenuItem(R.id.action_exit);
        // Finishing waits for the interstitial's dismissal, which only runs once the looper is
        // idled.
        assertFalse(activity.isFinishing());
        idle();
        assertTrue(activity.isFinishing());
        assertNull(activity.interstitialAd);
    }

    @Test
    public void onePressOnlyAsksForASecondWithin3s() {
        MainActivity activity = mainWithInterstitial();
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.click_to_exit_but), ShadowToast.getTextOfLatestToast());
        // Moving the clock three seconds closes the window opened by the first press, so the next
        // press counts as a new first press and the ad stays loaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.onBackPressed();
        idle();
        assertFalse(activity.isFinishing());
        assertNotNull(activity.interstitialAd);
    }

    @Test
    public void finishAppWithNoInterstitialFinishesAtOnce() {
        MainActivity activity = mainWithInterstitial();
        // With no ad loaded, finishApp must finish synchronously, without idling.
        activity.interstitialAd = null;
        activity.finishApp();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appOpenAdLoadsOnFirstStartShowsOnTheNext() {
        AppOpenManager manager = null;
        // The manager is registered as an activity lifecycle callback on the application, so the
        // test finds it in the application's private callback list by reflection.
        for (Object callbacks : ReflectionHelpers.<List<?>>getField(app, "mActivityLifecycleCallbacks")) {
            if (callbacks instanceof AppOpenManager) {
                manager = (AppOpenManager) callbacks;
            }
        }
        // Starting this initializer sets up ProcessLifecycleOwner, so the process reports
        // foreground and background transitions in this test.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        AppOpenAd first = manager.appOpenAd;
        assertNotNull(first);
        // To the background (ProcessLifecycleOwner sends ON_STOP 700 ms later) and back.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.start();
        // Restarting the activity records it as the manager's current activity.
        assertSame(controller.get(), manager.currentActivity);
        idle();
        assertNotNull(manager.appOpenAd);
        // After idling, the first ad has been replaced by a new one and the showing flag is false
        // again.
        assertNotSame(first, manager.appOpenAd);
        assertFalse(AppOpenManager.isShowingAd);
        // Leaves the process stopped for later tests: ProcessLifecycleOwner is a singleton.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void onlineBothListsLoadABannerEvery8Rows() {
        assertBanners(true, 8);
    }

    @Test
    public void offlineBothListsGetABannerEvery1000Rows() {
        assertBanners(false, 1000);
    }

    /**
     * Gives the active network Wi-Fi transport when online and no transport otherwise, stores ten
     * logs all named log with one detail each, then opens both list screens. The read screen is
     * asked for log, so it finds all ten entries.
     */
    private void assertBanners(boolean online, int k) {
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        }
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        StudentDao dao = DatabaseProvider.getDatabase(app).studentDao();
        List<LogEntry> entries = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            entries.add(new LogEntry((int) dao.insertStudent(new LogFile(0, "log", "date")), "row", ""));
        }
        dao.insertDetails(entries);
        LogFilesListActivityAll list = Robolectric.buildActivity(LogFilesListActivityAll.class).setup().get();
        Intent read = new Intent(app, LogFilesReadActivityAll.class).putExtra("LOG_FILE_NAME", "log");
        LogFilesReadActivityAll entriesScreen = Robolectric.buildActivity(LogFilesReadActivityAll.class, read).setup().get();
        idle();
        // 10 rows: banners at 0 and 8 online (12 items), at 0 only offline.
        assertEquals(online ? 2 : 1, loadedBanners(list.adapterItems, k));
        assertEquals(online ? 2 : 1, loadedBanners(entriesScreen.items, k));
    }

    /** Asserts banners sit exactly at the multiples of k; counts those the load chain reached. */
    private static int loadedBanners(List<Object> items, int k) {
        int loaded = 0;
        for (int i = 0; i < items.size(); i++) {
            // Example with k = 8 and 12 items: positions 0 and 8 must be banners and every other
            // position a non-banner, so a banner anywhere else fails here.
            assertEquals("item " + i, i % k == 0, items.get(i) instanceof AdView);
            // A banner counts as reached once its adListener has been set.
            if (items.get(i) instanceof AdView && ((AdView) items.get(i)).adListener != null) {
                loaded++;
            }
        }
        return loaded;
    }
}
