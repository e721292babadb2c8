package torridex.windowstheme.windows8.utils.rx;

import io.reactivex.Scheduler;

/**
 * Where the presenters do their work (io) and show its result (ui).
 */
public interface SchedulerProvider {

    Scheduler io();

    Scheduler ui();
}
