/*
 * Drives RoutingCallback, PurchaseUpdateListener and PurchaseFlowAdapter through each target they
 * are built with, under Robolectric so that the Android cursors and bundles work. The upload test
 * runs a local HTTP server and checks what RoutingCallback sends and what it returns for success,
 * a redirect, a refused connection and a body that cannot be encoded. The other tests feed cursor
 * rows, completed tasks, suppliers and listeners through the callbacks, then check the target
 * objects passed to their constructors. Each test builds its own store and objects.
 */
package app.listeners;

import static org.junit.Assert.*;

import android.database.MatrixCursor;
import android.os.Bundle;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.gms.tasks.Tasks;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

// Library callers' paths through RoutingCallback, PurchaseUpdateListener and PurchaseFlowAdapter.
@RunWith(RobolectricTestRunner.class)
public class LibraryCallbacksTest {

    @Test
    public void kind1PostsGzipJsonAndReadsTheReply() throws Exception {
        List<String> received = new ArrayList<>();
        // Port 0 makes the OS pick a free port, read back through getAddress below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ok", ex -> {
            // Records the request's Content-Encoding header and the gunzipped body as one string,
            // so one assertion checks both.
            received.add(ex.getRequestHeaders().getFirst("Content-Encoding") + " "
                    + new String(new GZIPInputStream(ex.getRequestBody()).readAllBytes(), StandardCharsets.UTF_8));
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
                // The reply is itself gzip-compressed and carries nextRequestWaitMillis as a JSON
                // string, so the caller has to unzip and parse it to get 1234.
                gz.write("{\"nextRequestWaitMillis\":\"1234\"}".getBytes(StandardCharsets.UTF_8));
            }
            ex.getResponseHeaders().add("Content-Encoding", "gzip");
            ex.sendResponseHeaders(200, zipped.size());
            try (OutputStream out = ex.getResponseBody()) { out.write(zipped.toByteArray()); }
        });
        server.createContext("/moved", ex -> {
            ex.getRequestBody().readAllBytes();
            ex.getResponseHeaders().add("Location", "http://127.0.0.1/elsewhere");
            // Sends 302 with no body (length -1), so the caller must report the status and
            // Location instead of following the redirect.
            ex.sendResponseHeaders(302, -1);
            ex.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            RoutingCallback upload = new RoutingCallback(new i2.b_2(new o7.d_2(), 5000));
            // A one-entry map, which is expected to reach the server as {"source":[1,"gps"]}.
            Object body = Collections.singletonMap("source", Arrays.asList(1, "gps"));

            i2.b_2.b_3 ok = (i2.b_2.b_3) upload.apply(new i2.b_2.a_2(new URL(base + "/ok"), body, "key"));
            assertEquals(200, ok.a);
            // The quoted "1234" from the reply is expected back as the long 1234.
            assertEquals(1234L, ok.c);
            assertEquals(Collections.singletonList("gzip {\"source\":[1,\"gps\"]}"), received);

            // Same body, but null where "key" was passed before. Nothing is recorded because
            // /moved does not add to received.
            i2.b_2.b_3 moved = (i2.b_2.b_3) upload.apply(new i2.b_2.a_2(new URL(base + "/moved"), body, null));
            assertEquals(302, moved.a);
            assertEquals("http://127.0.0.1/elsewhere", moved.b.toString());

            int closedPort;
            // Binds a free port and closes it at once, so nothing is listening there and the
            // connection is refused.
            try (ServerSocket socket = new ServerSocket(0)) { closedPort = socket.getLocalPort(); }
            i2.b_2.b_3 refused = (i2.b_2.b_3) upload.apply(
                    new i2.b_2.a_2(new URL("http://127.0.0.1:" + closedPort + "/ok"), body, null));
            // A refused connection is reported as status 500 rather than thrown.
            assertEquals(500, refused.a);

            // A body the encoder cannot write is a bad request, and nothing reaches the server.
            assertEquals(400, ((i2.b_2.b_3) upload.apply(new i2.b_2.a_2(new URL(base + "/ok"), new Object(), null))).a);
            // Only the first call's body is recorded: /moved does not record, the refused call
            // never connects, and the 400 call sends nothing.
            assertEquals(1, received.size());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void cursorRowsAreRecordedAsDroppedOrGroupedById() {
        r2.s_2 store = new r2.s_2();
        MatrixCursor old = new MatrixCursor(new String[]{"count", "source"});
        old.addRow(new Object[]{2, "gps"});
        old.addRow(new Object[]{3, "gps"});
        // Both rows share source gps, so their counts add up: 2 + 3 = 5.
        new RoutingCallback(store).apply(old);
        MatrixCursor retried = new MatrixCursor(new String[]{"count", "source"});
        retried.addRow(new Object[]{4, "pdf"});
        new PurchaseUpdateListener(store).apply(retried);
        // kind 2 hands back what the store loads: the dropped counts by reason and source
        Map<?, ?> metrics = (Map<?, ?>) new PurchaseUpdateListener(store).b();
        // Counts written through RoutingCallback come back under MESSAGE_TOO_OLD.
        assertEquals(Collections.singletonMap("gps", 5L), metrics.get(o2.c_2.a_2.MESSAGE_TOO_OLD));
        // Counts written through PurchaseUpdateListener come back under MAX_RETRIES_REACHED.
        assertEquals(Collections.singletonMap("pdf", 4L), metrics.get(o2.c_2.a_2.MAX_RETRIES_REACHED));

        Map<Long, Set<?>> byId = new HashMap<>();
        MatrixCursor rows = new MatrixCursor(new String[]{"id", "key", "value"});
        rows.addRow(new Object[]{7L, "k", "v"});
        rows.addRow(new Object[]{7L, "k2", "v2"});
        rows.addRow(new Object[]{8L, "k", "v"});
        // Rows are grouped into sets by their id column: id 7 has two rows and id 8 has one.
        new RoutingCallback(byId).apply(rows);
        assertEquals(new HashSet<>(Arrays.asList(new r2.s_2.c_2("k", "v", null), new r2.s_2.c_2("k2", "v2", null))), byId.get(7L));
        assertEquals(Collections.singleton(new r2.s_2.c_2("k", "v", null)), byId.get(8L));
    }

    @Test
    public void enqueuedReportDeletesItsFileAndLatchIsReleased() throws Exception {
        // The temp file exists beforehand, so the assertion below shows that the callback deleted
        // it.
        File report = File.createTempFile("report", ".json");
        RoutingCallback sent = new RoutingCallback(new w6.k0_2());
        // A successful task yields true and deletes the file wrapped with it.
        assertEquals(true, sent.then(Tasks.forResult(new w6.z_2("s1", report))));
        assertFalse(report.exists());
        // A failed task yields false.
        assertEquals(false, sent.then(Tasks.forException(new Exception("not enqueued"))));

        CountDownLatch latch = new CountDownLatch(1);
        // Even a failed task counts the latch down, so a thread waiting on it is released, and the
        // callback returns null.
        assertNull(new RoutingCallback(latch).then(Tasks.forException(new Exception("failed"))));
        assertEquals(0, latch.getCount());
    }

    @Test
    public void eachKindReachesItsTarget() {
        r2.s_2 store = new r2.s_2();
        k2.r_2 gps = new k2.r_2("gps"), pdf = new k2.r_2("pdf");
        // Two entries persisted in order, gps with "e1" and then pdf with "e2".
        store.persist(gps, "e1");
        store.persist(pdf, "e2");
        WorkScheduler scheduler = new WorkScheduler();
        new RoutingCallback(new q2.m_2(store, scheduler)).b();
        // Comparing lists checks both entries and their order, and each one was scheduled once,
        // with value 1.
        assertEquals(Arrays.asList(gps, pdf), new ArrayList<>(scheduler.scheduled.keySet()));
        assertEquals(Arrays.asList(1, 1), new ArrayList<>(scheduler.scheduled.values()));

        new PurchaseFlowAdapter(new q2.k_2(store), Collections.singletonList("e1")).b();
        // After the adapter runs with "e1", only pdf, persisted with "e2", is returned from the
        // store.
        assertEquals(Collections.singletonList(pdf), store.g());

        assertEquals("done", new RoutingCallback((r2.c_2) () -> "done").b());

        List<String> events = new ArrayList<>();
        // The listener gets the event name and the bundle, so "run" plus the bundle's n = 1 gives
        // "run1".
        new RoutingCallback(new s6.b_2((name, params) -> events.add(name + params.getInt("n")))).c("run", bundle());
        assertEquals(Collections.singletonList("run1"), events);

        q6.b_2 q6 = new q6.b_2() {};
        h7.b_2 holder = new h7.b_2();
        new RoutingCallback(holder).a(() -> q6);
        // assertSame requires the holder to keep the exact instance the supplier returned.
        assertSame(q6, holder.a.get());

        t6.a_2 nativeComponent = new t6.a_2() {};
        t6.b_2 deferred = new t6.b_2();
        new PurchaseUpdateListener(deferred).a(() -> nativeComponent);
        assertSame(nativeComponent, deferred.b.get());

        n6.a_2 n6 = new n6.a_2() {};
        h7.a_2 holder2 = new h7.a_2();
        new PurchaseUpdateListener(holder2).a(() -> n6);
        assertSame(n6, holder2.a.get());
    }

    /**
     * Builds the bundle read by the listener above, with n = 1.
     */
    private static Bundle bundle() {
        Bundle b = new Bundle();
        b.putInt("n", 1);
        return b;
    }
}
