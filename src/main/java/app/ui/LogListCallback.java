package app.ui;

import com.ralvavio.adimov.resistor.activities.LogFilesListActivityAll;

/**
 * Shared instance. The status it receives is ignored.
 */
public final class LogListCallback implements v2.c_2 {

    public static final LogListCallback instance = new LogListCallback();

    @Override
    public final void a(v2.b_2 initializationStatus) {
        int i = LogFilesListActivityAll.DEFAULT_VALUE;
    }
}
