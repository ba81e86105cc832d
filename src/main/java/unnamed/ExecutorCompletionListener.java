/*
 * Relays only successful task completions to a success listener by posting a SuccessNotifier onto
 * the executor, so the callback runs wherever that executor runs its tasks. Failed completions are
 * dropped, and the listener's null check is made under lock.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorCompletionListener<ResultT> implements Task<ResultT> {
    public final Executor executor;
    public final SuccessListener<? super ResultT> listener;
    public final Object lock = new Object();

    public ExecutorCompletionListener(Executor executor, SuccessListener<? super ResultT> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(TaskImpl<ResultT> taskImpl) {
        if (taskImpl.isSuccessful()) {
            synchronized (this.lock) {
                if (this.listener == null) {
                    return;
                }
            }
            this.executor.execute(new SuccessNotifier(this, taskImpl));
        }
    }
}
