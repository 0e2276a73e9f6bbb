/*
 * Jetty hands each request under /rest to RestServlet.service, which takes the path info as the
 * relative URL and calls the RestHandlerContainer method for the HTTP verb. The container picks
 * the handler whose URL pattern fits and passes it the properties taken from the URL, such as
 * moduleName. A handler reports failure by returning null after recording a message on the request
 * with RestHandlerHelper.addMsg, and the servlet turns that into a 400 reply. Both handlers share
 * the static modules map, which main seeds before the server starts and PUT later updates.
 */
package example;

import com.ibm.json.java.JSONArtifact;
import com.ibm.json.java.JSONObject;
import com.ibm.ws.rest.filter.KeyValueQueryFilter;
import com.ibm.ws.rest.filter.KeyValueQueryFilterFactory;
import com.ibm.ws.rest.filter.QueryFilterException;
import com.ibm.ws.rest.handler.servlet.RestHandler;
import com.ibm.ws.rest.handler.servlet.RestHandlerContainer;
import com.ibm.ws.rest.handler.servlet.RestHandlerHelper;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

/**
 * The library's example: a servlet on embedded Jetty, which plays the servlet container, hands
 * every request under /rest/ to a RestHandlerContainer holding two handlers over a small
 * in-memory map of module name to state. The port is the first argument, 8080 by default.
 */
public class ModulesExample {

    /**
     * A ConcurrentHashMap lets the GET loop walk the entries while a PUT on another request thread
     * replaces a value, without a ConcurrentModificationException. Keys never change after main
     * seeds them, because PUT only replaces.
     */
    static final Map<String, String> modules = new ConcurrentHashMap<String, String>();

    /** modules: GET lists every module, or with ?filter=... only those the filter passes. */
    static class ModulesHandler extends RestHandler {
        public String getUrlPatternString() {
            return "modules";
        }

        public JSONArtifact doGet(ServletRequest req, Map<String, String> urlProps) {
            KeyValueQueryFilter filter = null;
            String filterExpr = req.getParameter("filter");
            // With no filter parameter every module is listed; a malformed expression ends the
            // request with the parser's message, so the servlet answers 400 with that text.
            if (filterExpr != null) {
                try {
                    filter = new KeyValueQueryFilterFactory().make(filterExpr);
                } catch (QueryFilterException e) {
                    RestHandlerHelper.addMsg(req, e.getMessage());
                    return null;
                }
            }
            JSONObject result = new JSONObject();
            for (Map.Entry<String, String> module : modules.entrySet()) {
                // A filter on the key state tests each module's state, and a filter on any other
                // key tests its name; filter returns null for a value that fails. Example: state
                // eq started keeps orders and shipping, while name in [b*] keeps only billing.
                if (filter == null || filter.filter("state".equals(filter.getFilterKey())
                        ? module.getValue() : module.getKey()) != null) {
                    result.put(module.getKey(), module.getValue());
                }
            }
            return result;
        }
    }

    /** modules/{moduleName}: GET gives the module, PUT ?state=... sets its state. */
    static class ModuleHandler extends RestHandler {
        public String getUrlPatternString() {
            return "modules/{moduleName}";
        }

        public JSONArtifact doGet(ServletRequest req, Map<String, String> urlProps) {
            return module(req, urlProps.get("moduleName"));
        }

        public JSONArtifact doPut(ServletRequest req, Map<String, String> urlProps) {
            String state = req.getParameter("state");
            // Without a state parameter PUT changes nothing and answers like GET; replace only
            // touches an existing key, so a PUT to an unknown name adds no module and module then
            // warns.
            if (state != null) {
                modules.replace(urlProps.get("moduleName"), state);
            }
            return module(req, urlProps.get("moduleName"));
        }

        /**
         * Shared by GET and PUT: a name not in the map yields null plus a warning, which the
         * servlet sends back as a 400 text body.
         */
        private JSONArtifact module(ServletRequest req, String name) {
            String state = modules.get(name);
            if (state == null) {
                RestHandlerHelper.addMsg(req, "Warning: no module named " + name);
                return null;
            }
            JSONObject result = new JSONObject();
            result.put("name", name);
            result.put("state", state);
            return result;
        }
    }

    /** Passes each request to the container's method for its verb and writes the answer. */
    static class RestServlet extends HttpServlet {
        /**
         * Each servlet instance owns one container, filled in the constructor before Jetty can
         * send it a request.
         */
        private final RestHandlerContainer container = new RestHandlerContainer();

        RestServlet() {
            container.add(new ModulesHandler());
            container.add(new ModuleHandler());
        }

        protected void service(HttpServletRequest req, HttpServletResponse resp)
                throws ServletException, IOException {
            String relUrl = req.getPathInfo();
            JSONArtifact result;
            switch (req.getMethod()) {
            case "GET":
                result = container.doGet(req, relUrl);
                break;
            case "PUT":
                result = container.doPut(req, relUrl);
                break;
            case "POST":
                result = container.doPost(req, relUrl);
                break;
            case "DELETE":
                result = container.doDelete(req, relUrl);
                break;
            case "HEAD":
                result = container.doHead(req, relUrl);
                break;
            // Other verbs, such as OPTIONS, fall back to HttpServlet's own handling and skip the
            // writing below.
            default:
                super.service(req, resp);
                return;
            }
            if (result != null) {
                resp.setContentType("application/json");
                resp.getWriter().println(result);
            } else {
                resp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
                resp.setContentType("text/plain");
                PrintWriter out = resp.getWriter();
                for (String msg : RestHandlerHelper.getMsgList(req)) {
                    out.println(msg);
                }
            }
        }
    }

    public static void main(String[] args) throws Exception {
        modules.put("orders", "started");
        modules.put("billing", "stopped");
        modules.put("shipping", "started");
        // A non-numeric first argument makes parseInt throw NumberFormatException, so the server
        // never starts.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;

        Server server = new Server(new InetSocketAddress("127.0.0.1", port));
        ServletContextHandler context = new ServletContextHandler();
        context.addServlet(new ServletHolder(new RestServlet()), "/rest/*");
        server.setHandler(context);
        server.start();
        server.join();
    }
}
