/*
 * Parses a slash-separated URL pattern, where segments in braces are named properties, and
 * compares real URLs against it segment by segment. Pattern and URL go through the same split, so
 * leading, trailing and doubled slashes don't count. A normalized form with property names removed
 * serves as a lookup key, and property values can be read out of a URL by position.
 */
package com.ibm.ws.rest.handler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;

public class RestUrlPattern {

    public static final String COPYRIGHT = 
    	"\n\n" +
    	"Licensed Materials - Property of Acme\n" +
    	"5724-L01, 5655-N53, 5724-I82, 5655-R15, 5655-FLW            \n" +
	    "\u00A9 Copyright Acme Inc. 2009 All Rights Reserved.\n" + 
	    "US Government Users Restricted Rights - Use, duplication or disclosure\n" +
	    "restricted by GSA ADP Schedule Contract with Acme Inc.\n" +
	    "\n";  
    
	private String pattern = "";
	private String absPattern = "";
	
	private ArrayList<UrlPart> parts = new ArrayList<UrlPart>();
	
	/**
	 * A segment such as "{id}" becomes property "id"; "{}" is a property with an empty name, which
	 * is how normalized patterns parse back.
	 */
	private class UrlPart {
		public String part = "";
		public boolean isProperty = false;
			
		public UrlPart(String inPart) {
			if (inPart.startsWith("{") && inPart.endsWith("}")) {
				isProperty = true;
				part = inPart.substring(1, inPart.length() - 1);
			}
			else {
				part = inPart;
			}
		}
	}
	
	public RestUrlPattern(String pat) {
		this.pattern = pat;
		StringTokenizer st = new StringTokenizer(pat, "/");
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			parts.add(new UrlPart(token));
		}
		// Example: "/sca/v1/{moduleName}" gives the parts sca, v1 and property moduleName, with
		// absPattern "/sca/v1/{}/"; an empty pattern gives "/".
		StringBuffer absPat = new StringBuffer("/");
		for (UrlPart part : parts) {
			if (part.isProperty) {
				absPat.append("{}/");
			}
			else {
				absPat.append(part.part + '/');
			}
		}
		absPattern = absPat.toString();
	}
	
	public boolean match(String realUrl) {
		RestUrlPattern realPat = new RestUrlPattern(realUrl);
		
		// Segment counts must agree, so "/sca/v1/{m}" matches "sca/v1/foo/" but not "/sca/v1". A
		// property accepts any segment, while literals must be exactly equal.
		if (parts.size() != realPat.parts.size()) return false;
		
		for (int i=0;i<parts.size();i++) {
			if (parts.get(i).isProperty) continue;
			if (!parts.get(i).part.equals(realPat.parts.get(i).part)) return false;
		}
		
		return true;
	}
	
	public Map<String, String> getPropMap(String realUrl) {
		return getPropMap((new RestUrlPattern(realUrl)).parts);
	}
	
	public String getAbsPattern() {
		return absPattern;
	}
	
	public String getPattern() {
		return pattern;
	}
	
	public List<String> getProps() {
		List<String> props = new ArrayList<String>();
		for (UrlPart part : parts) {
			if (part.isProperty) {
				props.add(part.part);
			}
		}
		return props;
	}
	
	/**
	 * Pairs each property with the segment at its position without checking that the URL matches.
	 * Properties past the URL's end map to null, extra URL segments are ignored, and a repeated
	 * property name keeps the later segment.
	 */
	private Map<String,String> getPropMap(ArrayList<UrlPart> realParts) {
		TreeMap<String,String> map = new TreeMap<String,String>();
		for (int i=0;i<parts.size();i++) {
			UrlPart part = parts.get(i);
			if (part.isProperty)  {
				if (realParts.size() > i) {
					map.put(part.part, realParts.get(i).part);
				}
				else {
					map.put(part.part, null);
				}
			}
		}
		return map;
	}
	
	@Override
	public String toString() {
	    return "pattern=" + pattern + " absPattern=" + absPattern + " props=" + getProps().toString()+ "\n";
	}
	
	/*
	 * main method for testing only.
	 */
	public static void main(String[] args) {
	    System.out.print((new RestUrlPattern("sca/v1")).toString());
	    System.out.print((new RestUrlPattern("/sca/v1/{moduleName}")).toString());
	    System.out.print((new RestUrlPattern("/sca/v1/module/{moduleName}/Props/{propName}")).toString());
        System.out.print((new RestUrlPattern("{moduleName}/Props/{propName}")).toString());
        System.out.print((new RestUrlPattern("/{moduleName}/Props/{propName}/")).toString());   
	}
}
