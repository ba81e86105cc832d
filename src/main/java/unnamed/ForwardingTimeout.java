/*
 * Passes every Timeout call to a replaceable delegate, so the timeout seen through this object can
 * be switched for another without replacing the wrapper. The constructor and setDelegate both
 * reject null.
 */
package unnamed;

import okio.Timeout;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class ForwardingTimeout extends Timeout {
    public Timeout delegate;

    public ForwardingTimeout(Timeout delegate) {
        if (delegate == null) {
            throw new IllegalArgumentException("delegate == null");
        }
        this.delegate = delegate;
    }

    public final Timeout getDelegate() {
        return this.delegate;
    }

    /**
     * Returns this so calls can be chained.
     */
    public final ForwardingTimeout setDelegate(Timeout delegate) {
        if (delegate != null) {
            this.delegate = delegate;
            return this;
        }
        throw new IllegalArgumentException("delegate == null");
    }

    /**
     * Returns whatever the delegate returns, not this wrapper, so any call chained after it goes
     * to the delegate directly.
     */
    @Override
    public Timeout timeout(long timeout, TimeUnit unit) {
        return this.delegate.timeout(timeout, unit);
    }

    @Override
    public long timeoutNanos() {
        return this.delegate.timeoutNanos();
    }

    @Override
    public boolean hasDeadline() {
        return this.delegate.hasDeadline();
    }

    @Override
    public long deadlineNanoTime() {
        return this.delegate.deadlineNanoTime();
    }

    @Override
    public Timeout deadlineNanoTime(long deadlineNanoTime) {
        return this.delegate.deadlineNanoTime(deadlineNanoTime);
    }

    @Override
    public Timeout clearTimeout() {
        return this.delegate.clearTimeout();
    }

    @Override
    public Timeout clearDeadline() {
        return this.delegate.clearDeadline();
    }

    /**
     * Throws whatever the delegate throws when its deadline has passed or its thread was
     * interrupted.
     */
    @Override
    public void throwIfReached() throws IOException {
        this.delegate.throwIfReached();
    }
}
