/*
 * Receives binder transactions for the asset pack extraction service, whose interface descriptor
 * goes to the superclass, and turns codes 2 and 3 into calls on the abstract handlers. Both codes
 * read a Bundle first and then a binder, in that order. The binder becomes a ProgressCallback: the
 * local object when it lives in the same process, otherwise a proxy around the remote binder.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

/**
 * Dispatches incoming asset pack extraction service calls to the abstract handlers.
 */
public abstract class AssetPackExtractionServiceStub extends BinderStub implements AssetPackExtractionService2 {

    public AssetPackExtractionServiceStub() {
        super("com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionService");
    }

    @Override
    public final boolean onTransact(int code, Parcel data) throws RemoteException {
        android.os.Bundle bundle;
        switch (code) {
            case 2:
                bundle = BundleParcelUtils.readFrom(data, android.os.Bundle.CREATOR);
                android.os.IBinder binder = data.readStrongBinder();
                ProgressCallback _arg1 = null;
                // A null binder leaves the callback null, and the handler receives null.
                if (binder != null) {
                    // queryLocalInterface returns the local object only when the binder comes from
                    // this process; a remote binder yields null here, so the proxy path is taken.
                    android.os.IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback");
                    if (queryLocalInterface instanceof ProgressCallback) {
                        _arg1 = (ProgressCallback) queryLocalInterface;
                    } else {
                        _arg1 = new AssetPackExtractionServiceProxy(binder);
                    }
                }
                onExtractionRequested(bundle, _arg1);
                return true;
            case 3:
                // Code 3 must still read the Bundle because it comes before the binder in the
                // parcel, but only the callback is passed on.
                bundle = BundleParcelUtils.readFrom(data, android.os.Bundle.CREATOR);
                binder = data.readStrongBinder();
                _arg1 = null;
                if (binder != null) {
                    android.os.IInterface queryLocalInterface2 = binder.queryLocalInterface("com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback");
                    if (queryLocalInterface2 instanceof ProgressCallback) {
                        _arg1 = (ProgressCallback) queryLocalInterface2;
                    } else {
                        _arg1 = new AssetPackExtractionServiceProxy(binder);
                    }
                }
                notifyCallbackRegistered(_arg1);
                return true;
            // Any other code returns false, so the transaction is reported as not handled.
            default:
                return false;
        }
    }
}
