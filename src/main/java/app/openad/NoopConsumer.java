package app.openad;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Cast rejects non-AppSetIdInfo values; getClass() throws NullPointerException on null; otherwise
 * nothing happens.
 */
public final class NoopConsumer implements OnSuccessListener<AppSetIdInfo> {
    public static final NoopConsumer INSTANCE = new NoopConsumer();

    @Override
    public final void onSuccess(AppSetIdInfo result) {
        result.getClass();
    }
}
