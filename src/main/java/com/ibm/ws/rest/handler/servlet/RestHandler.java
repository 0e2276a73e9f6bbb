package com.ibm.ws.rest.handler.servlet;

import com.ibm.json.java.JSONArtifact;
import com.ibm.ws.rest.handler.AbstractRestHandler;

import java.io.IOException;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;

/**
 * <p>
 * RestHandler is an abstract class that users should derive from
 * <p>
 */
public abstract class RestHandler extends AbstractRestHandler  implements IRestHandler {
	/**
	 * Subclasses override only the verbs they support. Any verb left as is adds a warning to the
	 * request's message list and returns null, and it does not throw, so dispatch carries on and
	 * the caller receives null.
	 */
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n5724-L01, 5655-N53, 5724-I82, 5655-R15, 5655-FLW            \n\ufffd Copyright Examplesoft 2009 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Examplesoft.\n\n";

/**
 * Default GET handling: records a warning that GET is not supported.
 *
 * @param req
 * @param urlProps
 * @return always null
 * @throws ServletException
 * @throws IOException
 */
public JSONArtifact doGet(ServletRequest req, Map<String, String> urlProps) throws ServletException, IOException {
    // The warning is kept in a request attribute rather than thrown, so several warnings from one
    // request can pile up in the same list.
    RestHandlerHelper.addMsg(req, "Warning: The REST handler do not support GET");
    return null;
}

/**
 * Default PUT handling: records a warning that PUT is not supported.
 *
 * @param req
 * @param urlProps
 * @return always null
 * @throws ServletException
 * @throws IOException
 */
public JSONArtifact doPut(ServletRequest req, Map<String, String> urlProps) throws ServletException, IOException {
    RestHandlerHelper.addMsg(req, "Warning: The REST handler do not support PUT");
    return null;
}

/**
 * Default POST handling: records a warning that POST is not supported.
 *
 * @param req
 * @param urlProps
 * @return always null
 * @throws ServletException
 * @throws IOException
 */
public JSONArtifact doPost(ServletRequest req, Map<String, String> urlProps) throws ServletException, IOException {
    RestHandlerHelper.addMsg(req, "Warning: The REST handler do not support POST");
    return null;
}

/**
 * Default DELETE handling: records a warning that DELETE is not supported.
 *
 * @param req
 * @param urlProps
 * @return always null
 * @throws ServletException
 * @throws IOException
 */
public JSONArtifact doDelete(ServletRequest req, Map<String, String> urlProps) throws ServletException, IOException {
    RestHandlerHelper.addMsg(req, "Warning: The REST handler do not support DELETE");
    return null;
}

/**
 * Default HEAD handling: records a warning that HEAD is not supported.
 *
 * @param req
 * @param urlProps
 * @return always null
 * @throws ServletException
 * @throws IOException
 */
public JSONArtifact doHead(ServletRequest req, Map<String, String> urlProps) throws ServletException, IOException {
    RestHandlerHelper.addMsg(req, "Warning: The REST handler do not support HEAD");
    return null;
}

}
