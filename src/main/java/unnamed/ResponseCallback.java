/*
 * Binder-style callback interface reporting a result or an error, each carried in a Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ResponseCallback extends IInterface
{
    void onSuccess(final Bundle result) throws RemoteException;
    
    void onFailure(final Bundle error) throws RemoteException;
}
