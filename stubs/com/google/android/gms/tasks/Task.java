// Stand-in for Google Play services' Task under its real name; it is the shrunk c5.l_2, so one task serves both callers.
package com.google.android.gms.tasks;

public class Task<T> extends c5.l_2<T> {
    public Task(T result, Exception exception) {
        super(result, exception);
    }

    public boolean isSuccessful() {
        return p();
    }

    public Exception getException() {
        return k();
    }
}
