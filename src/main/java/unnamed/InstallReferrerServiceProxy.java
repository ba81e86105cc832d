/*
 * Calls getInstallReferrer on a remote install referrer service through raw parcels. The request
 * Bundle is written as a typed object and sent as transaction 1 over the binder given to the
 * constructor. The reply is read back as a Bundle, then recycled.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Binder proxy for the install referrer service. */
public final class InstallReferrerServiceProxy extends BinderProxy implements InstallReferrerService {

  public InstallReferrerServiceProxy(IBinder binder) {
    super(binder, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
  }

  @Override
  public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelUtils.writeTypedObject(parcel, bundle);
    Parcel reply = transact(1, parcel);
    Bundle result = ParcelUtils.readTypedObject(reply, Bundle.CREATOR);
    reply.recycle();
    return result;
  }
}
