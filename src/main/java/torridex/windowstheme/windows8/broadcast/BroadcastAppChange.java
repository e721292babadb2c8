/*
 * Turns package install and removal broadcasts into onAppAdded and onRemoved calls on one
 * listener. The owner sets the listener, calls register, and later calls unregister with the same
 * context. Broadcasts that arrive while no listener is set are dropped.
 */
package torridex.windowstheme.windows8.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells its listener when a package is installed or removed. Updates of an installed package
 * (EXTRA_REPLACING) are not reported.
 */
public class BroadcastAppChange extends BroadcastReceiver {

    /**
     * Only one listener is held; setting another replaces it, and null silences the receiver.
     */
    private CallbackAppChangeListener mCallback;

    public void setCallbackChangeApp(CallbackAppChangeListener callback) {
        mCallback = callback;
    }

    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: data URI, so without this scheme the filter matches
        // none of them.
        filter.addDataScheme("package");
        context.registerReceiver(this, filter);
    }

    public void unregister(Context context) {
        // Android throws IllegalArgumentException if this receiver is not registered on that
        // context.
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mCallback == null || intent.getData() == null
                || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            return;
        }
        // For the URI package:com.example.mail this yields com.example.mail.
        String packageName = intent.getData().getSchemeSpecificPart();
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            mCallback.onAppAdded(packageName);
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            mCallback.onRemoved(packageName);
        }
    }

    public interface CallbackAppChangeListener {
        void onAppAdded(String packageName);

        void onRemoved(String packageName);
    }
}
