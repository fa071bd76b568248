package app.openad;

import com.ralvavio.adimov.resistor.App;

import listeners.ValueListener;
import results.ResultData;

/**
 * Cast rejects non-ResultData values; getClass() throws NullPointerException on null; otherwise
 * nothing happens.
 */
public final class NoopConsumer implements ValueListener {
    public static final NoopConsumer INSTANCE = new NoopConsumer();

    @Override
    public final void onValue(Object obj) {
        ResultData result = (ResultData) obj;
        int state = App.NO_FLAGS;
        result.getClass();
    }
}
