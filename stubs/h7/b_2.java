// Stand-in for a Firebase deferred holder (shrunk name h7.b_2): keeps the q6.b_2 component once provided.
package h7;

import java.util.concurrent.atomic.AtomicReference;

public class b_2 {
    public final AtomicReference<q6.b_2> a = new AtomicReference<>();
}
