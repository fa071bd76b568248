package app.ui;

import com.ralvavio.adimov.resistor.activities.MainActivity;

    /**
     * Shared instance. The status it receives is ignored.
     */
    public final class MainActivityCallback implements v2.c_2 {

        public static final MainActivityCallback instance = new MainActivityCallback();

        @Override
        public final void a(v2.b_2 initializationStatus) {
            int i = MainActivity.INITIAL_INDEX;
        }

}
