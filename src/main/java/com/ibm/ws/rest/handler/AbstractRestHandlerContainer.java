/*
 * Stores handlers under their normalized pattern. Handlers whose patterns differ only in property
 * names, such as "/a/{x}" and "a/{y}/", share the key "/a/{}/", so the later add replaces the
 * earlier one.
 */
package com.ibm.ws.rest.handler;

public abstract class AbstractRestHandlerContainer<T extends AbstractRestHandler> extends UrlObjContainer<T> {

    public static final String COPYRIGHT = 
    	"\n\n" +
    	"Licensed Materials - Property of Acme\n" +
    	"5724-L01, 5655-N53, 5724-I82, 5655-R15, 5655-FLW            \n" +
	    "\u00A9 Copyright Acme Inc. 2009 All Rights Reserved.\n" + 
	    "US Government Users Restricted Rights - Use, duplication or disclosure\n" +
	    "restricted by GSA ADP Schedule Contract with Acme Inc.\n" +
	    "\n";  
    
	public static enum VERB {
		GET, POST, PUT, DELETE, HEAD 
	};
	
	public void add(T h) {
		put(h.getUrlPattern().getAbsPattern(), h);
	}
	
	public void remove(T h) {
		remove(h.getUrlPattern().getAbsPattern());
	}
}
