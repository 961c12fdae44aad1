// Stand-in for Google datatransport's CctTransportBackend (shrunk name i2.b_2): its request encoder and read timeout,
// with the request (a_2) and response (b_3) values that RoutingCallback kind 1 sends and returns.
package i2;

import java.net.URL;

public class b_2 {
    public final o7.d_2 a;
    public final int g;

    public b_2(o7.d_2 encoder, int readTimeoutMillis) {
        this.a = encoder;
        this.g = readTimeoutMillis;
    }

    /** HttpRequest: where to, what, and the API key (may be null). */
    public static class a_2 {
        public final URL a;
        public final Object b;
        public final String c;

        public a_2(URL url, Object body, String apiKey) {
            this.a = url;
            this.b = body;
            this.c = apiKey;
        }
    }

    /** HttpResponse: status, redirect location, and the wait before the next request (ms). */
    public static class b_3 {
        public final int a;
        public final URL b;
        public final long c;

        public b_3(int status, URL redirect, long nextRequestMillis) {
            this.a = status;
            this.b = redirect;
            this.c = nextRequestMillis;
        }
    }
}
