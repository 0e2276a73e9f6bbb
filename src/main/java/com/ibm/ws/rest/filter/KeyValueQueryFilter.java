package com.ibm.ws.rest.filter;

/**
 * A KeyValueQueryFilter filters data based on a single key - value pair.
 * 
 */
public interface KeyValueQueryFilter extends QueryFilter {
    /**
     * Interface fields are implicitly public, static and final. The implementing filters declare
     * their own COPYRIGHT, which hides this one.
     */
    String COPYRIGHT = 
        "\u00A9 Copyright Acme Inc. 2009."; 
    
    /** 
     * Method to get the key of the key - value pair without escaping characters such as "%". Empty string
     * represents a filter with an unspecified key.
     * 
     * @return The unescaped filter key
     */
    public String getFilterKey();
    
    /** 
     * Method to get the value of the key - value pair without escaping characters such as "%".
     * Null represents an unspecified value.
     * 
     * @return The unescaped filter value
     */
    public String getFilterValue();
    
    /**
     * Determines whether a value matches the queryFilter. If the value matches the filter, returns
     * the value. Otherwise, returns null.
     * 
     * @param value the value to test
     * @return value or null
     */
    public String filter(String value);
}
