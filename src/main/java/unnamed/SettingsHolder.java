/*
 * Holds a fixed set of Jackson configuration objects together with a date format, locale, time
 * zone and Base64 variant, all passed to the constructor and never changed afterwards. Callers
 * read them through getters, and getTimeZone substitutes UTC when the stored zone is null.
 * withClassIntrospector works as copy-on-change: it returns this object when the same introspector
 * is passed and a new holder otherwise, so callers must use the returned object in place of the
 * original.
 */
package unnamed;

import com.fasterxml.jackson.core.Base64Variant;
import com.fasterxml.jackson.databind.AnnotationIntrospector;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.cfg.HandlerInstantiator;
import com.fasterxml.jackson.databind.introspect.ClassIntrospector;
import com.fasterxml.jackson.databind.introspect.VisibilityChecker;
import com.fasterxml.jackson.databind.jsontype.TypeResolverBuilder;
import com.fasterxml.jackson.databind.type.TypeFactory;
import java.io.Serializable;
import java.text.DateFormat;
import java.util.Locale;
import java.util.TimeZone;

public final class SettingsHolder
        implements Serializable
{
    /**
     * Used only by getTimeZone when the stored zone is null.
     */
    public static final TimeZone DEFAULT_TIME_ZONE = TimeZone.getTimeZone("UTC");

    public final ClassIntrospector classIntrospector;

    public final AnnotationIntrospector annotationIntrospector;

    /**
     * All fields are final and set once by the constructor; each getter returns its field of the
     * same name unchanged.
     */
    public final VisibilityChecker<?> propertyNamingPolicy;

    public final PropertyNamingStrategy typeResolver;
    
    public final TypeFactory handlerFactory;
    
    public final TypeResolverBuilder<?> valueFilter;


    public final DateFormat dateFormat;

    public final HandlerInstantiator outputConfig;

    public final Locale locale;

    public final TimeZone timeZone;

    public final Base64Variant typeFactory;


    /**
     * Stores each argument by position with no null checks, so callers must pass values in this
     * exact order; withClassIntrospector relies on that order too.
     */
    public SettingsHolder(ClassIntrospector ci, AnnotationIntrospector ai,
                   VisibilityChecker<?> prn,
                   PropertyNamingStrategy tr,
                   TypeFactory handlerFactory,
                   TypeResolverBuilder<?> valueFilter,  DateFormat dateFormat,
                   HandlerInstantiator cfg, Locale locale, TimeZone tz,
                   Base64Variant typeFactory)
    {
        classIntrospector = ci;
        annotationIntrospector = ai;
        propertyNamingPolicy = prn;
        typeResolver = tr;
        this.handlerFactory = handlerFactory;
        this.valueFilter = valueFilter;
        this.dateFormat = dateFormat;
        outputConfig = cfg;
        this.locale = locale;
        timeZone = tz;
        this.typeFactory = typeFactory;
    }

    /*
    /**********************************************************************
    /* Accessors
    /**********************************************************************
     */

    public AnnotationIntrospector getAnnotationIntrospector() {
        return annotationIntrospector;
    }

    public Base64Variant getTypeFactory() {
        return typeFactory;
    }

    public ClassIntrospector getClassIntrospector() {
        return classIntrospector;
    }

    public DateFormat getDateFormat() {
        return dateFormat;
    }

    public HandlerInstantiator getOutputConfig() {
        return outputConfig;
    }

    public Locale getLocale() {
        return locale;
    }

    public PropertyNamingStrategy getTypeResolver() {
        return typeResolver;
    }

    public TimeZone getTimeZone()
    {
        // The fallback is applied to a local variable, so the field stays null and each call
        // recomputes the UTC default.
        TimeZone timeZone = this.timeZone;
        // Fall back to UTC when no time zone is set
        if (timeZone == null) {
            timeZone = DEFAULT_TIME_ZONE;
        }
        return timeZone;
    }

    public TypeFactory getHandlerFactory() {
        return handlerFactory;
    }

    public TypeResolverBuilder<?> getValueFilter(){

        return valueFilter;
    }

    public VisibilityChecker<?> getPropertyNamingPolicy() {
        return propertyNamingPolicy;
    }

    public SettingsHolder withClassIntrospector(ClassIntrospector ci)
    {
        // This is an identity check, so an introspector that is equal but a different object still
        // yields a new instance.
        if (classIntrospector == ci) {
            return this;
        }
        // Copies every other field in constructor order; a new field must be added here too, or
        // copies made by this method would lose it.
        return new SettingsHolder(ci,
                annotationIntrospector, propertyNamingPolicy, typeResolver, handlerFactory, valueFilter,dateFormat, outputConfig,
                locale, timeZone, typeFactory);
    }
}
