package unnamed;

import java.io.Serializable;

/**
 * Null arrays become shared empty arrays, so the getters and has* checks never see null. Arrays
 * that are passed in are stored as given.
 */
public class ComponentRegistry implements Serializable {

  public final static ElementProcessor[] EMPTY_ELEMENT_PROCESSORS = new ElementProcessor[0];
  public final static FieldSpec[] EMPTY_FIELDS = new FieldSpec[0];
  public final static AnnotationSpec[] EMPTY_ANNOTATIONS = new AnnotationSpec[0];
  public final static ModuleSpec[] EMPTY_MODULES = new ModuleSpec[0];
  public final static ProcessorSpec[] DEFAULT_PROCESSORS = new ProcessorSpec[]{
      // Used when no processors are given
      new DefaultProcessor(),
  };

  public final ElementProcessor[] methods;
  public final ProcessorSpec[] processors;
  public final FieldSpec[] fields;
  public final AnnotationSpec[] annotations;
  public final ModuleSpec[] modules;

  public ComponentRegistry(ElementProcessor[] methods, ProcessorSpec[] processors,
                           FieldSpec[] fields, AnnotationSpec[] annotations, ModuleSpec[] modules) {
    this.methods = methods == null ? EMPTY_ELEMENT_PROCESSORS : methods;
    // Missing processors fall back to DEFAULT_PROCESSORS, not to an empty array. So
    // hasProcessors() is true for the no-argument constructor.
    this.processors = processors == null ? DEFAULT_PROCESSORS : processors;
    this.fields = fields == null ? EMPTY_FIELDS : fields;
    this.annotations = annotations == null ? EMPTY_ANNOTATIONS : annotations;
    this.modules = modules == null ? EMPTY_MODULES : modules;
  }

  public ComponentRegistry() {
    this(null, null, null, null, null);
  }

  public Iterable<AnnotationSpec> getAnnotations() {
    return new ArrayIterable<AnnotationSpec>(this.annotations);
  }

  public Iterable<FieldSpec> getFields() {
    return new ArrayIterable<FieldSpec>(this.fields);
  }

  public Iterable<ElementProcessor> getMethods() {
    return new ArrayIterable<ElementProcessor>(this.methods);
  }

  public boolean hasAnnotations() { return this.annotations.length > 0; }

  public boolean hasFields() { return this.fields.length > 0; }

  public boolean hasProcessors() { return this.processors.length > 0; }

  public boolean hasModules() { return this.modules.length > 0; }

  public Iterable<ProcessorSpec> getProcessors() {
    return new ArrayIterable<ProcessorSpec>(this.processors);
  }

  public Iterable<ModuleSpec> getModules() {
    return new ArrayIterable<ModuleSpec>(modules);
  }
}
