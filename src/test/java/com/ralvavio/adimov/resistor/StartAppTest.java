/*
 * Boots the application class and then the activity that the package's launch intent names, as a
 * device launch would, and prints and checks what appears: the lifecycle state, the URL the
 * WebView last loaded and the options menu titles. The activity class is read from the manifest at
 * run time, so the test follows whichever activity is the launcher.
 */
package com.ralvavio.adimov.resistor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.data.DatabaseProvider;

/** Starts the app as Android does (App, then the manifest's launcher activity) and prints the screen. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void launcherActivityStartsThroughApp() throws Exception {
        // Clears the provider's static instance so no database from another test carries over.
        DatabaseProvider.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        // The URL is read right after setup, before any posted work runs.
        String url = shadowOf((WebView) activity.findViewById(R.id.web_app)).getLastLoadedUrl();
        // Runs a second of main-looper tasks before the menu is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The action bar is a Toolbar that holds the options menu once AppCompat has built it.
        Menu menu = ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
        System.out.println("Activity: " + type.getName() + " ("
                + ((AppCompatActivity) activity).getLifecycle().getCurrentState() + ")");
        System.out.println("WebView: " + url);
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("Menu: " + menu.getItem(i).getTitle());
        }
        // Resumed confirms that setup took the activity through the whole start sequence.
        assertEquals(Lifecycle.State.RESUMED, ((AppCompatActivity) activity).getLifecycle().getCurrentState());
        assertEquals("file:///android_asset/index.html", url);
        assertNotNull(menu.findItem(R.id.action_log_files));
    }
}
