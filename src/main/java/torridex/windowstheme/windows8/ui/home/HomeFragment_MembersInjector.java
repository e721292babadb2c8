/*
 * Fills a HomeFragment's presenter field from a provider. injectMembers() rejects a null fragment
 * and then sets mPresenter with one provider.get() call. The static injectMPresenter() makes the
 * same assignment without the null check.
 */
package torridex.windowstheme.windows8.ui.home;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomePresenter<HomeView>> mPresenterProvider;

  public HomeFragment_MembersInjector(Provider<HomePresenter<HomeView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<HomePresenter<HomeView>> mPresenterProvider) {
    return new HomeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Fails at once with a clear message instead of a bare field access error.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      HomeFragment instance, Provider<HomePresenter<HomeView>> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
