package app.ui;

import android.content.DialogInterface;

import androidx.appcompat.view.ActionMode;

/**
 * Every kind runs callback.finish() before dismissing, so the callback acts while the dialog is still
 * showing.
 */
public final class DismissAfterRunListener implements DialogInterface.OnClickListener {

    public final ActionMode callback;
    public final int kind;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                callback.finish();
                dialog.dismiss();
                break;
            }
            default:{
                callback.finish();
                dialog.dismiss();
            }
        }
    }

    public DismissAfterRunListener(ActionMode callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }
}
