/*
 * Holds five arrays of Jackson deserialization extensions, with each null constructor argument
 * replaced by a shared static default so no field is ever null. The has methods then reduce to a
 * length test, and the getters walk the arrays through fresh Jackson ArrayIterator wrappers.
 */
package unnamed;

import com.fasterxml.jackson.databind.AbstractTypeResolver;
import com.fasterxml.jackson.databind.deser.BeanDeserializerModifier;
import com.fasterxml.jackson.databind.deser.Deserializers;
import com.fasterxml.jackson.databind.deser.KeyDeserializers;
import com.fasterxml.jackson.databind.deser.ValueInstantiators;
import com.fasterxml.jackson.databind.deser.std.StdKeyDeserializers;
import com.fasterxml.jackson.databind.util.ArrayIterator;
import java.io.Serializable;

public class ComponentRegistry implements Serializable {

  public final static Deserializers[] EMPTY_ELEMENT_PROCESSORS = new Deserializers[0];
  public final static BeanDeserializerModifier[] EMPTY_FIELDS = new BeanDeserializerModifier[0];
  public final static AbstractTypeResolver[] EMPTY_ANNOTATIONS = new AbstractTypeResolver[0];
  public final static ValueInstantiators[] EMPTY_MODULES = new ValueInstantiators[0];
  /**
   * Unlike the empty defaults, this one holds a single StdKeyDeserializers, so a registry built
   * with null processors, including through the no-argument constructor, still reports
   * hasProcessors() as true.
   */
  public final static KeyDeserializers[] DEFAULT_PROCESSORS = new KeyDeserializers[]{
      // Used when no processors are given
      new StdKeyDeserializers(),
  };

  public final Deserializers[] methods;
  public final KeyDeserializers[] processors;
  public final BeanDeserializerModifier[] fields;
  public final AbstractTypeResolver[] annotations;
  public final ValueInstantiators[] modules;

  /**
   * Non-null arrays are kept as given, not copied, and the static defaults are shared by every
   * registry; nothing here checks the elements themselves for null.
   */
  public ComponentRegistry(Deserializers[] methods, KeyDeserializers[] processors,
                           BeanDeserializerModifier[] fields, AbstractTypeResolver[] annotations, ValueInstantiators[] modules) {
    this.methods = methods == null ? EMPTY_ELEMENT_PROCESSORS : methods;
    this.processors = processors == null ? DEFAULT_PROCESSORS : processors;
    this.fields = fields == null ? EMPTY_FIELDS : fields;
    this.annotations = annotations == null ? EMPTY_ANNOTATIONS : annotations;
    this.modules = modules == null ? EMPTY_MODULES : modules;
  }

  public ComponentRegistry() {
    this(null, null, null, null, null);
  }

  /**
   * Each getter builds a new iterable over its stored array, in array order; an empty default
   * simply yields no elements.
   */
  public Iterable<AbstractTypeResolver> getAnnotations() {
    return new ArrayIterator<AbstractTypeResolver>(this.annotations);
  }

  public Iterable<BeanDeserializerModifier> getFields() {
    return new ArrayIterator<BeanDeserializerModifier>(this.fields);
  }

  public Iterable<Deserializers> getMethods() {
    return new ArrayIterator<Deserializers>(this.methods);
  }

  public boolean hasAnnotations() { return this.annotations.length > 0; }

  public boolean hasFields() { return this.fields.length > 0; }

  public boolean hasProcessors() { return this.processors.length > 0; }

  public boolean hasModules() { return this.modules.length > 0; }

  public Iterable<KeyDeserializers> getProcessors() {
    return new ArrayIterator<KeyDeserializers>(this.processors);
  }

  public Iterable<ValueInstantiators> getModules() {
    return new ArrayIterator<ValueInstantiators>(modules);
  }
}
