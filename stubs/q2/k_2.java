// Stand-in for Google datatransport's Uploader (shrunk name q2.k_2): its event store.
package q2;

public class k_2 {
    public final r2.s_2 c;

    public k_2(r2.s_2 store) {
        this.c = store;
    }
}
