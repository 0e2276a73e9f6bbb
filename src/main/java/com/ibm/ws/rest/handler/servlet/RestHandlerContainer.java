package com.ibm.ws.rest.handler.servlet;

import com.ibm.json.java.JSONArtifact;
import com.ibm.ws.rest.handler.AbstractRestHandlerContainer;

import java.io.IOException;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;

/**
 * Routes a relative URL to the handler returned by find and calls that handler's method for the
 * requested verb.
 */
public class RestHandlerContainer extends AbstractRestHandlerContainer<RestHandler> {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n5724-L01, 5655-N53, 5724-I82, 5655-R15, 5655-FLW            \n\ufffd Copyright Examplesoft 2009 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Examplesoft.\n\n";

/**
 * Dispatches a DELETE request to the handler matching the URL.
 *
 * @param req
 * @param relUrl
 * @return the handler's result, or null
 * @throws ServletException
 * @throws IOException
 */
public JSONArtifact doDelete(ServletRequest req, String relUrl) throws ServletException, IOException {
    return doVerb(req, relUrl, VERB.DELETE);
}

/**
 * Dispatches a GET request to the handler matching the URL.
 *
 * @param req
 * @param relUrl
 * @return the handler's result, or null
 * @throws ServletException
 * @throws IOException
 */
public JSONArtifact doGet(ServletRequest req, String relUrl) throws ServletException, IOException {
    return doVerb(req, relUrl, VERB.GET);
}

/**
 * Dispatches a HEAD request to the handler matching the URL.
 *
 * @param req
 * @param relUrl
 * @return the handler's result, or null
 * @throws ServletException
 * @throws IOException
 */
public JSONArtifact doHead(ServletRequest req, String relUrl) throws ServletException, IOException {
    return doVerb(req, relUrl, VERB.HEAD);
}

/**
 * Dispatches a POST request to the handler matching the URL.
 *
 * @param req
 * @param relUrl
 * @return the handler's result, or null
 * @throws ServletException
 * @throws IOException
 */
public JSONArtifact doPost(ServletRequest req, String relUrl) throws ServletException, IOException {
    return doVerb(req, relUrl, VERB.POST);
}

/**
 * Dispatches a PUT request to the handler matching the URL.
 *
 * @param req
 * @param relUrl
 * @return the handler's result, or null
 * @throws ServletException
 * @throws IOException
 */
public JSONArtifact doPut(ServletRequest req, String relUrl) throws ServletException, IOException {
    return doVerb(req, relUrl, VERB.PUT);
}

protected JSONArtifact doProcess(RestHandler h, ServletRequest req, Map<String, String> urlPropsMap,
        VERB v) throws ServletException, IOException {
    switch (v) {
    case GET:
        return h.doGet(req, urlPropsMap);
    case PUT:
        return h.doPut(req, urlPropsMap);
    case POST:
        return h.doPost(req, urlPropsMap);
    case DELETE:
        return h.doDelete(req, urlPropsMap);
    case HEAD:
        return h.doHead(req, urlPropsMap);
    default:
        // This is reached only for a VERB value not listed above. It returns null without adding
        // any message.
        return null;
    }
}

protected JSONArtifact doVerb(ServletRequest req, String relUrl, VERB v)
        throws ServletException, IOException {
    RestHandler h = find(relUrl);
    // When no handler matches, the warning includes relUrl and null is returned.
    if (h == null) {
        RestHandlerHelper.addMsg(req, "Warning: no matching REST handler for url: " + relUrl);
        return null;
    } else {
        try {
            // The property map comes from the matched handler's own URL pattern, applied to the
            // same relUrl that was used to find it.
            return doProcess(h, req, h.getUrlPattern().getPropMap(relUrl), v);
        } catch (Exception e) {
            // Every exception ends here, including the ServletException and IOException thrown by
            // the handler. The trace is printed, an error message is added, and the method returns
            // null below.
            e.printStackTrace();
            RestHandlerHelper.addMsg(req, "Error: The REST handler failed for url: " + relUrl + ": " + e);

        }
    }
    return null;
}
}
