/*
 * Sets the presenter field of an ExampleActivity from a held provider. create wraps the provider,
 * injectMembers rejects a null activity and then assigns a value fetched from the provider, and
 * the static injectMPresenter assigns the field the same way from any provider passed in.
 */
package torridex.windowstheme.windows8.ui._example;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExampleActivity_MembersInjector
    implements MembersInjector<ExampleActivity> {
  private final Provider<ExamplePresenter<ExampleView>> mPresenterProvider;

  public ExampleActivity_MembersInjector(Provider<ExamplePresenter<ExampleView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ExampleActivity> create(Provider<ExamplePresenter<ExampleView>> mPresenterProvider) {
    return new ExampleActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ExampleActivity instance) {
    // The null check comes before the provider is touched, so a null activity never triggers a
    // fetch.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(ExampleActivity instance, Provider<ExamplePresenter<ExampleView>> mPresenterProvider) {
    // No null check here, so a null instance throws NullPointerException on the field write after
    // the provider has already been called.
    instance.mPresenter = mPresenterProvider.get();
  }
}
