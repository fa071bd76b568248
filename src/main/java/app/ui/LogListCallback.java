package app.ui;

import com.ralvavio.adimov.resistor.activities.LogFilesListActivityAll;

import initialization.InitListener;
import initialization.InitStatus;

/**
 * Shared instance. The status it receives is ignored.
 */
public final class LogListCallback implements InitListener {

    public static final LogListCallback instance = new LogListCallback();

    @Override
    public final void onInitComplete(InitStatus initializationStatus) {
        int i = LogFilesListActivityAll.DEFAULT_VALUE;
    }
}
