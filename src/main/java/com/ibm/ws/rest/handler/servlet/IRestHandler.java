package com.ibm.ws.rest.handler.servlet;

import com.ibm.json.java.JSONArtifact;

import java.io.IOException;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;

/**
 * <p>
 * IRestHandler is the interface that REST handlers implement
 * <p>
 */
public interface IRestHandler {
    /**
     * Each verb method receives the request and a map of properties taken from the relative URL by
     * the matched handler's pattern. A null result is allowed: the default implementations return
     * null after adding a warning to the request's message list. The identically named constant
     * of an implementing class hides this one.
     */
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n5724-L01, 5655-N53, 5724-I82, 5655-R15, 5655-FLW            \n\ufffd Copyright Examplesoft 2009 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Examplesoft.\n\n";

    /**
     * Handles a GET request.
     *
     * @param req
     * @param urlProps
     * @return JSONArtifact
     * @throws ServletException
     * @throws IOException
     */
    public JSONArtifact doGet(ServletRequest req,  Map<String,String> urlProps) throws ServletException, IOException;

    /**
     * Handles a PUT request.
     *
     * @param req
     * @param urlProps
     * @return JSONArtifact
     * @throws ServletException
     * @throws IOException
     */
    public JSONArtifact doPut(ServletRequest req,  Map<String,String> urlProps) throws ServletException, IOException;

    /**
     * Handles a POST request.
     *
     * @param req
     * @param urlProps
     * @return JSONArtifact
     * @throws ServletException
     * @throws IOException
     */
    public JSONArtifact doPost(ServletRequest req,  Map<String,String> urlProps) throws ServletException, IOException;

    /**
     * Handles a DELETE request.
     *
     * @param req
     * @param urlProps
     * @return JSONArtifact
     * @throws ServletException
     * @throws IOException
     */
    public JSONArtifact doDelete(ServletRequest req,  Map<String,String> urlProps) throws ServletException, IOException;

    /**
     * Handles a HEAD request.
     *
     * @param req
     * @param urlProps
     * @return JSONArtifact
     * @throws ServletException
     * @throws IOException
     */
    public JSONArtifact doHead(ServletRequest req,  Map<String,String> urlProps) throws ServletException, IOException;

}
