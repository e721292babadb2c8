/*
 * Base holder for recycler view rows. It stores the position from each onBind call and then calls
 * clear(), which each subclass implements.
 */
package torridex.windowstheme.windows8.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base view holder for recycler view
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    private int mCurrentPosition;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void onBind(int position) {
        // The position is stored before clear() runs, so clear() implementations can already read
        // getCurrentPosition().
        mCurrentPosition = position;
        clear();
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    protected abstract void clear();
}
