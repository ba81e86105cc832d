/*
 * Immutable deserialization settings built on MapperConfigBase. It holds a bitmask of
 * DeserializationFeature flags, a JSON node factory, a chain of problem handlers and two
 * offset/value pairs that writeExtras hands to a parser. Feature changes never modify an instance:
 * withFeatures and withoutFeatures return this when the mask is unchanged, and otherwise a copy
 * made by the first constructor. Several getters apply MapperFeature flags to what the base class
 * returns, so toggling those flags changes how annotations are used and how members are
 * auto-detected.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;

public final class g10
        extends MapperConfigBase<DeserializationFeature, g10>
        implements Serializable {

    public final int deserializationFeatures;
    public final JsonNodeFactory nodeFactory;
    public final LinkedNode<DeserializationProblemHandler> problemHandlers;
    public final int extraOffset;
    public final int extraValue;
    public final int extraFlagsOffset;
    public final int extraFlagsValue;

    /**
     * Copies the node factory and the problem handler chain from src, and takes all feature masks
     * and extra pairs from the arguments.
     */
    public g10(g10 src, int mapperFeatures,
                                  int deserFeatures, int extraOffset, int extraValue,
                                  int extraFlagsOffset, int extraFlagsValue) {
        super(src, mapperFeatures);
        deserializationFeatures = deserFeatures;
        nodeFactory = src.nodeFactory;
        problemHandlers = src.problemHandlers;
        this.extraOffset = extraOffset;
        this.extraValue = extraValue;
        this.extraFlagsOffset = extraFlagsOffset;
        this.extraFlagsValue = extraFlagsValue;
    }

    public g10(BaseSettings base,
                               SubtypeResolver subtypeResolver, SimpleMixInResolver mixins, RootNameLookup rootNames) {
        super(base, subtypeResolver, mixins, rootNames);
        // Starts from each DeserializationFeature's default state, with no problem handlers and
        // every extra value at zero, so writeExtras does nothing.
        deserializationFeatures = MapperConfig.collectFeatureDefaults(DeserializationFeature.class);
        nodeFactory = JsonNodeFactory.k;
        problemHandlers = null;
        extraOffset = 0;
        extraValue = 0;
        extraFlagsOffset = 0;
        extraFlagsValue = 0;
    }

    public TypeDeserializer findTypeDeserializer(JavaType prop) throws JsonMappingException {
        AnnotatedClass classInfo = u(prop.getRawClass()).getClassInfo();
        AnnotationIntrospector intr = getAnnotationIntrospector();
        Collection<NamedType> st = null;
        // A resolver declared by annotation takes priority and brings the subtypes registered for
        // the class. With none, the default typer is used without a subtype list, and a null
        // return means the type needs no type deserializer.
        TypeResolverBuilder<?> builder = intr.findTypeResolver(this, classInfo, prop);
        if (builder == null) {
            builder = getDefaultTyper(prop);
            if (builder == null) {
                return null;
            }
        } else {
            st = getSubtypeResolver().c(this, classInfo);
        }
        return builder.buildTypeDeserializer(this, prop, st);
    }


    public final int getDeserializationFeatures() {
        return deserializationFeatures;
    }

    public final JsonNodeFactory getNodeFactory() {
        return nodeFactory;
    }

    public LinkedNode<DeserializationProblemHandler> getProblemHandlers() {
        return problemHandlers;
    }

    public void writeExtras(JsonParser parser) {
        // A zero value means the pair is unset, so the parser is not called for it.
        if (extraValue != 0)
            parser.C0(extraOffset, extraValue);
        if (extraFlagsValue != 0)
            parser.B0(extraFlagsOffset, extraFlagsValue);
    }

    public <T extends BeanDescription> T introspectForSerialization(JavaType type) {
        return (T) getClassIntrospector().c(this, type, this);
    }

    public <T extends BeanDescription> T introspectForDeserialization(JavaType type) {
        return (T) getClassIntrospector().d(this, type, this);
    }

    public <T extends BeanDescription> T introspectForCreation(JavaType type) {
        return (T) getClassIntrospector().b(this, type, this);
    }

    public final boolean isEnabled(DeserializationFeature f) {
        // A bit test on the mask. With features 0b101, a feature whose mask is 0b100 is enabled
        // and one whose mask is 0b010 is not.
        return (deserializationFeatures & f.getMask()) != 0;
    }

    public boolean isRootUnwrapping() {
        // A configured root name decides the answer; the UNWRAP_ROOT_VALUE feature is checked only
        // when no root name is set.
        return (_rootName != null) ? !_rootName.h()
                : isEnabled(DeserializationFeature.UNWRAP_ROOT_VALUE);
    }

    public g10 withFeatures(MapperFeature... features) {
        int newMapperFlags = _mapperFeatures;
        for (MapperFeature f : features) {
            newMapperFlags |= f.getMask();
        }
        // Returns this when every requested flag was already set, which avoids a copy. The
        // deserialization mask and the extra pairs carry over unchanged.
        return (newMapperFlags == _mapperFeatures) ? this
                : new g10(this, newMapperFlags,
                deserializationFeatures, extraOffset, extraValue, extraFlagsOffset, extraFlagsValue);
    }

    public g10 withoutFeatures(MapperFeature... features) {
        int newMapperFlags = _mapperFeatures;
        for (MapperFeature f : features) {
            newMapperFlags &= ~f.getMask();
        }
        // Clears each flag's bits; clearing only flags that were not set returns this.
        return (newMapperFlags == _mapperFeatures) ? this
                : new g10(this, newMapperFlags,
                deserializationFeatures, extraOffset, extraValue, extraFlagsOffset, extraFlagsValue);
    }

    @Override
    public AnnotationIntrospector getAnnotationIntrospector() {
        // With USE_ANNOTATIONS off, a no-op introspector is returned, so annotations are ignored.
        if (isEnabled(MapperFeature.USE_ANNOTATIONS)) {
            return super.getAnnotationIntrospector();
        }
        return NopAnnotationIntrospector.instance;
    }

    @Override
    public JsonFormat.Value getDefaultPropertyFormat(Class<?> baseType) {
        return MapperConfig.EMPTY_FORMAT;
    }

    @Override
    public JsonInclude.Value getDefaultPropertyInclusion(Class<?> baseType) {
        return MapperConfig.EMPTY_INCLUDE;
    }

    @Override
    public VisibilityChecker<?> getDefaultVisibilityChecker() {
        VisibilityChecker<?> vchecker = super.getDefaultVisibilityChecker();
        // Each disabled auto-detect feature sets that member kind's visibility to NONE; getter
        // visibility stays as the base class gives it.
        if (!isEnabled(MapperFeature.AUTO_DETECT_SETTERS)) {
            vchecker = vchecker.withSetterVisibility(JsonAutoDetect.Visibility.NONE);
        }
        if (!isEnabled(MapperFeature.AUTO_DETECT_CREATORS)) {
            vchecker = vchecker.withCreatorVisibility(JsonAutoDetect.Visibility.NONE);
        }
        if (!isEnabled(MapperFeature.AUTO_DETECT_FIELDS)) {
            vchecker = vchecker.withFieldVisibility(JsonAutoDetect.Visibility.NONE);
        }
        return vchecker;
    }

    @Override
    public BeanDescription introspectClassInfo(JavaType type) {
        return getClassIntrospector().a(this, type, this);
    }
}
