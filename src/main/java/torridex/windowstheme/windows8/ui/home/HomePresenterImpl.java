/*
 * Home screen presenter whose single action writes the pinned apps string to the data manager
 * under a fixed preference key. The constructor only passes its dependencies on to BasePresenter.
 */
package torridex.windowstheme.windows8.ui.home;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import torridex.windowstheme.windows8.data.DataManager;
import torridex.windowstheme.windows8.ui.base.BasePresenter;
import torridex.windowstheme.windows8.utils.rx.SchedulerProvider;

/**
 * Presenter implement from HomePresenter
 */

public class HomePresenterImpl<V extends HomeView> extends BasePresenter<V>
        implements HomePresenter<V> {
    @Inject
    public HomePresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void savePinnedChanged(String appsAsString) {
        // The string reaches the data manager unchanged; nothing here parses or checks it.
        getDataManager().save("pref_ecomobi_pinned_app", appsAsString);
    }
}
