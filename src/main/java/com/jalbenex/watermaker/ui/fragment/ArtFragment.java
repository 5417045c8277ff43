/*
 * Lists the app's saved media in a vertical list and plays an item when it is tapped. onCreateView
 * builds the list and adapter, then asks the shared MediaLoader to load the "WatermarkMaster" set
 * with this fragment as listener. onComplete hands each result list to the adapter, and reload
 * repeats the same forced load. Loading starts only after the adapter is created, because
 * onComplete writes straight into it.
 */
package com.jalbenex.watermaker.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.jalbenex.watermaker.ui.EditFinishActivity;
import com.jalbenex.watermaker.ui.widget.LinearLayoutManagerFixBug;
import com.jalbenex.watermaker.video.LocalMedia;

import java.util.List;

import unnamed.ArtFragmentBinding;
import unnamed.DimenUtils;
import unnamed.LocalArtAdapter;
import unnamed.MediaLoadListener;
import unnamed.MediaLoader;
import unnamed.SpaceItemDecoration;

import video.watermaker.remover.logo.videowatermark.R;

public class ArtFragment extends Fragment implements MediaLoadListener<LocalMedia>, LocalArtAdapter.OnItemClickListener {

    private static final String TAG = "ArtFragment";
    private ArtFragmentBinding binding;
    private LocalArtAdapter mLocalArtAdapter;
    @Override
    public void onComplete(List<LocalMedia> list, int totalNum, boolean isAllLoaded) {
        // The adapter gets the whole list each time; totalNum and isAllLoaded are not read here.
        mLocalArtAdapter.setData(list);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_art, container, false);
        binding.toolbar.setTitle(R.string.art);
        binding.recyclerView.setLayoutManager(new LinearLayoutManagerFixBug(getContext()));
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(1, DimenUtils.dpToPx(getContext(), 8.0F), true));
        mLocalArtAdapter = new LocalArtAdapter(getActivity(), this, this);
        binding.recyclerView.setAdapter(mLocalArtAdapter);
        // Force reload is set just before every load, both here and in reload, so the two paths
        // ask the loader for the same thing.
        MediaLoader.getInstance(getContext()).setForceReload(true);
        MediaLoader.getInstance(getContext()).loadMedia("WatermarkMaster", this);
        return binding.getRoot();
    }

    @Override
    public void onItemClicked(LocalMedia localMedia) {
        // The tapped item is opened by its file path through EditFinishActivity's play-only entry.
        EditFinishActivity.startOnlyPlay(getActivity(), localMedia.getPath(), true);
    }

    /**
     * Lets an owner refresh the list after creation. Results come back through onComplete into the
     * same adapter, so it needs a context and a created view.
     */
    public void reload() {
        MediaLoader.getInstance(getContext()).setForceReload(true);
        MediaLoader.getInstance(getContext()).loadMedia("WatermarkMaster", this);
    }
}
