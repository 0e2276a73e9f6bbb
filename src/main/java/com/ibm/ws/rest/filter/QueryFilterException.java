/*
 * Checked exception that the factory throws when an expression matches neither the in nor the eq
 * syntax; the constructors pass message and cause to Exception.
 */
package com.ibm.ws.rest.filter;

public class QueryFilterException extends Exception {
    public static final String COPYRIGHT = 
        "\u00A9 Copyright Acme Inc. 2009."; 
    private static final long serialVersionUID = -6601335259508417241L;

    public QueryFilterException() {
        super();
    }

    public QueryFilterException(String message) {
        super(message);
    }

    public QueryFilterException(Throwable cause) {
        super(cause);
    }

    public QueryFilterException(String message, Throwable cause) {
        super(message, cause);
    }
    

}
