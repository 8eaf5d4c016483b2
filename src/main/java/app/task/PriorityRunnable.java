/*
 * Wraps a Runnable with a priority and a mutable timestamp; run simply delegates to the wrapped
 * task.
 */
package app.task;

import org.xutils.common.task.Priority;

public class PriorityRunnable implements Runnable {
    public final Priority priority;
    public final Runnable task;

    public long timestamp;

    public PriorityRunnable(Priority priority, Runnable task) {
        // A null priority falls back to Priority.DEFAULT, so the field is never null.
        this.priority = priority == null ? Priority.DEFAULT : priority;
        this.task = task;
    }

    @Override
    public final void run() {
        task.run();
    }
}
