/*
 * Screen listing every record from the database as LogFile rows, with banner AdViews placed
 * between them in one RecyclerView. onCreate builds a mixed item list, inserts banners at fixed
 * steps and starts loadBannerAd at index 0. Each loaded banner then triggers the load of the next
 * one. A contextual action mode offers a confirmed delete, and the activity lifecycle passes
 * pause, resume and destroy on to every banner.
 */
package com.ralvavio.adimov.resistor.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavio.adimov.resistor.R;
import com.ralvavio.adimov.resistor.Room.MyDatabase;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import app.data.DatabaseProvider;
import app.model.LogEntry;
import app.model.LogFile;
import app.ui.BaseActivity;
import app.ui.DeleteAllListListener;
import app.ui.DismissAfterRunListener;
import app.ui.LogListCallback;
import adapters.FileListAdapter;

public class LogFilesListActivityAll extends BaseActivity implements FileListAdapter.ListCallbacks {

    public List<LogEntry> pdfEntries;
    /**
     * Index of the first banner, where the load chain starts; onCreate always puts a banner there.
     */
    public static final int DEFAULT_VALUE = 0;

    /*Recycler view*/
    public FileListAdapter adapter;
    public ActionMode actionMode;
    /**
     * Created at the end of onCreate and used for the contextual delete menu.
     */
    public ActionModeCallback actionModeCallback;

    /**
     * Holds both LogFile items and AdView banner views, so readers must check each item's type.
     */
    public List<Object> adapterItems;

    public List<LogFile> historyEntries;

    /**
     * Entries picked during the current action mode; onCreateActionMode clears it.
     */
    public List<LogFile> selectedEntries;

    public MyDatabase database;


    /*Navigation*/
    @Override
    public boolean onSupportNavigateUp() {
        // onBackPressed finishes the activity, so the super call runs on an activity that is
        // already finishing.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
    @SuppressLint({"AppCompatMethod", "MissingSuperCall"})
    @Override
    public void onBackPressed() {
        // Calling finish before super makes the activity close directly, whatever the default back
        // handling would do.
        finish();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_file_list_all);
        RecyclerView recyclerView = findViewById(R.id.recycler_view_all);

        adapterItems = new ArrayList<>();
        pdfEntries = new ArrayList<>();

        //use the database instance to load your entities
        database = DatabaseProvider.getDatabase(LogFilesListActivityAll.this);
        //Get your all data (Log files) - (e.g., entities)
        historyEntries = new ArrayList<>(database.studentDao().getAllStudents());

        selectedEntries = new ArrayList<>();

        //Convert your fetched data from database to LogFile objects and add them to adapterItems
        for (LogFile entry : historyEntries) {
            // Each record is copied into a new LogFile holding only its id, first name and date.
            LogFile logFile = new LogFile(entry.stuId, entry.stuFirstName, entry.date);
            adapterItems.add(logFile);
        }

        MobileAds.initialize(LogFilesListActivityAll.this, LogListCallback.instance);
        // The toast text depends on the count: an empty-history message when no records exist,
        // otherwise a long-press hint.
        showToast(LogFilesListActivityAll.this, getString(historyEntries.size()==0?R.string.no_content_in_history:R.string.long_press));

        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new FileListAdapter(adapterItems, LogFilesListActivityAll.this);
        // A static field shared by every FileListAdapter: a banner goes after every 8 items when
        // the network is up, and effectively only at the top otherwise.
        FileListAdapter.bannerInterval = isNetworkAvailable()?8:1000;

        // Add banner ads to the adapterItems list.
        for (int i = 0; i <= adapterItems.size(); i += FileListAdapter.bannerInterval) {
            AdView adView = new AdView(LogFilesListActivityAll.this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(getString(R.string.banner));
            adapterItems.add(i, adView);
        }
        // Only the first banner is requested here; the rest load one after another through the
        // listener.
        loadBannerAd(DEFAULT_VALUE);
        recyclerView.setAdapter(adapter);
        actionModeCallback = new ActionModeCallback();
    }

    @SuppressLint("WrongConstant")
    public final void loadBannerAd(final int index) {

        // The chain ends once the next step passes the end of the list.
        if (index >= adapterItems.size()) {
            return;
        }
        Object item = adapterItems.get(index);
        // Every index reached by stepping bannerInterval from 0 is a banner slot, given the layout
        // built in onCreate.
        if (!(item instanceof AdView)) {
            throw new ClassCastException("Expected item at index " + index + " to be a banner ad ad.");
        }
        final AdView adView = (AdView) item;
        adView.setAdListener(
                new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // The next banner ad in the adapterItems list gets loaded by recursion, when the current ad's
                        //  loading is finished.
                        loadBannerAd(index + FileListAdapter.bannerInterval);
                    }
                });
        AdRequest.Builder builder = new AdRequest.Builder();

        // Load the adView ad.
        adView.loadAd(builder.build());
    }

    public class ActionModeCallback implements ActionMode.Callback {
        public final LogFilesListActivityAll activity = LogFilesListActivityAll.this;
        @Override
        public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {

                case R.id.action_delete:


                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(LogFilesListActivityAll.this);
                        builder.setTitle(R.string.delete);
                        builder.setMessage(R.string.delete_selected);
                        // The listener is given this callback and the action mode that the dialog
                        // buttons act on.
                        builder.setPositiveButton(LogFilesListActivityAll.this.getString(R.string.dialog_ok), new DeleteAllListListener(this, mode));
                        builder.setNegativeButton(LogFilesListActivityAll.this.getString(R.string.dialog_cancel), new DismissAfterRunListener(mode, 0));
                        builder.setIcon(android.R.drawable.ic_dialog_alert);
                        builder.show();
                        return true;
                    }


                default:
                    return false;
            }
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the action mode that the menu did not change.
            return false;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Changes the status bar colour while the action mode is open; onDestroyActionMode
            // sets it back.
            LogFilesListActivityAll.setStatusBarColor(LogFilesListActivityAll.this, R.color.colorDay);
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.menu_delete, menu);
            // A new selection starts empty: Cancel and Delete leave the last one in selectedEntries.
            for (LogFile entry : selectedEntries) {
                entry.selected = false;
            }
            selectedEntries.clear();
            // Returning true lets the action mode start.
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Clear the selection and refresh the list
            adapter.checkedStates.clear();
            // A full refresh redraws every row, so no checked mark is left after the selection is
            // cleared.
            adapter.notifyDataSetChanged();
            // Cleared so that code checking actionMode sees that no mode is active.
            actionMode = null;
            setStatusBarColor(LogFilesListActivityAll.this, R.color.purple_200);
        }
    }

    /**
     * color is a resource id, resolved through ContextCompat. On systems older than Lollipop
     * nothing happens. The flag lets the window draw the system bar background, which the colour
     * needs in order to show.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, color));
        }
    }

    @Override
    public void onDestroy() {
        // Each banner is destroyed before the activity goes away; the LogFile items are skipped.
        for (Object item : adapterItems) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.destroy();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Banners are paused before super.onPause and resumed before super.onResume, so every
        // AdView in the list follows the activity's state.
        for (Object item : adapterItems) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.pause();
            }
        }
        super.onPause();
    }


    @Override
    public void onResume() {
        for (Object item : adapterItems) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.resume();
            }
        }
        super.onResume();
    }

    /**
     * Decodes with the DEFAULT Base64 flags and then as a bitmap. It returns null when the Base64
     * text is invalid, since the exception is caught, and also when BitmapFactory cannot read the
     * bytes. It locks on the activity.
     */
    public synchronized Bitmap decodeBase64Image(String base64Image) {
        try {
            byte[] decodedString = android.util.Base64.decode(base64Image, android.util.Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
