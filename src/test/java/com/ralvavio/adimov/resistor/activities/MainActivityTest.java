/*
 * Robolectric tests that drive MainActivity through the JavaScript bridge registered on its
 * WebView as "Android", its WebViewClient, its menu and its lifecycle. setUp builds a resumed
 * activity, takes the bridge and encodes a small PNG data URL that each getData call sends with
 * its value. The add helper answers the log-name dialog and then idles the main looper so posted
 * work finishes before any assertion. Results are read back through StudentDao, for stored logs
 * and entries, and through the activity's pendingEntries buffer, which saveData flushes.
 */
package com.ralvavio.adimov.resistor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.webkit.WebResourceRequest;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import com.ralvavio.adimov.resistor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.util.List;

import app.data.DatabaseProvider;
import app.data.StudentDao;
import app.model.LogEntry;
import app.model.LogFile;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private MainActivity.JsBridge bridge;
    private String image;

    @Before
    public void setUp() {
        // The static cached instance is cleared first, so DatabaseProvider does not hand back a
        // handle left by an earlier test.
        DatabaseProvider.instance = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The shadow returns the object added under the same name the page script calls.
        bridge = (MainActivity.JsBridge) shadowOf(activity.webView).getJavascriptInterface("Android");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // NO_WRAP keeps the Base64 text on one line, so the data URL has no line breaks.
        image = "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
    }

    private StudentDao dao() {
        return DatabaseProvider.getDatabase(activity).studentDao();
    }

    /** Calls getData as the page does and answers the name dialog with the given button. */
    private AlertDialog add(String value, String typed, int button) {
        bridge.getData(value, image);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The custom panel's first child is the dialog form, and child 1 of that form is the name
        // field.
        ViewGroup form = (ViewGroup) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText(typed);
        dialog.getButton(button).performClick();
        // Without idling, work posted by the click handler would not have run when the assertions
        // read state.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private void assertToast(int res, String suffix) {
        // The expected text is the resource string plus a suffix; for example, added followed by
        // "=>10k".
        assertEquals(activity.getString(res) + suffix, ShadowToast.getTextOfLatestToast());
    }

    private LogFile onlyLog() {
        List<LogFile> logs = dao().getAllStudents();
        assertEquals(1, logs.size());
        return logs.get(0);
    }

    @Test
    public void addAsksForLogNameThenBuffersUnderIt() {
        AlertDialog named = add("10k", "Bench", DialogInterface.BUTTON_POSITIVE);
        assertFalse(shadowOf(named).isCancelable());
        assertEquals(activity.getString(R.string.create_title),
                ((TextView) named.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(activity.getString(R.string.dialog_mes_add),
                ((TextView) named.findViewById(android.R.id.message)).getText().toString());
        LogFile log = onlyLog();
        assertEquals("Bench", log.stuFirstName);
        // The log's date is three two-digit groups separated by colons, a time of day with no date
        // part.
        assertTrue(log.date.matches("\\d\\d:\\d\\d:\\d\\d"));
        LogEntry entry = activity.pendingEntries.get(0);
        assertEquals(log.stuId, entry.stuId);
        assertEquals("10k", entry.homeAddress);
        // The stored image decodes to bytes starting FF D8, the JPEG start-of-image marker, so the
        // PNG sent by the page is stored re-encoded as JPEG.
        byte[] jpeg = Base64.decode(entry.phoneNumber, Base64.DEFAULT);
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        assertToast(R.string.added, "=>10k");

        // While a log is open, a further value is buffered under it without asking for a name
        // again: the latest dialog is still the first one.
        bridge.getData("22k", image);
        assertSame(named, ShadowDialog.getLatestDialog());
        assertEquals(2, activity.pendingEntries.size());
        assertEquals(log.stuId, activity.pendingEntries.get(1).stuId);
        assertEquals(1, dao().getAllStudents().size());
        assertToast(R.string.added, "=>22k");
    }

    @Test
    public void emptyNameOrCancelNamesLogAfterValue() {
        add("4k7", "", DialogInterface.BUTTON_POSITIVE);
        assertEquals("4k7", onlyLog().stuFirstName);
        // Saving closes the first log, so the next add asks for a name again and creates a second
        // log.
        bridge.saveData();
        // The negative button discards the typed text "Ignored" and names the log after the value
        // instead.
        add("330", "Ignored", DialogInterface.BUTTON_NEGATIVE);
        List<LogFile> logs = dao().getAllStudents();
        assertEquals("330", logs.get(1).stuFirstName);
        assertEquals(logs.get(1).stuId, activity.pendingEntries.get(0).stuId);
        assertToast(R.string.added, "=>330");
    }

    @Test
    public void saveWritesBufferOnceAndStartsNewLog() {
        AlertDialog first = add("1k", "Box", DialogInterface.BUTTON_POSITIVE);
        bridge.getData("2k", image);
        // Saving writes both buffered entries under the "Box" log in the order they were added,
        // then empties the buffer.
        bridge.saveData();
        assertToast(R.string.data_save, "");
        assertTrue(activity.pendingEntries.isEmpty());
        List<LogEntry> saved = dao().getStudentsWithDetails("Box").get(0).details;
        assertEquals(2, saved.size());
        assertEquals("1k", saved.get(0).homeAddress);
        assertEquals("2k", saved.get(1).homeAddress);

        // A second save with nothing buffered only shows the first_add toast and leaves the stored
        // count at 2.
        bridge.saveData();
        assertToast(R.string.first_add, "");
        assertEquals(2, dao().getStudentsWithDetails("Box").get(0).details.size());

        bridge.getData("3k", image);
        // After a save, the next value opens a fresh name dialog.
        assertNotSame(first, ShadowDialog.getLatestDialog());
    }

    @Test
    public void historyOpensLogList() {
        bridge.showData();
        assertEquals(LogFilesListActivityAll.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_log_files);
        assertEquals(LogFilesListActivityAll.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private boolean open(String url) {
        // The proxy answers every method with the parsed Uri, which is what getUrl needs.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (p, m, a) -> Uri.parse(url));
        return shadowOf(activity.webView).getWebViewClient().shouldOverrideUrlLoading(activity.webView, request);
    }

    private void assertViewed(String url) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void linksKeepAssetPagesAndSendOthersOut() {
        // An asset page is loaded in the same WebView and starts no activity.
        assertTrue(open("file:///android_asset/index.html"));
        assertEquals("file:///android_asset/index.html", shadowOf(activity.webView).getLastLoadedUrl());
        assertNull(shadowOf(activity).getNextStartedActivity());

        assertTrue(open("https://example.com/r"));
        assertViewed("https://example.com/r");
        // A path that climbs out of android_asset with ".." is not kept in the WebView; it goes
        // out through ACTION_VIEW like any other link.
        assertTrue(open("file:///android_asset/../databases/resistors.db"));
        assertViewed("file:///android_asset/../databases/resistors.db");

        // With activity checks on, starting an intent that nothing resolves fails, yet the click
        // must still report the link handled.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(open("https://example.com/none"));
    }

    /** Status bar hidden and the system's night mode followed, on create and again on resume. */
    private void assertDisplayMode(int night) {
        // The first pass checks the state set on create. The pass then forces a fixed night mode
        // and shows the status bar, and the second pass checks that resume restored both; for
        // example, a day run forces MODE_NIGHT_NO and expects FOLLOW_SYSTEM back.
        for (int i = 0; i < 2; i++) {
            assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
            assertEquals(night, activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
            // A zero result means the status bar is not among the requested visible types, so it
            // is hidden.
            assertEquals(0, activity.getWindow().getInsetsController().getRequestedVisibleTypes()
                    & WindowInsets.Type.statusBars());
            controller.pause();
            AppCompatDelegate.setDefaultNightMode(night == Configuration.UI_MODE_NIGHT_YES
                    ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
            activity.getWindow().getInsetsController().show(WindowInsets.Type.statusBars());
            controller.resume();
        }
    }

    @Test
    public void dayModeReappliedOnCreateAndResume() {
        assertDisplayMode(Configuration.UI_MODE_NIGHT_NO);
    }

    @Test
    @Config(qualifiers = "night")
    public void nightModeReappliedOnCreateAndResume() {
        assertDisplayMode(Configuration.UI_MODE_NIGHT_YES);
    }
}
