/*
 * Tests how RestHandlerContainer routes a relative URL and a verb to the registered handler whose
 * abs pattern fits, calling its verb method with the URL's properties. Failures come back as null
 * with a message appended to the request's list in RestHandlerHelper: a URL no handler fits, a
 * verb the handler lacks, or an exception thrown by the handler. Adding two handlers with one abs
 * pattern shows that the later add takes the place of the earlier one.
 */
package com.ibm.ws.rest.handler.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.json.java.JSONArtifact;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import javax.servlet.ServletRequest;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class RestHandlerContainerTest {

    /** Answers every verb with the verb's name and the module taken from the URL. */
    static class AllVerbs extends RestHandler {
        public String getUrlPatternString() {
            return "modules/{moduleName}";
        }

        /**
         * Gives assertAnswer the verb and moduleName to check, so a wrong dispatch or a lost URL
         * property fails the test.
         */
        private JSONArtifact answer(String verb, Map<String, String> urlProps) {
            JSONObject o = new JSONObject();
            o.put("verb", verb);
            o.put("module", urlProps.get("moduleName"));
            return o;
        }

        public JSONArtifact doGet(ServletRequest req, Map<String, String> urlProps) {
            return answer("GET", urlProps);
        }

        public JSONArtifact doPut(ServletRequest req, Map<String, String> urlProps) {
            return answer("PUT", urlProps);
        }

        public JSONArtifact doPost(ServletRequest req, Map<String, String> urlProps) {
            return answer("POST", urlProps);
        }

        public JSONArtifact doDelete(ServletRequest req, Map<String, String> urlProps) {
            return answer("DELETE", urlProps);
        }

        public JSONArtifact doHead(ServletRequest req, Map<String, String> urlProps) {
            return answer("HEAD", urlProps);
        }
    }

    /** Same abs pattern as AllVerbs; supports GET only and fails for the module "boom". */
    static class GetOnly extends RestHandler {
        public String getUrlPatternString() {
            // Different slashes and property name from AllVerbs still reduce to /modules/{}/.
            return "/modules/{name}/";
        }

        /**
         * A checked exception here lets the test see how the container turns a handler failure
         * into an Error message.
         */
        public JSONArtifact doGet(ServletRequest req, Map<String, String> urlProps) throws IOException {
            if ("boom".equals(urlProps.get("name"))) {
                throw new IOException("boom");
            }
            JSONObject o = new JSONObject();
            o.put("only", urlProps.get("name"));
            return o;
        }
    }

    /**
     * JUnit builds a new instance per test, so every test starts with an empty container and a
     * request with no messages.
     */
    private final RestHandlerContainer container = new RestHandlerContainer();
    private final MockHttpServletRequest req = new MockHttpServletRequest();

    private static void assertAnswer(String verb, JSONArtifact result) {
        assertEquals(verb, ((JSONObject) result).getString("verb"));
        assertEquals("orders", ((JSONObject) result).getString("module"));
    }

    @Test
    public void dispatchesEachVerbWithTheUrlProperties() throws Exception {
        container.add(new AllVerbs());
        // Leading and trailing slashes in the URL don't change which handler matches.
        assertAnswer("GET", container.doGet(req, "modules/orders"));
        assertAnswer("PUT", container.doPut(req, "/modules/orders"));
        assertAnswer("POST", container.doPost(req, "modules/orders/"));
        assertAnswer("DELETE", container.doDelete(req, "modules/orders"));
        assertAnswer("HEAD", container.doHead(req, "modules/orders"));
        assertTrue(RestHandlerHelper.getMsgList(req).isEmpty());
    }

    @Test
    public void sameAbsPatternReplacesAndRemoveLeavesNoMatch() throws Exception {
        container.add(new AllVerbs());
        GetOnly getOnly = new GetOnly();
        // Added second with the same abs pattern, GetOnly takes the place of AllVerbs, so GET now
        // answers from GetOnly.
        container.add(getOnly);
        assertEquals("orders", ((JSONObject) container.doGet(req, "modules/orders")).getString("only"));

        container.remove(getOnly);
        // Removing GetOnly doesn't bring AllVerbs back, so no handler fits the URL.
        assertNull(container.doGet(req, "modules/orders"));
        assertEquals(Collections.singletonList("Warning: no matching REST handler for url: modules/orders"),
                RestHandlerHelper.getMsgList(req));
    }

    @Test
    public void unsupportedVerbWarnsAndFailingHandlerAddsError() throws Exception {
        container.add(new GetOnly());
        assertNull(container.doPut(req, "modules/orders"));
        assertNull(container.doGet(req, "modules/boom"));
        assertNull(container.doDelete(req, "modules/orders"));
        // Messages pile up on the request in call order; the error line ends with the exception's
        // toString.
        assertEquals(Arrays.asList("Warning: The REST handler do not support PUT",
                "Error: The REST handler failed for url: modules/boom: java.io.IOException: boom",
                "Warning: The REST handler do not support DELETE"), RestHandlerHelper.getMsgList(req));

        RestHandlerHelper.clearMsgList(req);
        assertTrue(RestHandlerHelper.getMsgList(req).isEmpty());
    }
}
