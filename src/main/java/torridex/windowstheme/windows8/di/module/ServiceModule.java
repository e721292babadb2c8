package torridex.windowstheme.windows8.di.module;

import android.app.Service;

import dagger.Module;

/**
 * Dagger module holding the service it was created for.
 */
@Module
public class ServiceModule {

    /**
     * Keeps a reference to the service for as long as this module lives.
     */
    private final Service mService;

    public ServiceModule(Service service) {
        mService = service;
    }


}
