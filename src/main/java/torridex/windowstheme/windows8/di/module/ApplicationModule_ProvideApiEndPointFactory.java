/*
 * Supplies ApiEndPoint to Dagger by taking a Retrofit from the held provider and passing it to
 * ApplicationModule.provideApiEndPoint. create builds the factory from a module and the Retrofit
 * provider, get repeats the module call each time, and the static proxy calls the module method
 * with a Retrofit the caller already holds.
 */
package torridex.windowstheme.windows8.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import torridex.windowstheme.windows8.data.network.ApiEndPoint;

public final class ApplicationModule_ProvideApiEndPointFactory
    implements Factory<ApiEndPoint> {
  private final ApplicationModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApplicationModule_ProvideApiEndPointFactory(
      ApplicationModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiEndPoint get() {
    // Retrofit is fetched first, then the module method runs; a null endpoint throws
    // NullPointerException with the message below instead of being injected.
    return Preconditions.checkNotNull(
        module.provideApiEndPoint(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiEndPoint> create(
      ApplicationModule module, Provider<Retrofit> retrofitProvider) {
    return new ApplicationModule_ProvideApiEndPointFactory(module, retrofitProvider);
  }

  /** Proxies {@link ApplicationModule#provideApiEndPoint(Retrofit)}. */
  public static ApiEndPoint proxyProvideApiEndPoint(
      ApplicationModule instance, Retrofit retrofit) {
    return instance.provideApiEndPoint(retrofit);
  }
}
