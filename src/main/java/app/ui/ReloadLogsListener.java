/*
 * Confirm handler that rebuilds the read screen's PDF entries from the database for the current
 * log file and exports them, then closes the dialog.
 */
package app.ui;

import android.content.DialogInterface;

import com.ralvavio.adimov.resistor.activities.LogFilesReadActivityAll;

import java.util.ArrayList;

import app.model.LogEntry;
import app.model.LogGroup;

public final class ReloadLogsListener implements DialogInterface.OnClickListener {

    public final LogFilesReadActivityAll activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String logFilename = activity.logFileName;
        // Loading and export run under one lock on the activity. Entries are appended to whatever
        // pdfEntries already holds, so it is cleared first.
        synchronized (activity) {
            activity.pdfEntries.clear();
            // Builds one LogEntry per detail row, each tagged with its group's stuId: two groups
            // with two and three details give five entries.
            ArrayList<LogGroup> logGroups = new ArrayList<>(activity.database.studentDao().getStudentsWithDetails(logFilename));
            for (int i = 0; i < logGroups.size(); i++) {
                for (int i2 = 0; i2 < logGroups.get(i).details.size(); i2++) {
                    activity.pdfEntries.add(
                            new LogEntry(
                            logGroups.get(i).student.stuId,
                            logGroups.get(i).details.get(i2).homeAddress,
                            logGroups.get(i).details.get(i2).phoneNumber
                            )
                    );
                }
            }
            // The export runs inside the same lock, so it sees exactly the list just built.
            activity.exportPdf();
        }
        // The dialog closes only after the export call returns.
        dialog.dismiss();
    }

    public ReloadLogsListener(LogFilesReadActivityAll activity) {
        this.activity = activity;
    }
}
