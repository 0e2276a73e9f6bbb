package com.ibm.ws.rest.handler.servlet;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletRequest;

/**
 * <p>
 * RestHandlerHelper is a helper class, could be used by a REST handler instance.
 * <p>
 */
public class RestHandlerHelper {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n5724-L01, 5655-N53, 5724-I82, 5655-R15, 5655-FLW            \n\ufffd Copyright Examplesoft 2009 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Examplesoft.\n\n";

    // internal key used to track the Rest Handler message within the request
    public static String RESTHANDLER_MSG = "RestHandlerMsg";

    /**
     * If the attribute is absent or is not a List, a new empty list is stored on the request,
     * replacing any value already there. Later calls on the same request then share that one list.
     */
    public static List<String> getMsgList(ServletRequest req) {
        List<String> list = null;
        Object o = req.getAttribute(RESTHANDLER_MSG);
        if (o instanceof List) {
            list = (List<String>)o;
        } else {
            list = new ArrayList<String>();
            req.setAttribute(RESTHANDLER_MSG, list);
        }
        return list;
    }

    public static void addMsg(ServletRequest req, String msg) {
        getMsgList(req).add(msg);
    }

    /**
     * The same list stays attached to the request, so it is emptied rather than removed.
     */
    public static void clearMsgList(ServletRequest req) {
        getMsgList(req).clear();
    }

}
