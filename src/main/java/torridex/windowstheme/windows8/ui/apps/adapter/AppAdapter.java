/*
 * Shows installed apps in a RecyclerView with sticky headers that group rows by the upper-cased
 * first letter of each app name. Each list-changing override calls the matching BaseAdapter method
 * and then createCharacters, so the distinct-initials list stays in step with the items. A picker
 * can use getCharacters to see which letters exist and indexOfCharacter to find the first row for
 * a letter. Every header view shares one gradient drawable, which displayBlurColor recolours.
 */
package torridex.windowstheme.windows8.ui.apps.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import torridex.windowstheme.windows8.R;
import torridex.windowstheme.windows8.data.model.App;
import torridex.windowstheme.windows8.utils.ImageLoader;

public class AppAdapter extends BaseAdapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Set once in the constructor from the context.
     */
    private PackageManager pm;
    private OnAppClickListener mListener;
    /**
     * Header gradient runs left to right from this colour to fully transparent.
     */
    private String blurColor = "#66081428";
    /**
     * Declared after blurColor so that field is already set when this initializer reads it. The
     * one drawable instance is shared by every header view.
     */
    private GradientDrawable mGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
            new int[]{Color.parseColor(blurColor), Color.TRANSPARENT});

    /**
     * Distinct upper-cased initials in item order, e.g. "Maps", "mail", "Clock" give [M, C]; every
     * name needs at least one character.
     */
    private List<Character> characters = new ArrayList<>();

    public AppAdapter(Context context) {
        mContext = context;
        pm = mContext.getPackageManager();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Views are looked up on every bind, since the holder keeps no references.
        TextView textView = holder.itemView.findViewById(R.id.text_app_name);
        ImageView imageView = holder.itemView.findViewById(R.id.image_app);

        App app = getItem(position);

        Uri cacheUri = ImageLoader.loadIcon(app.getPackageName(), app.icon);
        ImageLoader.displayImage(mContext, imageView, cacheUri);

        textView.setText(app.appName);

        // The lambdas capture the position at bind time; a listener must be set before the first
        // click.
        holder.itemView.setOnClickListener(v -> mListener.onItemClick(v, position));
        holder.itemView.setOnLongClickListener(v -> {
            mListener.onItemLongClick(v, position);
            return true;
        });
    }

    @Override
    public long getHeaderId(int position) {
        // The id is the upper-cased first character, as shown, so "apple" and "Apple" share the
        // "A" header. An empty appName throws StringIndexOutOfBoundsException.
        return Character.toUpperCase(getItem(position).appName.charAt(0));
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_header, parent, false);
        // Same empty anonymous holder pattern as onCreateViewHolder.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView tvHeader = holder.itemView.findViewById(R.id.tvHeader);
        // Uses the same upper-casing as getHeaderId, so the text matches the group id.
        Character header = Character.toUpperCase(getItem(position).appName.charAt(0));

        holder.itemView.setBackground(mGradientDrawable);
        tvHeader.setText(String.valueOf(header));
    }

    @Override
    public void add(App item) {
        super.add(item);
        createCharacters();
    }

    @Override
    public void add(int position, App item) {
        super.add(position, item);
        createCharacters();
    }

    @Override
    public void addAll(App... items) {
        super.addAll(items);
        createCharacters();
    }

    @Override
    public void addAll(Collection<? extends App> items) {
        super.addAll(items);
        createCharacters();
    }

    @Override
    public void setItems(List<App> items) {
        super.setItems(items);
        createCharacters();
    }

    @Override
    public void remove(App app) {
        super.remove(app);
        createCharacters();
    }

    @Override
    public void clear() {
        super.clear();
        createCharacters();
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse; headers read
     * the new colours through the shared drawable.
     */
    public void displayBlurColor(String color) {
        this.blurColor = color;
        mGradientDrawable.setColors(new int[]{Color.parseColor(color), Color.TRANSPARENT});
        mGradientDrawable.setCornerRadius(0f);
    }

    /**
     * Removes only the first app whose package matches; the break leaves the loop right after the
     * list changes. An unknown name does nothing.
     */
    public void remove(String packageName) {
        for (App app : items) {
            if (app.getPackageName().equals(packageName)) {
                // Goes through remove(App), so the initials are rebuilt as well.
                remove(app);
                break;
            }
        }
    }

    public void setOnAppClickListener(OnAppClickListener listener) {
        mListener = listener;
    }

    public interface OnAppClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View v, int position);
    }

    public void createCharacters() {
        // Cleared in place, so a list already returned by getCharacters stays the same live
        // object.
        characters.clear();

        for (App app : items) {
            Character character = Character.toUpperCase(app.appName.charAt(0));
            // contains is a linear scan, but there can be at most one entry per distinct initial.
            if (!characters.contains(character)) {
                characters.add(character);
            }
        }
    }

    public List<Character> getCharacters() {
        return characters;
    }

    /**
     * Returns the first position whose upper-cased initial equals ch, or -1. Because
     * createCharacters keeps item order, that is the first row of that letter's group.
     */
    public int indexOfCharacter(Character ch) {
        int len = items.size();

        for (int i = 0; i < len; i++) {
            if (ch.equals(Character.toUpperCase(getItem(i).appName.charAt(0)))) {
                return i;
            }
        }
        return -1;
    }
}
