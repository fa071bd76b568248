package app.ui;

import android.content.DialogInterface;

import com.ralvavio.adimov.resistor.R;
import com.ralvavio.adimov.resistor.activities.MainActivity;

    /**
     * Same as SaveNameListener without a prompt, so the log file is always named after name.
     */
    public final class SaveEntryListener implements DialogInterface.OnClickListener {

        public final MainActivity activity;
        public final String name;
        public final String category;
        public final String extra;

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            MainActivity activity = this.activity;
            String name = this.name;
            String category = this.category;
            String extra = this.extra;
            int i =  MainActivity.INITIAL_INDEX;
            activity.insertLogFile(name, category);
            activity.addImageEntry(name, extra);
            BaseActivity.showToast(activity.getApplicationContext(), activity.getApplicationContext().getString(R.string.added)+"=>"+name);
            // cancel rather than dismiss, so a cancel listener set on the dialog also runs.
            dialog.cancel();
        }

        public SaveEntryListener(
                MainActivity activity,
                String name,
                String category, String extra) {
            this.activity = activity;
            this.name = name;
            this.category = category;
            this.extra = extra;
        }

}
