package app.openad;

import com.ralvavio.adimov.resistor.App;

import initialization.InitListener;
import initialization.InitStatus;

public final class NoopEventListener implements InitListener {
    public static final NoopEventListener INSTANCE = new NoopEventListener();

    @Override
    public final void onInitComplete(InitStatus status) {
        int state = App.NO_FLAGS;
    }
}
