// Stand-in for the Intune App SDK's Binder base (not served; it manages devices): onTransact goes
// on to onMAMTransact, whose default is the platform's handling.
package com.microsoft.intune.mam.client.os;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class MAMBinder extends Binder {

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return onMAMTransact(code, data, reply, flags);
    }

    public boolean onMAMTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return super.onTransact(code, data, reply, flags);
    }
}
