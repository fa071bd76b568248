package app.ui;

import android.content.DialogInterface;

import com.ralvavio.adimov.resistor.activities.LogFilesReadActivityAll;

/**
 * Shared instance that only closes the dialog. The constant it reads has no effect.
 */
public final class DismissListener implements DialogInterface.OnClickListener {

    public static final DismissListener instance = new DismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = LogFilesReadActivityAll.INITIAL_INDEX;
        dialog.dismiss();
    }
}
