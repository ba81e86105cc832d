/*
 * Each get call casts the Context provider to ContextSupplier and returns what
 * ContextModule.provideContext makes of that Context.
 */
package unnamed;

import android.content.Context;

public final class ContextInstanceFactory implements ObjectSupplier {
  public final ObjectSupplier<Context> contextProvider;

  public ContextInstanceFactory(ObjectSupplier<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    return ContextModule.provideContext(((ContextSupplier) contextProvider).get());
  }
}
