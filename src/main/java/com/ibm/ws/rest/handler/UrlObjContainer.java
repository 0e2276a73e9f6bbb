/*
 * Hashtable from URL pattern strings to values. find parses each key as a RestUrlPattern and
 * returns the value of the first key that matches the path, or null if none does. Hashtable key
 * order is unspecified, so when several patterns match, which value wins is not fixed.
 */
package com.ibm.ws.rest.handler;

import java.util.Hashtable;

public class UrlObjContainer<O> extends Hashtable<String, O> {

    public static final String COPYRIGHT = 
    	"\n\n" +
    	"Licensed Materials - Property of Acme\n" +
    	"5724-L01, 5655-N53, 5724-I82, 5655-R15, 5655-FLW            \n" +
	    "\u00A9 Copyright Acme Inc. 2009 All Rights Reserved.\n" + 
	    "US Government Users Restricted Rights - Use, duplication or disclosure\n" +
	    "restricted by GSA ADP Schedule Contract with Acme Inc.\n" +
	    "\n";  
    
	public O find(String pathInfo) {
	    for(String url : this.keySet()) {
	        if((new RestUrlPattern(url)).match(pathInfo)) { 
	                return this.get(url);
	        }
	    }
	    return null;
	}
	
	/*
	 * main method for testing only.
	 */
	public static void main(String[] args) {
		
		UrlObjContainer<String> oContainer = new UrlObjContainer<String>();
		String[] ss = {"rest/path/", "rest/{path2}/rel", "rest/"};
		for (String s : ss) {
			oContainer.put(s, s);
		}
		
		// Only "rest/{path2}/rel" has three segments, so this prints "rest/{path2}/rel".
		System.out.print(oContainer.find("rest/path/rel"));

	}
}
