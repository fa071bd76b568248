package app.ui;

import android.content.DialogInterface;

/**
 * Shared instance that only closes the dialog.
 */
public final class DismissListener implements DialogInterface.OnClickListener {

    public static final DismissListener instance = new DismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
