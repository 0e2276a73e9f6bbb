/*
 * Base for handlers that each serve one URL pattern; the subclass supplies the pattern text and
 * the constructor parses it once.
 */
package com.ibm.ws.rest.handler;

public abstract class AbstractRestHandler {

    public static final String COPYRIGHT = 
    	"\n\n" +
    	"Licensed Materials - Property of Acme\n" +
    	"5724-L01, 5655-N53, 5724-I82, 5655-R15, 5655-FLW            \n" +
	    "\u00A9 Copyright Acme Inc. 2009 All Rights Reserved.\n" + 
	    "US Government Users Restricted Rights - Use, duplication or disclosure\n" +
	    "restricted by GSA ADP Schedule Contract with Acme Inc.\n" +
	    "\n";  
    
	private RestUrlPattern urlPattern = null;
	
	public abstract String getUrlPatternString();
	
	public AbstractRestHandler() {
	    // Runs during superclass construction, before the subclass's own fields are set, so
	    // getUrlPatternString must not depend on them.
	    urlPattern = new RestUrlPattern(getUrlPatternString());
	}

	public RestUrlPattern getUrlPattern() {
		return urlPattern;
	}
	
}
