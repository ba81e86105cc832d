/*
 * Binder interface for sending a media button key event to a session and for registering a
 * callback, possibly across processes. asInterface returns the local object when the binder lives
 * in this process and otherwise wraps the binder in Proxy. Proxy marshals each call into a Parcel,
 * sends it with transact under a fixed code and unmarshals the reply. The receiving side must use
 * the same interface token and the same codes, 2 and 3.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.KeyEvent;

public interface IMediaSession extends IInterface {
    public static abstract class Stub extends Binder implements IMediaSession {

        public static class Proxy implements IMediaSession {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public boolean sendMediaButton(KeyEvent mediaButton) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result = false;
                try {
                    // The token lets the receiving side confirm that the parcel was written for
                    // this interface before reading any arguments.
                    _data.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
                    // A 1 or 0 flag is written before the key event so the receiver can tell a
                    // present event from null.
                    if (mediaButton != null) {
                        _data.writeInt(1);
                        mediaButton.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 makes this a blocking two-way call. readException then rethrows any
                    // exception the remote side wrote into the reply, and a nonzero reply int
                    // becomes true.
                    this.mRemote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = true;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerCallback(MediaSessionCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    IBinder iBinder;
                    _data.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
                    if (callback != null) {
                        iBinder = callback.asBinder();
                    } else {
                        iBinder = null;
                    }
                    // Sending the callback's binder, or null, gives the remote side an object it
                    // can call back into.
                    _data.writeStrongBinder(iBinder);
                    this.mRemote.transact(3, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public static IMediaSession asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface returns the implementation only when the binder lives in this
            // process, so same-process calls skip marshalling.
            IInterface iin = obj.queryLocalInterface("android.support.v4.media.session.IMediaSession");
            if (iin == null || !(iin instanceof IMediaSession)) {
                return new Proxy(obj);
            }
            return (IMediaSession) iin;
        }

    }

    boolean sendMediaButton(KeyEvent keyEvent) throws RemoteException;

    void registerCallback(MediaSessionCallback cb) throws RemoteException;
}
