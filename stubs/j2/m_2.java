// Stand-in for Google datatransport's LogResponse value (shrunk name j2.m_2): the wait before the next request, in ms.
package j2;

public class m_2 {
    public final long a;

    public m_2(long nextRequestWaitMillis) {
        this.a = nextRequestWaitMillis;
    }
}
