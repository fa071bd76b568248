// Stand-in for a Google Play services client the app starts in App (not served here; its name is
// the shrunk build's): a_2.a(context).a() gives a task that answers its listener once.
package g3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import listeners.ValueListener;
import results.ResultData;

public final class a_2 {

    public static a_2 a(Context context) {
        return new a_2();
    }

    public Task a() {
        return new Task();
    }

    public static final class Task {

        /** Answers the listener once with a ResultData, on the main looper. */
        public void c(ValueListener listener) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onValue(new ResultData()));
        }
    }
}
