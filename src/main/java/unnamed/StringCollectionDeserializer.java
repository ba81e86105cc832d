/*
 * Reads JSON into a Collection<String> element by element, with a fast path when no custom value
 * deserializer is set. createContextual resolves the value deserializer, the optional delegate and
 * the single-value setting for a property, and withResolved returns this instance or a copy
 * holding them. deserialize then either wraps the delegate's result in a collection, or creates an
 * empty collection through _valueTypeDeserializer and fills it via deserializeArrayInto.
 * deserializeArrayInto hands input that is not an array to handleNonArray and, when a custom
 * deserializer is set, hands arrays to deserializeWithCustom.
 */
package unnamed;

import java.io.IOException;
import java.util.Collection;

/**
 * 类说明：Collection<String> 类型专用的JSON反序列化的优化处理类
 */
@JsonDeserialize
public final class StringCollectionDeserializer
    extends ContainerDeserializerBase<Collection<String>>
    implements ContextualDeserializer
{
    /**
     * Describes the collection type; its content type is used to look up the value deserializer
     * and its raw class names the target in mapping errors.
     */
    public final CallAdapter _containerType;

    /**
     * Value deserializer.
     */
    public final JsonDeserializer<String> _valueDeserializer;

    /**
     * Creates or wraps the result collection, and supplies the property type for the delegate
     * lookup when it has a type id resolver.
     */
    public final TypeDeserializer _valueTypeDeserializer;

    /**
     * Deserializer whose result is wrapped into the collection, if set.
     */
    public final JsonDeserializer<Object> _delegateDeserializer;

    /**
     * TRUE accepts a lone value as a one-element collection, FALSE rejects it, and null defers to
     * ACCEPT_SINGLE_VALUE_AS_ARRAY on the context.
     */
    public final Boolean _unwrapSingle;

    public StringCollectionDeserializer(CallAdapter containerType,
                                        JsonDeserializer<?> valueDeser, TypeDeserializer valueTypeDeser)
    {
        // Starts with no delegate and no unwrap setting; createContextual fills these in through
        // withResolved.
        this(containerType, valueTypeDeser, null, valueDeser, null);
    }

    public StringCollectionDeserializer(CallAdapter containerType,
                                           TypeDeserializer valueTypeDeser, JsonDeserializer<?> delegateDeser,
                                           JsonDeserializer<?> valueDeser, Boolean unwrapSingle)
    {
        super(containerType);
        _containerType = containerType;

        _valueDeserializer = (JsonDeserializer<String>) valueDeser;
        _valueTypeDeserializer = valueTypeDeser;
        _delegateDeserializer = (JsonDeserializer<Object>) delegateDeser;
        _unwrapSingle = unwrapSingle;
    }

    @Override
    public JsonDeserializer<Object> getContentDeserializer() {
        // Cast through the wildcard type because JsonDeserializer<String> cannot be cast directly
        // to JsonDeserializer<Object>.
        return (JsonDeserializer<Object>) (JsonDeserializer<?>) _valueDeserializer;
    }

    @Override
    public Collection<String> deserialize(Endpoint p, DeserializationContext ctxt)
        throws IOException
    {
        if (_delegateDeserializer != null) {
            // With a delegate set, its result is passed to wrapCollection and the input is not
            // read as an array here.
            return (Collection<String>) _valueTypeDeserializer.wrapCollection(ctxt,
                _delegateDeserializer.deserialize(p, ctxt));
        }
        final Collection<String> result = (Collection<String>) _valueTypeDeserializer.createCollection(ctxt);
        return deserializeArrayInto(p, ctxt, result);
    }

    public Collection<String> deserializeArrayInto(Endpoint p,
                                                       DeserializationContext ctxt, Collection<String> result) throws IOException
    {
        // A scalar or object token goes to handleNonArray, which may treat it as a single element.
        if (!p.isExpectedStartArrayToken()) {
            return handleNonArray(p, ctxt, result);
        }

        final JsonDeserializer<String> valueDes = _valueDeserializer;

        if (valueDes != null) {
            return deserializeWithCustom(p, ctxt, result, valueDes);
        }

        try {
            while (true) {
                String value;
                // nextTextValue gives the text for a string token and null for any other token,
                // and that token is then examined below.
                value = p.nextTextValue();
                if (value == null) {
                    final JsonToken t = p.getCurrentToken();
                    if (t == JsonToken.END_ARRAY) {
                        break;
                    }
                    // Ok: no need to convert Strings, but must recognize nulls
                    value = (t == JsonToken.VALUE_NULL) ? null : deserializeValue(p, ctxt);
                }
                // Example: ["a", null, 7] adds "a", then null, then whatever deserializeValue
                // returns for 7.
                result.add(value);
            }
        } catch (Exception e) {
            // The index passed is result.size(), the position of the failing element; a failure on
            // the third element reports 2.
            throw BaseRequest.wrapException(e, result, result.size());
        }
        return result;
    }

    /**
     * Same loop as the fast path, but every element, strings included, goes through valueDes, and
     * a JSON null becomes valueDes.getNullValue instead of null.
     */
    public final Collection<String> deserializeWithCustom(Endpoint p,
                                                                    DeserializationContext ctxt, Collection<String> result,
                                                                    JsonDeserializer<String> valueDes) throws IOException
    {
        while (true) { // 循环读取JSON值
            String value;
            // 先检查下一个值是否文本
            value = p.nextTextValue();
            if (value == null) {
                // 检查下一个值是否END_ARRAY
                JsonToken t = p.getCurrentToken();
                if (t == JsonToken.END_ARRAY) {
                    break;
                }
                value = (t == JsonToken.VALUE_NULL)
                    ? valueDes.getNullValue(ctxt) : valueDes.deserialize(p, ctxt);
            } else {
                value = valueDes.deserialize(p, ctxt);
            }
            result.add(value);
        }
        return result;
    }

    @Override
    public JsonDeserializer<?> createContextual(DeserializationContext ctxt, BeanProperty property)
        throws BaseRequest
    {
        // May need to resolve types for delegate-based creators:
        JsonDeserializer<Object> delegate = null;
        // A delegate is looked up only when the type deserializer can resolve type ids.
        if (_valueTypeDeserializer != null
        && (_valueTypeDeserializer.getTypeIdResolver() != null)) {
            delegate = findValueDeserializer(ctxt,
                _valueTypeDeserializer.forProperty(ctxt.getConfig()), property);
        }
        JsonDeserializer<String> valueDeser = _valueDeserializer;
        final CallAdapter vt = _containerType.getContentType();
        // And then value types for all containers:
        if (valueDeser == null) {
            // findContentDeserializer is tried first; if it finds nothing, the context looks one
            // up for content type vt.
            valueDeser =findContentDeserializer(ctxt, property, valueDeser);
            if (valueDeser == null) {
                valueDeser = (JsonDeserializer<String>) ctxt.findContextualValueDeserializer(vt, property);
            }
        } else {
            // An existing value deserializer is contextualized again for this property rather than
            // replaced.
            valueDeser = (JsonDeserializer<String>) ctxt.handleSecondaryContextualization(valueDeser, property, vt);
        }
        // Also, resolve "unwrap single" feature:
        Boolean unwrapSingle = findFormatOverrides(ctxt, property, Collection.class,
            FormatSettings.MapperFeatures.ACCEPT_SINGLE_VALUE_AS_ARRAY);

        // When isDefaultDeserializer reports true, null is stored, which keeps
        // deserializeArrayInto on its fast path instead of deserializeWithCustom.
        return withResolved(delegate,
            isDefaultDeserializer(valueDeser) ? null : valueDeser, unwrapSingle);
    }

    /**
     * Helper method called when current token is no START_ARRAY. Will either
     * throw an exception, or try to handle value as if member of implicit
     * array, depending on configuration.
     */
    public final Collection<String> handleNonArray(Endpoint p,
                                                       DeserializationContext ctxt, Collection<String> result)
        throws IOException
    {
        Boolean unwrap = _unwrapSingle;

        // Example: with _unwrapSingle null and the feature on, the token "x" yields ["x"]; with
        // _unwrapSingle FALSE it throws whatever the feature says.
        boolean canWrap = (unwrap == Boolean.TRUE) ||
            ((unwrap == null) &&
                ctxt.isEnabled(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY));
        if (!canWrap) {
            throw ctxt.mappingException(_containerType.getRawClass());
        }
        final JsonDeserializer<String> valueDes = _valueDeserializer;
        final JsonToken t = p.getCurrentToken();
        String value;

        if (t == JsonToken.VALUE_NULL) { // Handle NULLs
            value = (valueDes == null) ? null : valueDes.getNullValue(ctxt);
        } else if (valueDes == null) {
            value = deserializeValue(p, ctxt);
        } else {
            value = valueDes.deserialize(p, ctxt);
        }
        result.add(value);
        return result;
    }

    public StringCollectionDeserializer withResolved(JsonDeserializer<?> delegateDeser,
                                                      JsonDeserializer<?> valueDeser, Boolean unwrapSingle)
    {
        // Compares references; when all three match, the same instance is returned and no copy is
        // made.
        if ((_unwrapSingle == unwrapSingle) && (_valueDeserializer == valueDeser)
            && (_delegateDeserializer == delegateDeser)) {
            return this;
        }
        return new StringCollectionDeserializer(_containerType,
            _valueTypeDeserializer, delegateDeser, valueDeser, unwrapSingle);
    }

    @Override
    public Object deserializeInto(Endpoint p, DeserializationContext ctxt, Object result)
        throws IOException, BaseException
    {
        // Appends to the caller's collection, which must be a Collection<String>; any other type
        // fails on the cast.
        return deserializeArrayInto(p, ctxt, (Collection<String>) result);
    }

    @Override
    public Object deserializeWithType(Endpoint p, DeserializationContext ctxt,
        TypeDeserializerWrapper typeDeserializer) throws IOException
    {
        // Type handling is left entirely to the given type deserializer.
        return typeDeserializer.deserialize(p, ctxt);
    }

    @Override
    public boolean isCachable() {
        // Only an instance with neither a custom value deserializer nor a delegate reports itself
        // as cachable.
        return (_valueDeserializer == null) && (_delegateDeserializer == null);
    }
}
