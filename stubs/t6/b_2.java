// Stand-in for Firebase Crashlytics' deferred native component (shrunk name t6.b_2): holds the component once provided.
package t6;

import java.util.concurrent.atomic.AtomicReference;

public class b_2 {
    public final AtomicReference<a_2> b = new AtomicReference<>();
}
