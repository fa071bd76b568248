/*
 * Toggles multi-selection on a long press in either the file list or the read list, and kind
 * records which adapter built the listener. For a data row it starts the host activity's action
 * mode on the first selection, flips the row in checkedStates, marks the row highlighted and
 * rebinds it. It then shows the selected count as the action mode title and adds the model object
 * to host.selectedEntries or removes it, based on its selected flag. A long press on a banner row
 * removes the banner instead.
 */
package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavio.adimov.resistor.activities.LogFilesListActivityAll;
import com.ralvavio.adimov.resistor.activities.LogFilesReadActivityAll;

import com.google.android.gms.ads.AdView;
import app.model.LogEntry;
import app.model.LogFile;

public final class SelectionLongClickListener implements View.OnLongClickListener {

    /**
     * Picks the switch branch in onLongClick: 0 for the file list, and any other value takes the
     * read-list branch.
     */
    public final int kind;
    public final Object owner;   // FileListAdapter or ReadAdapter
    public final Object item;    // LogFile or LogEntry
    public final RecyclerView.ViewHolder holder;

    // File list yapıcı
    public SelectionLongClickListener(FileListAdapter adapter, LogFile file, RecyclerView.ViewHolder holder) {
        this.kind = 0;
        this.owner = adapter;
        this.item = file;
        this.holder = holder;
    }

    // Read list yapıcı
    public SelectionLongClickListener(ReadAdapter adapter, LogEntry entry, RecyclerView.ViewHolder holder) {
        this.kind = 1;
        this.owner = adapter;
        this.item = entry;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (kind) {

            case 0: { // FILE LIST
                FileListAdapter adapter = (FileListAdapter) owner;
                // The row's current adapter position, read on the long click, since rows below a
                // deleted one move without being bound again.
                int pos = holder.getAdapterPosition();

                FileListAdapter.ListCallbacks listener = adapter.listener;
                // Without a listener the press is not consumed, so the view's normal long-press
                // handling goes on.
                if (listener == null) {
                    return false;
                }

                LogFilesListActivityAll host =
                        (LogFilesListActivityAll) listener;

                Object object = host.adapterItems.get(pos);

                if (object instanceof LogFile) {

                    // actionMode yoksa başlat
                    if (host.actionMode == null) {
                        // Started only when none is running, so later long presses reuse the same
                        // mode and only update its title.
                        LogFilesListActivityAll.ActionModeCallback cb =
                                host.actionModeCallback;
                        host.actionMode = host.startSupportActionMode(cb);
                    }

                    FileListAdapter a = host.adapter;
                    a.highlightedPosition = pos;

                    // Deselected positions are deleted rather than set to false, so
                    // checkedStates.size() below equals the selected count. For example,
                    // long-pressing rows 2 and 5 gives size 2 and the title "2", and pressing row
                    // 5 again drops it to 1.
                    if (a.checkedStates.get(pos, false)) {
                        a.checkedStates.delete(pos);
                    } else {
                        a.checkedStates.put(pos, true);
                    }

                    // Rebinds the row so it picks up the new checked state and clears
                    // highlightedPosition.
                    a.notifyItemChanged(pos);

                    int count = host.adapter.checkedStates.size();
                    // Deselecting the last row leaves a count of 0, which ends the action mode
                    // instead of showing a title of 0.
                    if (count == 0) {
                        host.actionMode.finish();
                    } else {
                        host.actionMode.setTitle(String.valueOf(count));
                        host.actionMode.invalidate();
                    }

                    LogFile li = (LogFile) object;

                    // The model's own selected flag decides whether it is added to or removed from
                    // selectedEntries; it is toggled here alongside checkedStates.
                    if (!li.selected) {
                        li.selected = true;
                        host.selectedEntries.add(li);
                    } else {
                        li.selected = false;
                        host.selectedEntries.remove(li);
                    }

                } else if (object instanceof AdView) {
                    host.adapterItems.remove(pos);
                    host.adapter.notifyItemRemoved(pos);
                }

                // Returning true consumes the long press, so the row's click listener does not
                // also fire.
                return true;
            }

            default: { // READ LIST
                ReadAdapter adapter = (ReadAdapter) owner;
                // Same steps as the file-list branch, applied to LogFilesReadActivityAll, its
                // items list and ReadAdapter.
                int pos = holder.getAdapterPosition();

                ReadAdapter.ReadCallbacks listener = adapter.listener;
                if (listener == null) {
                    return false;
                }

                LogFilesReadActivityAll host =
                        (LogFilesReadActivityAll) listener;

                Object object = host.items.get(pos);

                if (object instanceof LogEntry) {

                    if (host.actionMode == null) {
                        LogFilesReadActivityAll.DeleteModeCallback cb =
                                host.actionCallback;
                        host.actionMode = host.startSupportActionMode(cb);
                    }

                    ReadAdapter a = host.adapter;
                    a.highlightedPosition = pos;

                    if (a.checkedStates.get(pos, false)) {
                        a.checkedStates.delete(pos);
                    } else {
                        a.checkedStates.put(pos, true);
                    }

                    a.notifyItemChanged(pos);

                    int count = host.adapter.checkedStates.size();
                    if (count == 0) {
                        host.actionMode.finish();
                    } else {
                        host.actionMode.setTitle(String.valueOf(count));
                        host.actionMode.invalidate();
                    }

                    LogEntry le = (LogEntry) object;

                    // Selected entries are collected in host.selectedEntries, in the order they were
                    // selected.
                    if (!le.selected) {
                        le.selected = true;
                        host.selectedEntries.add(le);
                    } else {
                        le.selected = false;
                        host.selectedEntries.remove(le);
                    }

                } else if (object instanceof AdView) {
                    host.items.remove(pos);
                    host.adapter.notifyItemRemoved(pos);
                }

                return true;
            }
        }
    }
}
