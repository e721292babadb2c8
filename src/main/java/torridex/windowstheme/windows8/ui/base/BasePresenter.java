/*
 * Holds what every presenter shares: the data source, the schedulers and one CompositeDisposable
 * that collects its subscriptions, all injected. A view registers with onAttach and is cleared by
 * onDetach, which also disposes every subscription added so far. getView() is null outside that
 * window, so callbacks that finish late must check it.
 */
package torridex.windowstheme.windows8.ui.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import torridex.windowstheme.windows8.data.DataManager;
import torridex.windowstheme.windows8.utils.rx.SchedulerProvider;

/**
 * Keeps the attached view and the presenter's subscriptions; detaching disposes them all.
 */
public class BasePresenter<V extends BaseView> implements IPresenter<V> {

    private final DataManager mDataManager;
    private final SchedulerProvider mSchedulerProvider;
    private final CompositeDisposable mCompositeDisposable;

    private V mView;

    @Inject
    public BasePresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        mDataManager = dataManager;
        mSchedulerProvider = schedulerProvider;
        mCompositeDisposable = compositeDisposable;
    }

    @Override
    public void onAttach(V view) {
        mView = view;
    }

    @Override
    public void onDetach() {
        // RxJava disposes anything added to an already disposed CompositeDisposable at once, so
        // addDisposable after onDetach cancels the subscription immediately.
        mCompositeDisposable.dispose();
        mView = null;
    }

    public V getView() {
        return mView;
    }

    public DataManager getDataManager() {
        return mDataManager;
    }

    public SchedulerProvider getSchedulerProvider() {
        return mSchedulerProvider;
    }

    public CompositeDisposable getCompositeDisposable() {
        return mCompositeDisposable;
    }

    public void addDisposable(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }
}
