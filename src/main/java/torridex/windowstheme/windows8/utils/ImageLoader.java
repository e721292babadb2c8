package torridex.windowstheme.windows8.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Shows app icons by the Uri of their resource in the app's own package.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    /**
     * e.g. android.resource://com.example.mail/2131165184
     */
    public static Uri loadIcon(String packageName, int icon) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName + "/" + icon);
    }

    public static void displayImage(Context context, ImageView imageView, Uri uri) {
        imageView.setImageURI(uri);
    }

    public static void displayIcon(Context context, ImageView imageView, String packageName, int icon) {
        displayImage(context, imageView, loadIcon(packageName, icon));
    }
}
