package unnamed;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Self-typed base for mapper configuration. Everything except the feature flags is read from the
 * shared SettingsHolder, so copies that differ only in flags share all other settings.
 */
public abstract class ConfigBase<T extends ConfigBase<T>>
        implements ClassIntrospector.Provider, Serializable {

    /*
    /********************************************************
    /* Default values
    /********************************************************
     */

    public final static Inclusion.Value defaultIntrospector = Inclusion.Value.defaultValue();
    /**
     * Built once when the class loads. This field holds the MapperFeatures.Defaults instance, and
     * the field above it holds the default Inclusion.Value.
     */
    public final static MapperFeatures.Defaults defaultInclusion = MapperFeatures.Defaults.defaults();

    /*
    /********************************************************
    /* Actual instance variables
    /********************************************************
     */

    /**
     * Shared settings that most accessors delegate to.
     */
    public final SettingsHolder configProvider;

    /**
     * Bit mask of the enabled {@link MapperFeature}s.
     */
    public final int _featureFlags;

    /*
    /********************************************************
    /* Configuration: life-cycle
    /********************************************************
     */

    public ConfigBase(SettingsHolder provider, int flags)
    {
        configProvider = provider;
        _featureFlags = flags;
    }

    /**
     * The copy shares the same SettingsHolder reference and replaces only the flag mask.
     */
    public ConfigBase(ConfigBase<T> c, int flags)
    {
        configProvider = c.configProvider;
        _featureFlags = flags;
    }

    /*
    /********************************************************
    /* Helper methods
    /********************************************************
     */

    /**
     * Helper method for figuring out default "base" feature flags: combines
     * the masks of all features of the given enum that are enabled by default.
     */
    public static <F extends Enum<F> & ConfigFeature> int combineFlags(Class<F> enumClass)
    {
        // Starts empty, so an enum with no feature enabled by default yields 0. For example,
        // enabled masks 1 and 4 combine to 5.
        int flags = 0;
        for (F value : enumClass.getEnumConstants()) {
            if (value.enabledByDefault()) {
                flags |= value.getMask();
            }
        }
        return flags;
    }

    /*
    /********************************************************
    /* Configuration: main config object access
    /********************************************************
     */

    public final boolean canOverrideAccessModifiers() {
        return isEnabled(MapperFeature.CAN_OVERRIDE_ACCESS_MODIFIERS);
    }

    /**
     * Method that allows explicitly specifying actual dynamic type
     * that is expected; fully resolved type with all generic information.
     */
    public CallAdapter constructSpecializedType(CallAdapter baseType, Class<?> subclass) {
    	// Delegates to the AdapterRegistry returned by getTypeFactory, not to the one returned by
    	// getTypeResolverBuilder.
    	return getTypeFactory().specializeType(baseType, subclass);
    }

    /**
     * Method for constructing a non-contextual (context-free) {@link CallAdapter} out of
     * given class.
     */
    public final CallAdapter constructType(Class<?> cls) { return getTypeFactory().constructType(cls); }

    /*
    /********************************************************
    /* Configuration: introspectors, annotations
    /********************************************************
     */

    public AnnotationIntrospector getClassIntrospector() {
        return configProvider.getAnnotationIntrospector();
    }

    public TypeFactory getTypeResolverBuilder() {
        return configProvider.getTypeFactory();
    }

    public ClassIntrospector getMixInHandler() {
        return configProvider.getClassIntrospector();
    }

    public abstract BeanDescription describeType(CallAdapter t);

    public BeanDescription describeClass(Class<?> cls) {
        // The class is first resolved into a context-free CallAdapter, and then the subclass
        // builds the description.
        return describeType(constructType(cls));
    }

    /*
    /********************************************************
    /* Configuration: type resolver, reporter access
    /********************************************************
     */

    /**
     * Returns the configured {@link PropertyNamingPolicy}.
     */
    public PropertyNamingPolicy<?> getSubtypeResolverBuilder() {
        return configProvider.getPropertyNamingPolicy();
    }

    /*
    /********************************************************
    /* Configuration: other
    /********************************************************
     */

    /**
     * Accessor for date format to use for serialization/deserialization
     * of Date-valued properties and POJOs that are serialized as date values.
     */
   public final DateFormat getDateFormat() {
       return configProvider.getDateFormat();
    }

   public abstract MapperFeatures.Defaults findIntrospectorFor(Class<?> baseType);

   public abstract Inclusion.Value getDefaultPropertyInclusion(Class<?> baseType);

   /*
   /********************************************************
   /* Introspection access
   /********************************************************
    */

   /**
    * Returns the configured value filter; the given type is not used.
    */
   public final ValueFilter<?> getObjectIdHandler(CallAdapter cls) {
       // The argument is ignored, so every type gets the same configured filter.
       return configProvider.getValueFilter();
   }

   /*
   /********************************************************
   /* Basic configuration access
   /********************************************************
    */

   /**
    * Method for accessing configured {@link OutputConfig}, which may be null.
    */
   public final OutputConfig getHandlerInstantiator() {
       return configProvider.getOutputConfig();
   }

   /**
    * Method for getting locale to use for formatting.
    */
   public final Locale getLocale() {
       return configProvider.getLocale();
   }

   public final TypeResolver getPropertyNamingStrategy() {
       return configProvider.getTypeResolver();
   }

   /**
    * Method for getting the {@link java.util.TimeZone} to use for
    * formatting.
    */
   public final TimeZone getTimeZone() {
       return configProvider.getTimeZone();
   }

   public final AdapterRegistry getTypeFactory() {
       return configProvider.getHandlerFactory();
   }
   
   /*
   /********************************************************
   /* Feature flag access
   /********************************************************
    */

   /**
    * Whether {@link MapperFeature#USE_ANNOTATIONS} is enabled.
    */
   public final boolean usesAnnotations() {
	   return isEnabled(MapperFeature.USE_ANNOTATIONS);
   }

   /**
    * Whether the given feature is enabled in the feature flags.
    */
   public final boolean isEnabled(MapperFeature f) {
	   // Any shared bit counts as enabled, and a mask of 0 always reads as disabled. For example,
	   // flags 0b0101 with mask 0b0100 give true.
	   return (_featureFlags & f.getMask()) != 0;
   }

   public final boolean sortsPropertiesAlphabetically() {
       return isEnabled(MapperFeature.SORT_PROPERTIES_ALPHABETICALLY);
   }

   /*
   /**********************************************************************
   /* Helper methods for sub-classes, instantiating serializers etc helpers
   /**********************************************************************
    */

   public RequestAdapter instantiateHandler(Annotated annotated, Class<? extends RequestAdapter> type) {
       // The configured instantiator is asked first. If none is set or it returns null, a new
       // instance is created reflectively, passing whether CAN_OVERRIDE_ACCESS_MODIFIERS is on.
       OutputConfig hi = getHandlerInstantiator();
       if (hi != null) {
           RequestAdapter inst = hi.findHandler(this, annotated, type);
           if (inst != null) {
               return inst;
           }
       }
       return ClassUtil.createInstance(type, canOverrideAccessModifiers());
   }

   public ValueFilter<?> instantiateSerializer(Annotated annotated,
           Class<? extends ValueFilter<?>> type) {
       // Same order as instantiateHandler: instantiator first, then reflective creation.
       OutputConfig hi = getHandlerInstantiator();
       if (hi != null) {
           ValueFilter<?> ser = hi.findSerializer(this, annotated, type);
           if (ser != null) {
               return ser;
           }
       }
       return ClassUtil.createInstance(type, canOverrideAccessModifiers());
   }

    public RawString rawString(String value) {
        // Each call returns a new wrapper around the given string.
        return new RawStringImpl(value);
    }
}
