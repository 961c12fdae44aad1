/*
 * Routes callbacks from several interfaces to one target object whose type, stored as kind, was
 * fixed by the constructor. Each method casts target to what its branch needs, so a method only
 * works on an instance built with the matching constructor. apply() covers an HTTP request for
 * kind 1 and cursor walks for kind 5 and the Map constructor, then() handles report enqueue
 * results or releases a latch, and b() either delegates or reschedules items. Any exception from
 * apply() is rethrown unchanged through rethrow.
 */
package app.listeners;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import com.melbenix.gps_topography.Ingreso;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class RoutingCallback implements t4.a_2.a_3, s2.b_2.a_2, r2.s_2.b_2, u6.a_2, Continuation, t7.a_2.a_3 {
    public final Object target;
    public final int kind;

    // Constructores por tipo de destino; "kind" elige la rama de cada método
    public RoutingCallback(Ingreso target) { this.kind = 0; this.target = target; }
    public RoutingCallback(i2.b_2 target) { this.kind = 1; this.target = target; }
    public RoutingCallback(r2.c_2 target) { this.kind = 2; this.target = target; }
    public RoutingCallback(q2.m_2 target) { this.kind = 3; this.target = target; }
    public RoutingCallback(r2.s_2 target) { this.kind = 5; this.target = target; }
    public RoutingCallback(Map target) { this.kind = 6; this.target = target; }
    public RoutingCallback(s6.b_2 target) { this.kind = 7; this.target = target; }
    public RoutingCallback(w6.k0_2 target) { this.kind = 8; this.target = target; }
    public RoutingCallback(CountDownLatch target) { this.kind = 9; this.target = target; }
    public RoutingCallback(h7.b_2 target) { this.kind = 10; this.target = target; }

    /**
     * Stores the task result in the h7.b_2 holder, whatever kind is set.
     */
    @Override
    public void a(t7.b_2 task) {
        h7.b_2 holder = (h7.b_2) target;
        holder.a.set((q6.b_2) task.get());
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            // The report is counted as enqueued, returning true, even when its file cannot be
            // deleted; only a failed task returns false.
            case 8: {
                if (task.isSuccessful()) {
                    w6.z_2 report = (w6.z_2) task.getResult();
                    t6.d_2 logger = t6.d_2.a;
                    logger.b("Crashlytics report successfully enqueued to DataTransport: " + report.c());
                    File reportFile = report.b();
                    if (reportFile.delete()) {
                        logger.b("Deleted report file: " + reportFile.getPath());
                    } else {
                        logger.e("Crashlytics could not delete report file: " + reportFile.getPath());
                    }
                    return true;
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
                    return false;
                }
            }
            // The latch is counted down whether the task succeeded or failed, so a waiting thread
            // is always released.
            default: {
                CountDownLatch latch = (CountDownLatch) target;
                latch.countDown();
                return null;
            }
        }
    }

    @Override
    public Object apply(Object input) {
        try {
            switch (kind) {
                case 1: {
                    // Envía la petición comprimida con gzip y lee la respuesta
                    i2.b_2 backend = (i2.b_2) target;
                    i2.b_2.a_2 request = (i2.b_2.a_2) input;
                    a4.a_2.a("CctTransportBackend", "Making request to: %s", request.a);
                    HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();
                    // Connecting is limited to 30000 ms, while the read timeout comes from the
                    // backend's g field.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.g);
                    connection.setDoOutput(true);
                    // Redirects are not followed by the connection; they come back to the caller
                    // as a result carrying the Location URL.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.0"));
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.c;
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Closing the gzip stream at the end of this block finishes the compressed
                    // body before getResponseCode is read.
                    try (OutputStream outputStream = connection.getOutputStream();
                         GZIPOutputStream gzipStream = new GZIPOutputStream(outputStream)) {
                        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipStream));
                        ((o7.d_2) backend.a).a(request.b, writer);
                    } catch (ConnectException | UnknownHostException e) {
                        // Only failures while opening or writing the request map to 500 or 400
                        // here; exceptions after this block go to the outer catch.
                        a4.a_2.c("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new i2.b_2.b_3(HttpURLConnection.HTTP_INTERNAL_ERROR, null, 0L);
                    } catch (m7.c_2 | IOException e2) {
                        a4.a_2.c("CctTransportBackend", "Couldn't encode request, returning with 400", e2);
                        return new i2.b_2.b_3(HttpURLConnection.HTTP_BAD_REQUEST, null, 0L);
                    }
                    int responseCode = connection.getResponseCode();
                    a4.a_2.g("CctTransportBackend", "Status Code: " + responseCode);
                    a4.a_2.g("CctTransportBackend", "Content-Type: " + connection.getHeaderField("Content-Type"));
                    a4.a_2.g("CctTransportBackend", "Content-Encoding: " + connection.getHeaderField("Content-Encoding"));
                    // For example, a 301 answer returns (301, URL from Location, 0).
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        return new i2.b_2.b_3(responseCode, new URL(connection.getHeaderField("Location")), 0L);
                    }
                    // Any other status besides 200 returns the code with no URL and 0, and the
                    // body is not read.
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        return new i2.b_2.b_3(responseCode, null, 0L);
                    }
                    // The body is decompressed only when the response itself declares gzip
                    // encoding; otherwise it is parsed as is.
                    try (InputStream inputStream = connection.getInputStream();
                         InputStream bodyStream = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                        // The parsed value becomes the third field of a 200 result.
                        long parsedValue = ((j2.m_2) j2.s_2.a(new BufferedReader(new InputStreamReader(bodyStream)))).a;
                        return new i2.b_2.b_3(responseCode, null, parsedValue);
                    }
                }
                // Marks each row (int in column 0, string in column 1) with MESSAGE_TOO_OLD
                // through the store.
                case 5: {
                    r2.s_2 store = (r2.s_2) target;
                    Cursor rows = (Cursor) input;
                    while (rows.moveToNext()) {
                        int i = rows.getInt(0);
                        String string = rows.getString(1);
                        store.b(i, o2.c_2.a_2.MESSAGE_TOO_OLD, string);
                    }
                    return null;
                }
                // Groups rows by the long id in column 0, building one set per id from columns 1
                // and 2.
                default: {
                    Map map = (Map) target;
                    Cursor rows = (Cursor) input;
                    while (rows.moveToNext()) {
                        long id = rows.getLong(0);
                        // The set is created on the first row for an id, so rows (7,"a","x") then
                        // (7,"b","y") leave the map holding one key 7 with both entries.
                        Set entries = (Set) map.get(Long.valueOf(id));
                        if (entries == null) {
                            entries = new HashSet();
                            map.put(Long.valueOf(id), entries);
                        }
                        entries.add(new r2.s_2.c_2(rows.getString(1), rows.getString(2), null));
                    }
                    return null;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Kind 2 returns the result of d() on its target; any other kind reschedules every item
     * returned by g() with the value 1.
     */
    @Override
    public Object b() {
        switch (kind) {
            case 2: {
                return ((r2.c_2) target).d();
            }
            default: {
                q2.m_2 scheduleTarget = (q2.m_2) target;
                for (k2.r_2 item : scheduleTarget.b.g()) {
                    scheduleTarget.c.b(item, 1);
                }
                return null;
            }
        }
    }

    @Override
    public void c(String name, Bundle bundle) {
        ((s6.b_2) target).b.c(name, bundle);
    }

    // Relanza cualquier excepción sin declararla
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked, so checked exceptions such as an IOException
        // from getResponseCode leave apply() unwrapped; the RuntimeException return type lets
        // callers write throw rethrow(...).
        throw (T) thrown;
    }
}
