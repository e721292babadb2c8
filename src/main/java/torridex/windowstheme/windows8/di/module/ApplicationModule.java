/*
 * Supplies the app-wide bindings: the Application as the @ApplicationContext Context, one
 * AppDataManager built on it, a scheduler provider, and the Retrofit service. The module keeps the
 * Application it was constructed with, and every Context it provides is that object.
 */
package torridex.windowstheme.windows8.di.module;

import android.app.Application;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

import torridex.windowstheme.windows8.data.AppDataManager;
import torridex.windowstheme.windows8.data.DataManager;
import torridex.windowstheme.windows8.data.network.ApiEndPoint;
import torridex.windowstheme.windows8.di.ApplicationContext;
import torridex.windowstheme.windows8.utils.rx.AppSchedulerProvider;
import torridex.windowstheme.windows8.utils.rx.SchedulerProvider;

@Module
public class ApplicationModule {

    /**
     * Lives as long as the process, so the context given to AppDataManager is not tied to any
     * activity.
     */
    private final Application mApplication;

    public ApplicationModule(Application application) {
        mApplication = application;
    }

    @Provides
    @ApplicationContext
    Context provideContext() {
        return mApplication;
    }

    /**
     * One data manager for the whole app, so the app list it keeps is shared by every screen.
     */
    @Provides
    @Singleton
    DataManager provideDataManager(@ApplicationContext Context context) {
        return new AppDataManager(context);
    }

    @Provides
    SchedulerProvider provideSchedulerProvider() {
        // Has no scope, so each request gets a new AppSchedulerProvider.
        return new AppSchedulerProvider();
    }

    @Provides
    @Singleton
    ApiEndPoint provideApiEndPoint(Retrofit retrofit) {
        return retrofit.create(ApiEndPoint.class);
    }
}
