/*
 * Holds CSV parsing settings: separator, quote and escape characters, two parsing flags, and two
 * mutable fields, with inField starting false and pending starting null.
 */
package app.listeners;

public class CsvSettings {
    public final char separator;
    public final char quoteChar;
    public final char escapeChar;
    public final boolean strictQuotes;
    public final boolean ignoreLeadingWhitespace;
    public boolean inField = false;
    public String pending;


    public CsvSettings(char separator, char quoteChar, char escapeChar, boolean strictQuotes, boolean ignoreLeadingWhitespace) {
        // The three characters must differ, but NUL never counts as a clash. So (',', '\0', '\0')
        // passes while (',', '"', '"') throws.
        if (isSameCharacter(separator,quoteChar) || isSameCharacter(separator,escapeChar) || isSameCharacter(quoteChar,escapeChar)){
            throw new UnsupportedOperationException("The separator, quote, and escape characters must be different!");
        }
        // A NUL separator is rejected here because isSameCharacter ignores NUL.
        if (separator == '\0') {
            throw new UnsupportedOperationException("The separator character must be defined!");
        }
        this.separator = separator;
        this.quoteChar = quoteChar;
        this.escapeChar = escapeChar;
        this.strictQuotes = strictQuotes;
        this.ignoreLeadingWhitespace = ignoreLeadingWhitespace;
    }
    public final boolean isSameCharacter(char c1, char c2) {
        return (c1 != '\0') && (c1 == c2);
    }
}
