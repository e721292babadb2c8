/*
 * Shows a fixed grid of the letters A to Z. Letters found in the selects list appear in white and
 * can be clicked; all others use the hint colour and have no click listener. A click passes the
 * letter to the registered listener.
 */
package torridex.windowstheme.windows8.ui.apps.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import java.util.List;

import torridex.windowstheme.windows8.R;
import torridex.windowstheme.windows8.ui.base.DefaultAdapter;
import torridex.windowstheme.windows8.ui.base.DefaultHolder;

public class StickyAdapter extends DefaultAdapter<Character> {

    private OnStickyClickListener mListener;
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * Holds 26 letters; getItemCount always returns this length, whatever list the base adapter
     * holds.
     */
    static final char[] CHARS = ALPHABET.toCharArray();
    /**
     * Must be set before the first bind, because onBindViewHolder and onHolderClick call contains
     * on it.
     */
    private List<Character> selects;

    public void setSelects(List<Character> selects) {
        this.selects = selects;
    }

    public StickyAdapter(List<Character> list) {
        super(list);
        // Clears the caller's list and fills it with A to Z, so the contents passed in are
        // discarded.
        list.clear();

        for (char c : CHARS) {
            list.add(c);
        }
    }

    @Override
    protected DefaultHolder<Character> onCreateHolder(View view, int viewType) {
        return new StickyHolder(view);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_sticky;
    }

    @Override
    public int getItemCount() {
        return CHARS.length;
    }

    @Override
    public void onBindViewHolder(DefaultHolder<Character> holder, int position) {
        super.onBindViewHolder(holder, position);

        StickyHolder h = (StickyHolder) holder;
        // The colour mirrors the click rule in onHolderClick: white means the letter can be
        // clicked.
        h.textSticky.setTextColor(selects.contains(getItem(position)) ? h.colorWhite : h.colorHint);
    }

    @Override
    public void onHolderClick(View view, int position) {
        if (selects.contains(getItem(position))){
            view.setOnClickListener(v -> mListener.onStickClick(getItem(position)));
        }else{
            // Clears any listener left from an earlier bind, so a recycled view for a missing
            // letter does nothing when tapped.
            view.setOnClickListener(null);
        }
    }

    public void setOnStickyClickListener(OnStickyClickListener listener) {
        this.mListener = listener;
    }

    static class StickyHolder extends DefaultHolder<Character> {

        @BindView(R.id.text_sticky)
        TextView textSticky;

        @BindColor(R.color.colorHint)
        int colorHint;

        @BindColor(R.color.colorWhite)
        int colorWhite;

        public StickyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Character character, int position) {
            textSticky.setText(String.valueOf(character));
            dispatchClickEvent(itemView);
        }
    }

    public interface OnStickyClickListener {
        void onStickClick(Character character);
    }
}
