/*
 * Keeps the list of App items that backs a RecyclerView and calls notifyDataSetChanged after every
 * change, so subclasses only need to bind views. The constructor turns on stable ids, and each id
 * comes from App.hashCode. Subclasses read and change the shared protected list directly.
 */
package torridex.windowstheme.windows8.ui.apps.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import torridex.windowstheme.windows8.data.model.App;

public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<App> items = new ArrayList<>();

    public BaseAdapter() {
        // This is set in the constructor because RecyclerView rejects changing the stable-ids
        // setting once an observer is registered.
        setHasStableIds(true);
    }

    public void add(App item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void add(int position, App item) {
        items.add(position, item);
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends App> items) {
        // A null collection is ignored and sends no notification.
        if (items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void addAll(App... items) {
        // The varargs array is wrapped and passed to addAll(Collection), so a subclass override of
        // that overload is called too.
        addAll(Arrays.asList(items));
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void remove(App app) {
        items.remove(app);
        notifyDataSetChanged();
    }

    public App getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<App> items) {
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list have no effect; a null list throws NullPointerException.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
