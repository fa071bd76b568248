/*
 * Confirm handler for deleting every selected log file. It deletes each selected file's record
 * from the database, removes the checked rows from the adapter with a removal notice for each,
 * then ends the action mode and closes the dialog.
 */
package app.ui;

import android.content.DialogInterface;

import com.ralvavio.adimov.resistor.activities.LogFilesListActivityAll;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import adapters.FileListAdapter;
import app.model.LogFile;
import androidx.appcompat.view.ActionMode;

public final class DeleteAllListListener implements DialogInterface.OnClickListener {

    public final LogFilesListActivityAll.ActionModeCallback parent;
    public final ActionMode mode;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LogFilesListActivityAll activity = parent.activity;

        // The database side works from selectedEntries and the list side from the checkedStates
        // positions, so both must describe the same selection.
        for (LogFile logFile : activity.selectedEntries) {
            activity.database.studentDao().deleteStudent(logFile.stuId);
        }

        FileListAdapter adapter = activity.adapter;
        ArrayList<Integer> selectedPositions = new ArrayList<>(adapter.checkedStates.size());
        for (int i = 0; i < adapter.checkedStates.size(); i++) {
            selectedPositions.add(adapter.checkedStates.keyAt(i));
        }
        // Walking the collected keys from last to first removes higher positions first when keys
        // ascend. With 2 and 5 checked, removing 5 and then 2 works; removing 2 first would shift
        // 5 to 4.
        for (int i = selectedPositions.size() - 1; i >= 0; i--) {
            adapter.items.remove((int) selectedPositions.get(i));
            adapter.highlightedPosition = RecyclerView.NO_POSITION;


            activity.adapter.notifyItemRemoved(selectedPositions.get(i));
        }

        mode.finish();
        dialog.dismiss();
    }

    public DeleteAllListListener(LogFilesListActivityAll.ActionModeCallback parent, ActionMode mode) {
        this.parent = parent;
        this.mode = mode;
    }
}
