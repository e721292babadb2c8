/*
 * Turns a list into RecyclerView rows through subclass hooks. getLayoutId picks the layout for a
 * view type and onCreateHolder wraps the inflated view. The adapter then links itself into each
 * holder, so the holder's clicks come back to onHolderClick with the row position. setDataSet
 * swaps the list and redraws every row.
 */
package torridex.windowstheme.windows8.ui.base;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter over the list given to it (kept, not copied). Each holder reports clicks back through
 * onHolderClick.
 */
public abstract class DefaultAdapter<T> extends RecyclerView.Adapter<DefaultHolder<T>> {

    private List<T> mDataSet;

    public DefaultAdapter(List<T> dataSet) {
        mDataSet = dataSet;
    }

    @LayoutRes
    protected abstract int getLayoutId(int viewType);

    protected abstract DefaultHolder<T> onCreateHolder(View view, int viewType);

    @Override
    public DefaultHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        DefaultHolder<T> holder = onCreateHolder(view, viewType);
        // The holder sends its clicks back through this field, so it has to be set before the
        // holder is used.
        holder.mAdapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(DefaultHolder<T> holder, int position) {
        // Clicks report the position stored here, which is the one from this holder's latest bind.
        holder.mPosition = position;
        holder.bind(getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    public T getItem(int position) {
        return mDataSet.get(position);
    }

    public void setDataSet(List<T> dataSet) {
        mDataSet = dataSet;
        notifyDataSetChanged();
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void onHolderClick(View view, int position) {
    }
}
