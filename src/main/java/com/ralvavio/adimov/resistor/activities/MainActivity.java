/*
 * Shows a local HTML page in a WebView and turns the images it sends through a JavaScript bridge
 * named Android into log entries stored in the Room database. The page calls getData for each
 * image. When nothing is queued, a dialog opens for naming a new log, and its listeners get the
 * data, the time and the image. Otherwise the image goes straight to addImageEntry, which
 * re-encodes it as JPEG and queues it in pendingEntries tagged with currentLogId. saveData writes
 * the queue in one insert and empties it, and insertLogFile creates the log row whose id those
 * entries carry. Exit needs a double back press or the menu, and may show an interstitial ad
 * first.
 */
package com.ralvavio.adimov.resistor.activities;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.util.Base64;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.ralvavio.adimov.resistor.R;
import com.ralvavio.adimov.resistor.Room.MyDatabase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.data.DatabaseProvider;
import app.model.LogEntry;
import app.model.LogFile;
import app.ui.AdLoadCallback;
import app.ui.BaseActivity;
import app.ui.MainActivityCallback;
import app.ui.SaveEntryListener;
import app.ui.SaveNameListener;

public class MainActivity extends BaseActivity {

    public WebView webView;
    public String fileName = "";
    /**
     * Id returned by the last insertLogFile call; addImageEntry narrows it to int and stores it in
     * each queued entry.
     */
    public long currentLogId;
    /**
     * Entries waiting for saveData. getData treats an empty list as the sign that a new log must
     * be named first.
     */
    public List<LogEntry> pendingEntries;
    public MyDatabase database;
    /**
     * Set by the first back press and cleared 3000 ms later; a second press while it is set exits.
     */
    public boolean exitPending = false;
    /**
     * Read by finishApp: when it is non-null the ad is shown instead of finishing.
     */
    public InterstitialAd interstitialAd;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        webView = findViewById(R.id.web_app);
        WebSettings webSettings = webView.getSettings();
        MobileAds.initialize(this, MainActivityCallback.instance);
        webView.loadUrl("file:///android_asset/index.html");
        webSettings.setJavaScriptEnabled(true);
        pendingEntries = new ArrayList<>();
        webView.setClickable(true);
        // Maps the system night mode to the WebView's force-dark setting: night off gives off,
        // night on gives on, undefined gives auto.
        int currentNightMode = getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                // setForceDark throws on WebViews without this feature, hence the check.
                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                    WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_OFF);
                }
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                    WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
                }
                break;
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                    WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_AUTO);
                }
                break;
        }
        database = DatabaseProvider.getDatabase(this);
        webView.setWebViewClient(new ExternalLinkClient());
        // Makes JsBridge's @JavascriptInterface methods callable from the page as window.Android.
        webView.addJavascriptInterface(new JsBridge(this), "Android");
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = builder.build();
        InterstitialAd.load(MainActivity.this, MainActivity.this.getString(R.string.inter), request, new AdLoadCallback(MainActivity.this));
    }


    /**
     * method to receive images
     *
     * @param imageBase64 : String received from HTML
     */
    public void addImageEntry(String nameImg, String imageBase64) {
        // Strips the data-URL prefix for PNG or JPEG so only the Base64 payload is decoded. For
        // example, "data:image/png;base64,XYZ" becomes "XYZ"; other image types keep their prefix.
        String picBase64 = imageBase64
                .replace("data:image/png;base64,", "")
                .replace("data:image/jpeg;base64,", "");
        byte[] decodedString2 = Base64.decode(picBase64, Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString2, 0, decodedString2.length);
        int logIdInt = (int) currentLogId;


        //el stirng generamos comprimir la imagen
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Every image is stored as JPEG at quality 100, whatever its input format, so any
        // transparency in PNG input is lost.
        decodedByte.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        String encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
        // Name and image land in the fields that LogFilesReadActivityAll reads back as homeAddress
        // (value column) and phoneNumber (decoded as the image).
        LogEntry logEntry = new LogEntry(logIdInt, nameImg, encodedImage);
        pendingEntries.add(logEntry);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Keeps navigation to the app's own assets inside the WebView and hands every other link to
     * the system.
     */
    public static class ExternalLinkClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri url = request.getUrl();
            String path = url.getPath();
            if ("file".equalsIgnoreCase(url.getScheme()) && path != null
                    && path.startsWith("/android_asset/") && !path.contains("..")) {
                view.loadUrl(url.toString());
                return true;
            }
            try {
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, url));
            } catch (ActivityNotFoundException e) {
                // With no app able to open the link, it is logged and dropped.
                e.printStackTrace();
            }
            return true;
        }

    }

    @Override
    public void onDestroy() {
        webView.clearHistory();
        // On API 21 and later, finishAndRemoveTask also removes the task from the recent-apps
        // list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        } else {
            finish();
        }
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Any menu item other than action_log_files exits through finishApp.
        if (id == R.id.action_log_files) {
            Intent intent = new Intent(this, LogFilesListActivityAll.class);
            startActivity(intent);
        } else {
            finishApp();
        }

        return super.onOptionsItemSelected(item);
    }


    public class JsBridge {
        public Context context;

        @JavascriptInterface
        public void getData(String data, String imageBase64) {
            // An empty queue means no log is open yet, so the user names one first. The dialog
            // cannot be cancelled by tapping outside it, so OK or Cancel must be chosen. Both
            // listeners get the page data, the current time as HH:mm:ss and the image.
            if (pendingEntries.size() == 0) {
                DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.ROOT);
                Date date = new Date();
                String currentString = dateFormat.format(date);
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle(R.string.create_title);
                builder.setMessage(R.string.dialog_mes_add);
                builder.setCancelable(false);
                LinearLayout linearLayout = new LinearLayout(MainActivity.this);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                TextView txtView = new TextView(MainActivity.this);
                txtView.setText(R.string.dialog_opt_txt);
                txtView.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.purple_500));
                txtView.setGravity(Gravity.CENTER_HORIZONTAL);
                EditText edittext = new EditText(MainActivity.this);
                edittext.setInputType(InputType.TYPE_CLASS_TEXT);
                linearLayout.addView(txtView);
                linearLayout.addView(edittext);
                builder.setView(linearLayout);
                builder.setPositiveButton(MainActivity.this.getString(R.string.dialog_ok), new SaveNameListener(MainActivity.this, edittext, data, currentString, imageBase64));
                builder.setNegativeButton(MainActivity.this.getString(R.string.dialog_cancel), new SaveEntryListener(MainActivity.this, data, currentString, imageBase64));
                builder.show();
            } else {
                // With a batch already open, the image joins it directly and a toast shows the
                // added text followed by "=>" and the name.
                addImageEntry(data, imageBase64);
                BaseActivity.showToast(context, context.getString(R.string.added) + "=>" + data);
            }
        }

        @JavascriptInterface
        public void showData() {
            Intent intent = new Intent(MainActivity.this, LogFilesListActivityAll.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void saveData() {
            // Inserts the whole queue in one DAO call and clears it only after the insert; an
            // empty queue shows a hint instead.
            if (pendingEntries.size() > 0) {
                database.studentDao().insertDetails(pendingEntries);
                BaseActivity.showToast(context, context.getString(R.string.data_save));
                pendingEntries.clear();
            } else {
                BaseActivity.showToast(context, context.getString(R.string.first_add));
            }
        }


        public JsBridge(Context context) {
            this.context = context;
        }
    }

    /**
     * Inserts a new LogFile, passing 0 as its id, and keeps the id the DAO returns in currentLogId
     * for later addImageEntry calls.
     */
    public void insertLogFile(String logTitle, String date) {
        LogFile logFile = new LogFile(0, logTitle, date);
        currentLogId = database.studentDao().insertStudent(logFile);

    }

    /**
     * Shows the interstitial ad if one is loaded, otherwise closes the app.
     */
    public final void finishApp() {

        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                finishAndRemoveTask();
            } else {
                finish();
            }
        }

    }

    @Override
    public void onBackPressed() {
        // A second press within 3000 ms of the first exits. The first press only sets exitPending
        // and shows a hint, and a main-looper handler clears the flag when the time is up.
        if (exitPending) {
            super.onBackPressed();
            finishApp();
            webView.clearHistory();
            return;
        }
        exitPending = true;
        BaseActivity.showToast(this, getString(R.string.click_to_exit_but));
        Handler handler = new Handler(Objects.requireNonNull(Looper.getMainLooper()));
        handler.postDelayed(() -> exitPending = false, 3000);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Drops the WebView's back/forward list each time the screen returns to the foreground.
        webView.clearHistory();
    }

}
