/*
 * Base Binder for a service interface that registers itself under a descriptor and routes incoming
 * transactions. User calls have their interface token checked before the subclass's
 * dispatchTransact decodes them. Other transaction codes go to the MAMBinder superclass first.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.microsoft.intune.mam.client.os.MAMBinder;

public abstract class InterfaceStub extends MAMBinder implements IInterface
{
    /**
     * Create the stub, and attach it to the descriptor for the given
     * interface.
     */
    public InterfaceStub(String descriptor)
    {
        this.attachInterface(this, descriptor);
    }
    
    @Override
    public IBinder asBinder()
    {
        return this;
    }
    
    @Override
    public boolean onMAMTransact(int code, Parcel data, Parcel reply,
            int flags) throws RemoteException
    {
        boolean ret = false;
        
        // Codes up to LAST_CALL_TRANSACTION are user calls. enforceInterface consumes the token,
        // so dispatchTransact reads the arguments that follow it.
        if(code <= IBinder.LAST_CALL_TRANSACTION)
        {
            data.enforceInterface(this.getInterfaceDescriptor());
        }
        else
        {
            ret = super.onMAMTransact(code, data, reply, flags);
        }
        
        if(ret)
        {
            return true;
        }
        
        return dispatchTransact(code, data, reply, flags);
    }
    
    public abstract boolean dispatchTransact(int code, Parcel data,
            Parcel reply, int flags) throws RemoteException;
}
