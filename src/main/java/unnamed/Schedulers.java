package unnamed;

/**
 * Holds the shared schedulers. Loading this class creates the default one and initializes the IO
 * holder.
 */
public final class Schedulers {

    public static final Scheduler scheduler;

    public static final Scheduler getScheduler() {
        return scheduler;
    }

    public static final MainScheduler getMainScheduler() {
        return SchedulerHolder.mainScheduler;
    }

    static {
        scheduler = SchedulerFactory.create();
        // touches the other schedulers so they are set up together with this class
        UnconfinedScheduler unconfined = UnconfinedScheduler.INSTANCE;
        IoSchedulerHolder.scheduler.initialize();
    }
}
