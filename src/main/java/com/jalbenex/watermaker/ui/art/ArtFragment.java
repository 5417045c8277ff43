/*
 * Lists local media in a RecyclerView and opens EditFinishActivity for the tapped item. When the
 * view is created, it switches the shared MediaManager to video mode and asks it to load media for
 * the "WatermarkMaster" key. This fragment receives the result through onMediaLoaded, which
 * replaces the adapter's data. loadMedia repeats the same request so the list can be refreshed
 * later.
 */
package com.jalbenex.watermaker.ui.art;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.jalbenex.watermaker.ui.EditFinishActivity;
import com.jalbenex.watermaker.ui.widget.LinearLayoutManagerFixBug;
import com.jalbenex.watermaker.ui.widget.SpacingItemDecoration;
import com.jalbenex.watermaker.video.LocalMedia;
import com.jalbenex.watermaker.video.MediaManager;
import com.jalbenex.watermaker.video.MediaSelectionListener;

import java.util.List;

import unnamed.FragmentArtBinding;
import unnamed.DimenUtils;

import video.watermaker.remover.logo.videowatermark.R;

public class ArtFragment extends Fragment implements MediaSelectionListener<LocalMedia>, ArtAdapter.OnItemClickListener {

    private ArtAdapter adapter;
    private FragmentArtBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_art, container, false);
        binding.toolbar.setTitle(R.string.art);
        binding.recyclerView.setLayoutManager(new LinearLayoutManagerFixBug(il1I1IlL11()));
        // Adds an 8 dp spacing decoration, converted to pixels using the context from
        // il1I1IlL11().
        binding.recyclerView.addItemDecoration(new SpacingItemDecoration(1, DimenUtils.dpToPx(il1I1IlL11(), 8f), true));
        adapter = new ArtAdapter(IiLlLiL(), this, this);
        binding.recyclerView.setAdapter(adapter);

        // Video mode is set before each load request, so the shared MediaManager instance loads
        // video no matter what its previous setting was.
        MediaManager.getInstance(il1I1IlL11()).setVideoMode(true);
        MediaManager.getInstance(il1I1IlL11()).loadMedia("WatermarkMaster", this);
        return binding.getRoot();
    }

    /**
     * Re-requests media through the same path; call it only after onCreateView, because
     * onMediaLoaded uses the adapter created there.
     */
    public void loadMedia() {
        MediaManager.getInstance(il1I1IlL11()).setVideoMode(true);
        MediaManager.getInstance(il1I1IlL11()).loadMedia("WatermarkMaster", this);
    }

    @Override
    public void onMediaLoaded(List<LocalMedia> medias, int width, boolean isVideo) {
        // Ignores width and isVideo and replaces the whole list with the loaded media.
        adapter.setData(medias);
    }

    @Override
    public void onItemClick(LocalMedia localMedia) {
        // Opens the edit screen with the tapped item's path, passing IiLlLiL() as the first
        // argument and true as the flag.
        EditFinishActivity.start(IiLlLiL(), localMedia.getPath(), true);
    }
}
