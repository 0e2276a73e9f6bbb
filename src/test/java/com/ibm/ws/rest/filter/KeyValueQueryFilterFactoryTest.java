/*
 * Checks that KeyValueQueryFilterFactory.make parses key, operator and value into a filter whose
 * filter method returns its input when it passes and null when it fails. eq takes one value with
 * spaces trimmed; in takes a bracketed, comma-separated list whose entries must match the whole
 * value.
 */
package com.ibm.ws.rest.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class KeyValueQueryFilterFactoryTest {
    private final KeyValueQueryFilterFactory factory = new KeyValueQueryFilterFactory();

    @Test
    public void eqFilterPassesOnlyItsTrimmedValue() throws QueryFilterException {
        KeyValueQueryFilter f = factory.make("state eq started ");
        assertEquals("state", f.getFilterKey());
        assertEquals("started", f.getFilterValue());
        assertEquals("started", f.filter("started"));
        assertNull(f.filter("stopped"));

        // Percent signs stay literal; the value is not URL-decoded.
        assertEquals("100%Done%EU", factory.make("name eq 100%Done%EU").getFilterValue());
    }

    @Test
    public void inFilterPassesWildcardsAndEscapedCharacters() throws QueryFilterException {
        // An asterisk matches any run of characters and an underscore exactly one, so ord* passes
        // orders and sh_p passes ship; a backslash before a comma keeps it inside an entry.
        KeyValueQueryFilter f = factory.make("name in [ord*, sh_p, a\\,b]");
        assertEquals("name", f.getFilterKey());
        for (String value : new String[] {"orders", "ship", "a,b"}) {
            assertEquals(value, f.filter(value));
        }
        assertNull(f.filter("shipx"));
        assertNull(f.filter("xorders"));

        // Escaped with a backslash, the asterisk and underscore match only themselves.
        KeyValueQueryFilter literal = factory.make("name in [a\\*\\_]");
        assertEquals("a*_", literal.filter("a*_"));
        assertNull(literal.filter("abc"));

        KeyValueQueryFilter percent = factory.make("name in [100%Done, a%EA%Cb]");
        assertEquals("100%Done", percent.filter("100%Done"));
        assertEquals("a%EA%Cb", percent.filter("a%EA%Cb"));
    }

    @Test
    public void unknownOperatorIsASyntaxError() {
        QueryFilterException e = assertThrows(QueryFilterException.class, () -> factory.make("name is x"));
        assertEquals("Syntax error in filter expression: name is x. ", e.getMessage());
    }
}
