/*
 * Checks that RestUrlPattern reduces a pattern to an abs pattern with slashes at both ends and {}
 * for each property, matches URLs segment by segment, and maps property names to the segments at
 * their places.
 */
package com.ibm.ws.rest.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RestUrlPatternTest {

    @Test
    public void absPatternIgnoresSlashesAndPropertyNames() {
        // Property names and edge slashes don't affect the abs pattern, so two patterns like these
        // count as one.
        assertEquals("/sca/v1/{}/", new RestUrlPattern("sca/v1/{moduleName}").getAbsPattern());
        assertEquals("/sca/v1/{}/", new RestUrlPattern("/sca/v1/{x}/").getAbsPattern());
    }

    @Test
    public void matchNeedsSameSegmentCountAndEqualLiterals() {
        RestUrlPattern p = new RestUrlPattern("sca/v1/{moduleName}");
        assertTrue(p.match("/sca/v1/orders"));
        assertFalse(p.match("sca/v1"));
        assertFalse(p.match("sca/v1/orders/x"));
        assertFalse(p.match("sca/v2/orders"));
    }

    @Test
    public void propMapTakesEachPropertysSegmentAndNullWhenMissing() {
        RestUrlPattern p = new RestUrlPattern("module/{moduleName}/Props/{propName}");
        assertEquals("{moduleName=orders, propName=size}", p.getPropMap("module/orders/Props/size").toString());
        // getPropMap doesn't require a match: a property past the URL's end gets null.
        assertEquals("{moduleName=orders, propName=null}", p.getPropMap("module/orders").toString());
    }
}
