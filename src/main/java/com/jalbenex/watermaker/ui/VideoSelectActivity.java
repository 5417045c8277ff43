/*
 * Screen for picking photos or videos from device storage, shown as a paged grid with a folder
 * filter popup. onCreate builds the folder popup and the grid adapter, then calls
 * refreshMediaList, which resets paging and the folder button tags and starts a MediaCountTask
 * through the shared MediaRepository. The grid's preload listener calls loadNextPage, which reads
 * the chosen bucket id from the folder button's tag and runs a MediaLoaderTask for the next page.
 * The results come back through VideoSelectCallback and FfmpegCallback. refreshMediaList also
 * shows a snackbar when media access is not fully granted.
 */
package com.jalbenex.watermaker.ui;

import android.Manifest;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.SnackbarContentLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

import unnamed.RecyclerPreloadListener;
import unnamed.ActionBarController;
import unnamed.SnackbarRecord;
import unnamed.FfmpegCallback;
import unnamed.VideoSelectCallback;
import unnamed.GridSpacingDecoration;
import unnamed.PermissionChecker;
import unnamed.ClickDispatcher;
import unnamed.InterstitialAdManager;
import unnamed.ScreenMetrics;
import unnamed.SnackbarHelper;
import unnamed.ClickHandler;
import unnamed.PermissionRequestContract;
import unnamed.ViewCompatState;
import unnamed.ResultLauncher;
import unnamed.MediaLoaderTask;
import unnamed.ViewInsetsHelper;
import unnamed.MediaAdapter;
import unnamed.FolderPopupWindow;
import unnamed.DrawableLoader;
import unnamed.TrackingHelper;
import unnamed.MediaCountTask;
import unnamed.InsetsListener;
import unnamed.InsetsPadding;
import unnamed.SnackbarCallback;
import unnamed.VideoSelectBinding;
import unnamed.MediaRepository;
import unnamed.LoaderState;
import unnamed.FolderAdapter;
import unnamed.BindingUtil;

import video.watermaker.remover.logo.videowatermark.R;

public class VideoSelectActivity extends AppCompatActivity implements View.OnClickListener, RecyclerPreloadListener {

    /**
     * Set to 0 in the static initializer below.
     */
    public static final int NO_SELECTION;

    public VideoSelectBinding binding;

    public MediaAdapter mediaAdapter;

    /**
     * One-based page index; refreshMediaList resets it to 1 and loadNextPage increments it before
     * each request.
     */
    public int page = 1;

    /**
     * Gates loadNextPage; refreshMediaList clears it, so nothing more loads until it is set true
     * again outside this class.
     */
    public boolean canLoadMore = true;

    public int selectedCount = 0;

    /**
     * Result of the last PermissionChecker.check call; a change in this value lets the permission
     * snackbar show again.
     */
    public int lastPermissionState;

    /**
     * Picks the permission that is checked and the mode given to MediaRepository and MediaAdapter.
     */
    public boolean isVideoMode;

    public FolderPopupWindow folderPopup;

    /**
     * Skips the first onResume, because onCreate has already loaded the list.
     */
    public boolean resumed;
    /**
     * Limits the permission snackbar to once per permission state.
     */
    public boolean permissionTipShown;

    /**
     * Registered as a field initializer so registration happens before the activity is started, as
     * the result API requires.
     */
    public final ResultLauncher permissionLauncher = registerForActivityResult(new PermissionRequestContract(0),
            new VideoSelectCallback(this, 0));

    static {
        NO_SELECTION = 0;
    }

    /**
     * Called by the grid's preload listener near the bottom row. It does nothing when there is no
     * adapter or when paging is stopped.
     */
    public final void loadNextPage() {
        if (mediaAdapter == null || !canLoadMore) {
            return;
        }
        page++;
        // The bucket id comes from the button's tag, where refreshMediaList stores -1L. The cast
        // expects a Long stored under R.id.view_tag.
        final long bucketId = (long) binding.allButton.getTag(R.id.view_tag);
        final MediaRepository repository = MediaRepository.from(this);
        // Copies the page into a local so the task keeps the number it was built with, even if
        // page changes again.
        final int targetPage = page;
        final VideoSelectCallback callback = new VideoSelectCallback(this, 1);
        {
            MediaLoaderTask task = new MediaLoaderTask(repository, bucketId, targetPage, callback);
            task.execute(new Void[0]);
        }
    }

    @Override
    public void onRecyclerViewPreloadMore() {
        loadNextPage();
    }

    /**
     * Resets paging, selection, both adapters and the folder button tags, then recounts media and
     * may prompt about access. It runs on create and on every later resume, so it also picks up
     * permission changes made while the screen was away.
     */
    public final void refreshMediaList() {
        final int permissionGranted = PermissionChecker.check(this, isVideoMode ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_MEDIA_IMAGES);
        // A new permission state clears the shown flag, so the user sees the message that fits the
        // new state.
        if (permissionGranted != lastPermissionState) {
            permissionTipShown = false;
        }
        lastPermissionState = permissionGranted;
        page = 1;
        selectedCount = 0;
        // Paging stays off until the count task's callback produces data.
        canLoadMore = false;
        mediaAdapter.setItems(Collections.emptyList());
        folderPopup.setItems(Collections.emptyList());
        binding.allButton.setText(R.string.all);
        binding.allButton.setTag(R.id.view_tag, -1L);
        binding.allButton.setTag(R.id.view_index_tag, Integer.valueOf(0));
        binding.allButton.setTag(R.id.view_count_tag, Integer.valueOf(0));

        // State 3 skips the media query entirely. The repository's mode is set before the task is
        // built, so the task queries the right media type.
        if (lastPermissionState != 3) {
            MediaRepository.from(this).videoMode = isVideoMode;
            final MediaRepository repository = MediaRepository.from(this);
            final FfmpegCallback callback = new FfmpegCallback(this, 14);
            {
                final MediaCountTask task = new MediaCountTask(repository, callback);
                task.execute(new Void[0]);
            }
        }

        // State 1 needs no message, and the tip shows at most once per state.
        if (permissionTipShown || permissionGranted == 1) {
            return;
        }
        permissionTipShown = true;
        final int messageResId = permissionGranted == 2 ? R.string.limited_media_access : R.string.media_access_required;
        // Snackbar length codes: state 2 uses 0, a timed message; other states use -2, which stays
        // until dismissed.
        final int duration = permissionGranted == 2 ? 0 : -2;
        View target = binding.root;
        final CharSequence message = target.getResources().getText(messageResId);
        // walk up to the nearest CoordinatorLayout, or the outermost FrameLayout up to the content frame
        ViewGroup contentView = null;
        // Walks up the view tree. It stops at a CoordinatorLayout or at the android content frame.
        // Otherwise it keeps the last FrameLayout seen, which is the outermost one.
        do {
            if (target instanceof CoordinatorLayout) {
                contentView = (ViewGroup) target;
                break;
            }
            if (target instanceof FrameLayout) {
                if (target.getId() == android.R.id.content) {
                    contentView = (ViewGroup) target;
                    break;
                }
                contentView = (ViewGroup) target;
            }
            ViewParent parent = target.getParent();
            if (parent instanceof View) {
                target = (View) parent;
            } else {
                target = null;
            }
        } while (target != null);
        if (contentView == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        Context currentThemeEnforcedContext = contentView.getContext();
        // Both theme attributes must resolve to pick the Material layout; if either is missing
        // (-1), the design-library layout is used.
        TypedArray ta = currentThemeEnforcedContext.obtainStyledAttributes(SnackbarHelper.ATTRS);
        int actionTextColor = ta.getResourceId(0, -1);
        int maxInlineActionWidth = ta.getResourceId(1, -1);
        ta.recycle();
        // inflate by layout id
        final int layId = actionTextColor != -1 && maxInlineActionWidth != -1
                ? androidx.navigation.ui.R.layout.mtrl_layout_snackbar_include
                : androidx.navigation.ui.R.layout.design_layout_snackbar_include;
        final SnackbarContentLayout view = (SnackbarContentLayout) LayoutInflater.from(currentThemeEnforcedContext).inflate(layId, contentView, false);
        final SnackbarHelper snackbar = new SnackbarHelper(currentThemeEnforcedContext, contentView, view, view);
        ((SnackbarContentLayout) snackbar.snackbarView.getChildAt(0)).getMessageView().setText(message);
        snackbar.duration = duration;
        final ClickHandler onActionClick = new ClickHandler(this, 9);
        final CharSequence actionText = currentThemeEnforcedContext.getText(R.string.select_more);
        final Button actionButton = ((SnackbarContentLayout) snackbar.snackbarView.getChildAt(0)).getActionView();
        // The action is shown only when the select_more text is non-empty. hasAction is set here
        // because the timeout calculation below reads it.
        if (!TextUtils.isEmpty(actionText)) {
            snackbar.hasAction = true;
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(actionText);
            actionButton.setOnClickListener(new ClickDispatcher(3, snackbar, onActionClick));
        } else {
            actionButton.setVisibility(View.GONE);
            actionButton.setOnClickListener(null);
            snackbar.hasAction = false;
        }
        final LoaderState manager = LoaderState.getInstance();
        final AccessibilityManager accessibilityManager = snackbar.accessibilityManager;
        // An indefinite (-2) duration is left alone. On API 29+, the accessibility service may
        // lengthen the timeout; the flags are text and icons (3), plus controls (4) when there is
        // an action button. Before API 29, a snackbar with an action becomes indefinite when touch
        // exploration is on.
        int recommendedTimeoutMillis = snackbar.duration;
        if (recommendedTimeoutMillis != -2) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                recommendedTimeoutMillis = accessibilityManager.getRecommendedTimeoutMillis(recommendedTimeoutMillis, (snackbar.hasAction ? 4 : 0) | 3);
            } else if (snackbar.hasAction && accessibilityManager.isTouchExplorationEnabled()) {
                recommendedTimeoutMillis = -2;
            }
        }

        final SnackbarCallback mCallback = snackbar.callback;
        final int mDuration = recommendedTimeoutMillis;
        // Queue updates are done under the shared lock so the record slots and the handler
        // messages stay consistent.
        synchronized (manager.lock) {
            // If this callback is already registered, its record gets the new duration and its
            // pending handler messages are dropped before it is shown again.
            if (manager.isCurrent(mCallback)) {
                ((SnackbarRecord) manager.pending).duration = mDuration;
                ((Handler) manager.handler).removeCallbacksAndMessages(manager.pending);
                manager.show((SnackbarRecord) manager.pending);
            } else {
                boolean hasCurrentRecord = (manager.current != null && ((SnackbarRecord) manager.current).callbackRef.get() == mCallback);
                if (hasCurrentRecord) {
                    ((SnackbarRecord) manager.current).duration = mDuration;
                } else {
                    manager.current = new SnackbarRecord(mDuration, mCallback);
                }

                SnackbarRecord mNextKey = (SnackbarRecord) manager.pending;
                // A new or updated record is promoted to show next only when there is no pending
                // record, or when removeRecord with code 4 does not succeed.
                if (mNextKey == null || !manager.removeRecord(mNextKey, 4)) {
                    manager.pending = null;
                    manager.showNext();
                }
            }
        }
    }

    /**
     * Shared by the all and folder buttons. A tap while the popup is open closes it. Otherwise the
     * popup opens under the toolbar, but only when it has folders to list.
     */
    @Override
    public void onClick(View view) {
        if (folderPopup.isShowing()) {
            folderPopup.dismiss();
            return;
        }

        List data = folderPopup.folderAdapter.items;
        if (data == null) {
            data = new ArrayList();
        }
        int size = data.size();
        if (size == 0) {
            return;
        }
        folderPopup.showAsDropDown(binding.toolbar);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TrackingHelper.attach(this);
        binding = (VideoSelectBinding) BindingUtil.setContentView(this, R.layout.activity_video_select);
        {
            // On API 35 and up, an insets listener is attached to the root view.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                ConstraintLayout rootView = binding.root;
                InsetsListener listener = new InsetsPadding(23);
                WeakHashMap viewStates = ViewCompatState.viewStates;
                ViewInsetsHelper.setInsetsListener(rootView, listener);
            }
        }

        setSupportActionBar(binding.toolbar);

        ActionBarController actionBarController = getSupportActionBar();
        actionBarController.setDisplayShowTitleEnabled(false);
        actionBarController.setDisplayHomeAsUpEnabled(true);
        // The navigation icon is tinted with a fixed dark grey using SRC_IN, so only the icon's
        // alpha shape keeps its look.
        binding.toolbar.getNavigationIcon().setColorFilter(Color.parseColor("#454545"), PorterDuff.Mode.SRC_IN);

        FolderPopupWindow popupWindow = new FolderPopupWindow();
        popupWindow.clipped = false;
        View contentView = LayoutInflater.from(this).inflate(R.layout.picture_window_folder, null);
        popupWindow.contentView = contentView;
        popupWindow.setContentView(contentView);

        // -1 and -2 are the match_parent and wrap_content layout values: full width, height sized
        // to the content.
        popupWindow.setWidth(-1);
        popupWindow.setHeight(-2);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();

        // The cap is taken from screen width, not height; for example, a width of 1080 px gives a
        // maximum of 756 px.
        popupWindow.maxHeight = (int) ((ScreenMetrics.getScreenWidth(this) * 0.7));
        FolderAdapter folderAdapter = new FolderAdapter();
        folderAdapter.items = new ArrayList<>();
        popupWindow.folderAdapter = folderAdapter;
        popupWindow.folderList = (RecyclerView) contentView.findViewById(R.id.folder_list);
        popupWindow.folderList.setLayoutManager(new LinearLayoutManager(this));
        popupWindow.folderList.setAdapter(popupWindow.folderAdapter);

        popupWindow.rootView = contentView.findViewById(R.id.rootView);
        popupWindow.rootViewBg = contentView.findViewById(R.id.rootViewBg);
        popupWindow.rootViewBg.setOnClickListener(new ClickHandler(popupWindow, 1));
        popupWindow.arrowUp = DrawableLoader.load(this, R.drawable.ic_arrow_up);
        popupWindow.arrowDown = DrawableLoader.load(this, R.drawable.ic_arrow_down);
        folderPopup = popupWindow;
        folderPopup.anchorView = binding.folderButton;
        // Folder selections are reported back to this activity.
        folderPopup.folderAdapter.listener = this;

        binding.allButton.setOnClickListener(this);
        binding.folderButton.setOnClickListener(this);

        binding.allButton.setText(R.string.all);
        binding.allButton.setTag(R.id.view_tag, -1L);

        binding.mediaList.setLayoutManager(new GridLayoutManager(this, 3));
        final int gridSpacing = getResources().getDimensionPixelSize(R.dimen.media_grid_spacing);
        // Three columns with equal spacing from the dimension resource.
        binding.mediaList.addItemDecoration(new GridSpacingDecoration(3, gridSpacing));
        // Preloading starts when the list reaches two rows from the bottom, which then triggers
        // loadNextPage.
        binding.mediaList.setReachBottomRow(2);
        binding.mediaList.setOnRecyclerViewPreloadListener(this);

        // The extra defaults to 1, so only the value 3 switches the screen to images; a missing
        // extra means video.
        isVideoMode = getIntent().getIntExtra("video_select_key", 1) != 3;

        mediaAdapter = new MediaAdapter();
        mediaAdapter.items = new ArrayList<>();
        // The adapter is fully set up before it is attached and before refreshMediaList clears it.
        mediaAdapter.videoMode = isVideoMode;
        mediaAdapter.activity = this;
        mediaAdapter.callback = this;
        binding.mediaList.setAdapter(mediaAdapter);
        refreshMediaList();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes this screen's interstitial callback so the ad manager stops calling back into a
        // destroyed activity.
        InterstitialAdManager.getInstance().removeCallback("YOUR_PLACEMENT_ID");
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Every resume after the first reloads the list; the first one only sets the flag.
        if (resumed) {
            refreshMediaList();
        } else {
            resumed = true;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        TrackingHelper.start(this);
    }
}
