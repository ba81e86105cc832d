/*
 * Keeps a set of state listeners and a requested flag, and registers a broadcast receiver with the
 * stored context while either is active. Every change to the set or the flag runs updateReceiver.
 * It registers the receiver when it first becomes needed and unregisters it once both are clear.
 * Subclasses handle broadcasts in onReceive and can pass states out to listeners through
 * notifyListeners.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Registry for StateBroadcastReceivers and their related listeners.
 */
public abstract class StateListenerRegistry<StateT> {

    public final Logger2 logger;
    /**
     * A HashSet, so registering the same listener twice stores it once, and one unregister removes
     * it.
     */
    public final Set<StateListener<StateT>> listeners = new HashSet<>();
    public final IntentFilter intentFilter;
    public final Context context;

    public StateBroadcastReceiver receiver = null;
    public volatile boolean requested = false;

    public StateListenerRegistry(Logger2 logger, IntentFilter intentFilter, Context context) {
        this.logger = logger;
        this.intentFilter = intentFilter;
        this.context = ContextUtil.getApplicationContext(context);
    }

    /** Registers a listener within the {@link StateListenerRegistry}. */
    public final synchronized void registerListener(StateListener<StateT> listener) {
        logger.info("registerListener");
        Preconditions.checkNotNull(listener, "Registered Play Core listener should not be null.");
        listeners.add(listener);
        updateReceiver();
    }

    /** Notifies every registered listener of a new state. */
    public final synchronized void notifyListeners(StateT state) {
        // Iterates over a copy, so a listener that unregisters itself from its callback on this
        // thread does not break the loop.
        Iterator<StateListener<StateT>> iterator = new HashSet<>(this.listeners).iterator();
        while (iterator.hasNext()) {
            iterator.next().onStateUpdate(state);
        }
    }

    /**
     * Manages the request state. Whenever this method is called, the receiver should be either
     * registered or unregistered.
     */
    public final synchronized void setRequested(boolean requested) {
        this.requested = requested;
        updateReceiver();
    }

    public final synchronized void unregisterListener(StateListener<StateT> listener) {
        logger.info("unregisterListener");
        Preconditions.checkNotNull(listener, "Unregistered Play Core listener should not be null.");
        listeners.remove(listener);
        updateReceiver();
    }

    public final synchronized boolean isReceiverRegistered() {
        return receiver != null;
    }

    /** Handles an incoming broadcast. */
    public abstract void onReceive(Context context, Intent intent);

    /**
     * Not synchronized itself; each shown caller holds the registry lock. Example: with requested
     * false and one listener, removing that listener unregisters the receiver and sets it to null.
     */
    public final void updateReceiver() {
        if ((requested || !listeners.isEmpty()) && receiver == null) {
            this.receiver = new StateBroadcastReceiver(this);
            context.registerReceiver(receiver, intentFilter);
        }
        if (!requested && listeners.isEmpty() && receiver != null) {
            context.unregisterReceiver(receiver);
            this.receiver = null;
        }
    }
}
