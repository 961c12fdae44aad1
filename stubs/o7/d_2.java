// Stand-in for Firebase encoders' JSON DataEncoder (shrunk name o7.d_2): writes a value (null, boolean, number, text,
// map, list) as JSON; any other type is an m7.c_2.
package o7;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

/**
 * Writes only null, booleans, numbers, text, maps and iterables; unlike Firebase's JSON encoder,
 * which also writes types that have a registered object encoder, any other type throws m7.c_2
 * here.
 */
public class d_2 {
    /** encode */
    public void a(Object value, Writer out) throws IOException, m7.c_2 {
        if (value == null || value instanceof Boolean || value instanceof Number) {
            out.write(String.valueOf(value));
        } else if (value instanceof CharSequence) {
            out.write('"');
            for (char ch : value.toString().toCharArray()) {
                if (ch == '"' || ch == '\\') {
                    out.write('\\');
                    out.write(ch);
                } else if (ch < 0x20) {
                    out.write(String.format("\\u%04x", (int) ch));
                } else {
                    out.write(ch);
                }
            }
            out.write('"');
        } else if (value instanceof Map) {
            out.write('{');
            String sep = "";
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                out.write(sep);
                a(String.valueOf(entry.getKey()), out);
                out.write(':');
                a(entry.getValue(), out);
                sep = ",";
            }
            out.write('}');
        } else if (value instanceof Iterable) {
            out.write('[');
            String sep = "";
            for (Object item : (Iterable<?>) value) {
                out.write(sep);
                a(item, out);
                sep = ",";
            }
            out.write(']');
        } else {
            throw new m7.c_2("Cannot encode " + value.getClass().getName() + " as JSON");
        }
        out.flush();
    }
}
