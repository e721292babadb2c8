/*
 * Example presenter that adds no behaviour of its own and hands the data manager, scheduler
 * provider and disposable container to BasePresenter.
 */
package torridex.windowstheme.windows8.ui._example;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import torridex.windowstheme.windows8.data.DataManager;
import torridex.windowstheme.windows8.ui.base.BasePresenter;
import torridex.windowstheme.windows8.utils.rx.SchedulerProvider;

public class ExamplePresenterImpl<V extends ExampleView> extends BasePresenter<V>
        implements ExamplePresenter<V> {

    @Inject
    public ExamplePresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }
}
