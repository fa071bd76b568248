package app.ui;

import com.ralvavio.adimov.resistor.activities.MainActivity;

import initialization.InitListener;
import initialization.InitStatus;

    /**
     * Shared instance. The status it receives is ignored.
     */
    public final class MainActivityCallback implements InitListener {

        public static final MainActivityCallback instance = new MainActivityCallback();

        @Override
        public final void onInitComplete(InitStatus initializationStatus) {
            int i = MainActivity.INITIAL_INDEX;
        }

}
