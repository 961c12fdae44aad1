// Stand-in for Google datatransport's WorkInitializer (shrunk name q2.m_2): its event store and work scheduler.
package q2;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

public class m_2 {
    public final r2.s_2 b;
    public final WorkScheduler c;

    public m_2(r2.s_2 store, WorkScheduler scheduler) {
        this.b = store;
        this.c = scheduler;
    }
}
