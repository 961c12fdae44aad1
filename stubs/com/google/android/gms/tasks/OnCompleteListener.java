// Stand-in for Google Play services' OnCompleteListener under its real name; it is also the shrunk c5.f_2.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> extends c5.f_2<T> {
    void onComplete(Task<T> task);

    @Override
    default void onComplete(c5.l_2<T> task) {
        onComplete(task instanceof Task ? (Task<T>) task : new Task<>(task.l(), task.k()));
    }
}
