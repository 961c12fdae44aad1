// Stand-in for Google Play services' Task (shrunk name c5.l_2): a finished task with a result or an exception.
package c5;

import android.app.Activity;

public class l_2<T> {
    private final T result;
    private final Exception exception;

    /** A task that succeeded with result, or failed with exception when it is not null. */
    public l_2(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** isSuccessful */
    public boolean p() {
        return exception == null;
    }

    /** getException */
    public Exception k() {
        return exception;
    }

    /** getResult */
    public T l() {
        return result;
    }

    /** The task is already finished, so the listener runs at once. */
    public l_2<T> addOnCompleteListener(Activity activity, f_2<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
