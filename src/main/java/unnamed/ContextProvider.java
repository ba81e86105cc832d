/*
 * Returns the Context held by a ContextModule through ObjectSupplier, passing it through
 * Preconditions.checkNotNull before handing it out.
 */
package unnamed;

import android.content.Context;

/** Supplies the Context held by a {@link ContextModule}. */
public final class ContextProvider implements ObjectSupplier<Context> {
  @Override
  public final Context get() {
    return provideContext(module);
  }
  public final ContextModule module;

  public ContextProvider(ContextModule module) {
    this.module = module;
  }

  public static Context provideContext(ContextModule instance) {
    Context provided = instance.getContext();
    Preconditions.checkNotNull(provided);
    return provided;
  }
}
