/*
 * Handles a tap on a file-list row by looking up the row's item in the host list screen. A LogFile
 * opens a titled dialog offering open, delete, share and create-PDF actions, and an AdView is
 * removed from the list instead. The adapter's listener must be the LogFilesListActivityAll
 * instance, since it is cast to that type.
 */
package adapters;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavio.adimov.resistor.R;
import com.ralvavio.adimov.resistor.activities.LogFilesListActivityAll;

import com.google.android.gms.ads.AdView;
import app.ui.LogListActionListener;
import app.model.LogFile;

public final class FileMenuClickListener implements View.OnClickListener {
    public final FileListAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public FileMenuClickListener(FileListAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        FileListAdapter.ListCallbacks listener = adapter.listener;
        // Read at click time rather than bind time, so the position is still correct after rows
        // above this one have been removed.
        int position = holder.getAdapterPosition();

        LogFilesListActivityAll activity =
                (LogFilesListActivityAll) listener;

        Object object = activity.adapterItems.get(position);

        if (object instanceof LogFile) {

            LogFile file = (LogFile) object;

            // builder oluşturma
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(activity);
            builder.setTitle(R.string.discover_action_title);

            // String array
            CharSequence[] options = new CharSequence[]{
                    activity.getString(R.string.open),
                    activity.getString(R.string.delete),
                    activity.getString(R.string.share),
                    activity.getString(R.string.create_pdf)
            };

            // setItems reports the tapped index, which follows the array order above: 0 open, 1
            // delete, 2 share, 3 create PDF.
            LogListActionListener clickListener =
                    new LogListActionListener(activity, file, position, 0);

            builder.setItems(options, clickListener);

            builder.setNegativeButton(R.string.btn_cancel, null);

            builder.show();

        } else if (object instanceof AdView) {

            // Notifying just this one removal lets RecyclerView shift the rows below without
            // rebinding them.
            activity.adapterItems.remove(position);
            activity.adapter.notifyItemRemoved(position);
        }
    }
}
