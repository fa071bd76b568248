/*
 * Abstract binder base for the advertising-ID service, holding the zero flags value that Proxy
 * passes to transact for a synchronous call.
 */
package ads.identifier;

import android.os.Binder;
import android.os.IInterface;

public abstract class Stub extends Binder implements AdvertisingIdService, IInterface {
    public static final int DEFAULT_FLAGS = 0;
}
