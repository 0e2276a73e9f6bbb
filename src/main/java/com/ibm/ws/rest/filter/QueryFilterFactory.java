package com.ibm.ws.rest.filter;

/**
 * A QueryFilterFactory constructs QueryFilters for filter expressions.
 * 
 */
public interface QueryFilterFactory {
    /**
     * KeyValueQueryFilterFactory narrows make to return KeyValueQueryFilter, which covariant return
     * types allow.
     */
    String COPYRIGHT = 
        "\u00A9 Copyright Acme Inc. 2009."; 

    
    /**
     * Returns a QueryFilter for a filter expression.
     * 
     * @param filterExpr
     * @return QueryFilter corresponding to the filter expression
     * @throws QueryFilterException if the filter expression is not supported
     */
    QueryFilter make(String filterExpr) throws QueryFilterException;

}
