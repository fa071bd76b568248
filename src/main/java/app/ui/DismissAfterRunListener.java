package app.ui;

import android.content.DialogInterface;

import i.a_2;

/**
 * Every kind runs callback.c() before dismissing, so the callback acts while the dialog is still
 * showing.
 */
public final class DismissAfterRunListener implements DialogInterface.OnClickListener {

    public final a_2 callback;
    public final int kind;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                a_2 callback = this.callback;
                callback.c();
                dialog.dismiss();
                break;
            }
            default:{
                a_2 callback=this.callback;
                callback.c();
                dialog.dismiss();
            }
        }
    }

    public DismissAfterRunListener(a_2 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }
}
