/*
 * A bottom sheet offering three export sizes. Each option dismisses the sheet and then reports its
 * constant to the SaveMenuListener, if one is set. The theme comes from getTheme, which
 * onCreateDialog passes into the BottomSheetDialog it builds.
 */
package com.jalbenex.watermaker.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import unnamed.SaveMenuFragmentBinding;

import video.watermaker.remover.logo.videowatermark.R;

public class SaveMenuFragment extends BottomSheetDialogFragment {

    /**
     * Values passed to onSaveOptionSelected: 1 for the 720p option, 2 for 1080p and 3 for the
     * normal option.
     */
    public static final int SIZE_720P = 1;
    public static final int SIZE_1080P = 2;
    public static final int SIZE_NORMAL = 3;
    public interface SaveMenuListener {

        void onSaveOptionSelected(int size);
    }
    /**
     * Held only in a field, not in the arguments; while it is null, each option just closes the
     * sheet.
     */
    private SaveMenuListener mListener;
    private SaveMenuFragmentBinding binding;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getTheme() is passed explicitly so the sheet uses BottomSheetDialogTheme.
        return new BottomSheetDialog(requireContext(), getTheme());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_save_menu, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup click listeners
        binding.option720p.setOnClickListener(v -> {
            // The sheet is dismissed before the callback runs, so anything the listener opens
            // starts after the sheet is already closing.
            dismissAllowingStateLoss();
            if (mListener != null) {
                mListener.onSaveOptionSelected(SIZE_720P);
            }
        });

        binding.option1080p.setOnClickListener(v -> {
            dismissAllowingStateLoss();

            if (mListener != null) {
                mListener.onSaveOptionSelected(SIZE_1080P);
            }
        });

        binding.optionNormal.setOnClickListener(v -> {
            dismissAllowingStateLoss();

            if (mListener != null) {
                mListener.onSaveOptionSelected(SIZE_NORMAL);
            }
        });
    }

    /**
     * Must be called before the user picks an option, or the choice is dropped.
     */
    public void setListener(SaveMenuListener listener) {
        this.mListener = listener;
    }
    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }
}
