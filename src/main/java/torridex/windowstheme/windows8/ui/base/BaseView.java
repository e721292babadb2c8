/*
 * Declares the callbacks a screen gives its presenter: showing errors and messages by string
 * resource or text, checking the network, hiding the keyboard, showing and hiding loading, and
 * launching an activity.
 */
package torridex.windowstheme.windows8.ui.base;

import android.content.Intent;
import android.support.annotation.StringRes;

/**
 * Basic view class
 */
public interface BaseView {
    void onError(@StringRes int resId);
    void onError(String message);
    void showMessage(@StringRes int resId);
    void showMessage(String message);
    boolean isNetworkConnected();
    void hideKeyboard();
    void showLoading();
    void hideLoading();
    void launcherActivity(Intent intent);
}
