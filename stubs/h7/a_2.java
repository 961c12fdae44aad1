// Stand-in for a Firebase deferred holder (shrunk name h7.a_2): keeps the n6.a_2 component once provided.
package h7;

import java.util.concurrent.atomic.AtomicReference;

public class a_2 {
    public final AtomicReference<n6.a_2> a = new AtomicReference<>();
}
