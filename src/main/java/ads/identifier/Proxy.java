/*
 * Client side of the advertising-ID binder interface. Each call builds a request parcel headed by
 * the interface token, sends it with a fixed transaction code through transactAndRead, reads one
 * reply value and recycles the reply. transactAndRead takes ownership of the request parcel and
 * recycles it in every case, while the caller owns the returned reply.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class Proxy implements AdvertisingIdService, IInterface {
    public final IBinder remote;

    public Proxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final boolean isLimitAdTrackingEnabled() throws RemoteException {
        Parcel reply = transactAndRead(6, newInterfaceParcel());
        // The reply carries the flag as an int, and any nonzero value counts as true.
        boolean enabled = reply.readInt() != 0;
        reply.recycle();
        return enabled;
    }

    @Override
    public final boolean setLimitAdTracking(boolean limit) throws RemoteException {
        Parcel data = newInterfaceParcel();
        // The boolean travels as an int after the interface token: 1 for true, 0 for false.
        data.writeInt(limit ? 1 : 0);
        Parcel reply = transactAndRead(2, data);
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    public final Parcel newInterfaceParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        return data;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    public final Parcel transactAndRead(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, data, reply, Stub.DEFAULT_FLAGS);
            // Rethrows any exception the remote side wrote into the reply, before the caller reads
            // its result.
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            // On a runtime failure the reply is never returned, so it is recycled here, while the
            // request is recycled in finally either way.
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel reply = transactAndRead(1, newInterfaceParcel());
        String id = reply.readString();
        reply.recycle();
        return id;
    }
}
