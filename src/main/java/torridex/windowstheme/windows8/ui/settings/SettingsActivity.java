/*
 * Runs the settings screen, where the user picks a filter color, sets its alpha with a seekbar and
 * chooses a wallpaper, with a live preview of the filter over the wallpaper. On initialize the
 * presenter is attached, then asked for the color list and the saved settings, and it answers
 * through the SettingsView callbacks. Color clicks, seekbar moves and wallpaper picks go back to
 * the presenter's save methods. The preview is the background of frameFilterColor, built by
 * WallpaperUtils.createBlurColor from the seekbar progress and the current color string. A
 * wallpaper pick asks for storage permission when needed, then takes the file path from a
 * MediaStore query.
 */
package torridex.windowstheme.windows8.ui.settings;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import torridex.windowstheme.windows8.R;
import torridex.windowstheme.windows8.ui.base.BaseActivity;
import torridex.windowstheme.windows8.ui.settings.adapter.ColorAdapter;
import torridex.windowstheme.windows8.ui.widget.GridSpacingItemDecoration;
import torridex.windowstheme.windows8.utils.AppUtils;
import torridex.windowstheme.windows8.utils.ComponentUtils;
import torridex.windowstheme.windows8.utils.WallpaperUtils;

public class SettingsActivity extends BaseActivity implements SettingsView, SeekBar.OnSeekBarChangeListener, ColorAdapter.OnColorClickListener {

    /**
     * The two request codes differ, so onRequestPermissionsResult and onActivityResult each handle
     * only their own request.
     */
    private static final int REQUEST_PERMISSION_STORAGE = 112;
    private static final int REQUEST_PICK_WALLPAPER = 111;

    @Inject
    SettingsPresenter<SettingsView> mPresenter;

    @BindView(R.id.rv_color)
    RecyclerView rvColor;
    @BindView(R.id.seekbar_alpha)
    SeekBar seekbarAlpha;
    @BindView(R.id.image_wallpaper)
    ImageView imageWallpaper;
    @BindView(R.id.frame_content)
    View frameContent;
    @BindView(R.id.frame_filter_color)
    View frameFilterColor;
    private ColorAdapter mAdapter;
    /**
     * Full filter color with its alpha prefix, e.g. "#66112233". It is set from the saved config
     * by setColor and rewritten by onColorClick, which keeps the first three characters.
     */
    private String color;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void initialize() {
        // Injection must come before onAttach, or mPresenter is still null. The adapter is built
        // before loadColors so setAdapter has something to fill. loadConfig runs last and sets the
        // seekbar before the color.
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);
        setupFullscreen();
        initRecyclerView();
        mPresenter.loadColors();
        mPresenter.loadConfig();
    }

    // Draws behind the system bars and keeps the content clear of them.
    private void setupFullscreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            // Assumes the parent layout gives frameContent margin layout params. Below KitKat the
            // margins stay as the layout sets them.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) frameContent.getLayoutParams();
            layoutParams.topMargin = getResourceDimension("status_bar_height");
            layoutParams.bottomMargin = getResourceDimension("navigation_bar_height");
            frameContent.setLayoutParams(layoutParams);
        }
    }

    private int getResourceDimension(String name) {
        int resId = getResources().getIdentifier(name, "dimen", "android");
        // An id of 0 means the platform defines no such dimension, and the margin then becomes 0.
        return resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
    }

    private void initRecyclerView() {
        // The grid has 6 columns, and the spacing decoration below is told the same span count so
        // the gaps line up.
        ComponentUtils.setupGridLayoutRecyclerView(this, rvColor, 6);

        int space = getResources().getDimensionPixelSize(R.dimen._2sdp);
        rvColor.addItemDecoration(new GridSpacingItemDecoration(6, space, true, 0));

        // Starts empty. The list is filled later when the presenter's loadColors result reaches
        // setAdapter.
        mAdapter = new ColorAdapter(new ArrayList<>());
        mAdapter.setOnColorClickListener(this);
        rvColor.setAdapter(mAdapter);
    }

    @OnClick({R.id.ll_wallpaper, R.id.text_rate, R.id.button_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_wallpaper:
                // With permission, the gallery picker opens at once. Without it, the picker opens
                // from onRequestPermissionsResult once access is granted.
                if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_WALLPAPER);
                } else {
                    requestPermissionsSafely(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_STORAGE);
                }
                break;
            case R.id.text_rate:
                launcherActivity(AppUtils.getIntentGooglePlay(getPackageName()));
                break;
            case R.id.button_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void setAdapter(List<String> colors) {
        mAdapter.setDataSet(colors);
    }

    @Override
    public void displaySeekbar(int progress) {
        seekbarAlpha.setProgress(progress);
        // The listener is attached only after setProgress, so restoring the saved value does not
        // save it again or redraw it a second time.
        seekbarAlpha.setOnSeekBarChangeListener(this);
    }

    @Override
    public void setColor(String color) {
        this.color = color;
        // Reads the seekbar's current progress, so displaySeekbar must run before this call for
        // the saved alpha to be used.
        createColorAlpha(seekbarAlpha.getProgress(), color);
    }

    @Override
    public void createDefaultBackground() {
        imageWallpaper.setImageResource(R.drawable.background_default);
    }

    @Override
    public void displayWallpaper(String wallpaperPath) {
        try {
            // Any failure while setting the image falls back to the default background.
            imageWallpaper.setImageURI(Uri.parse(wallpaperPath));
        } catch (Exception e) {
            createDefaultBackground();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Values below 50 are ignored. The preview and the stored alpha keep the last reported
        // value that was 50 or more.
        if (progress >= 50) {
            createColorAlpha(progress, color);
            mPresenter.saveAlphaFilter(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Example: if color is "#66112233" and the user picks "#445566", color becomes "#66445566". It
     * is previewed with the current progress and then saved.
     */
    @Override
    public void onColorClick(String newColor) {
        // Keeps the current "#AA" alpha prefix and takes the RGB part of the picked color.
        color = color.substring(0, 3) + newColor.substring(1);
        createColorAlpha(seekbarAlpha.getProgress(), color);
        mPresenter.saveColorFilter(color);
    }

    /**
     * Turns the alpha and color into a color string and paints the overlay with it.
     * Color.parseColor throws if that string is not a color it can read.
     */
    private void createColorAlpha(int alpha, String color) {
        String blurColor = WallpaperUtils.createBlurColor(alpha, color);
        frameFilterColor.setBackgroundColor(Color.parseColor(blurColor));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_STORAGE) {
            //If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // After a grant this is the same gallery pick as the click path, so the result
                // arrives in onActivityResult.
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_WALLPAPER);
            } else {
                // A denial or a cancelled request only reports an error. Nothing is saved.
                onError("No storage permission");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_WALLPAPER && resultCode == Activity.RESULT_OK) {
            // If the query returns no cursor, no row or no path column, "" is saved. On the next
            // loadConfig that empty value selects the default background.
            String selectedImagePath = "";
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // Asks the content provider for the DATA column of the picked image to get a file
            // path.
            Cursor cursor = getContentResolver().query(data.getData(), filePathColumn, null, null, null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (cursor.moveToFirst() && columnIndex >= 0) {
                    selectedImagePath = cursor.getString(columnIndex);
                }
                cursor.close();
            }
            // Save wallpaper
            mPresenter.saveWallpaper(selectedImagePath);
            // The path just saved is also decoded into a bitmap, so the preview changes without
            // waiting for a reload.
            imageWallpaper.setImageBitmap(WallpaperUtils.getBitmapFromUri(selectedImagePath));
        }
    }
}
