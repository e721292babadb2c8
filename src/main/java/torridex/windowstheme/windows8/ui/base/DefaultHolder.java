package torridex.windowstheme.windows8.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Holder of a DefaultAdapter; binds its own views and passes clicks to the adapter with the
 * position it was last bound at.
 */
public abstract class DefaultHolder<T> extends RecyclerView.ViewHolder {

    DefaultAdapter<T> mAdapter;
    int mPosition;

    public DefaultHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public abstract void bind(T item, int position);

    protected void dispatchClickEvent(View view) {
        mAdapter.onHolderClick(view, mPosition);
    }
}
