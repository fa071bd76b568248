/*
 * Drives the history screen with Robolectric against a real database. Tests store logs through the
 * DAO, start the screen, lay out its RecyclerView to find rows by the name they show, and act on
 * them through the row dialog, long presses and the action mode. Row dialog items are open,
 * delete, share and create PDF at indexes 0 to 3. Shared PDFs are found on disk from the sent
 * content URI and read back with iText to check their text and image count.
 */
package com.ralvavio.adimov.resistor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.ralvavio.adimov.resistor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.data.DatabaseProvider;
import app.data.StudentDao;
import app.model.LogEntry;
import app.model.LogFile;

/** The history list, its row menu, PDF share and multi-select delete. */
@RunWith(RobolectricTestRunner.class)
public class LogFilesListActivityAllTest {
    /** A 1x1 PNG. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
    private final Application app = RuntimeEnvironment.getApplication();
    private LogFilesListActivityAll activity;

    @Before
    public void setUp() {
        // Clears the provider's static instance before the DAO is first asked for.
        DatabaseProvider.instance = null;
        // FileProvider caches its roots statically; each test has its own files dir.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private StudentDao dao() {
        return DatabaseProvider.getDatabase(app).studentDao();
    }

    /**
     * Stores one log named name with one entry per value, each using the PNG as its image; with no
     * values an empty list of entries is inserted.
     */
    private void log(String name, String... values) {
        int id = (int) dao().insertStudent(new LogFile(0, name, "10:00:00"));
        List<LogEntry> entries = new ArrayList<>();
        for (String v : values) {
            entries.add(new LogEntry(id, v, PNG));
        }
        dao().insertDetails(entries);
    }

    private void start() {
        activity = Robolectric.buildActivity(LogFilesListActivityAll.class,
                new Intent(app, LogFilesListActivityAll.class)).setup().get();
        idle();
    }

    /**
     * Names in the order getAllStudents returns them, compared against insert order.
     */
    private List<String> saved() {
        List<String> names = new ArrayList<>();
        for (LogFile f : dao().getAllStudents()) {
            names.add(f.stuFirstName);
        }
        return names;
    }

    /** Lays the list out as the screen does and returns the bound row showing name, or null. */
    private View row(String name) {
        RecyclerView rv = activity.findViewById(R.id.recycler_view_all);
        // An exact 480 by 4000 pixel size is tall enough for every row these tests store, so a row
        // that is not bound here is taken as not shown.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView text = rv.getChildAt(i).findViewById(R.id.textName);
            if (text != null && name.contentEquals(text.getText())) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Taps the row to open its dialog, then clicks the item at that index on the dialog's list;
     * idling lets the click's effects finish.
     */
    private AlertDialog menu(String name, int item) {
        row(name).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = d.getListView();
        list.performItemClick(list, item, item);
        idle();
        return d;
    }

    private void longPress(String... names) {
        for (String name : names) {
            row(name).performLongClick();
            idle();
        }
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a button on whichever dialog opened last, then runs posted work so its effects land
     * before assertions.
     */
    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void listShowsEverySavedLogByNameAndHintsLongPress() {
        log("a");
        log("b");
        start();
        assertNotNull(row("a"));
        assertNotNull(row("b"));
        // The long-press hint appears when the list has logs; the empty-history hint in the next
        // test appears when it has none.
        assertEquals(app.getString(R.string.long_press), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyHistoryHintsNoContent() {
        start();
        assertEquals(app.getString(R.string.no_content_in_history), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAndUpLeaveTheScreen() {
        start();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // A second start builds a new activity, so the up check does not see the one already
        // finishing.
        start();
        activity.onSupportNavigateUp();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rowMenuOffersItsActionsAndOpenStartsTheReadScreen() {
        log("a");
        start();
        AlertDialog d = menu("a", 0);
        ListView list = d.getListView();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            items.add(list.getItemAtPosition(i).toString());
        }
        assertEquals(List.of(app.getString(R.string.open), app.getString(R.string.delete),
                app.getString(R.string.share), app.getString(R.string.create_pdf)), items);
        assertEquals(app.getString(R.string.btn_cancel), d.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Clicking open at index 0 already started the read screen for that log's name; the
        // dialog's items are read afterwards from the same dialog.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogFilesReadActivityAll.class.getName(), open.getComponent().getClassName());
        assertEquals("a", open.getStringExtra("LOG_FILE_NAME"));
    }

    @Test
    public void deleteAsksThenOkDeletesTheLogAndCancelKeepsIt() {
        log("a");
        log("b");
        start();
        menu("b", 1);
        assertEquals(app.getString(R.string.dialog_title), text(ShadowDialog.getLatestDialog(), androidx.appcompat.R.id.alertTitle));
        // Cancel must leave both the stored log and its row.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of("a", "b"), saved());
        assertNotNull(row("b"));
        menu("b", 1);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("a"), saved());
        assertNull(row("b"));
        assertEquals(app.getString(R.string.deleted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareAndCreatePdfSendATableOfOnlyThatLogsEntries() throws Exception {
        log("a", "1k", "2k");
        log("b", "9k");
        start();
        // Index 2 shares and index 3 creates a PDF; each file must contain only the named log's
        // values, so a's file lacks 9k and b's lacks 1k.
        assertPdf(2, "a", "1k\\s+2k", "9k");
        assertPdf(3, "b", "9k", "1k");
    }

    private void assertPdf(int item, String name, String values, String absent) throws Exception {
        menu(name, item);
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file name is pdf_send followed by exactly six digits under the provider's resistor
        // path.
        assertTrue(uri.toString(), uri.toString().matches("content://com\\.ralvavio\\.adimov\\.resistor\\.provider/resistor/pdf_send\\d{6}\\.pdf"));
        File pdf = new File(new File(activity.getFilesDir(), "resistor"), uri.getLastPathSegment());
        PdfReader reader = new PdfReader(pdf.getPath());
        String text = PdfTextExtractor.getTextFromPage(reader, 1);
        // The whole page must read as the value and image column headers then the values in order,
        // with only whitespace around them.
        assertTrue(text, text.matches("(?s)\\s*" + app.getString(R.string.history_table_column_value) + "\\s+"
                + app.getString(R.string.history_table_column_image) + "\\s+" + values + "\\s*"));
        assertFalse(text, text.contains(absent));
        // The Java literal is the regex \\s\+, which splits on the literal text \s+ in values:
        // 1k\s+2k gives two parts, so two image XObjects are expected, one per entry.
        assertEquals(values.split("\\\\s\\+").length, reader.getPageResources(1).getAsDict(PdfName.XOBJECT).size());
    }

    @Test
    public void longPressTogglesRowsAndTitlesTheModeWithTheCount() {
        log("a");
        log("b");
        start();
        // The first long press opens the action mode; the title then tracks the number of selected
        // rows, and deselecting the last one ends the mode.
        longPress("a");
        assertNotNull(activity.actionMode);
        longPress("b");
        assertEquals("2", activity.actionMode.getTitle());
        longPress("b");
        assertEquals("1", activity.actionMode.getTitle());
        longPress("a");
        assertNull(activity.actionMode);
    }

    @Test
    public void longPressAfterADeleteSelectsThePressedRow() {
        log("a");
        log("b");
        log("c");
        start();
        menu("b", 1);
        press(DialogInterface.BUTTON_POSITIVE);
        // After b is removed the rows shift up, and the press on c must select c rather than
        // whatever sat at its old position.
        longPress("c");
        assertEquals("1", activity.actionMode.getTitle());
        assertEquals("c", activity.selectedEntries.get(0).stuFirstName);
    }

    @Test
    public void afterADeleteFromTheMenuRowsKeepTheirKindAndTheSelectionEnds() {
        String[] names = "a b c d e f g h i j".split(" ");
        for (String name : names) {
            log(name);
        }
        start();
        // Online, banners sit at 0 and 8: deleting b moves the second banner to 7 and h to 8.
        longPress("j");
        menu("b", 1);
        press(DialogInterface.BUTTON_POSITIVE);
        // Deleting through the row menu ends the selection started by the long press on j.
        assertNull(activity.actionMode);
        for (String name : names) {
            assertEquals(name, !name.equals("b"), row(name) != null);
        }
        // h now sits at position 8; selecting it must pick that log, not the banner that moved to
        // 7.
        longPress("h");
        assertEquals("1", activity.actionMode.getTitle());
        assertEquals("h", activity.selectedEntries.get(0).stuFirstName);
        assertEquals("9 logs and both banners", 11, activity.adapterItems.size());
    }

    @Test
    public void pdfKeepsTheValueOfAnEntryWhoseImageDoesNotDecode() throws Exception {
        log("a", "1k");
        // Adds to the stored log a second entry whose image is not Base64.
        dao().insertDetails(List.of(new LogEntry(dao().getAllStudents().get(0).stuId, "bad", "not base64!")));
        start();
        menu("a", 3);
        Uri uri = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM);
        PdfReader reader = new PdfReader(new File(new File(activity.getFilesDir(), "resistor"), uri.getLastPathSegment()).getPath());
        // The bad entry's value still follows 1k in the table, but only the good entry contributes
        // an image.
        assertTrue(PdfTextExtractor.getTextFromPage(reader, 1).matches("(?s).*1k\\s+bad\\s*"));
        assertEquals(1, reader.getPageResources(1).getAsDict(PdfName.XOBJECT).size());
    }

    @Test
    public void actionDeleteOkDeletesEverySelectedLog() {
        log("a");
        log("b");
        log("c");
        start();
        longPress("a", "c");
        actionDelete();
        // The confirmation for a multi-row delete is in the dialog message, not its title.
        assertEquals(app.getString(R.string.delete_selected), text(ShadowDialog.getLatestDialog(), android.R.id.message));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("b"), saved());
        assertNull(row("a"));
        assertNull(row("c"));
        assertNotNull(row("b"));
        assertNull(activity.actionMode);
    }

    @Test
    public void cancelOnlyEndsTheModeAndClearsTheSelection() {
        log("a");
        log("b");
        start();
        longPress("a");
        actionDelete();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertNull(activity.actionMode);
        // Cancelling clears the adapter's checked states, so nothing selected earlier is carried
        // into the next delete.
        assertEquals(0, activity.adapter.checkedStates.size());
        // A later selection deletes only what it selects, and the cleared row can be selected again.
        longPress("b");
        actionDelete();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("a"), saved());
        // a was selected and cancelled earlier, and can still be selected and deleted.
        longPress("a");
        actionDelete();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of(), saved());
    }

    /**
     * Invokes the mode callback directly with the delete item from the mode's own menu, as tapping
     * that item would.
     */
    private void actionDelete() {
        activity.actionModeCallback.onActionItemClicked(activity.actionMode,
                activity.actionMode.getMenu().findItem(R.id.action_delete));
        idle();
    }
}
