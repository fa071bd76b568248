/*
 * Handles a tap on a read-list row. A LogEntry opens a cancelable dialog whose OK button hands the
 * entry and its position to LogListActionListener, and an AdView row is removed from the host list
 * instead. The adapter's listener must be the LogFilesReadActivityAll instance, since it is cast
 * to that type.
 */
package adapters;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavio.adimov.resistor.R;
import com.ralvavio.adimov.resistor.activities.LogFilesReadActivityAll;

import com.google.android.gms.ads.AdView;
import app.ui.LogListActionListener;
import app.model.LogEntry;

public final class ReadItemClickListener implements View.OnClickListener {
    public final ReadAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public ReadItemClickListener(ReadAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ReadAdapter.ReadCallbacks listener = adapter.listener;
        // Taken at click time, so it reflects removals made since the row was bound.
        int position = holder.getAdapterPosition();

        LogFilesReadActivityAll activity =
                (LogFilesReadActivityAll) listener;

        Object object = activity.items.get(position);

        if (object instanceof LogEntry) {

            LogEntry item = (LogEntry) object;

            // AlertDialog builder oluştur
            final AlertDialog.Builder builder =
                    new AlertDialog.Builder(activity);

            String title = activity.getString(R.string.dialog_title);
            builder.setTitle(title);

            builder.setCancelable(true);

            String okText = activity.getString(R.string.dialog_ok);
            builder.setPositiveButton(okText, new LogListActionListener(activity, item, position));

            String cancelText = activity.getString(R.string.dialog_cancel);
            // With a null listener, Cancel just dismisses the dialog.
            builder.setNegativeButton(cancelText, null);

            builder.show();

        } else if (object instanceof AdView) {

            activity.items.remove(position);
            activity.adapter.notifyItemRemoved(position);
        }
    }
}
