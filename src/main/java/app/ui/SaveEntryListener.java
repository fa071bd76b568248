/*
 * Confirm handler that saves a new log file under the given name and date, stores the image under
 * that name, shows an "added" toast and cancels the dialog.
 */
package app.ui;

import android.content.DialogInterface;

import com.ralvavio.adimov.resistor.R;
import com.ralvavio.adimov.resistor.activities.MainActivity;

    public final class SaveEntryListener implements DialogInterface.OnClickListener {

        public final MainActivity activity;
        public final String name;
        public final String date;
        public final String imageBase64;

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            // The log file is inserted before its image entry is added under the same name.
            activity.insertLogFile(name, date);
            activity.addImageEntry(name, imageBase64);
            // The toast text is the added string, then "=>", then the name.
            BaseActivity.showToast(activity.getApplicationContext(), activity.getApplicationContext().getString(R.string.added)+"=>"+name);
            // Cancelling rather than dismissing also runs any cancel listener set on the dialog.
            dialog.cancel();
        }

        public SaveEntryListener(
                MainActivity activity,
                String name,
                String date, String imageBase64) {
            this.activity = activity;
            this.name = name;
            this.date = date;
            this.imageBase64 = imageBase64;
        }

}
