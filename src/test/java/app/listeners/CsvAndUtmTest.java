/*
 * Checks the UTM converter and the CSV reader and writer on edge cases, each test building its own
 * instances with no shared state. The UTM test covers the southern latitude bands, zone padding, a
 * round trip through SurveyProject.utmToLatLon and rejection of longitude 180. The CSV tests parse
 * quoting, doubled quotes and embedded newlines, then write a row with a null, an empty string, a
 * comma and a quote and read it back.
 */
package app.listeners;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;

import org.junit.Test;

public class CsvAndUtmTest {

    @Test
    public void latLonToUtmEdges() {
        UtmConverter c = new UtmConverter();
        // southern band and northing: -32.5 lies in H (-40..-32), -0.5 in M, and both come back
        assertTrue(c.latLonToUtm(-32.5, -70.66).startsWith("19 H "));
        String s = c.latLonToUtm(-0.5, -70.66);
        // The string is the failure message. A southern northing counts down from the 10,000,000 m
        // false northing, so 0.5° south (about 55 km) starts with 99.
        assertTrue(s, s.startsWith("19 M 315264 99"));
        assertEquals(-0.5, SurveyProject.utmToLatLon(s)[0], 1e-4);
        // one-digit zones are padded
        assertTrue(c.latLonToUtm(-8.5, -177).startsWith("01 L 500000 "));
        try {
            c.latLonToUtm(10, 180);
            // This AssertionError is not an IllegalArgumentException, so the catch below does not
            // swallow it and the test fails.
            throw new AssertionError("longitude 180 accepted");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void csvReaderQuotesAndLines() throws Exception {
        // Three records: a quoted comma, a quoted field with doubled quotes, and a quoted field
        // spanning a newline that must not end the record.
        CsvReader r = new CsvReader(new StringReader("a,\"b,c\",d\n\"say \"\"hi\"\"\",x\n1,\"two\nlines\",3\n"));
        assertArrayEquals(new String[]{"a", "b,c", "d"}, r.readNext());
        assertArrayEquals(new String[]{"say \"hi\"", "x"}, r.readNext());
        assertArrayEquals(new String[]{"1", "two\nlines", "3"}, r.readNext());
        // Null marks the end of input, not an empty record.
        assertNull(r.readNext());
    }

    @Test
    public void csvWriterQuotesEscapesAndNulls() throws Exception {
        StringWriter out = new StringWriter();
        CsvWriter w = new CsvWriter(out);
        w.writeNext(new String[]{"P,1", null, "", "a\"b"});
        w.close();
        // A null is written as nothing between commas, while an empty string is written as "".
        // Fields holding a comma or a quote are quoted, and quotes inside them are doubled.
        assertEquals("\"P,1\",,\"\",\"a\"\"b\"\n", out.toString());
        // On reading back, the null and the empty string both become "".
        assertArrayEquals(new String[]{"P,1", "", "", "a\"b"}, new CsvReader(new StringReader(out.toString())).readNext());
    }
}
