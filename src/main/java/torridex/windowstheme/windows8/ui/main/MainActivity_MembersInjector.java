/*
 * Fills MainActivity's injected presenter field from a Provider. injectMembers throws
 * NullPointerException for a null activity and otherwise assigns the provider's get() result,
 * while the static injectMPresenter does the same assignment without the null check.
 */
package torridex.windowstheme.windows8.ui.main;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter<MainView>> mPresenterProvider;

  public MainActivity_MembersInjector(Provider<MainPresenter<MainView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainPresenter<MainView>> mPresenterProvider) {
    return new MainActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(MainActivity instance,
      Provider<MainPresenter<MainView>> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
