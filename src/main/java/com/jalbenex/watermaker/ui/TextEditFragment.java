/*
 * Drives a text-style panel that edits the text color, text background color and shadow color of
 * the TextDrawLayout it is bound to. Three tab labels switch mState and reconfigure the shared
 * ColorPickView and alpha seek bar. Picker selections and finished seek-bar drags then go to the
 * TextDrawLayout setter that matches mState. The seek bar shows opacity inverted, with progress
 * equal to max minus alpha, so progress 0 means fully opaque. The TextDrawLayout must come from
 * setTextDrawLayout or from a WatermarkAddActivity host before the view is created.
 */
package com.jalbenex.watermaker.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jalbenex.watermaker.ui.widget.ColorPickView;
import com.jalbenex.watermaker.ui.widget.overlay.text.TextDrawLayout;

import java.util.ArrayList;

import unnamed.ColorMath;
import unnamed.TextEditFragmentBinding;
import unnamed.TextItem;

import video.watermaker.remover.logo.videowatermark.R;

public class TextEditFragment extends Fragment implements View.OnClickListener, ColorPickView.OnColorSelectListener,
        CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener{

    private static final String TAG = "TextEditFragment";

    /**
     * Values of mState; each one picks which TextDrawLayout color the picker and seek bar edit.
     */
    private static final int STATE_TEXT_COLOR = 1;
    private static final int STATE_BACKGROUND_COLOR = 2;
    private static final int STATE_SHADOW_COLOR = 3;
    private TextEditFragmentBinding binding;

    /**
     * Current editing mode, one of the STATE_ constants; it is reset to text color each time the
     * view is created.
     */
    private int mState;
    private TextDrawLayout mTextDrawLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false because the fragment manager attaches the
        // returned root itself.
        binding = (TextEditFragmentBinding) DataBindingUtil.inflate(inflater , R.layout.fragment_text_edit, container, false);
        binding.tvText.setOnClickListener(this);
        binding.tvColor.setOnClickListener(this);
        binding.tvShadow.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
        binding.colorPickView.setColorSelectListener(this);
        binding.switchBackground.setOnCheckedChangeListener(this);
        // The initial layout matches the text-color tab, so the shadow switch and its options stay
        // hidden until the shadow tab is chosen.
        binding.switchBackground.setVisibility(View.GONE);
        binding.backgroundOptions.setVisibility(View.GONE);
        binding.alphaSeekBar.setOnSeekBarChangeListener(this);

        mState = STATE_TEXT_COLOR;
        // An injected layout takes precedence, and the host activity is asked only when none was
        // set. The picker seeding below dereferences the result, so one of the two sources must
        // provide it.
        if (null == mTextDrawLayout) {
            FragmentActivity activity = getActivity();
            if (null != activity && activity instanceof WatermarkAddActivity) {
                mTextDrawLayout = ((WatermarkAddActivity) activity).getTextDrawLayout();
            }
        }
        binding.colorPickView.setCurColor(mTextDrawLayout.getTextColor());
        return binding.getRoot();
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    /**
     * If this is called before the view is created, the activity lookup is skipped; a later call
     * redirects all later edits to the new layout.
     */
    public void setTextDrawLayout(TextDrawLayout textDrawLayout) {
        mTextDrawLayout = textDrawLayout;
    }

    /** The texts this panel is open for; the screen closes the panel when another item takes over. */
    public final ArrayList<TextItem> selectedItems = new ArrayList<>();

    /** Closes the panel (hides the container it sits in) and forgets its texts. */
    public void clearSelection() {
        selectedItems.clear();
        // getView is null before onCreateView and after the view is destroyed, so hiding the
        // container is skipped then, though the list is still cleared.
        if (getView() != null && getView().getParent() instanceof View) {
            ((View) getView().getParent()).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each tab branch sets panel visibility and highlights its own label, then changes the
        // mode and syncs the picker and seek bar from the layout's current color.
        if (id == R.id.tv_text) {
            binding.switchBackground.setVisibility(View.GONE);
            binding.backgroundOptions.setVisibility(View.GONE);
            binding.colorPanel.setVisibility(View.VISIBLE);
            binding.alphaSeekBar.setVisibility(View.VISIBLE);
            binding.tvText.setTextColor(getResources().getColor(R.color.text_enable));
            binding.tvColor.setTextColor(getResources().getColor(R.color.text_disable));
            binding.tvShadow.setTextColor(getResources().getColor(R.color.text_disable));
            // 再改变ColorPickView的状态
            mState = STATE_TEXT_COLOR;
            binding.colorPickView.setShowNoColor(false);
            binding.colorPickView.setCurColor(mTextDrawLayout.getTextColor());
            int alpha = Color.alpha(mTextDrawLayout.getTextColor());
            // The mapping is inverted: if the bar's max were 255 and the text alpha 200, progress
            // would become 55.
            binding.alphaSeekBar.setProgress(binding.alphaSeekBar.getMax()-alpha);
        } else if (id == R.id.tv_color) {
            binding.switchBackground.setVisibility(View.GONE);
            binding.backgroundOptions.setVisibility(View.GONE);
            binding.colorPanel.setVisibility(View.VISIBLE);
            binding.alphaSeekBar.setVisibility(View.VISIBLE);
            binding.tvText.setTextColor(getResources().getColor(R.color.text_disable));
            binding.tvColor.setTextColor(getResources().getColor(R.color.text_enable));
            binding.tvShadow.setTextColor(getResources().getColor(R.color.text_disable));

            // 再改变ColorPickView的状态
            mState = STATE_BACKGROUND_COLOR;
            // Background mode enables the picker's no-color choice, and a background of 0 is
            // treated below as having none.
            binding.colorPickView.setShowNoColor(true);
            binding.colorPickView.setCurColor(mTextDrawLayout.getTextBackgroundColor());
            // 文字背景没有色样式
            if (0 != mTextDrawLayout.getTextBackgroundColor()) {
                int alpha = Color.alpha(mTextDrawLayout.getTextBackgroundColor());
                binding.alphaSeekBar.setProgress(binding.alphaSeekBar.getMax()-alpha);
            } else {
                // With no background, the bar is parked at 0 instead of reading an alpha out of 0.
                binding.alphaSeekBar.setProgress(0);
            }
        } else if (id == R.id.tv_shadow) {
            binding.switchBackground.setVisibility(View.VISIBLE);
            binding.backgroundOptions.setVisibility(View.VISIBLE);
            binding.colorPanel.setVisibility(View.VISIBLE);
            // Shadow mode has no opacity control, so the alpha bar is hidden and
            // onStopTrackingTouch has no shadow branch.
            binding.alphaSeekBar.setVisibility(View.GONE);
            binding.tvText.setTextColor(getResources().getColor(R.color.text_disable));
            binding.tvColor.setTextColor(getResources().getColor(R.color.text_disable));
            binding.tvShadow.setTextColor(getResources().getColor(R.color.text_enable));
            mState = STATE_SHADOW_COLOR;
        } else if (id == R.id.iv_close) {
            if (getActivity() != null) {
                // Closing goes through the activity's back handling instead of removing the
                // fragment here.
                getActivity().onBackPressed();
            }
        }
    }

    @Override
    public void onClickSelected(int color) {
        if (mState == STATE_BACKGROUND_COLOR) {
            // 设置文字背景色
            mTextDrawLayout.setTextBackgroundColor(color);
        } else if (mState == STATE_TEXT_COLOR) {
            // 设置文字颜色
            mTextDrawLayout.setTextColor(color);
        } else if (mState == STATE_SHADOW_COLOR) {
            // 设置文字阴影颜色
            mTextDrawLayout.setTextShadowColor(color);
        }
        // Resetting progress to 0 shows full opacity for the new color. Because onProgressChanged
        // is empty, this change made in code applies nothing to the layout.
        binding.alphaSeekBar.setProgress(0);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only unchecking acts, clearing the text background to transparent; checking changes no
        // color.
        if (!isChecked) {
            mTextDrawLayout.setTextBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Alpha is applied once per drag, on release, as max minus progress; for example, max 255
        // and progress 55 give alpha 200.
        if (mState == STATE_BACKGROUND_COLOR) {
            // 设置文字背景色
            if (0 != mTextDrawLayout.getTextBackgroundColor()) {
                // Skipped when the background is 0, so the no-background value is left as it is.
                mTextDrawLayout.setTextBackgroundColor(ColorMath.withAlpha(mTextDrawLayout.getTextBackgroundColor(), seekBar.getMax()-seekBar.getProgress()));
            }
        } else if (mState == STATE_TEXT_COLOR) {
            // 设置文字颜色
            mTextDrawLayout.setTextColor(ColorMath.withAlpha(mTextDrawLayout.getTextColor(), seekBar.getMax()-seekBar.getProgress()));
        }
    }
}
