/*
 * Sets AppsFragment's package-visible mPresenter field from a provider. Every injection calls
 * get() again, so the provider's scope decides whether fragments share one presenter.
 */
package torridex.windowstheme.windows8.ui.apps;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppsFragment_MembersInjector implements MembersInjector<AppsFragment> {
  private final Provider<AppsPresenter<AppsView>> mPresenterProvider;

  public AppsFragment_MembersInjector(Provider<AppsPresenter<AppsView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AppsFragment> create(Provider<AppsPresenter<AppsView>> mPresenterProvider) {
    return new AppsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AppsFragment instance) {
    // A null fragment is rejected with an explicit message before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static form of the same field assignment. It skips the null check, so a null instance fails
   * with a plain NullPointerException.
   */
  public static void injectMPresenter(AppsFragment instance,
      Provider<AppsPresenter<AppsView>> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
