package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ResponseCallback extends IInterface
{
    void onSuccess(final Bundle p0) throws RemoteException;
    
    void onFailure(final Bundle p0) throws RemoteException;
}
