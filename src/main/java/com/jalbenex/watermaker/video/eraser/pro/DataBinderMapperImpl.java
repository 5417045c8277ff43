/*
 * Maps an inflated layout's resource id to a matching binding object and checks the root view's
 * tag before building it. A static table turns each known R.layout id into a small case number
 * from 1 to 19. getDataBinder(int, View) switches on that number and either returns a new binding
 * or throws when the tag does not match. Most cases only pass the view to the binding's
 * constructor. The video format, select, speed and watermark remover cases instead collect the
 * views, build the binding and prime it inline. getDataBinder(View[], int) only checks tags, and
 * collectDependencies supplies one extra mapper.
 */
package com.jalbenex.watermaker.video.eraser.pro;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.jalbenex.watermaker.ad.topon.view.BannerContainerView;
import com.jalbenex.watermaker.ui.timeline.TimeLinePanel;
import com.jalbenex.watermaker.ui.timeline.TimelineView;
import com.jalbenex.watermaker.video.RecyclerPreloadView;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.IndicatorStayLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityBlillingBinding;
import unnamed.ActivityDownloadBinding;
import unnamed.ActivityFinishBinding;
import unnamed.ActivitySplashBinding;
import unnamed.ActivityTextWatermakerBinding;
import unnamed.ActivityVideoCanvasBinding;
import unnamed.ActivityVideoCompressBinding;
import unnamed.ActivityVideoCropBinding;
import unnamed.ActivityVideoCutBinding;
import unnamed.ActivityVideoFlipBinding;
import unnamed.ActivityVideoFormatBinding;
import unnamed.ActivityVideoSelectBinding;
import unnamed.ActivityVideoSpeedBinding;
import unnamed.ActivityWatermakerRemoverBinding;
import unnamed.BindingTagErrors;
import unnamed.FragmentArtBinding;
import unnamed.FragmentHomeBinding;
import unnamed.FragmentSaveMenuBinding;
import unnamed.FragmentSettingsBinding;
import unnamed.FragmentTextEditBinding;
import unnamed.DataBinderMapper;
import unnamed.BaseDataBinding;

import video.watermaker.remover.logo.videowatermark.R;

/**
 * Holds no instance state: every lookup reads the static layoutIds table, so one instance can
 * serve any number of calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Case numbers used as switch labels, so they must match the values stored in layoutIds. They
     * start at 1 because a missing key in layoutIds reads as 0, and 0 has to mean "unknown
     * layout".
     */
    private static final int LAYOUT_ACTIVITYBLILLING = 1;
    private static final int LAYOUT_ACTIVITYDOWNLOAD = 2;
    private static final int LAYOUT_ACTIVITYFINISH = 3;
    private static final int LAYOUT_ACTIVITYSPLASH = 4;
    private static final int LAYOUT_ACTIVITYTEXTWATERMAKER = 5;
    private static final int LAYOUT_ACTIVITYVIDEOCANVAS = 6;
    private static final int LAYOUT_ACTIVITYVIDEOCOMPRESS = 7;
    private static final int LAYOUT_ACTIVITYVIDEOCROP = 8;
    private static final int LAYOUT_ACTIVITYVIDEOCUT = 9;
    private static final int LAYOUT_ACTIVITYVIDEOFLIP = 10;
    private static final int LAYOUT_ACTIVITYVIDEOFORMAT = 11;
    private static final int LAYOUT_ACTIVITYVIDEOSELECT = 12;
    private static final int LAYOUT_ACTIVITYVIDEOSPEED = 13;
    private static final int LAYOUT_ACTIVITYWATERMAKERREMOVER = 14;
    private static final int LAYOUT_FRAGMENTART = 15;
    private static final int LAYOUT_FRAGMENTHOME = 16;
    private static final int LAYOUT_FRAGMENTSAVEMENU = 17;
    private static final int LAYOUT_FRAGMENTSETTINGS = 18;
    private static final int LAYOUT_FRAGMENTTEXTEDIT = 19;
    /**
     * Sized for the 19 entries put below; SparseIntArray grows if more are added, so the size only
     * avoids early resizing.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(19);

    static {
        // Each R.layout id is paired with the constant of the same name, here 1 for
        // LAYOUT_ACTIVITYBLILLING. Adding a layout needs a new constant, a put here and a switch
        // case, all with the same number.
        layoutIds.put(R.layout.activity_blilling, 1);
        layoutIds.put(R.layout.activity_download, 2);
        layoutIds.put(R.layout.activity_finish, 3);
        layoutIds.put(R.layout.activity_splash, 4);
        layoutIds.put(R.layout.activity_text_watermaker, 5);
        layoutIds.put(R.layout.activity_video_canvas, 6);
        layoutIds.put(R.layout.activity_video_compress, 7);
        layoutIds.put(R.layout.activity_video_crop, 8);
        layoutIds.put(R.layout.activity_video_cut, 9);
        layoutIds.put(R.layout.activity_video_flip, 10);
        layoutIds.put(R.layout.activity_video_format, 11);
        layoutIds.put(R.layout.activity_video_select, 12);
        layoutIds.put(R.layout.activity_video_speed, 13);
        layoutIds.put(R.layout.activity_watermaker_remover, 14);
        layoutIds.put(R.layout.fragment_art, 15);
        layoutIds.put(R.layout.fragment_home, 16);
        layoutIds.put(R.layout.fragment_save_menu, 17);
        layoutIds.put(R.layout.fragment_settings, 18);
        layoutIds.put(R.layout.fragment_text_edit, 19);
    }

    /**
     * Looks up layoutId, then checks that the view's plain tag names the same layout before
     * building its binding. For example, R.layout.activity_video_crop gives 8, and a tag of
     * "layout/activity_video_crop_0" yields a new ActivityVideoCropBinding. A tag of
     * "layout/activity_video_cut_0" for that same id throws IllegalArgumentException. An id not in
     * the table returns null.
     */
    @Override
    public final BaseDataBinding getDataBinder(int layoutId, View view) {
        // SparseIntArray.get returns 0 for an absent key, so an unknown layoutId fails the > 0
        // test and ends at the final return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only layouts known to the table need a tag: a null tag throws RuntimeException,
            // while an unknown layout returns null whatever its tag is.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case either returns a binding or throws, so no case falls through to the next
            // one or reaches the final return null.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYBLILLING: {
                    // The literal is the receiver of equals, so a tag that is not a String simply
                    // fails the test and leads to the exception rather than a ClassCastException.
                    if ("layout/activity_blilling_0".equals(tag)) {
                        return new ActivityBlillingBinding(view);
                    }
                    // The thrown message is built from the tag that was received and the fixed
                    // prefix, so the log shows which tag arrived.
                    throw new IllegalArgumentException(BindingTagErrors.withTag(tag, "The tag for activity_blilling is invalid. Received: "));
                }
                case  LAYOUT_ACTIVITYDOWNLOAD: {
                    if ("layout/activity_download_0".equals(tag)) {
                        return new ActivityDownloadBinding(view);
                    }
                    throw new IllegalArgumentException(BindingTagErrors.withTag(tag, "The tag for activity_download is invalid. Received: "));
                }
                case  LAYOUT_ACTIVITYFINISH: {
                    if ("layout/activity_finish_0".equals(tag)) {
                        return new ActivityFinishBinding(view);
                    }
                    throw new IllegalArgumentException(BindingTagErrors.withTag(tag, "The tag for activity_finish is invalid. Received: "));
                }
                case  LAYOUT_ACTIVITYSPLASH: {
                    if ("layout/activity_splash_0".equals(tag)) {
                        return new ActivitySplashBinding(view);
                    }
                    throw new IllegalArgumentException(BindingTagErrors.withTag(tag, "The tag for activity_splash is invalid. Received: "));
                }
                case  LAYOUT_ACTIVITYTEXTWATERMAKER: {
                    if ("layout/activity_text_watermaker_0".equals(tag)) {
                        return new ActivityTextWatermakerBinding(view);
                    }
                    throw new IllegalArgumentException(BindingTagErrors.withTag(tag, "The tag for activity_text_watermaker is invalid. Received: "));
                }
                case  LAYOUT_ACTIVITYVIDEOCANVAS: {
                    if ("layout/activity_video_canvas_0".equals(tag)) {
                        return new ActivityVideoCanvasBinding(view);
                    }
                    throw new IllegalArgumentException(BindingTagErrors.withTag(tag, "The tag for activity_video_canvas is invalid. Received: "));
                }
                case  LAYOUT_ACTIVITYVIDEOCOMPRESS: {
                    if ("layout/activity_video_compress_0".equals(tag)) {
                        return new ActivityVideoCompressBinding(view);
                    }
                    throw new IllegalArgumentException(BindingTagErrors.withTag(tag, "The tag for activity_video_compress is invalid. Received: "));
                }
                case  LAYOUT_ACTIVITYVIDEOCROP: {
                    if ("layout/activity_video_crop_0".equals(tag)) {
                        return new ActivityVideoCropBinding(view);
                    }
                    throw new IllegalArgumentException(BindingTagErrors.withTag(tag, "The tag for activity_video_crop is invalid. Received: "));
                }
                case  LAYOUT_ACTIVITYVIDEOCUT: {
                    if ("layout/activity_video_cut_0".equals(tag)) {
                        return new ActivityVideoCutBinding(view);
                    }
                    throw new IllegalArgumentException(BindingTagErrors.withTag(tag, "The tag for activity_video_cut is invalid. Received: "));
                }
                case  LAYOUT_ACTIVITYVIDEOFLIP: {
                    if ("layout/activity_video_flip_0".equals(tag)) {
                        return new ActivityVideoFlipBinding(view);
                    }
                    throw new IllegalArgumentException(BindingTagErrors.withTag(tag, "The tag for activity_video_flip is invalid. Received: "));
                }
                // Unlike the simple cases, this case builds the binding here. It collects the
                // views into an array, passes chosen slots to the constructor, then primes the
                // binding before returning it.
                case  LAYOUT_ACTIVITYVIDEOFORMAT: {
                    if ("layout/activity_video_format_0".equals(tag)) {
                        Object viewsWithIds = ActivityVideoFormatBinding.viewsWithIds;
                        // Collects the layout's views by position, then marks the new binding for its first rebind.
                        Object[] boundViews = BaseDataBinding.mapBindings(view, 12, ActivityVideoFormatBinding.viewsWithIds);
                        // The slot numbers come from the array filled with a size of 12, so each
                        // index must stay below 12. Each cast must match the view type at that
                        // slot, or a ClassCastException is thrown here.
                        BannerContainerView bannerView = (BannerContainerView) boundViews[11];
                        TextView textView7 = (TextView) boundViews[7];
                        TextView textView9 = (TextView) boundViews[9];
                        FrameLayout frameLayout2 = (FrameLayout) boundViews[2];
                        ImageView imageView6 = (ImageView) boundViews[6];
                        LinearLayout linearLayout5 = (LinearLayout) boundViews[5];
                        PlayerView playerView = (PlayerView) boundViews[4];
                        RecyclerView recyclerView = (RecyclerView) boundViews[10];
                        LinearLayout linearLayout3 = (LinearLayout) boundViews[3];
                        ConstraintLayout rootLayout = (ConstraintLayout) boundViews[0];
                        AppCompatSeekBar seekBar = (AppCompatSeekBar) boundViews[8];
                        Toolbar toolbar = (Toolbar) boundViews[1];
                        // Arguments follow the constructor's parameter order, not the slot order:
                        // bannerView is slot 11 but comes first after the root view. Reordering
                        // them silently binds the wrong views wherever two parameters share a
                        // type, such as the two TextViews.
                        ActivityVideoFormatBinding binding = new ActivityVideoFormatBinding(view, bannerView, textView7,
                                textView9, frameLayout2, imageView6, playerView, recyclerView, rootLayout, seekBar, toolbar);
                        // -1L sets every bit of dirtyFlags while the binding finishes setting up.
                        // The value is replaced by 1L inside the synchronized block, before
                        // requestRebind runs.
                        binding.dirtyFlags = -1L;
                        // The layout tag has already been read and checked above, so clearing it
                        // on boundRoot after that point does not affect this call's result.
                        binding.boundRoot.setTag(null);
                        // Stores the binding under the R.id.dataBinding key, which is separate
                        // from the plain tag checked at the top. Later code can then find the
                        // binding from the view through that key.
                        view.setTag(R.id.dataBinding, binding);
                        // Writing 1L while holding the binding's own monitor means any other code
                        // that locks the same binding sees the final value, not the -1L written
                        // before.
                        synchronized (binding) {
                            binding.dirtyFlags = 1L;
                        }
                        // Runs after the flag is set to 1L and outside the lock, so the binding it
                        // acts on is already registered on the view and fully constructed.
                        binding.requestRebind();
                        return binding;
                    }
                    throw new IllegalArgumentException(BindingTagErrors.withTag(tag, "The tag for activity_video_format is invalid. Received: "));
                }
                case  LAYOUT_ACTIVITYVIDEOSELECT: {
                    if ("layout/activity_video_select_0".equals(tag)) {
                        Object viewsWithIds = ActivityVideoSelectBinding.viewsWithIds;
                        // Here the collection uses 5 slots, 0 to 4, and slot 0 is the
                        // ConstraintLayout root. The constructor receives the five views in a
                        // different order from their slots.
                        Object[] boundViews = BaseDataBinding.mapBindings(view, 5, ActivityVideoSelectBinding.viewsWithIds);
                        ImageView imageView3 = (ImageView) boundViews[3];
                        RecyclerPreloadView preloadView = (RecyclerPreloadView) boundViews[4];
                        ConstraintLayout rootLayout = (ConstraintLayout) boundViews[0];
                        Toolbar toolbar = (Toolbar) boundViews[1];
                        TextView textView2 = (TextView) boundViews[2];
                        // The constructor order is imageView3, preloadView, rootLayout, toolbar,
                        // textView2, which is slots 3, 4, 0, 1 and 2.
                        ActivityVideoSelectBinding binding = new ActivityVideoSelectBinding(view, imageView3, preloadView,
                                rootLayout, toolbar, textView2);
                        binding.dirtyFlags = -1L;
                        binding.boundRoot.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        synchronized (binding) {
                            binding.dirtyFlags = 1L;
                        }
                        binding.requestRebind();
                        return binding;
                    }
                    throw new IllegalArgumentException(BindingTagErrors.withTag(tag, "The tag for activity_video_select is invalid. Received: "));
                }
                case  LAYOUT_ACTIVITYVIDEOSPEED: {
                    if ("layout/activity_video_speed_0".equals(tag)) {
                        Object viewsWithIds = ActivityVideoSpeedBinding.viewsWithIds;
                        // Uses 12 slots like the video format case, but the views differ: slot 10
                        // holds an IndicatorStayLayout and slot 11 an IndicatorSeekBar, where the
                        // format layout has a RecyclerView and a BannerContainerView.
                        Object[] boundViews = BaseDataBinding.mapBindings(view, 12, ActivityVideoSpeedBinding.viewsWithIds);
                        IndicatorStayLayout stayLayout = (IndicatorStayLayout) boundViews[10];
                        TextView textView7 = (TextView) boundViews[7];
                        TextView textView9 = (TextView) boundViews[9];
                        FrameLayout frameLayout2 = (FrameLayout) boundViews[2];
                        IndicatorSeekBar indicatorSeekBar = (IndicatorSeekBar) boundViews[11];
                        ImageView imageView6 = (ImageView) boundViews[6];
                        LinearLayout linearLayout5 = (LinearLayout) boundViews[5];
                        PlayerView playerView = (PlayerView) boundViews[4];
                        LinearLayout linearLayout3 = (LinearLayout) boundViews[3];
                        ConstraintLayout rootLayout = (ConstraintLayout) boundViews[0];
                        AppCompatSeekBar seekBar = (AppCompatSeekBar) boundViews[8];
                        Toolbar toolbar = (Toolbar) boundViews[1];
                        // The constructor's order begins textView7, textView9, frameLayout2, which
                        // is slots 7, 9, 2, and ends with the root, the seek bar and the toolbar.
                        ActivityVideoSpeedBinding binding = new ActivityVideoSpeedBinding(view, textView7, textView9,
                                frameLayout2, indicatorSeekBar, imageView6, playerView, rootLayout, seekBar, toolbar);
                        binding.dirtyFlags = -1L;
                        binding.boundRoot.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        synchronized (binding) {
                            binding.dirtyFlags = 1L;
                        }
                        binding.requestRebind();
                        return binding;
                    }
                    throw new IllegalArgumentException(BindingTagErrors.withTag(tag, "The tag for activity_video_speed is invalid. Received: "));
                }
                case  LAYOUT_ACTIVITYWATERMAKERREMOVER: {
                    if ("layout/activity_watermaker_remover_0".equals(tag)) {
                        Object viewsWithIds = ActivityWatermakerRemoverBinding.viewsWithIds;
                        // Uses the largest array, 25 slots from 0 to 24. It holds both timeline
                        // views, at 17 and 18, and a banner container at 20.
                        Object[] boundViews = BaseDataBinding.mapBindings(view, 25, ActivityWatermakerRemoverBinding.viewsWithIds);
                        TextView textView16 = (TextView) boundViews[16];
                        TextView textView14 = (TextView) boundViews[14];
                        LinearLayout linearLayout12 = (LinearLayout) boundViews[12];
                        BannerContainerView bannerView = (BannerContainerView) boundViews[20];
                        LinearLayout linearLayout13 = (LinearLayout) boundViews[13];
                        TextView textView9 = (TextView) boundViews[9];
                        TextView textView11 = (TextView) boundViews[11];
                        TextView textView19 = (TextView) boundViews[19];
                        TextView textView3 = (TextView) boundViews[3];
                        FrameLayout frameLayout2 = (FrameLayout) boundViews[2];
                        ImageView imageView4 = (ImageView) boundViews[4];
                        ImageView imageView8 = (ImageView) boundViews[8];
                        LinearLayout linearLayout7 = (LinearLayout) boundViews[7];
                        PlayerView playerView = (PlayerView) boundViews[6];
                        TextView textView15 = (TextView) boundViews[15];
                        LinearLayout linearLayout5 = (LinearLayout) boundViews[5];
                        ConstraintLayout rootLayout = (ConstraintLayout) boundViews[0];
                        AppCompatSeekBar seekBar = (AppCompatSeekBar) boundViews[10];
                        TimeLinePanel timeLinePanel = (TimeLinePanel) boundViews[17];
                        TimelineView timelineView = (TimelineView) boundViews[18];
                        Toolbar toolbar = (Toolbar) boundViews[1];
                        LinearLayout linearLayout21 = (LinearLayout) boundViews[21];
                        TextView textView24 = (TextView) boundViews[24];
                        // Slot 22 is cast only to View, so any view type placed there passes the
                        // cast.
                        View childView22 = (View) boundViews[22];
                        TextView textView23 = (TextView) boundViews[23];
                        // The constructor takes 22 views after the root view. Their order (16, 14,
                        // 20, 13, 9, 11, 19, 3, 2, 4, 8, 6, 15, 0, 10, 17, 18, 1, 21, 24, 22, 23)
                        // must track the constructor's parameters exactly, because many neighbours
                        // share the type TextView.
                        ActivityWatermakerRemoverBinding binding = new ActivityWatermakerRemoverBinding(view, textView16,
                                textView14, bannerView, linearLayout13, textView9, textView11, textView19, textView3,
                                frameLayout2, imageView4, imageView8, playerView, textView15, rootLayout, seekBar,
                                timeLinePanel, timelineView, toolbar, linearLayout21, textView24, childView22, textView23);
                        // Same priming order as the other inline cases: every flag is set, the tag
                        // is cleared, the binding is attached to the view, the flag is set to 1L
                        // under the lock, and then requestRebind runs.
                        binding.dirtyFlags = -1L;
                        binding.boundRoot.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        synchronized (binding) {
                            binding.dirtyFlags = 1L;
                        }
                        binding.requestRebind();
                        return binding;
                    }
                    throw new IllegalArgumentException(BindingTagErrors.withTag(tag, "The tag for activity_watermaker_remover is invalid. Received: "));
                }
                // The fragment layouts go back to the simple form: a matching tag passes the view
                // straight to the binding's constructor, with no inline priming here.
                case  LAYOUT_FRAGMENTART: {
                    if ("layout/fragment_art_0".equals(tag)) {
                        return new FragmentArtBinding(view);
                    }
                    throw new IllegalArgumentException(BindingTagErrors.withTag(tag, "The tag for fragment_art is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTHOME: {
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new FragmentHomeBinding(view);
                    }
                    throw new IllegalArgumentException(BindingTagErrors.withTag(tag, "The tag for fragment_home is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTSAVEMENU: {
                    if ("layout/fragment_save_menu_0".equals(tag)) {
                        return new FragmentSaveMenuBinding(view);
                    }
                    throw new IllegalArgumentException(BindingTagErrors.withTag(tag, "The tag for fragment_save_menu is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTSETTINGS: {
                    if ("layout/fragment_settings_0".equals(tag)) {
                        return new FragmentSettingsBinding(view);
                    }
                    throw new IllegalArgumentException(BindingTagErrors.withTag(tag, "The tag for fragment_settings is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTTEXTEDIT: {
                    if ("layout/fragment_text_edit_0".equals(tag)) {
                        return new FragmentTextEditBinding(view);
                    }
                    throw new IllegalArgumentException(BindingTagErrors.withTag(tag, "The tag for fragment_text_edit is invalid. Received: "));
                }
            }
        }
        // Reached only when layoutIds has no entry for layoutId, because every known case returns
        // or throws.
        return null;
    }

    /**
     * Handles the many-view form and only checks the tag. It returns null in every case. If the
     * array is not empty and the layout is known, a null tag on views[0] throws; the tags of the
     * other views are never read. An empty array or an unknown layout returns null without reading
     * any tag.
     */
    @Override
    public final BaseDataBinding getDataBinder(View[] views, int layoutId) {
        if(views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    /**
     * Builds a new list on each call holding one new instance of the androidx base adapters
     * mapper. Changing the returned list therefore affects only that caller.
     */
    @Override
    public final List collectDependencies() {
        ArrayList result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
