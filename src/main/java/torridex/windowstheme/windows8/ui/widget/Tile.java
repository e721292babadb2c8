/*
 * Draws one start-screen tile: an icon filling the tile, the name painted near its bottom-left
 * corner, and in move mode two corner controls, a cross at the top end and a resize icon at the
 * bottom end. Both controls report to one OnTileClickListener with the tile's view id, passing
 * false for the cross and true for resize. status must be set before an image method runs, since
 * it picks the icon padding. Only the one-argument constructor creates the image view and the
 * controls.
 */
package torridex.windowstheme.windows8.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.DimenRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import torridex.windowstheme.windows8.R;
import torridex.windowstheme.windows8.utils.ImageLoader;

public class Tile extends RelativeLayout implements View.OnClickListener{

    private OnTileClickListener onTileClickListener;


    private String name;
    private Paint paint;
    private Context mContext;
    private ImageView imageView;
    private ImageView imRemove,imChangeSize;
    private boolean hasAddImageMode;
    /**
     * Size state set by the owner, where 1 is small, 2 medium and 4 large.
     */
    public int status;

    public Tile(Context context) {
        super(context);
        mContext = context;
        imageView = new ImageView(context);
        initImageMode(context);
        initPaint();
    }

    private void initImageMode(Context context) {

        // Both controls are squares of the size_image_mode_square dimension pinned to the end
        // edge, and the resize control is also pinned to the bottom.
        int dimension = (int) context.getResources().getDimension(R.dimen.size_image_mode_square);
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(dimension, dimension);
        layoutParams.addRule(ALIGN_PARENT_END);
        imRemove = new ImageView(context);
        imRemove.setLayoutParams(layoutParams);
        imRemove.setImageResource(R.drawable.ic_cross);

        layoutParams = new LayoutParams(dimension, dimension);
        layoutParams.addRule(ALIGN_PARENT_END);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        imChangeSize = new ImageView(context);
        imChangeSize.setLayoutParams(layoutParams);
        imChangeSize.setImageResource(R.drawable.ic_refresh);

        imRemove.setOnClickListener(this);
        imChangeSize.setOnClickListener(this);
    }

    public Tile(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public Tile(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (name != null){
            // The text baseline sits 15 px above the bottom edge and 15 px in from the left; a
            // null name, as small tiles get, draws nothing.
            canvas.drawText(name, 15, getHeight() - 15, paint);
        }
    }

    private void initPaint(){
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(getDimension(R.dimen.text_size_level_1));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * invalidate schedules a new onDraw so that the changed name shows.
     */
    public void setName(String name){
        this.name = name;
        invalidate();
    }

    public void setImage(String packageName, int icon) {
        imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageLoader.displayIcon(mContext, imageView, packageName, icon);
        // Medium and large tiles (status above 1) get the wider _20sdp inset around the icon, and
        // small ones get _4sdp.
        int padding = (status > 1 ? getDimension(R.dimen._20sdp) : getDimension(R.dimen._4sdp));
        imageView.setPadding(padding,padding,padding,padding);
        addView(imageView);
    }

    public void setImageDrawable(Drawable drawable){
        imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView.setImageDrawable(drawable);
        int padding = (status > 1 ? getDimension(R.dimen._20sdp) : getDimension(R.dimen._4sdp));
        imageView.setPadding(padding,padding,padding,padding);
        addView(imageView);
    }

    public void setImageResource(int res){
        imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView.setImageResource(res);
        int padding = (status > 1 ? getDimension(R.dimen._20sdp) : getDimension(R.dimen._4sdp));
        imageView.setPadding(padding,padding,padding,padding);
        addView(imageView);
    }

    public void addImageMode(boolean flag){
        // The flag guards against adding the same child twice, which Android rejects with
        // IllegalStateException; passing false leaves out the remove cross.
        if (!hasAddImageMode){
            if (flag){
                addView(imRemove);
            }
            addView(imChangeSize);
            hasAddImageMode = true;
        }
    }

    public void removeImageMode(){
        if (hasAddImageMode){
            hasAddImageMode = false;
            removeView(imRemove);
            removeView(imChangeSize);
        }
    }

    /**
     * Must be set before either control is tapped, since onClick calls it directly.
     */
    public void setInterface(OnTileClickListener tileClickListener){
        onTileClickListener = tileClickListener;
    }

    @Override
    public void onClick(View view) {
        // Only the two controls register this listener, so any view other than the cross is the
        // resize control.
        if (view == imRemove){
            onTileClickListener.onTileClick(getId(), false);
        }else {
            onTileClickListener.onTileClick(getId(), true);
        }
    }

    public interface OnTileClickListener{
        void onTileClick(int id, boolean larger);
    }

    /**
     * getDimensionPixelSize converts the dimension resource to whole pixels for the current
     * display.
     */
    private int getDimension(@DimenRes int id){
        return getContext().getResources().getDimensionPixelSize(id);
    }
}
