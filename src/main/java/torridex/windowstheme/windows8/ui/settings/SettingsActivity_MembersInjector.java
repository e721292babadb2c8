/*
 * Fills SettingsActivity's presenter field from a Provider. injectMembers rejects a null activity
 * with a NullPointerException. The static injectMPresenter sets the same field without that check.
 * Each call takes a fresh get() from the provider.
 */
package torridex.windowstheme.windows8.ui.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<SettingsPresenter<SettingsView>> mPresenterProvider;

  public SettingsActivity_MembersInjector(
      Provider<SettingsPresenter<SettingsView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<SettingsPresenter<SettingsView>> mPresenterProvider) {
    return new SettingsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      SettingsActivity instance, Provider<SettingsPresenter<SettingsView>> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
