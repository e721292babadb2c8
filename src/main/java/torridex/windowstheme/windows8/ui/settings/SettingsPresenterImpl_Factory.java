/*
 * Builds a new SettingsPresenterImpl<V> on each get(). It takes the data manager, scheduler
 * provider and disposable container from their providers, calls the constructor, and then runs the
 * members injector over the new object. The static create keeps the type parameter V so callers
 * get a typed Factory without naming the class.
 */
package torridex.windowstheme.windows8.ui.settings;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import torridex.windowstheme.windows8.data.DataManager;
import torridex.windowstheme.windows8.utils.rx.SchedulerProvider;

public final class SettingsPresenterImpl_Factory<V extends SettingsView>
		implements
			Factory<SettingsPresenterImpl<V>> {
	/**
	 * Applied to each new presenter after construction, so any field or method injection runs once
	 * the constructor has finished.
	 */
	private final MembersInjector<SettingsPresenterImpl<V>> settingsPresenterImplMembersInjector;

	private final Provider<DataManager> dataManagerProvider;

	private final Provider<SchedulerProvider> schedulerProvider;

	private final Provider<CompositeDisposable> compositeDisposableProvider;

	public SettingsPresenterImpl_Factory(
			MembersInjector<SettingsPresenterImpl<V>> settingsPresenterImplMembersInjector,
			Provider<DataManager> dataManagerProvider,
			Provider<SchedulerProvider> schedulerProvider,
			Provider<CompositeDisposable> compositeDisposableProvider) {
		this.settingsPresenterImplMembersInjector = settingsPresenterImplMembersInjector;
		this.dataManagerProvider = dataManagerProvider;
		this.schedulerProvider = schedulerProvider;
		this.compositeDisposableProvider = compositeDisposableProvider;
	}

	@Override
	public SettingsPresenterImpl<V> get() {
		// Every dependency is fetched at call time, so what each presenter gets depends on how the
		// bound providers are scoped.
		return MembersInjectors.injectMembers(
				settingsPresenterImplMembersInjector,
				new SettingsPresenterImpl<V>(
						dataManagerProvider.get(),
						schedulerProvider.get(),
						compositeDisposableProvider.get()));
	}

	/**
	 * Only forwards its arguments to the constructor. The generic signature lets V be inferred at
	 * the call site.
	 */
	public static <V extends SettingsView> Factory<SettingsPresenterImpl<V>> create(
			MembersInjector<SettingsPresenterImpl<V>> settingsPresenterImplMembersInjector,
			Provider<DataManager> dataManagerProvider,
			Provider<SchedulerProvider> schedulerProvider,
			Provider<CompositeDisposable> compositeDisposableProvider) {
		return new SettingsPresenterImpl_Factory<V>(
				settingsPresenterImplMembersInjector,
				dataManagerProvider,
				schedulerProvider,
				compositeDisposableProvider);
	}
}
