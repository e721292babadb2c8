package torridex.windowstheme.windows8.data.network;

/**
 * Retrofit service of the app. No screen calls the network yet, so it declares no call.
 */
public interface ApiEndPoint {
}
