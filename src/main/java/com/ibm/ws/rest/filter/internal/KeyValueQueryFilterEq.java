/*
 * Filter built for an "eq" expression: it keeps the key and a single value and accepts only a
 * value equal to it.
 */
package com.ibm.ws.rest.filter.internal;

import com.ibm.ws.rest.filter.KeyValueQueryFilter;

/**
 * A filter with the equals operator
 * 
 */
public class KeyValueQueryFilterEq implements KeyValueQueryFilter {
    public static final String COPYRIGHT =
        "\u00A9 Copyright Acme Inc. 2009."; 

    private String key;

    private String value;    
    
    public KeyValueQueryFilterEq(String key, String value) {
        super();
        this.key = key;
        this.value = value;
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
        return value;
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
        // The comparison is exact and case-sensitive, with no wildcard handling, so a stored "a\*"
        // accepts only the text "a\*". A null argument gives null as long as the stored value is
        // not null.
        return (this.value.equals(value)) ? value : null;
    }

}
