package com.ibm.ws.rest.filter;

/**
 * <p>A QueryFilter filters data based on query parameters.
 * 
 */
public interface QueryFilter {
    /**
     * This interface declares no methods, only this constant.
     */
    String COPYRIGHT = 
        "\u00A9 Copyright Acme Inc. 2009."; 

}
