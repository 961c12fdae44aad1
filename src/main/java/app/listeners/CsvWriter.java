/*
 * Writes each row as one line ending in a newline, wrapping every non-null field in the quote
 * character and doubling any quote or escape character, both of which are a double quote here. For
 * example the row x, null, a"b becomes "x",,"a""b"; a null field leaves nothing between its
 * separators and a null row writes nothing.
 */
package app.listeners;

import java.io.PrintWriter;
import java.io.Writer;

public class CsvWriter {

    public char escape;
    public char quote;
    public String lineSeparator;
    public char separator;

    public PrintWriter writer;

    public CsvWriter(Writer w) {
        this.writer = new PrintWriter(w);
        this.separator = ',';
        this.quote = '"';
        this.escape = '"';
        lineSeparator = "\n";
    }

    public void close() {
        writer.flush();
        writer.close();
    }

    public void writeNext(String[] values) {
        if(values == null) {
            return;
        }

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < values.length; i++) {
            if (i != 0) {
                sb.append(separator);
            }
            String nextElement = values[i];
            if (nextElement == null) continue;
            // A quote of '\0' turns the wrapping off, and an escape of '\0' turns the doubling
            // off.
            if (quote != '\0')
                sb.append(quote);
            for (int j = 0; j < nextElement.length(); j++) {
                char nextChar = nextElement.charAt(j);
                if (escape != '\0' && nextChar == quote) {
                    sb.append(escape).append(nextChar);
                } else if (escape != '\0' && nextChar == escape) {
                    sb.append(escape).append(nextChar);
                } else {
                    sb.append(nextChar);
                }
            }
            if (quote != '\0')
                sb.append(quote);
        }
        sb.append(lineSeparator);
        writer.write(sb.toString());

    }
}
