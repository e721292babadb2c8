/*
 * Lays out pinned apps as a start-screen grid of tiles and lets the user reorder, resize and unpin
 * them. Every change edits the shared mApps list, then notiDataSetChange discards all views and
 * rebuilds them in list order, packing tiles into rows of six units tracked by fullX, with small
 * tiles stacked in two-slot columns tracked by fullY. A long press enters move mode and selects
 * one tile, idSquare, which shows remove and resize controls. Outside move mode a tap goes to
 * OnItemHomeLayoutClickListener.
 */
package torridex.windowstheme.windows8.ui.widget;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import torridex.windowstheme.windows8.R;
import torridex.windowstheme.windows8.data.model.App;

public class HomeLayout extends LinearLayout {

    private Context mContext;

    private int margin;
    private int xMedium, xLarge, xSmall;
    /**
     * fullX counts the units still free in the current row, out of 6; fullY counts the free slots,
     * out of 2, in the current column of small tiles.
     */
    private int fullX, fullY;
    private List<App> mApps = new ArrayList<>();
    private boolean mode;
    /**
     * View id of the selected tile in move mode; tiles carry their app's id as view id, so it also
     * names the app.
     */
    private int idSquare;

    private LinearLayout layoutVertical,layoutHorizontal;

    private OnRelativeLayoutListener mLayoutListener;

    private Handler handler;
    private int idSquareDrag;
    private Runnable changeLocationRunnable = new ChangeLocationRunnable();

    private OnItemHomeLayoutClickListener onItemHomeLayoutClickListener;

    private boolean flagModeRemove;
    /**
     * Parsed by Color.parseColor for every tile; keyColor is used instead for unselected tiles
     * while in move mode.
     */
    private String colorBackground = "#34000000";

    private String keyColor = "#34000000";

    public void enableMode(boolean enable){
        mode = enable;
    }

    public boolean isMode(){
        return mode;
    }

    public List<App> getApps(){
        return mApps;
    }

    /**
     * Clears the controls flag on every app but does not rebuild, so the views change only at the
     * next notiDataSetChange.
     */
    public void enableShowMode(boolean mode) {
        this.mode = mode;
        for (int i = 0 ; i < mApps.size() ; i++){
            if (mApps.get(i).showImageMode){
                mApps.get(i).showImageMode = false;
            }
        }
    }

    public void removeView(String packageName) {
        for (App app : mApps){
            if (app.getPackageName().equals(packageName)){
                // Breaking right after the removal is needed: continuing the for-each loop over a
                // list that was just changed would throw ConcurrentModificationException.
                mApps.remove(app);
                notiDataSetChange();
                break;
            }
        }
    }

    public boolean hasPinned(String packageName) {
        for (App app : mApps){
            if (app.getPackageName().equals(packageName)){
                return true;
            }
        }
        return false;
    }

    public boolean isEmpty() {
        return mApps == null || mApps.isEmpty();
    }

    public void displayBlurColor(String color) {
        colorBackground = color;
        notiDataSetChange();
    }

    public HomeLayout(Context context) {
        this(context, null);
    }

    public HomeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        config();
    }

    /**
     * Sizes derive from the screen width so that three medium tiles or six small columns, each
     * with its left margin, fit across; at 1080 px wide, xMedium is (1080 - 40) / 3 = 346, xSmall
     * is (1080 - 70) / 6 = 168 and xLarge is 346 * 2 + 10 = 702.
     */
    private void config(){
        handler = new Handler();
        setOrientation(VERTICAL);
        margin = 10;
        float width = mContext.getResources().getDisplayMetrics().widthPixels;
        xMedium = (int)((width - margin * 4) / 3);
        xSmall = (int)((width - margin * 7) / 6);
        xLarge = xMedium * 2 + margin;
    }

    public void addAllViews(){
        fullY = 0;
        if (mApps.size() > 0){
            createLayoutHorizontal();
            for (int i = 0 ; i < mApps.size() ; i++){
                addView(mApps.get(i));
            }
        }
    }

    /**
     * A new app starts as a medium tile without controls; mLayoutListener must be set, and it
     * receives the list's toString() as the new state.
     */
    public void addNewView(App app) {
        app.showImageMode = false;
        app.stateLayout = 2;
        mApps.add(app);
        addView(app);
        notiDataSetChange();
        mLayoutListener.onDataChanged(mApps.toString());
    }

    private void addView(App app){
        Tile tile = new Tile(mContext);
        tile.status = app.stateLayout;

        // Apps without resolveInfo are built-in entries: id -1 is Settings and id -2 the app
        // drawer, while any other such id gets an empty name and resource 0.
        if (app.resolveInfo == null){
            String name = "" ; int res = 0;
            if (app.id == -1){
                name = "Settings";
                res = R.drawable.ic_settings_large;
            }else if (app.id == -2){
                name = "Apps";
                res = R.drawable.ic_drawer;
            }
            paramImage(app.stateLayout, tile, name);
            tile.setImageResource(res);
        }else {
            paramImage(app.stateLayout, tile, app.appName);
            tile.setImage(app.getPackageName(), app.icon);
        }

        tile.setInterface(new OnTileClickListenerImpl());
        tile.setBackgroundColor(Color.parseColor(colorBackground));

        // Click, drag and selection handlers map a view back to its app through this id, so those
        // lookups assume pinned apps have distinct ids.
        tile.setId(app.id);
        // A row holds 6 units: small tiles stack two per column, medium take 2, large take 4
        switch (app.stateLayout){
            // Example from a fresh row with fullX 6: a medium leaves 4; a small opens a column, so
            // fullX is 3 and fullY is 1; a second small fills it; a third small opens another
            // column, leaving fullX at 2; a large then needs 4, so a new row starts and leaves 2.
            case 1:
                if (fullY == 0){
                    createLayoutVertical();
                }

                if (fullY >= 1){
                    layoutVertical.addView(tile);
                    fullY--;
                }
                break;
            case 2:
                // Any medium or large tile closes the open column, so a later small tile starts a
                // new column instead of filling the old one.
                fullY = 0;
                if (fullX < 2){
                    createLayoutHorizontal();
                }
                if (fullX >= 2){
                    layoutHorizontal.addView(tile);
                    fullX = fullX - 2;
                }
                break;
            case 4:
                fullY = 0;
                if (fullX < 4){
                    createLayoutHorizontal();
                }
                if (fullX >= 4){
                    layoutHorizontal.addView(tile);
                    fullX = fullX - 4;
                }
                break;
        }
        if (fullX == 0){
            createLayoutHorizontal();
        }

        tile.setOnLongClickListener(new OnTileLongClickListener());
        tile.setOnClickListener(new OnTileClickListener());

        // Only the selected tile (showImageMode) gets the controls, with the remove cross left out
        // when isUnApp() is true; in move mode the other tiles take keyColor.
        if (app.showImageMode){
            tile.addImageMode(!app.isUnApp());
            tile.setBackgroundColor(Color.parseColor(colorBackground));
        }else{
            if (mode){
                tile.setBackgroundColor(Color.parseColor(keyColor));
            }else {
                tile.setBackgroundColor(Color.parseColor(colorBackground));
            }
            tile.removeImageMode();
        }

        tile.setOnTouchListener(new OnTileTouchListener());
        tile.setOnDragListener(new OnTileDragListener());
    }

    /**
     * Skips events on the selected tile itself. Hovering over another tile for 500 ms moves the
     * selected tile there; leaving cancels that. A drop moves at once and cancels any pending run,
     * so the move is not done twice. Returning true keeps the view receiving the rest of the drag.
     */
    class OnTileDragListener implements OnDragListener{

        @Override
        public boolean onDrag(View v, DragEvent event) {
            if (v.getId() != idSquare){
                switch (event.getAction()){
                    case DragEvent.ACTION_DRAG_STARTED:
                        break;
                    case DragEvent.ACTION_DRAG_ENDED:
                        break;
                    case DragEvent.ACTION_DRAG_ENTERED:
                        idSquareDrag = v.getId();
                        handler.postDelayed(changeLocationRunnable, 500);
                        break;
                    case DragEvent.ACTION_DRAG_EXITED:
                        idSquareDrag = -1;
                        handler.removeCallbacks(changeLocationRunnable);
                        break;
                    case DragEvent.ACTION_DROP:
                        startChangeLocationSquare();
                        idSquareDrag = -1;
                        handler.removeCallbacks(changeLocationRunnable);
                        break;
                }
            }
            return true;
        }
    }

    /**
     * A drag starts only from the selected tile, in move mode, once the finger moves, and the
     * local state is the view itself. Returning false lets the tile still process taps and long
     * presses.
     */
    class OnTileTouchListener implements OnTouchListener{

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (mode && v.getId() == idSquare && event.getAction() == MotionEvent.ACTION_MOVE){
                v.startDrag(ClipData.newPlainText("","") , new DragShadowBuilder(v), v, 0);
            }
            return false;
        }
    }

    /**
     * Handles the tile's own controls. A resize steps the size cycle from small 1 to large 4 to
     * medium 2 and back to small. A removal selects the previous app, or the new first app when
     * the first was removed, and leaves move mode through mLayoutListener when the list becomes
     * empty.
     */
    class OnTileClickListenerImpl implements Tile.OnTileClickListener{

        @Override
        public void onTileClick(int id, boolean larger) {
            for (int i = 0 ; i < mApps.size() ; i++){
                if (id == mApps.get(i).id){
                    if (larger){
                        switch (mApps.get(i).stateLayout){
                            case 1:
                                mApps.get(i).stateLayout = 4;
                                break;
                            case 2:
                                mApps.get(i).stateLayout = 1;
                                break;
                            case 4:
                                mApps.get(i).stateLayout = 2;
                                break;
                        }
                    }else {
                        mApps.remove(i);
                        if (mApps.size() > 0){
                            if (i != 0){
                                mApps.get(i - 1).showImageMode = true;
                                idSquare = mApps.get(i - 1).id;
                            }else {
                                mApps.get(0).showImageMode = true;
                                idSquare = mApps.get(0).id;
                            }
                        }else {
                            mLayoutListener.cancelMoveMode();
                        }
                    }
                    notiDataSetChange();
                    break;
                }
            }
        }
    }

    class ChangeLocationRunnable implements Runnable{
        @Override
        public void run() {
            startChangeLocationSquare();
        }
    }

    /**
     * Takes the selected app out of the list and reinserts it at the target's old index: with A B
     * C D, moving A onto C gives B C A D, and moving D onto B gives A D B C. An id that is not
     * found leaves its index at 0.
     */
    private void startChangeLocationSquare() {
        int posOld = 0, posNew = 0;
        for (int i = 0 ; i < mApps.size() ; i++){
            if (mApps.get(i).id == idSquare){
                posOld = i;
            }else if (mApps.get(i).id == idSquareDrag){
                posNew = i;
            }
        }
        App appTemp = mApps.get(posOld);
        mApps.remove(posOld);
        mApps.add(posNew, appTemp);
        notiDataSetChange();
    }

    /**
     * In move mode a tap moves the selection to the tapped tile and rebuilds, leaving the outer
     * loop on its first pass. Otherwise the tapped app's id is reported with its package name, or
     * an empty string for built-ins.
     */
    class OnTileClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            for (int i = 0 ;  i < mApps.size() ; i++){
                if (mode){
                    for (int j = 0; j < mApps.size() ; j++){
                        if (idSquare == mApps.get(j).id){
                            mApps.get(j).showImageMode = false;
                        }

                        if (v.getId() == mApps.get(j).id){
                            mApps.get(j).showImageMode = true;
                        }
                    }
                    idSquare = v.getId();
                    notiDataSetChange();
                    break;
                }else {
                    if (v.getId() == mApps.get(i).id){
                        App app = mApps.get(i);
                        onItemHomeLayoutClickListener.onLayoutClick(mApps.get(i).id, app.resolveInfo == null ? "" : app.resolveInfo.activityInfo.packageName);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Enters move mode only when it is off, selecting the pressed tile and asking the listener to
     * switch paging off; returning true consumes the press, so no click follows it.
     */
    class OnTileLongClickListener implements OnLongClickListener{

        @Override
        public boolean onLongClick(View v) {
            if (!mode){
                mode = true;
                idSquare = v.getId();
                flagModeRemove = true;
                onItemHomeLayoutClickListener.enableViewpager(false);
                for (int i = 0 ; i < mApps.size() ; i++){
                    if (mApps.get(i).id == v.getId()){
                        mApps.get(i).showImageMode = true;
                        break;
                    }
                }
                notiDataSetChange();
            }
            return true;
        }
    }

    /**
     * Large tiles are xLarge by xMedium, medium tiles are xMedium square, and every other state is
     * an xSmall square with 5 px padding and no name. Margins go only on the top and left, as the
     * formulas in config expect.
     */
    private void paramImage(int state, Tile tile, String name){
        LinearLayout.LayoutParams params = null;
        if (state == 4){
            params = new LinearLayout.LayoutParams(xLarge, xMedium);
            tile.setName(name);
        }else if (state == 2){
            params = new LinearLayout.LayoutParams(xMedium, xMedium);
            tile.setName(name);
        }else {
            params = new LinearLayout.LayoutParams(xSmall, xSmall);
            tile.setPadding(5, 5, 5, 5);
            tile.setName(null);
        }
        params.setMargins(margin, margin, 0 , 0);
        tile.setLayoutParams(params);
    }

    /**
     * Every view is recreated from mApps on each call, so any state that must survive a change has
     * to live in the App objects.
     */
    public void notiDataSetChange(){
        removeAllViews();
        addAllViews();
    }

    private void createLayoutHorizontal(){
        fullX = 6;
        layoutHorizontal = new LinearLayout(mContext);
        layoutHorizontal.setOrientation(HORIZONTAL);
        layoutHorizontal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(layoutHorizontal);
    }

    private void createLayoutVertical(){
        fullY = 2;
        fullX--;
        layoutVertical = new LinearLayout(mContext);
        layoutVertical.setOrientation(LinearLayout.VERTICAL);
        layoutVertical.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layoutHorizontal.addView(layoutVertical);
    }

    public void setApps(List<App> apps) {
        mApps = apps;
        addAllViews();
    }

    public void setOnItemHomeLayoutClickListener(OnItemHomeLayoutClickListener onItemHomeLayoutClickListener) {
        this.onItemHomeLayoutClickListener = onItemHomeLayoutClickListener;
    }

    public void setOnRelativeLayoutListener(OnRelativeLayoutListener relativeLayoutListener){
        mLayoutListener = relativeLayoutListener;
    }

    public interface OnItemHomeLayoutClickListener{
        void onLayoutClick(int id, String packageName);
        void enableViewpager(boolean flag);
    }

    public interface OnRelativeLayoutListener{
        void onDataChanged(String stateApp);
        void cancelMoveMode();
    }
}
