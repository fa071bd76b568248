package app.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import com.ralvavio.adimov.resistor.R;
import com.ralvavio.adimov.resistor.activities.MainActivity;

/**
 * Saves an entry after asking for a file name.
 */
public final class SaveNameListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;
    public final String name;
    public final String category;
    public final String extra;
    public final EditText nameInput;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity activity = this.activity;
        EditText nameInput = this.nameInput;
        String name = this.name;
        String category = this.category;
        String extra = this.extra;
        int i = MainActivity.INITIAL_INDEX;
        // The typed text is stored in activity.fileName even when empty. An empty name falls back
        // to name for the log file.
        activity.fileName = nameInput.getText().toString();
        if (activity.fileName.isEmpty()) {
            activity.insertLogFile(name, category);
        } else {
            activity.insertLogFile(activity.fileName, category);
        }
        // The entry is always added under name, not under the typed file name.
        activity.addImageEntry(name, extra);
        BaseActivity.showToast(activity.getApplicationContext(), activity.getApplicationContext().getString(R.string.added)+"=>"+name);
        dialog.dismiss();
    }

    public SaveNameListener(
            MainActivity activity,
            EditText nameInput,
            String name,
            String category,
            String extra
    ) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.name = name;
        this.category = category;
        this.extra = extra;
    }
}
