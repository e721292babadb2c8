/*
 * Runs app searches off the main thread and delivers each result to the attached view. Only the
 * newest search is kept alive.
 */
package torridex.windowstheme.windows8.ui.apps;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import torridex.windowstheme.windows8.data.DataManager;
import torridex.windowstheme.windows8.ui.base.BasePresenter;
import torridex.windowstheme.windows8.utils.rx.SchedulerProvider;

public class AppsPresenterImpl<V extends AppsView> extends BasePresenter<V> implements AppsPresenter<V> {
    /**
     * The subscription of the latest search, kept so the next query can cancel it.
     */
    private Disposable disposableSearch;

    @Inject
    public AppsPresenterImpl(DataManager dataManager,
                             SchedulerProvider schedulerProvider,
                             CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    public void searchApps(String query) {
        // remove() takes the previous search out of the composite and disposes it, so its late
        // result is dropped.
        if (disposableSearch != null) {
            getCompositeDisposable().remove(disposableSearch);
        }
        // The query runs on the io scheduler and its result is handled on the ui scheduler. An
        // empty list is still passed on, right after displayNoResult(true). Errors reach the view
        // as their message only.
        disposableSearch = getDataManager().searchApps(query).subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui()).subscribe(s -> {
            getView().displayNoResult(s.isEmpty());
            getView().displaySearchResult(s);
        }, throwable -> getView().onError(throwable.getMessage()));
        addDisposable(disposableSearch);
    }
}
