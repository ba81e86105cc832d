package unnamed;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Holds a fixed set of settings. Every field is final, and changes go through with-methods that
 * return a new instance.
 */
public final class SettingsHolder
        implements Serializable
{
    /**
     * Returned by getTimeZone when no time zone was supplied.
     */
    public static final TimeZone DEFAULT_TIME_ZONE = TimeZone.getTimeZone("UTC");

    public final s60 classIntrospector;

    public final c10 annotationIntrospector;

    public final d70<?> propertyNamingPolicy;

    public final y10 typeResolver;
    
    public final ic0 handlerFactory;
    
    public final i70<?> valueFilter;


    public final DateFormat dateFormat;

    public final r20 outputConfig;

    public final Locale locale;

    /**
     * May be null. Read it through getTimeZone to get the UTC fallback.
     */
    public final TimeZone timeZone;

    public final zy typeFactory;


    /**
     * Stores each argument as given, without checks, so null values are kept.
     */
    public SettingsHolder(s60 ci, c10 ai,
                   d70<?> prn,
                   y10 tr,
                   ic0 handlerFactory,
                   i70<?> valueFilter,  DateFormat dateFormat,
                   r20 cfg, Locale locale, TimeZone tz,
                   zy typeFactory)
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

    public c10 getAnnotationIntrospector() {
        return annotationIntrospector;
    }

    public zy getTypeFactory() {
        return typeFactory;
    }

    public s60 getClassIntrospector() {
        return classIntrospector;
    }

    public DateFormat getDateFormat() {
        return dateFormat;
    }

    public r20 getOutputConfig() {
        return outputConfig;
    }

    public Locale getLocale() {
        return locale;
    }

    public y10 getTypeResolver() {
        return typeResolver;
    }

    public TimeZone getTimeZone()
    {
        TimeZone timeZone = this.timeZone;
        // Fall back to UTC when no time zone is set
        if (timeZone == null) {
            timeZone = DEFAULT_TIME_ZONE;
        }
        return timeZone;
    }

    public ic0 getHandlerFactory() {
        return handlerFactory;
    }

    public i70<?> getValueFilter(){

        return valueFilter;
    }

    public d70<?> getPropertyNamingPolicy() {
        return propertyNamingPolicy;
    }

    /**
     * Returns this same instance when the introspector is the identical object, so no copy is
     * made. Otherwise a copy is built with only that field replaced. Callers must use the returned
     * value.
     */
    public SettingsHolder withClassIntrospector(s60 ci)
    {
        if (classIntrospector == ci) {
            return this;
        }
        return new SettingsHolder(ci,
                annotationIntrospector, propertyNamingPolicy, typeResolver, handlerFactory, valueFilter,dateFormat, outputConfig,
                locale, timeZone, typeFactory);
    }
}
