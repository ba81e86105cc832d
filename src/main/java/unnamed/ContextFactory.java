/*
 * Each get call casts the Context provider to ContextSupplier and wraps its Context in a new
 * ContextHandle.
 */
package unnamed;

import android.content.Context;

public final class ContextFactory implements ObjectSupplier {

  public final ObjectSupplier<Context> contextProvider;

  public ContextFactory(ObjectSupplier<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    Context context = ((ContextSupplier) contextProvider).get();
    return new ContextHandle(context);
  }
}
