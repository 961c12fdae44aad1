// Stand-in for Google datatransport's WorkScheduler: records, per transport context, the upload attempt it was asked
// to schedule (there is no job service here to run it).
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import java.util.LinkedHashMap;
import java.util.Map;

public class WorkScheduler {
    public final Map<k2.r_2, Integer> scheduled = new LinkedHashMap<>();

    /** schedule */
    public synchronized void b(k2.r_2 context, int attemptNumber) {
        scheduled.put(context, attemptNumber);
    }
}
