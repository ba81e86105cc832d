/*
 * Base for runnable tasks that carry a submission time and a task context; getTaskScheduler asks
 * that context for the scheduler through m().
 */
package unnamed;

public abstract class ContextTask implements Runnable {
    public long submissionTime;
    public iy4 taskContext;

    public final TaskScheduler getTaskScheduler() {
        return this.taskContext.m();
    }

    public ContextTask(long submissionTime, iy4 taskContext) {
        as4.c(taskContext, "taskContext");
        this.submissionTime = submissionTime;
        this.taskContext = taskContext;
    }

    public ContextTask() {
        // No-argument form: submission time 0 and the shared DefaultTaskContext.
        this(0, DefaultTaskContext.INSTANCE);
    }
}
