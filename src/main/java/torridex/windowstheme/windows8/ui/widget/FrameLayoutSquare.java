/*
 * A FrameLayout that offers its height the same measure spec as its width, so the height follows
 * the width it is given; with an exact 300 px width, the view and its children are measured in a
 * 300 by 300 px box.
 */
package torridex.windowstheme.windows8.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FrameLayoutSquare extends FrameLayout {
    public FrameLayoutSquare(@NonNull Context context) {
        super(context);
    }

    public FrameLayoutSquare(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameLayoutSquare(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width spec is used for both dimensions to keep the layout square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
