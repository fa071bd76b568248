/*
 * Confirm handler for the name dialog. It saves the log file under the typed name, or under the
 * given name when the field is empty, then adds the image entry and shows a toast.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import com.ralvavio.adimov.resistor.R;
import com.ralvavio.adimov.resistor.activities.MainActivity;

public final class SaveNameListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;
    public final String name;
    public final String date;
    public final String imageBase64;
    public final EditText nameInput;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The typed text stays in activity.fileName after the dialog closes.
        activity.fileName = nameInput.getText().toString();
        if (activity.fileName.isEmpty()) {
            activity.insertLogFile(name, date);
        } else {
            activity.insertLogFile(activity.fileName, date);
        }
        // The image entry and the toast always use the given name. With name R1 and typed text
        // Board, the log file is saved as Board but the image is stored under R1.
        activity.addImageEntry(name, imageBase64);
        BaseActivity.showToast(activity.getApplicationContext(), activity.getApplicationContext().getString(R.string.added)+"=>"+name);
        dialog.dismiss();
    }

    public SaveNameListener(
            MainActivity activity,
            EditText nameInput,
            String name,
            String date,
            String imageBase64
    ) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.name = name;
        this.date = date;
        this.imageBase64 = imageBase64;
    }
}
