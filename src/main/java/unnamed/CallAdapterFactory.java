package unnamed;

import java.lang.reflect.Type;

public interface CallAdapterFactory {
  /** Returns the call adapter for the given type. */
  CallAdapter getAdapter(Type returnType);

  /** Resolves types through the registry with a fixed set of annotations. */
  class DefaultCallAdapterFactory implements CallAdapterFactory {
    public final AdapterRegistry registry;
    public final Annotations annotations;

    public DefaultCallAdapterFactory(AdapterRegistry registry, Annotations annotations) {
      this.registry = registry;
      this.annotations = annotations;
    }

    @Override
    public CallAdapter getAdapter(Type returnType) {
      return registry.resolve(returnType, annotations);
    }
  }
}
