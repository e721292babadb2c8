/*
 * The app's SchedulerProvider: io() hands work to RxJava's shared I/O thread pool, and ui()
 * delivers results on Android's main thread.
 */
package torridex.windowstheme.windows8.utils.rx;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AppSchedulerProvider implements SchedulerProvider {

    @Override
    public Scheduler io() {
        return Schedulers.io();
    }

    @Override
    public Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }
}
