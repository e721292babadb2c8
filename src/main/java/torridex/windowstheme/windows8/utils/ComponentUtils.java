/*
 * Holds one helper that gives a RecyclerView a grid layout with spanCount columns;
 * GridLayoutManager rejects a spanCount below 1.
 */
package torridex.windowstheme.windows8.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

public final class ComponentUtils {

    private ComponentUtils() {
    }

    public static void setupGridLayoutRecyclerView(Context context, RecyclerView recyclerView, int spanCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
    }
}
