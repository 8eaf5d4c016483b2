// Stand-in for xUtils3's org.xutils.common.task.Priority, which no registry here serves;
// written from the app's callers (app/task/PriorityRunnable uses Priority.DEFAULT only).
package org.xutils.common.task;

public enum Priority {
    DEFAULT
}
