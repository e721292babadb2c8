/*
 * Shows a full-screen dialog listing the letters of the alphabet, with only the letters passed to
 * newInstance enabled. It builds a StickyAdapter whose selects list is those letters. A tapped
 * letter goes through this dialog's listener to the caller, and then the dialog closes.
 */
package torridex.windowstheme.windows8.ui.apps.dialog;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.Arrays;

import torridex.windowstheme.windows8.R;
import torridex.windowstheme.windows8.ui.base.BaseDialog;
import torridex.windowstheme.windows8.utils.ComponentUtils;

public class StickyDialog extends BaseDialog implements StickyAdapter.OnStickyClickListener {

    private static final String KEY_CHARACTERS = "CHARACTERS";

    @BindView(R.id.rv_sticky)
    RecyclerView rvSticky;

    private StickyAdapter mAdapter;

    private OnStickyClickListener mListener;

    public static StickyDialog newInstance(Character[] characters) {
        Bundle args = new Bundle();
        // Character[] is Serializable, so the array can go into the arguments bundle and outlive
        // recreation.
        args.putSerializable(KEY_CHARACTERS, characters);

        StickyDialog dialog = new StickyDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void initialize(View view) {
        initRecyclerView();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_sticky;
    }

    @Override
    public int getTheme() {
        return R.style.FullScreenDialog;
    }

    private void initRecyclerView() {
        // Expects the dialog to have been created through newInstance; without those arguments
        // this throws.
        final Character[] characters = (Character[]) getArguments().getSerializable(KEY_CHARACTERS);
        ComponentUtils.setupGridLayoutRecyclerView(getContext(), rvSticky, 4);


        // A new list is passed because the adapter constructor clears it and fills in the
        // alphabet.
        mAdapter = new StickyAdapter(new ArrayList<>());
        mAdapter.setOnStickyClickListener(this);
        // Wraps the argument array without copying it, and it becomes the set of letters that can
        // be clicked.
        mAdapter.setSelects(Arrays.asList(characters));
        rvSticky.setAdapter(mAdapter);

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.layout_animation_fall_down);
        rvSticky.setLayoutAnimation(controller);
    }

    @Override
    public void onStickClick(Character character) {
        // The caller's listener must be set first, and the dialog is dismissed after the letter is
        // passed on.
        mListener.onStickClick(character);
        dismiss();
    }

    public void setOnStickyClickListener(OnStickyClickListener listener) {
        this.mListener = listener;
    }

    public interface OnStickyClickListener {
        void onStickClick(Character character);
    }
}
