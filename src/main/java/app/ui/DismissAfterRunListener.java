package app.ui;

import android.content.DialogInterface;

import androidx.appcompat.view.ActionMode;

/**
 * Every kind runs mode.finish() before dismissing, so the action mode ends while the dialog is still
 * showing.
 */
public final class DismissAfterRunListener implements DialogInterface.OnClickListener {

    public final ActionMode mode;
    public final int kind;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                mode.finish();
                dialog.dismiss();
                break;
            }
            default:{
                mode.finish();
                dialog.dismiss();
            }
        }
    }

    public DismissAfterRunListener(ActionMode mode, int kind) {
        this.kind = kind;
        this.mode = mode;
    }
}
