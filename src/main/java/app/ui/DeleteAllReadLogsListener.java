/*
 * Confirm handler for deleting every selected read-log entry. Each entry's details are deleted by
 * homeAddress and the checked rows are dropped from the adapter. One full refresh follows, and
 * then the action mode ends and the dialog closes.
 */
package app.ui;

import android.content.DialogInterface;

import com.ralvavio.adimov.resistor.activities.LogFilesReadActivityAll;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import adapters.ReadAdapter;
import app.model.LogEntry;
import androidx.appcompat.view.ActionMode;

public final class DeleteAllReadLogsListener implements DialogInterface.OnClickListener {

    public final LogFilesReadActivityAll.DeleteModeCallback parent;
    public final ActionMode mode;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LogFilesReadActivityAll activity = parent.activity;

        // Database deletion follows selectedEntries while list removal follows the checkedStates
        // positions, so both must hold the same selection.
        for (LogEntry logEntry : activity.selectedEntries) {
            activity.database.studentDao().deleteDetailsByAddress(logEntry.homeAddress);
        }

        ReadAdapter adapter = activity.adapter;
        ArrayList<Integer> selectedPositions = new ArrayList<>(adapter.checkedStates.size());
        for (int i = 0; i < adapter.checkedStates.size(); i++) {
            selectedPositions.add(adapter.checkedStates.keyAt(i));
        }
        // Removing from the last collected key back keeps the lower positions valid when keys
        // ascend: with 1 and 3 checked, 3 goes first and then 1.
        for (int i = selectedPositions.size() - 1; i >= 0; i--) {
            adapter.items.remove((int) selectedPositions.get(i));
            adapter.highlightedPosition = RecyclerView.NO_POSITION;
        }

        // A single full refresh after the loop covers all of the removals at once.
        activity.adapter.notifyDataSetChanged();
        mode.finish();
        dialog.dismiss();
    }

    public DeleteAllReadLogsListener(LogFilesReadActivityAll.DeleteModeCallback parent, ActionMode mode) {
        this.parent = parent;
        this.mode = mode;
    }
}
