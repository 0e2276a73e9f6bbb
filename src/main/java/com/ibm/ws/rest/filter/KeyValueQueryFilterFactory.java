/*
 * Turns a filter expression into a filter. "key in [v1, v2]" yields a KeyValueQueryFilterDefault
 * holding a regular expression, and "key eq value" yields a KeyValueQueryFilterEq holding a plain
 * string. Backslash escapes are first rewritten into '%' markers, so escaped brackets, commas, '*'
 * and '_' survive the syntax regexes and the comma split; they are restored afterwards. Any other
 * expression ends in a QueryFilterException.
 */
package com.ibm.ws.rest.filter;

import com.ibm.ws.rest.filter.internal.KeyValueQueryFilterDefault;
import com.ibm.ws.rest.filter.internal.KeyValueQueryFilterEq;

import java.text.MessageFormat;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KeyValueQueryFilterFactory implements QueryFilterFactory {
    public static final String COPYRIGHT = 
        "\u00A9 Copyright Acme Inc. 2009."; 
    
    /**
     * Group 1 is the key, a possibly empty run of word characters. Group 2 is the text up to the
     * final ']'; escaped brackets are markers by then, so only the list's own brackets remain.
     */
    private Pattern inFilterExprParser = Pattern.compile("^\\s*(\\w*)\\s+in\\s+\\[(.*)\\]\\s*$");

    private Pattern eqFilterExprParser = 
        Pattern.compile("^\\s*(\\w*)\\s+eq\\s+(.*)\\s*$");
    
    /**
     * The '%' that starts an escape marker: escape doubles every '%' of the input, so a marker's
     * '%' follows an even run of '%'. Group 1 keeps that run.
     */
    private static final String MARKER = "(?<!%)((?:%%)*)%";

    /**
     * Never returns null, because an unsupported expression throws instead.
     */
    public KeyValueQueryFilter make(String filterExpr) throws QueryFilterException {
        return parseQueryFilter(filterExpr);
    }
    
    private KeyValueQueryFilter parseQueryFilter(String filterExpr) throws QueryFilterException {
        String filterExprIn = filterExpr;
        filterExpr = escape(filterExpr);
        
        // Verify filter expression syntax
        Matcher pm = inFilterExprParser.matcher(filterExpr);
        if (pm.matches()) { // in function
            String filterKey = pm.group(1);
            filterKey = unescape( filterKey);
            
            String filterValues = pm.group(2); 
            StringBuffer sb = new StringBuffer();
            sb.append('(');
            
            // StringTokenizer drops empty tokens, so "[a,,b]" gives two alternatives, and "[]"
            // gives "()", which matches only the empty string.
            StringTokenizer st = new StringTokenizer(filterValues, ",");
            while (st.hasMoreTokens()) {
                String wildcard = st.nextToken();
                wildcard = unescapeArrayExpr(wildcard);
                String regexp = toRegexp(wildcard);
                wildcard = unescapeRegexp(wildcard);
                sb.append(regexp);
                if (st.hasMoreTokens()) {
                    sb.append('|');
                }
            }
            sb.append(')');
            // Example: "k in [a*, b\_c]" escapes the second item to "b%EUc", and the pieces join
            // as (\Qa\E.*|\Qb_c\E).
            String regexp = sb.toString();
            Pattern filterRegexp = Pattern.compile( regexp);
            return new KeyValueQueryFilterDefault( filterKey, filterRegexp);
        }
        
        pm = eqFilterExprParser.matcher( filterExpr);
        if (pm.matches()) { // eq function
            String filterKey = pm.group(1);
            filterKey = unescape( filterKey);
            
            String filterValue = pm.group(2);
            filterValue = unescape( filterValue);
                        
            return new KeyValueQueryFilterEq( filterKey, filterValue); 
        } 
        
        errorMessage(
            "", 
            filterExprIn,
            (Object[]) null);
        return null;
    }
    
    /**
     * Invariant: Terminates by throwing an exception
     * @param message 
     * @param filterExpr
     * @param args
     * @throws QueryFilterException
     */
    private void errorMessage(String message, String filterExpr, Object ... args) throws QueryFilterException {
        String m = "Syntax error in filter expression: " + filterExpr + ". " ;  
        // The user supplied expression is not part of the format pattern
        message = m + MessageFormat.format(message, args); //$NON-NLS-1$
        throw new QueryFilterException(message) ;
    }
    
    /**
     * Each plain '*' becomes ".*" and each '_' becomes ".", while runs of other characters are
     * quoted, so no other regex syntax gets through. Escaped '*' and '_' are still markers here
     * and land in the quoted runs.
     */
    private String toRegexp( String wildcard) {
        StringBuilder regexp = new StringBuilder();
        StringBuilder literal = new StringBuilder();
        for (int i = 0; i < wildcard.length(); i++) {
            char c = wildcard.charAt(i);
            if (c == '*' || c == '_') {
                appendLiteral(regexp, literal);
                regexp.append(c == '*' ? ".*" : ".");
            } else {
                literal.append(c);
            }
        }
        appendLiteral(regexp, literal);
        return regexp.toString();
    }
    
    /**
     * Flushes the pending run as one quoted piece and empties the buffer for the next run; an
     * empty run adds nothing.
     */
    private void appendLiteral( StringBuilder regexp, StringBuilder literal) {
        if (literal.length() > 0) {
            // Turns the escape markers back into plain characters before quoting, so they are
            // matched literally. A marker counts only after an even run of '%', so "%%" stays.
            String text = literal.toString().replaceAll(MARKER + "EA", "$1*").replaceAll(MARKER + "EU", "$1_")
                .replace("%%", "%");
            regexp.append(Pattern.quote(text));
            literal.setLength(0);
        }
    }
    
    /**
     * Every '%' is doubled first, so each original '%' sits in an even run and a single '%' after
     * such a run can only be a marker added below. Example: "50%\*" becomes "50%%\*" and then
     * "50%%%EA".
     */
    private String escape( String filterExpr) {
        filterExpr = filterExpr.replace("%", "%%");
        filterExpr = filterExpr.replace("\\[", "%O");
        filterExpr = filterExpr.replace("\\]", "%C");
        filterExpr = filterExpr.replace("\\*", "%EA");
        filterExpr = filterExpr.replace("\\_", "%EU");
        filterExpr = filterExpr.replace("\\,", "%D");
        return filterExpr;
    }
    
    /**
     * Restores escaped commas and brackets without their backslash, then trims the token, which
     * also drops the space after each list comma.
     */
    private String unescapeArrayExpr( String filterExpr) {
        filterExpr = filterExpr.replaceAll(MARKER + "D", "$1,");
        filterExpr = filterExpr.replaceAll(MARKER + "O", "$1[");
        filterExpr = filterExpr.replaceAll(MARKER + "C", "$1]");
        filterExpr = filterExpr.trim();
        return filterExpr;
    }
    
    /**
     * Markers for '*' and '_' come back with their backslash. The '%%' collapse must run last:
     * done first, input "%EA", escaped to "%%EA", would turn into "%EA" and then be read as a
     * marker.
     */
    private String unescapeRegexp( String filterExpr) {
        filterExpr = filterExpr.replaceAll(MARKER + "EA", "$1\\\\*");
        filterExpr = filterExpr.replaceAll(MARKER + "EU", "$1\\\\_");
        filterExpr = filterExpr.replace( "%%", "%");
        return filterExpr;
    }
    
    /**
     * Used for the key and the eq value, so an eq value keeps the backslash before '*' and '_' but
     * loses it before ',', '[' and ']'.
     */
    private String unescape( String filterExpr) {
        filterExpr = unescapeArrayExpr( filterExpr);
        return unescapeRegexp( filterExpr);
    }

}
