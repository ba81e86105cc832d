package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler bound to a given looper whose message dispatching cannot be overridden.
 */
public class LooperHandler extends Handler {

    public LooperHandler(Looper looper) {
        super(looper);
    }

    public LooperHandler(Looper looper, Callback cb) {
        super(looper, cb);
    }

    /**
     * Final so subclasses cannot alter dispatch; routing still goes through the base Handler only.
     */
    @Override
    public final void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
    }
}
