/*
 * Callback through which another component reports an operation's start, progress and end, each
 * carrying Bundle data.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ProgressCallback extends IInterface {

  void onStarted (Bundle data) throws RemoteException;
  void onFinished (Bundle data) throws RemoteException;
  void onProgress (Bundle data, Bundle extras) throws RemoteException;

}
