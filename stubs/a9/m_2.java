// Stand-in for iText's ExceptionConverter (shrunk name a9.m_2): an unchecked wrapper.
package a9;

public class m_2 extends RuntimeException {
    public m_2(Exception cause) {
        super(cause);
    }
}
