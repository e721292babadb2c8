/*
 * Sets the presenter field of an ExampleFragment from a held provider. create wraps the provider,
 * injectMembers rejects a null fragment and then assigns a fetched value, and the static
 * injectMPresenter assigns the field from any provider passed in.
 */
package torridex.windowstheme.windows8.ui._example;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExampleFragment_MembersInjector
    implements MembersInjector<ExampleFragment> {
  private final Provider<ExamplePresenter<ExampleView>> mPresenterProvider;

  public ExampleFragment_MembersInjector(Provider<ExamplePresenter<ExampleView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ExampleFragment> create(Provider<ExamplePresenter<ExampleView>> mPresenterProvider) {
    return new ExampleFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ExampleFragment instance) {
    // The null check comes first, so the provider is not called for a null fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(ExampleFragment instance, Provider<ExamplePresenter<ExampleView>> mPresenterProvider) {
    // No null check here, so a null fragment throws NullPointerException only after the provider
    // has been called.
    instance.mPresenter = mPresenterProvider.get();
  }
}
