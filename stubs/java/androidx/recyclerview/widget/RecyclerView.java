// Stand-in for androidx.recyclerview (RecyclerView): a ViewGroup that creates and binds one holder per item
// (no recycling, no animation), lets its layout manager measure and place them (item decorations' offsets
// included), rebinds on notify* (a changed item at the next layout pass), and scrolls its content along the
// layout manager's axis (scrollBy, drag).
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;

    Adapter<?> mAdapter;
    LayoutManager mLayout;
    final ArrayList<ViewHolder> mHolders = new ArrayList<>();
    private final ArrayList<ItemDecoration> mDecorations = new ArrayList<>();
    private final Recycler mRecycler = new Recycler();
    private final State mState = new State();
    private final Rect mTmpRect = new Rect();
    private final int mTouchSlop;
    private float mLastTouch;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mObservers.remove(this);
        }
        removeAllViews();
        mHolders.clear();
        scrollTo(0, 0);
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mObservers.add(this);
        }
        syncHolders();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        // Unlike the library, which throws IllegalArgumentException when the layout manager
        // already belongs to another RecyclerView, this stub just reattaches it.
        mLayout = layout;
        if (layout != null) {
            layout.mRecyclerView = this;
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        mDecorations.add(decoration);
        requestLayout();
    }

    public int getChildAdapterPosition(View child) {
        for (ViewHolder holder : mHolders) {
            if (holder.itemView == child) {
                return holder.mPosition;
            }
        }
        return NO_POSITION;
    }

    /** One bound holder per adapter item, child order = adapter order. */
    void syncHolders() {
        int count = mAdapter == null ? 0 : mAdapter.getItemCount();
        while (mHolders.size() > count) {
            removeView(mHolders.remove(mHolders.size() - 1).itemView);
        }
        for (int i = 0; i < count; i++) {
            int type = mAdapter.getItemViewType(i);
            ViewHolder holder = i < mHolders.size() ? mHolders.get(i) : null;
            if (holder == null || holder.mItemViewType != type) {
                // Each item gets its own holder and view up front, however many items there are;
                // the library creates holders only for items that come into view and recycles
                // them.
                ViewHolder created = mAdapter.onCreateViewHolder(this, type);
                created.mItemViewType = type;
                if (holder != null) {
                    removeView(holder.itemView);
                    mHolders.set(i, created);
                } else {
                    mHolders.add(created);
                }
                addView(created.itemView, i);
                holder = created;
            }
            holder.mPosition = i;
            mAdapter.bind(holder, i);
        }
        requestLayout();
        invalidate();
    }

    void rebind(int position) {
        if (position < 0 || position >= mHolders.size() || mAdapter.getItemViewType(position) != mHolders.get(position).mItemViewType) {
            syncHolders();
            return;
        }
        // As in the real view, the changed item is bound again at the next layout pass.
        mHolders.get(position).mPendingBind = true;
        requestLayout();
    }

    Rect decorInsets(View child) {
        Rect insets = ((LayoutParams) child.getLayoutParams()).mDecorInsets;
        insets.setEmpty();
        for (ItemDecoration decoration : mDecorations) {
            mTmpRect.setEmpty();
            decoration.getItemOffsets(mTmpRect, child, this, mState);
            insets.left += mTmpRect.left;
            insets.top += mTmpRect.top;
            insets.right += mTmpRect.right;
            insets.bottom += mTmpRect.bottom;
        }
        return insets;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        for (ViewHolder holder : mHolders) {
            if (holder.mPendingBind) {
                holder.mPendingBind = false;
                mAdapter.bind(holder, holder.mPosition);
            }
        }
        if (mLayout == null) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
            return;
        }
        mLayout.measure(widthSpec, heightSpec);
        setMeasuredDimension(resolveSize(mLayout.mContentWidth, widthSpec), resolveSize(mLayout.mContentHeight, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mLayout != null) {
            mLayout.onLayoutChildren(mRecycler, mState);
            scrollBy(0, 0);
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        if (mLayout == null) {
            return;
        }
        boolean vertical = mLayout.canScrollVertically();
        int current = vertical ? getScrollY() : getScrollX();
        int max = Math.max(0, vertical ? mLayout.mContentHeight - getHeight() : mLayout.mContentWidth - getWidth());
        int next = Math.max(0, Math.min(max, current + (vertical ? y : x)));
        if (next == current) {
            return;
        }
        if (vertical) {
            // Scrolling moves this view's own scroll offset, so getScrollX and getScrollY change;
            // the library instead shifts its children and leaves both at zero.
            super.scrollTo(0, next);
            onScrolled(0, next - current);
        } else {
            super.scrollTo(next, 0);
            onScrolled(next - current, 0);
        }
    }

    public void scrollToPosition(int position) {
        if (mLayout == null || position < 0 || position >= mHolders.size()) {
            return;
        }
        LayoutParams lp = (LayoutParams) mHolders.get(position).itemView.getLayoutParams();
        if (mLayout.canScrollVertically()) {
            scrollBy(0, lp.mOffsetMain - getScrollY());
        } else {
            scrollBy(lp.mOffsetMain - getScrollX(), 0);
        }
    }

    public void smoothScrollToPosition(int position) {
        // Jumps at once, while the library animates the scroll.
        scrollToPosition(position);
    }

    public void onScrolled(int dx, int dy) {
    }

    private float touchCoordinate(MotionEvent e) {
        return mLayout != null && mLayout.canScrollHorizontally() ? e.getX() : e.getY();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastTouch = touchCoordinate(e);
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(touchCoordinate(e) - mLastTouch) > mTouchSlop) {
            mLastTouch = touchCoordinate(e);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float coordinate = touchCoordinate(e);
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Drags only; on release there is no fling, unlike the library.
            int delta = (int) (mLastTouch - coordinate);
            scrollBy(delta, delta);
        }
        mLastTouch = coordinate;
        return true;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    public static class LayoutParams extends MarginLayoutParams {
        final Rect mDecorInsets = new Rect();
        int mOffsetMain;
        int mOffsetCross;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType;
        boolean mPendingBind;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return mPosition;
        }

    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final ArrayList<RecyclerView> mObservers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        @SuppressWarnings("unchecked")
        final void bind(ViewHolder holder, int position) {
            onBindViewHolder((VH) holder, position);
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView view : new ArrayList<>(mObservers)) {
                view.syncHolders();
            }
        }

        public final void notifyItemChanged(int position) {
            for (RecyclerView view : new ArrayList<>(mObservers)) {
                view.rebind(position);
            }
        }

        /**
         * Range changes, insertions and removals all rebind every item without animation, where
         * the library updates only the affected positions and animates them.
         */
        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        public final void notifyItemInserted(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }
    }

    /**
     * Places the children as a grid of mSpanCount lines along mOrientation (1 span = a list); measure records
     * each child's place and the content size, onLayoutChildren lays them out there.
     */
    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;
        int mOrientation = VERTICAL;
        int mSpanCount = 1;
        int mContentWidth;
        int mContentHeight;

        /**
         * The library's base LayoutManager answers false for both axes; here the answer follows
         * mOrientation.
         */
        public boolean canScrollHorizontally() {
            return mOrientation == HORIZONTAL;
        }

        public boolean canScrollVertically() {
            return mOrientation == VERTICAL;
        }

        void measure(int widthSpec, int heightSpec) {
            RecyclerView rv = mRecyclerView;
            boolean vertical = mOrientation == VERTICAL;
            int padCross = vertical ? rv.getPaddingLeft() + rv.getPaddingRight() : rv.getPaddingTop() + rv.getPaddingBottom();
            int padMain = vertical ? rv.getPaddingTop() + rv.getPaddingBottom() : rv.getPaddingLeft() + rv.getPaddingRight();
            int crossSpec = vertical ? widthSpec : heightSpec;
            int mainSpec = vertical ? heightSpec : widthSpec;
            int crossMode = MeasureSpec.getMode(crossSpec);
            int cell = crossMode == MeasureSpec.UNSPECIFIED ? 0 : Math.max(0, MeasureSpec.getSize(crossSpec) - padCross) / mSpanCount;
            int cellSpec = MeasureSpec.makeMeasureSpec(cell, crossMode == MeasureSpec.UNSPECIFIED ? crossMode : MeasureSpec.EXACTLY);
            int main = 0;
            int line = 0;
            int maxCross = 0;
            int count = rv.getChildCount();
            for (int i = 0; i < count; i += mSpanCount) {
                line = 0;
                for (int span = 0; span < mSpanCount && i + span < count; span++) {
                    View child = rv.getChildAt(i + span);
                    LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    Rect in = rv.decorInsets(child);
                    int extraW = in.left + in.right + lp.leftMargin + lp.rightMargin;
                    int extraH = in.top + in.bottom + lp.topMargin + lp.bottomMargin;
                    int mainChildSpec = mainAxisSpec(mainSpec, vertical ? extraH : extraW, vertical ? lp.height : lp.width);
                    int crossChildSpec = getChildMeasureSpec(cellSpec, vertical ? extraW : extraH, vertical ? lp.width : lp.height);
                    child.measure(vertical ? crossChildSpec : mainChildSpec, vertical ? mainChildSpec : crossChildSpec);
                    int childMain = vertical ? child.getMeasuredHeight() + extraH : child.getMeasuredWidth() + extraW;
                    int childCross = vertical ? child.getMeasuredWidth() + extraW : child.getMeasuredHeight() + extraH;
                    int cross = span * Math.max(cell, childCross);
                    lp.mOffsetMain = main;
                    lp.mOffsetCross = cross;
                    line = Math.max(line, childMain);
                    maxCross = Math.max(maxCross, cross + childCross);
                }
                main += line;
            }
            int contentCross = (crossMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(crossSpec) - padCross : maxCross) + padCross;
            if (vertical) {
                mContentWidth = contentCross;
                mContentHeight = main + padMain;
            } else {
                mContentWidth = main + padMain;
                mContentHeight = contentCross;
            }
        }

        private static int mainAxisSpec(int parentSpec, int padding, int childDimension) {
            if (childDimension >= 0) {
                return MeasureSpec.makeMeasureSpec(childDimension, MeasureSpec.EXACTLY);
            }
            int mode = MeasureSpec.getMode(parentSpec);
            if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT && mode != MeasureSpec.UNSPECIFIED) {
                return MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(parentSpec) - padding), mode);
            }
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }

        public void onLayoutChildren(Recycler recycler, State state) {
            RecyclerView rv = mRecyclerView;
            boolean vertical = mOrientation == VERTICAL;
            for (int i = 0; i < rv.getChildCount(); i++) {
                View child = rv.getChildAt(i);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int left = rv.getPaddingLeft() + lp.mDecorInsets.left + lp.leftMargin + (vertical ? lp.mOffsetCross : lp.mOffsetMain);
                int top = rv.getPaddingTop() + lp.mDecorInsets.top + lp.topMargin + (vertical ? lp.mOffsetMain : lp.mOffsetCross);
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }

        int findLastVisible() {
            RecyclerView rv = mRecyclerView;
            boolean vertical = mOrientation == VERTICAL;
            int start = vertical ? rv.getScrollY() : rv.getScrollX();
            int end = start + (vertical ? rv.getHeight() : rv.getWidth());
            int found = NO_POSITION;
            for (ViewHolder holder : rv.mHolders) {
                View v = holder.itemView;
                int from = vertical ? v.getTop() : v.getLeft();
                int to = vertical ? v.getBottom() : v.getRight();
                if (to > start && from < end) {
                    found = holder.mPosition;
                }
            }
            return found;
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    /**
     * Keeps no scrapped or cached views, unlike the library's Recycler.
     */
    public static final class Recycler {
    }

    /**
     * Carries no item count or layout state, unlike the library's State.
     */
    public static class State {
    }
}
