/*
 * Lists the entries of one log, chosen by the LOG_FILE_NAME extra, as RecyclerView rows mixed with
 * banner ads, and can export entries to a PDF that is shared with another app. onCreate flattens
 * the database groups into items, inserts AdView objects every bannerInterval positions, and
 * starts a chain in loadBannerAd in which each loaded banner requests the next. The same items
 * list is walked by onPause, onResume and onDestroy to pause, resume and destroy every banner.
 * exportPdf renders pdfEntries as a value/image table. DeleteModeCallback runs the selection mode
 * used to delete entries.
 */
package com.ralvavio.adimov.resistor.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavio.adimov.resistor.R;
import com.ralvavio.adimov.resistor.Room.MyDatabase;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.MobileAds;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import adapters.ReadAdapter;
import app.data.DatabaseProvider;
import app.model.LogEntry;
import app.model.LogGroup;
import app.ui.BaseActivity;
import app.ui.DeleteAllReadLogsListener;
import app.ui.DismissAfterRunListener;
import app.ui.DismissListener;
import app.ui.ReloadLogsListener;

public class LogFilesReadActivityAll extends BaseActivity implements ReadAdapter.ReadCallbacks {

    /**
     * Holds LogEntry rows and AdView banners in one list, so any code reading it must check each
     * element's type. The banners sit at indexes 0, bannerInterval, 2×bannerInterval and so on.
     */
    public List<Object> items;
    public ReadAdapter adapter;
    /**
     * Entries picked in the delete action mode. onCreateActionMode unmarks and empties it at the
     * start of each new mode.
     */
    public List<LogEntry> selectedEntries;
    public RecyclerView recyclerView;
    /**
     * Source rows for exportPdf: each entry's homeAddress fills the value column and its
     * phoneNumber is read as a Base64 image. It is created empty in onCreate.
     */
    public List<LogEntry> pdfEntries;
    public MyDatabase database;
    /**
     * Position of the first banner. The insertion loop in onCreate always puts a banner at 0, so
     * the load chain can start here.
     */
    public static final int INITIAL_INDEX = 0;
    /**
     * Current action mode; onDestroyActionMode sets it back to null.
     */
    public ActionMode actionMode;
    public DeleteModeCallback actionCallback;
    /**
     * Log name taken from the LOG_FILE_NAME extra and used to query the groups shown.
     */
    public String logFileName;

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_files_read);
        recyclerView = findViewById(R.id.recycler_view_list);
        MobileAds.initialize(this, null);
        // Create a new ArrayList for items.
        items = new ArrayList<>();
        pdfEntries = new ArrayList<>();
        selectedEntries = new ArrayList<>();

        Intent intent = getIntent();
        logFileName = intent.getStringExtra("LOG_FILE_NAME");
        database = DatabaseProvider.getDatabase(this);
        // Flattens the groups into one row list, tagging each entry with its group's student.stuId
        // rather than any id the entry carries.
        List<LogGroup> logGroups = new ArrayList<>(database.studentDao().getStudentsWithDetails(logFileName));
        for (int i = 0; i < logGroups.size(); i++) {
            for (int j = 0; j < logGroups.get(i).details.size(); j++) {
                items.add(new LogEntry(logGroups.get(i).student.stuId, logGroups.get(i).details.get(j).homeAddress, logGroups.get(i).details.get(j).phoneNumber));
            }
        }
        // Create a linear layout manager for the recycler view.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Create the adapter for items.
        adapter = new ReadAdapter(this, items, this);

        // Online, a banner goes every 8 rows. Offline, the interval of 1000 leaves only the banner
        // at index 0 unless the log has 999 or more entries. The interval is a static field on
        // ReadAdapter, so it also holds for every later read of it.
        if (isNetworkAvailable()) {
            ReadAdapter.bannerInterval = 8;
        } else {
            ReadAdapter.bannerInterval = 1000;
        }

        //insert ads in items

        for (int i = 0; i <= items.size(); i += ReadAdapter.bannerInterval) {
            final BaseAdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(this.getString(R.string.banner));
            items.add(i, adView);
        }

        // Only the first banner is requested here; the later ones load one after another through
        // onAdLoaded.
        loadBannerAd(LogFilesReadActivityAll.INITIAL_INDEX);
        recyclerView.setAdapter(adapter);
        actionCallback = new DeleteModeCallback();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other menu item falls through to the default handling.
        if (item.getItemId() == R.id.action_pdf) {
            AlertDialog.Builder builder = new AlertDialog.Builder(LogFilesReadActivityAll.this);
            builder.setTitle(R.string.create_pdf);
            builder.setMessage(R.string.create_pdf_selected);
            builder.setPositiveButton(getString(R.string.dialog_ok), new ReloadLogsListener(this));
            builder.setNegativeButton(getString(R.string.dialog_cancel), DismissListener.instance);
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.show();
        }
        return super.onOptionsItemSelected(item);
    }

    public void  exportPdf(){
        // Writes into a resistor folder under the app's internal files directory; mkdirs creates
        // it on first use.
        final File cacheDir =new File(String.valueOf(LogFilesReadActivityAll.this.getFilesDir()),"resistor");
        cacheDir.mkdirs();
        //generar nombre del archivo
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.ROOT);
        Date timeToday = new Date();
        String timeNow = timeFormat.format(timeToday);
        StringTokenizer st = new StringTokenizer(timeNow,":");
        String hour = st.nextToken();
        String minute = st.nextToken();
        String second = st.nextToken();
        final File f =new File(cacheDir,"pdf_send"+hour+minute+second+".pdf");
        // A4 page with all four margins set to zero, so the table spans the full page width.
        Document doc = new Document(PageSize.A4,0.0f,0,0,0);
        PdfWriter writer=null;
        try{
            // If the writer cannot be created, the method returns before the document is opened
            // and nothing is shared.
            writer= PdfWriter.getInstance(doc, new FileOutputStream(f));
        }catch(DocumentException e){
            e.printStackTrace();
            return;
        }catch(FileNotFoundException e){
            e.printStackTrace();
            return;
        }

        doc.open();
        try{
            PdfPTable t =new PdfPTable(2);
            PdfPCell c1 = new PdfPCell(new Phrase(getString(R.string.history_table_column_value)));
            PdfPCell c2 = new PdfPCell(new Phrase(getString(R.string.history_table_column_image)));
            t.addCell(c1);
            t.addCell(c2);

            // Marks the first row as a header that iText repeats at the top of every page the
            // table spans.
            t.setHeaderRows(1);

            Bitmap b;



                for(int i=0;i<pdfEntries.size();i++){
                    b=decodeImage(pdfEntries.get(i).phoneNumber);
                    // An image that does not decode leaves its cell empty beside the value.
                    if (b == null) {
                        t.addCell(new PdfPCell(new Phrase(pdfEntries.get(i).homeAddress)));
                        t.addCell(new PdfPCell());
                        continue;
                    }
                    // Copies the bitmap at its own size and recompresses it as JPEG at quality 40
                    // to shrink what is embedded. iText then builds the cell image from those JPEG
                    // bytes.
                    Bitmap output = Bitmap.createScaledBitmap(b, b.getWidth(), b.getHeight(), false);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    output.compress(Bitmap.CompressFormat.JPEG, 40, stream);
                    byte[] compressedImage = stream.toByteArray();

                    Image image = Image.getInstance(compressedImage);
                    t.addCell(new PdfPCell(new Phrase(pdfEntries.get(i).homeAddress)));
                    t.addCell(new PdfPCell(image, false));
                    // Tells the writer the current page has content.
                    writer.setPageEmpty(false);
                }
                doc.add(t);

        }catch(DocumentException e){
            e.printStackTrace();
            return;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Closing flushes the file; it must be complete before it is shared, so a failed table
        // returns above and nothing is shared.
        doc.close();
        // getUriForFile turns the file into a content URI under this authority, which lets the
        // receiving app read a file in private storage.
        Uri dataUri = FileProvider.getUriForFile(this, "com.ralvavio.adimov.resistor.provider", f);
        Intent compartir = new Intent();
        compartir.setAction(Intent.ACTION_SEND);
        compartir.setType("application/pdf");
        compartir.putExtra(Intent.EXTRA_STREAM, dataUri);
        startActivity(compartir);
    }

    /**
     * Requests the banner at index and, once it loads, recurses to index + bannerInterval, so
     * banners load in list order. The chain stops past the end of items, or at a banner that never
     * reports onAdLoaded, because only that callback continues it. The index must hold an AdView,
     * or a ClassCastException is thrown.
     */
    public final void loadBannerAd(final int index) {

        if (index >= items.size()) {
            return;
        }
        Object item = items.get(index);
        if (!(item instanceof AdView)) {
            throw new ClassCastException("Expected item at index " + index + " to be a banner ad ad.");
        }


        final BaseAdView adView = (AdView) item;


        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Load the next banner ad in the items.
                loadBannerAd(index + ReadAdapter.bannerInterval);
            }
        });
        // Load the banner ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * On API 21 and later, sets the status bar to the given color resource; older versions are
     * left unchanged. The draws-system-bar-backgrounds flag is needed for setStatusBarColor to
     * take effect.
     */
    public static void setStatusBarColor(Activity activity, int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();

            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(ContextCompat.getColor(activity, colorId));
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_delete_read, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Destroy all the banner ads.
        for (Object item : items) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.destroy();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pause all the banner ads.
        for (Object item : items) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.pause();
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resume all the banner ads.
        for (Object item : items) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.resume();
            }
        }
        super.onResume();
    }

    /**
     * Action-mode callback for deleting selected rows. Starting the mode shows the delete menu and
     * clears the old selection. Pressing delete asks for confirmation in a dialog. Ending the mode
     * clears the adapter's check marks.
     */
    public class DeleteModeCallback implements ActionMode.Callback {
        /**
         * Exposes the owning activity to code that holds this callback, such as the delete
         * listener it creates.
         */
        public final LogFilesReadActivityAll activity = LogFilesReadActivityAll.this;

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Inflate a menu resource providing context menu items

            LogFilesReadActivityAll.setStatusBarColor(LogFilesReadActivityAll.this, R.color.purple_200);
            mode.getMenuInflater().inflate(R.menu.menu_delete, menu);
            // A new selection starts empty: Cancel and Delete leave the last one in selectedEntries.
            for (LogEntry entry : selectedEntries) {
                entry.selected = false;
            }
            selectedEntries.clear();

            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false; // Return false if nothing is done
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() == R.id.action_delete) {
                /** START CODE FOR DELETE ACTION */
                AlertDialog.Builder builder = new AlertDialog.Builder(LogFilesReadActivityAll.this);
                builder.setTitle(R.string.delete);
                builder.setMessage(R.string.delete_selected);
                // The confirm listener gets this callback and the mode. Returning true marks the
                // delete item as handled while the dialog is open.
                builder.setPositiveButton(getString(R.string.dialog_ok), new DeleteAllReadLogsListener(this, mode));
                builder.setNegativeButton(getString(R.string.dialog_cancel), new DismissAfterRunListener(mode, 1));
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.show();
                return true; // Action picked
            } else return false; // ... otherwise, do nothing and keep the action bar shown

        }

        // Called when the user exits the action mode
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Clearing checkedStates and refreshing the list removes every check mark whenever the
            // mode ends. selectedEntries itself is kept until the next mode starts.
            adapter.checkedStates.clear();
            adapter.notifyDataSetChanged();
            actionMode = null;
            LogFilesReadActivityAll.setStatusBarColor(LogFilesReadActivityAll.this, R.color.purple_200);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    
    /**
     * Decodes a Base64 string into a bitmap. It returns null when the string is null or not valid
     * Base64, because the exception is caught. It also returns null when the bytes are not an
     * image BitmapFactory can read.
     */
    public synchronized Bitmap decodeImage(String imageBase64) {
        try {
            byte[] decodedString = Base64.decode(imageBase64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        } catch (Exception e) {
            return null;
        }
    } 

}
