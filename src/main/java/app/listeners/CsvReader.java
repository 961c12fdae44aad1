/*
 * Parses CSV text one record at a time: readNext reads lines from the wrapped reader and splits
 * them on the separator, honoring quotes, doubled quotes and escapes. A quoted field still open at
 * the end of a line is parked in dialect.pending with a newline appended, and the loop keeps
 * reading lines, appending their fields to the same record, until no field is open. The dialect
 * carries both the fixed characters and the parse state (inField, pending) between lines and
 * between calls. readNext returns null once the input is exhausted.
 */
package app.listeners;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;

public class CsvReader implements Closeable{
    public BufferedReader reader;
    /**
     * Turns false at the first null from readLine and never turns back, so later calls return null
     * without reading again.
     */
    public boolean hasMore = true;
    public boolean started;
    public CsvSettings dialect;

    public CsvReader(Reader r) {
        this.reader = new BufferedReader(r);
        dialect = new CsvSettings(',', '"', '\\', false, true);

    }

    public String[] readNext() throws IOException {
        String[] result = null;
        do {
            if(!started) {
                started = true;
            }

            String nextLine = reader.readLine();
            if (nextLine == null) {
                hasMore = false;
            }
            String line = hasMore ? nextLine : null;
            // A quoted field still open at the end of input is kept below, not dropped.
            if (!hasMore && dialect.pending == null) {
                return result;
            }

            CsvSettings dialect = this.dialect;
            String[] r;
            // Input ended inside a quoted field, so its collected text, trailing newline included,
            // becomes one last field, and pending is cleared so the loop stops.
            if (line == null) {
                String pending = dialect.pending;
                if (pending != null) {
                    dialect.pending = null;
                    r = new String[]{pending};
                } else {
                    r = null;
                }
            } else {
                ArrayList<String> tokens = new ArrayList<>();
                StringBuilder sb = new StringBuilder(128);
                boolean inQuotes = false;
                String pending = dialect.pending;
                if (pending != null) {
                    // continue a quoted field started on the previous line
                    sb.append(pending);
                    dialect.pending = null;
                    inQuotes = true;
                }
                for (int i = 0; i < line.length(); i++) {
                    char c = line.charAt(i);
                    if (c == dialect.escapeChar) {
                        // Inside a quote or a field, an escape before a quote or another escape
                        // emits that next character; any other escape character is not kept.
                        if ((inQuotes || dialect.inField) && line.length() > i + 1
                                && (line.charAt(i + 1) == dialect.quoteChar || line.charAt(i + 1) == dialect.escapeChar)) {
                            i++;
                            sb.append(line.charAt(i));
                        }
                    } else if (c == dialect.quoteChar) {
                        if ((inQuotes || dialect.inField) && line.length() > i + 1
                                && line.charAt(i + 1) == dialect.quoteChar) {
                            // doubled quote inside a field
                            i++;
                            sb.append(line.charAt(i));
                        } else {
                            // A quote in the middle of unquoted text (not next to a separator,
                            // past index 2) is kept as text, unless ignoreLeadingWhitespace is set
                            // and the text so far is only whitespace, which is then dropped;
                            // either way the quote state flips.
                            if (!dialect.strictQuotes && i > 2 && line.charAt(i - 1) != dialect.separator
                                    && line.length() > i + 1 && line.charAt(i + 1) != dialect.separator) {
                                boolean allWhiteSpace = false;
                                if (dialect.ignoreLeadingWhitespace && sb.length() > 0) {
                                    allWhiteSpace = true;
                                    for (int j = 0; j < sb.length(); j++) {
                                        if (!Character.isWhitespace(sb.charAt(j))) {
                                            allWhiteSpace = false;
                                            break;
                                        }
                                    }
                                }
                                if (allWhiteSpace) {
                                    sb.setLength(0);
                                } else {
                                    sb.append(c);
                                }
                            }
                            inQuotes = !inQuotes;
                        }
                        dialect.inField = !dialect.inField;
                    } else if (c == dialect.separator && !inQuotes) {
                        tokens.add(sb.toString());
                        sb.setLength(0);
                        dialect.inField = false;
                    } else if (!dialect.strictQuotes || inQuotes) {
                        sb.append(c);
                        dialect.inField = true;
                    }
                }
                if (inQuotes) {
                    // the quoted field goes on in the next line
                    dialect.pending = sb.append("\n").toString();
                    sb = null;
                }
                if (sb != null) {
                    tokens.add(sb.toString());
                }
                r = tokens.toArray(new String[tokens.size()]);
            }
            // Fields from continuation lines are appended to the record: the lines a,"b and c",d
            // first give [a] with pending b plus a newline, then [b newline c, d], merged into [a,
            // b newline c, d].
            if ((r.length > 0)) {
                if (result == null) {
                    result = r;
                } else {
                    String[] t = new String[result.length + r.length];
                    System.arraycopy(result, 0, t, 0, result.length);
                    System.arraycopy(r, 0, t, result.length, r.length);
                    result = t;
                }
            }
        } while (this.dialect.pending != null);
        return result;
    }

    @Override
    public void close() throws IOException {
        reader.close();
    }
}
