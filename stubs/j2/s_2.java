// Stand-in for Google datatransport's LogResponse parser (shrunk name j2.s_2): reads "nextRequestWaitMillis" (a number
// or a numeric string; 0 when absent) from the JSON response.
package j2;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.Reader;

public class s_2 {
    /** fromJson */
    public static m_2 a(Reader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[1024];
        for (int n; (n = reader.read(buffer)) != -1; ) {
            text.append(buffer, 0, n);
        }
        try {
            return new m_2(new JSONObject(text.toString()).optLong("nextRequestWaitMillis", 0L));
        } catch (JSONException e) {
            throw new IOException("Bad response: " + text, e);
        }
    }
}
