/*
 * Drives the read screen for one log under Robolectric with native graphics, so stored Base64
 * images are really decoded and their widths can be checked. Each test stores a log named log with
 * entries v1 to vcount beside an other log, opens the screen by that name, and works on rows
 * through view holders. A tap deletes one entry after a dialog, long presses build a selection for
 * the action mode, and the menu exports a PDF that is shared and read back with iText. Entry rows
 * start at position 1, after the banner at 0.
 */
package com.ralvavio.adimov.resistor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.ralvavio.adimov.resistor.R;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import adapters.ReadAdapter.ReadViewHolder;
import app.data.DatabaseProvider;
import app.data.StudentDao;
import app.model.LogEntry;
import app.model.LogFile;
import app.model.LogGroup;

/** The read screen's entries, deleting one or a selection, and its PDF. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LogFilesReadActivityAllTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StudentDao dao;
    private LogFilesReadActivityAll a;
    /**
     * Number of entries start stores; a test changes it before calling start.
     */
    private int count = 3;

    @Before
    public void setUp() {
        DatabaseProvider.instance = null;
        dao = DatabaseProvider.getDatabase(app).studentDao();
        // FileProvider caches its roots statically; each test has its own files dir.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A real image, w x 2 pixels, as Base64 PNG or JPEG. */
    private static String image(int w, String format) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each image is w pixels wide and 2 high, so a decoded bitmap's width tells which entry it
        // came from.
        ImageIO.write(new BufferedImage(w, 2, BufferedImage.TYPE_INT_RGB), format, out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /** Log "log" with entries v1..v{count} (image i pixels wide unless given), shown as the list shows it. */
    private void start(String... images) throws Exception {
        int id = (int) dao.insertStudent(new LogFile(0, "log", "10:00:00"));
        int other = (int) dao.insertStudent(new LogFile(0, "other", "10:00:00"));
        // The other log's entry x belongs to a different log and must never appear on this screen.
        List<LogEntry> entries = new ArrayList<>(List.of(new LogEntry(other, "x", image(1, "png"))));
        for (int i = 0; i < count; i++) {
            // Given images replace the first entries in order; entry i otherwise gets an image i +
            // 1 pixels wide, so v1 is 1, v2 is 2 and so on.
            entries.add(new LogEntry(id, "v" + (i + 1), i < images.length ? images[i] : image(i + 1, "png")));
        }
        dao.insertDetails(entries);
        Intent intent = new Intent(app, LogFilesReadActivityAll.class).putExtra("LOG_FILE_NAME", "log");
        a = Robolectric.buildActivity(LogFilesReadActivityAll.class, intent).setup().get();
        idle();
    }

    private ReadViewHolder row(int position) {
        // Idles first so pending binds finish; the holder is null for a position that is not laid
        // out.
        idle();
        return (ReadViewHolder) a.recyclerView.findViewHolderForAdapterPosition(position);
    }

    /** setImageBitmap(null) leaves a BitmapDrawable without a bitmap. */
    private static Bitmap bitmap(ReadViewHolder row) {
        return ((BitmapDrawable) row.modelView.getDrawable()).getBitmap();
    }

    private List<String> listed() {
        List<String> values = new ArrayList<>();
        for (Object item : a.items) {
            // Skips banners and any other non-entry items.
            if (item instanceof LogEntry) values.add(((LogEntry) item).homeAddress);
        }
        return values;
    }

    private List<String> stored() {
        List<String> values = new ArrayList<>();
        for (LogGroup group : dao.getStudentsWithDetails("log")) {
            for (LogEntry e : group.details) values.add(e.homeAddress);
        }
        return values;
    }

    /** Checks the latest dialog's title or message and clicks a button. */
    private static void answer(int text, int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        TextView message = dialog.findViewById(android.R.id.message);
        String wanted = dialog.getContext().getString(text);
        // The text may be the dialog's title or its message, so either one matching passes.
        assertTrue(wanted.contentEquals(title.getText()) || wanted.contentEquals(message.getText()));
        dialog.getButton(button).performClick();
        idle();
    }

    private void select(int position) {
        // The long press goes to the row's parent layout rather than the item view.
        row(position).parentLayout.performLongClick();
    }

    private void deleteSelection(int button) {
        a.actionCallback.onActionItemClicked(a.actionMode, a.actionMode.getMenu().findItem(R.id.action_delete));
        answer(R.string.delete_selected, button);
    }

    @Test
    public void entriesShowTheirValueAndImageAndBackAndUpLeave() throws Exception {
        // The first image is a JPEG one pixel wide, so both formats must decode to the expected
        // widths.
        start(image(1, "jpg"));
        assertEquals(List.of("v1", "v2", "v3"), listed());
        for (int i = 1; i <= 3; i++) {
            assertEquals("v" + i, row(i).brandView.getText().toString());
            assertEquals(i, bitmap(row(i)).getWidth());
        }
        a.onBackPressed();
        assertTrue(a.isFinishing());
        start();
        // onSupportNavigateUp must report that it handled up as well as finish.
        assertTrue(a.onSupportNavigateUp());
        assertTrue(a.isFinishing());
    }

    @Test
    public void rowsWhoseImageIsNotBase64OrNotAnImageShowNoneEvenWhenRecycled() throws Exception {
        start("not base64!", Base64.getEncoder().encodeToString("text".getBytes()));
        ReadViewHolder holder = row(3);
        // Rebinding the holder that showed a 3-pixel image to position 1 checks that binding an
        // undecodable entry clears the old bitmap.
        a.adapter.bindViewHolder(holder, 1);
        assertNull(bitmap(holder));
        // Position 2 holds Base64 of text that is not an image, which also shows no bitmap.
        assertNull(bitmap(row(2)));
    }

    @Test
    public void tapOnAnEntryDeletesItOnOkAndKeepsItOnCancel() throws Exception {
        start();
        row(2).itemView.performClick();
        answer(R.string.dialog_title, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of("v1", "v2", "v3"), listed());
        row(2).itemView.performClick();
        answer(R.string.dialog_title, DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("v1", "v3"), listed());
        // Both the list and the database lose v2.
        assertEquals(List.of("v1", "v3"), stored());
        assertEquals(app.getString(R.string.deleted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longPressesSelectRowsAndOkDeletesTheSelection() throws Exception {
        start();
        select(1);
        select(3);
        assertEquals("2", a.actionMode.getTitle().toString());
        select(3);
        assertEquals("1", a.actionMode.getTitle().toString());
        select(1);
        // Deselecting the last row ends the mode, and the next long press starts a new one.
        assertNull(a.actionMode);
        select(1);
        select(2);
        deleteSelection(DialogInterface.BUTTON_POSITIVE);
        assertNull(a.actionMode);
        assertEquals(List.of("v3"), listed());
        assertEquals(List.of("v3"), stored());
    }

    @Test
    public void longPressAfterADeleteSelectsThePressedRow() throws Exception {
        start();
        row(2).itemView.performClick();
        answer(R.string.dialog_title, DialogInterface.BUTTON_POSITIVE);
        select(2);
        assertEquals("1", a.actionMode.getTitle().toString());
        // v3 moved into position 2 after the delete, so it is the entry selected.
        assertEquals("v3", a.selectedEntries.get(0).homeAddress);
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void afterATapDeleteRowsKeepTheirKindAndTheSelectionEnds() throws Exception {
        count = 10;
        start();
        // Online, banners sit at 0 and 8: deleting v2 moves the second banner to 7 and v8 to 8.
        select(10);
        row(2).itemView.performClick();
        answer(R.string.dialog_title, DialogInterface.BUTTON_POSITIVE);
        assertNull(a.actionMode);
        for (int p = 1; p < a.items.size(); p++) {
            // Position 7 holds the moved banner and has no entry to compare.
            if (p != 7) assertEquals(((LogEntry) a.items.get(p)).homeAddress, row(p).brandView.getText().toString());
        }
        select(8);
        assertEquals("1", a.actionMode.getTitle().toString());
        // The press at 8 must select v8, the entry now at that position.
        assertEquals("v8", a.selectedEntries.get(0).homeAddress);
    }

    @Test
    public void cancelOnlyEndsTheModeAndItsSelectionIsNotDeletedLater() throws Exception {
        start();
        select(1);
        deleteSelection(DialogInterface.BUTTON_NEGATIVE);
        assertNull(a.actionMode);
        // Cancel leaves the database untouched, and the later delete removes only v2, not the
        // cancelled v1.
        assertEquals(List.of("v1", "v2", "v3"), stored());
        select(2);
        deleteSelection(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("v1", "v3"), listed());
        assertEquals(List.of("v1", "v3"), stored());
    }

    /** Exports and shares the PDF; checks its name and its images, returns its text. */
    private String exportPdf(int images) throws Exception {
        shadowOf(a).clickMenuItem(R.id.action_pdf);
        // Exporting asks for confirmation before the file is written.
        answer(R.string.create_pdf, DialogInterface.BUTTON_POSITIVE);
        Intent send = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.ralvavio.adimov.resistor.provider", uri.getAuthority());
        String name = uri.getLastPathSegment();
        assertTrue(name, name.matches("pdf_send\\d{6}\\.pdf"));
        PdfReader reader = new PdfReader(new File(a.getFilesDir(), "resistor/" + name).getPath());
        // One image XObject is expected on page 1 for each entry whose image decoded.
        assertEquals(images, reader.getPageResources(1).getAsDict(PdfName.XOBJECT).size());
        // Whitespace runs are collapsed to single spaces so the text can be compared as one line.
        return PdfTextExtractor.getTextFromPage(reader, 1).replaceAll("\\s+", " ").trim();
    }

    @Test
    public void pdfHoldsEveryEntryOfTheLogAndIsShared() throws Exception {
        start(image(1, "jpg"));
        assertEquals("Value Image v1 v2 v3", exportPdf(3));
    }

    @Test
    public void pdfKeepsTheValueOfAnEntryWhoseImageDoesNotDecode() throws Exception {
        start("not base64!");
        // The undecodable first entry keeps its value in the text but adds no image, so two are
        // expected.
        assertEquals("Value Image v1 v2 v3", exportPdf(2));
    }

    @Test
    public void aSecondPdfHoldsEachEntryOnce() throws Exception {
        start();
        exportPdf(3);
        // The second export must not repeat entries from the first.
        assertEquals("Value Image v1 v2 v3", exportPdf(3));
    }
}
