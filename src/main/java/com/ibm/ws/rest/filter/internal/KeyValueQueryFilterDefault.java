/*
 * Filter built for an "in" expression: it keeps the key and the alternation pattern, and accepts a
 * value only when the pattern matches the whole value.
 */
package com.ibm.ws.rest.filter.internal;

import com.ibm.ws.rest.filter.KeyValueQueryFilter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Default implementation of KeyValueQueryFilter.
 * 
 */
public class KeyValueQueryFilterDefault implements KeyValueQueryFilter {
    public static final String COPYRIGHT = 
        "\u00A9 Copyright Acme Inc. 2009."; 
    
    private String key;
    
    /** Value filter regular expression */
    private Pattern filter;
    
    public KeyValueQueryFilterDefault( String key, Pattern filter) {
        super();
        this.key = key;
        this.filter = filter;
    }

    /* (non-Javadoc)
     * @see com.ibm.ws.rest.filter.KeyValueQueryFilter#getFilterKey()
     */
    public String getFilterKey() {
        return key;
    }

    /* (non-Javadoc)
     * @see com.ibm.ws.rest.filter.KeyValueQueryFilter#getFilterValue()
     */
    public String getFilterValue() {
        // Always null, the unspecified value, because the accepted values exist only as the
        // pattern.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.ws.rest.filter.KeyValueQueryFilter#filter(java.lang.String)
     */
    public String filter(String value) {
        if (!key.equals(key)) {
            throw new IllegalArgumentException(
                "Filter key: " + key 
                + " does not match query filter key: " + key);
        }
        Matcher m = filter.matcher( value);
        // matches() needs the whole value to fit, so with (\Qa\E.*|\Qb_c\E), "abc" and "b_c" are
        // returned but "xb_c" gives null.
        return (m.matches()) ? value : null; 
    }

}
