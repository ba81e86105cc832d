/*
 * Base for Binder client proxies: holds the remote binder and interface descriptor and sends
 * one-way calls through it.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public RemoteProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    /**
     * The token goes first so the receiving side can check the interface; the caller then writes
     * the arguments.
     */
    public final Parcel obtainRequestParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    public final void transactAndRecycle(int code, Parcel parcel) throws RemoteException {
        try {
            // Flag 1 is IBinder.FLAG_ONEWAY: the call returns without waiting, so no reply parcel
            // is passed.
            this.remote.transact(code, parcel, null, 1);
        } finally {
            // Recycled even when transact throws; the caller must not touch the parcel afterward.
            parcel.recycle();
        }
    }
}
