/*
 * Declares the binder interface for reading the advertising ID and for reading or setting the
 * limit-ad-tracking flag.
 */
package ads.identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {
    String getId() throws RemoteException;

    boolean isLimitAdTrackingEnabled() throws RemoteException;

    boolean setLimitAdTracking(boolean limit) throws RemoteException;
}
