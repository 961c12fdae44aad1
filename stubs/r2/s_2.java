// Stand-in for Google datatransport's SQLiteEventStore (shrunk name r2.s_2), kept in memory: pending events per
// transport context, and the count of dropped events by reason and log source (its client metrics, a()).
package r2;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class s_2 implements d_2 {
    private final Map<k2.r_2, List<Object>> pending = new LinkedHashMap<>();
    private final Map<o2.c_2.a_2, Map<String, Long>> dropped = new EnumMap<>(o2.c_2.a_2.class);

    public synchronized void persist(k2.r_2 context, Object event) {
        pending.computeIfAbsent(context, k -> new ArrayList<>()).add(event);
    }

    /** loadActiveContexts: the contexts that have pending events */
    public synchronized Iterable<k2.r_2> g() {
        return new ArrayList<>(pending.keySet());
    }

    /** recordSuccess: the events were sent, so they leave the store */
    public synchronized void c(Iterable<?> events) {
        for (Object event : events) {
            pending.values().forEach(list -> list.remove(event));
        }
        pending.values().removeIf(List::isEmpty);
    }

    /** recordLogEventDropped */
    public synchronized void b(long count, o2.c_2.a_2 reason, String logSource) {
        dropped.computeIfAbsent(reason, r -> new LinkedHashMap<>()).merge(logSource, count, Long::sum);
    }

    /** loadClientMetrics: dropped counts by reason, then by log source */
    @Override
    public synchronized Map<o2.c_2.a_2, Map<String, Long>> a() {
        Map<o2.c_2.a_2, Map<String, Long>> copy = new EnumMap<>(o2.c_2.a_2.class);
        dropped.forEach((reason, bySource) -> copy.put(reason, new LinkedHashMap<>(bySource)));
        return copy;
    }

    /** Metadata of an event: key and value. */
    public static class c_2 {
        public final String a;
        public final String b;

        public c_2(String key, String value, Object unused) {
            this.a = key;
            this.b = value;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof c_2 && Objects.equals(a, ((c_2) o).a) && Objects.equals(b, ((c_2) o).b);
        }

        @Override
        public int hashCode() {
            return Objects.hash(a, b);
        }
    }

    /** Function applied to a query's Cursor. */
    public interface b_2<T, U> {
        U apply(T input);
    }
}
