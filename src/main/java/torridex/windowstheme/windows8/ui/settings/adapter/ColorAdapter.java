/*
 * Lists color strings as clickable swatches whose background is the color itself, and hands the
 * tapped string to one OnColorClickListener. ColorHolder paints each item view from its string,
 * and onHolderClick maps a clicked position back to its string through getItem.
 */
package torridex.windowstheme.windows8.ui.settings.adapter;

import android.graphics.Color;
import android.view.View;

import java.util.List;

import torridex.windowstheme.windows8.R;
import torridex.windowstheme.windows8.ui.base.DefaultAdapter;
import torridex.windowstheme.windows8.ui.base.DefaultHolder;

public class ColorAdapter extends DefaultAdapter<String> {
    private OnColorClickListener mListener;

    public interface OnColorClickListener {
        void onColorClick(String color);
    }

    static class ColorHolder extends DefaultHolder<String> {

        public ColorHolder(View v) {
            super(v);
        }

        @Override
        public void bind(String item, int pos) {
            // Color.parseColor accepts forms like #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException on anything it cannot parse, so the list must hold only
            // such strings.
            itemView.setBackgroundColor(Color.parseColor(item));
            itemView.setOnClickListener(this:: dispatchClickEvent);
        }
    }

    public ColorAdapter(List<String> data) {
        super(data);
    }

    @Override
    protected int getLayoutId(int layoutType) {
        return R.layout.item_color;
    }

    @Override
    protected DefaultHolder<String> onCreateHolder(View v, int layoutType) {
        return new ColorHolder(v);
    }

    @Override
    public void onHolderClick(View v, int pos) {
        mListener.onColorClick(getItem(pos));
    }

    public void setOnColorClickListener(OnColorClickListener listener) {
        mListener = listener;
    }
}
