// Stand-in for Google datatransport's TransportContext (shrunk name k2.r_2): the backend that events go to.
package k2;

public class r_2 {
    public final String a;

    public r_2(String backendName) {
        this.a = backendName;
    }

    @Override
    public String toString() {
        return "TransportContext(" + a + ")";
    }
}
