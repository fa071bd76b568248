package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Each call sends a token-prefixed request through remote and reads one reply, which it must
 * recycle.
 */
public final class Proxy implements AdvertisingIdService, IInterface {
    public final IBinder remote;

    public Proxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final boolean isLimitAdTrackingEnabled() throws RemoteException {
        // Transaction codes must match the service's numbering: 1 getId, 2 setLimitAdTracking, 6
        // isLimitAdTrackingEnabled.
        Parcel parcelTransactAndRead = transactAndRead(6, newInterfaceParcel());
        int i = Stub.DEFAULT_FLAGS;
        // Any nonzero reply int means true.
        boolean z = parcelTransactAndRead.readInt() != 0;
        parcelTransactAndRead.recycle();
        return z;
    }

    @Override
    public final boolean setLimitAdTracking(boolean z) throws RemoteException {
        Parcel parcelNewInterfaceParcel = newInterfaceParcel();
        int i = Stub.DEFAULT_FLAGS;
        parcelNewInterfaceParcel.writeInt(z ? 1 : 0);
        Parcel parcelTransactAndRead = transactAndRead(2, parcelNewInterfaceParcel);
        boolean z2 = parcelTransactAndRead.readInt() != 0;
        parcelTransactAndRead.recycle();
        return z2;
    }

    public final Parcel newInterfaceParcel() {
        Parcel parcelObtain = Parcel.obtain();
        // The service checks this token before reading arguments.
        parcelObtain.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        return parcelObtain;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    /**
     * Always recycles the request; the caller owns and recycles the returned reply. readException
     * rethrows a remote failure, and the reply is recycled on RuntimeException.
     */
    public final Parcel transactAndRead(int i, Parcel parcel) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        try {
            this.remote.transact(i, parcel, parcelObtain, 0);
            parcelObtain.readException();
            return parcelObtain;
        } catch (RuntimeException e) {
            parcelObtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel parcelTransactAndRead = transactAndRead(1, newInterfaceParcel());
        String string = parcelTransactAndRead.readString();
        parcelTransactAndRead.recycle();
        return string;
    }
}
