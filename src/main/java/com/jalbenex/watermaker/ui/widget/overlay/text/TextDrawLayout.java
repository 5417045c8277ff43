/*
 * Holds text and sticker overlays in two insertion-ordered maps keyed by each item's hashCode. It
 * draws the items whose time range covers the timeline's current time, and lets the user select,
 * drag, scale, edit and delete them by touch. A single selection, kept in selectedItem and
 * selectedId, is shared by the add methods, the style setters, the touch handlers and
 * removeItem/restoreItem. Changes in selection or membership are reported to OverlayListeners; the
 * inner SelectionRelay, registered first, forwards them to selectionListeners as show, hide,
 * select, deselect and delete calls. Each raw touch event goes to a GestureDetector first, whose
 * onDown and onSingleTapConfirmed handle taps, while onTouchEvent drags and scales the selected
 * item.
 */
package com.jalbenex.watermaker.ui.widget.overlay.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.jalbenex.watermaker.ui.timeline.TimelineView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.OverlayItem;
import unnamed.StickerItem2;
import unnamed.OverlayListener;
import unnamed.StickerSelectionListener;
import unnamed.TextItem;

public class TextDrawLayout extends View {
    // Touch states
    private static final int STATE_SCALE = 3;
    /**
     * Values of touchState. ACTION_DOWN sets SCALE or DRAG, and ACTION_UP or ACTION_CANCEL clears
     * them; onSingleTapConfirmed sets SELECT, DELETE or DESELECT, acts on it in the same call and
     * then resets to NONE.
     */
    private static final int STATE_DELETE = 2;
    private static final int STATE_DESELECT = 6;
    private static final int STATE_DRAG = 1;
    private static final int STATE_EDIT = 4;
    private static final int STATE_NONE = 0;
    private static final int STATE_SELECT = 5;


    private Paint paint = new Paint();

    private GestureDetector gestureDetector;

    private int touchState;
    /**
     * Position of the previous event during a drag or scale; each ACTION_MOVE applies only the
     * delta from it, so movement is incremental rather than absolute.
     */
    private float lastTouchX, lastTouchY;

    /**
     * Both maps keep insertion order, which is the draw order and, walked backwards, the hit order
     * when nothing is selected. getTextBank and getStickerBank return these maps themselves.
     */
    private LinkedHashMap<Integer, TextItem> texts = new LinkedHashMap<>();
    private LinkedHashMap<Integer, StickerItem2> stickers = new LinkedHashMap<>();

    private OnTextEditListener textEditListener;

    /**
     * Notified in the order added; init puts SelectionRelay first, so selection listeners hear of
     * each change before any listener registered through addListener.
     */
    private List<OverlayListener> listeners = new ArrayList<>();
    public final List<StickerSelectionListener> selectionListeners = new ArrayList<>();

    /**
     * Map key of selectedItem, or -1 with no selection; the delete tap path finds the item through
     * this key, so both fields must change together.
     */
    private int selectedId = -1;
    private OverlayItem selectedItem;
    private TimelineView timelineView;

    public interface OnTextEditListener {
        void onEditRequested();

        void onTextSelected(TextItem textView);
    }

    public TextDrawLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        touchState = STATE_NONE;
        paint.setColor(0xFFFF0000);
        // Alpha 100 of 255 makes the red paint translucent.
        paint.setAlpha(100);
        // The detector reports taps to TextGestureListener; onTouchEvent feeds it every event
        // before its own drag and scale handling.
        gestureDetector = new GestureDetector(getContext(), new TextGestureListener());
        listeners.add(new SelectionRelay());
    }

    public OverlayItem addSticker(Bitmap bitmap, int startTime, int endTime) {
        StickerItem2 sticker = new StickerItem2(getContext());
        sticker.setBitmap(bitmap, this);
        sticker.setStartTime(startTime);
        sticker.setEndTime(endTime);

        // The new sticker becomes the selection, so the previous item loses its selected flag
        // first.
        if (selectedItem != null) selectedItem.selected = false;

        // The hashCode is the map key, so removeItem and restoreItem must look the item up by the
        // same value.
        selectedId = sticker.hashCode();
        selectedItem = sticker;

        stickers.put(selectedId, sticker);

        // SelectionRelay hears this first and tells each selection listener to show and select the
        // sticker.
        for (OverlayListener li : listeners) {
            li.onStickerShown(sticker);
        }

        invalidate();
        return sticker;
    }


    public void addListener(OverlayListener listener) {
        listeners.add(listener);
    }


    public boolean hasSelection() {
        return selectedItem != null;
    }

    public void updateSelectedText(boolean isManual, String text) {
        // Acts only when the selection is a TextItem; with a sticker or nothing selected the call
        // does nothing.
        if (selectedItem == null || !(selectedItem instanceof TextItem)) return;

        TextItem textItem = (TextItem) selectedItem;
        // Empty text deletes the item unless the edit is manual, in which case the empty text is
        // kept. The id goes back to the free pool, listeners get onStickerReleased and the
        // selection is cleared.
        if (TextUtils.isEmpty(text) && !isManual) {
            texts.remove(selectedId);
            OverlayItem.freeIds.add(textItem.getId());
            for (OverlayListener li : listeners) {
                li.onStickerReleased(selectedItem);
            }
            selectedId = -1;
            selectedItem = null;
        } else {
            textItem.setText(text);
            textItem.refresh();
        }
        invalidate();
    }


    public void addText(int startTime, int endTime) {
        TextItem textItem = new TextItem(getContext());
        textItem.refresh();
        textItem.setParentView(this);
        textItem.setStartTime(startTime);
        textItem.setEndTime(endTime);
        // Takes the id at the front of OverlayItem.freeIds, so that pool must hold at least one
        // entry when a text is added.
        textItem.setId(OverlayItem.freeIds.remove(0));

        // As in addSticker, the new text becomes the selection and listeners get onStickerShown
        // for it.
        if (selectedItem != null) selectedItem.selected = false;

        selectedId = textItem.hashCode();
        selectedItem = textItem;

        texts.put(selectedId, textItem);

        for (OverlayListener li : listeners) {
            li.onStickerShown(textItem);
        }

        invalidate();
    }

    public LinkedHashMap<Integer, StickerItem2> getStickerBank() {
        return stickers;
    }

    public String getText() {
        // Returns an empty string rather than null when no text is selected.
        return selectedItem != null && (selectedItem instanceof TextItem) ? ((TextItem) selectedItem).getText() : "";
    }

    public int getTextBackgroundColor() {
        // Falls back to Color.WHITE when no text is selected; getTextColor uses the same default.
        return (selectedItem == null || !(selectedItem instanceof TextItem)) ? Color.WHITE : ((TextItem) selectedItem).getStyle().backgroundColor;
    }

    public LinkedHashMap<Integer, TextItem> getTextBank() {
        return texts;
    }

    public int getTextColor() {
        return (selectedItem == null || !(selectedItem instanceof TextItem)) ? Color.WHITE : ((TextItem) selectedItem).getStyle().textColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An item draws only while the current time lies within its start and end, both ends
        // inclusive: one spanning 1000 to 2000 draws at 1000 and at 2000. Texts draw before
        // stickers, so stickers land on top of texts.
        for (Integer id : texts.keySet()) {
            TextItem text = texts.get(id);
            if (timelineView.getCurrentTime() >= text.getStartTime() &&
                    timelineView.getCurrentTime() <= text.getEndTime()) {
                text.draw(canvas);
            }
        }

        for (Integer id : stickers.keySet()) {
            StickerItem2 sticker = stickers.get(id);
            if (timelineView.getCurrentTime() >= sticker.getStartTime() &&
                    timelineView.getCurrentTime() <= sticker.getEndTime()) {
                sticker.draw(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event reaches the detector first; its result is returned unless a case below
        // returns its own value or overrides it.
        boolean result = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float touchX = event.getX();
                float touchY = event.getY();

                // With nothing selected, only the detector decides whether the down is claimed.
                if (selectedItem == null) return result;

                // The scale handle is tested before the bounds, so a handle lying inside the
                // bounds still starts a scale. Returning true claims the gesture so the following
                // MOVE events reach this view.
                if (selectedItem.scaleHandle.contains(touchX, touchY)) {
                    touchState = STATE_SCALE;
                    lastTouchX = touchX;
                    lastTouchY = touchY;
                    return true;
                } else if (selectedItem.bounds.contains(touchX, touchY)) {
                    touchState = STATE_DRAG;
                    lastTouchX = touchX;
                    lastTouchY = touchY;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                touchY = event.getY();
                if (touchState == STATE_DRAG) {
                    // Example: last point (100,50) and new point (110,45) give dx 10 and dy -5;
                    // the item moves by that and the last point becomes (110,45).
                    float dx = touchX - lastTouchX;
                    float dy = touchY - lastTouchY;
                    if (selectedItem != null && (selectedItem instanceof TextItem)) {
                        ((TextItem) selectedItem).move(dx, dy);
                        invalidate();
                    } else if (selectedItem != null && (selectedItem instanceof StickerItem2)) {
                        ((StickerItem2) selectedItem).move(dx, dy);
                        invalidate();
                    }
                    // Adding the delta lands exactly on the new touch point, the same result as
                    // the direct assignment in the scale branch.
                    lastTouchX += dx;
                    lastTouchY += dy;
                    return true;
                } else if (touchState == STATE_SCALE) {
                    float dx = touchX - lastTouchX;
                    float dy = touchY - lastTouchY;

                    if (selectedItem != null) {
                        selectedItem.scale(dx, dy);
                        invalidate();
                    }
                    lastTouchX = touchX;
                    lastTouchY = touchY;
                    return true;
                }
                // MOVE is consumed even when no drag or scale is in progress.
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Ending a drag or scale returns false whatever the detector said, and clears
                // touchState so later MOVE events do nothing until another down on the item.
                if (touchState == STATE_SCALE || touchState == STATE_DRAG) {
                    result = false;
                    touchState = STATE_NONE;
                }
                break;
        }
        return result;
    }

    public void setOnTextEditListener(OnTextEditListener listener) {
        this.textEditListener = listener;
    }

    /**
     * Each style setter works only on a selected TextItem, edits its style in place, calls refresh
     * and then redraws.
     */
    public void setTextBackgroundColor(int color) {
        if (selectedItem == null || !(selectedItem instanceof TextItem)) return;

        TextItem textItem = (TextItem) selectedItem;
        textItem.getStyle().backgroundColor = color;
        textItem.refresh();
        invalidate();
    }

    public void setTextColor(int color) {
        if (selectedItem == null || !(selectedItem instanceof TextItem)) return;

        TextItem textItem = (TextItem) selectedItem;
        // A plain color turns off the image fill that setTextImage turns on; these two setters
        // switch between the two fills.
        textItem.getStyle().hasImage = false;
        textItem.getStyle().textColor = color;
        textItem.refresh();
        invalidate();
    }

    public void setTextImage(int rsId) {
        if (selectedItem == null || !(selectedItem instanceof TextItem)) return;

        TextItem textItem = (TextItem) selectedItem;
        textItem.getStyle().hasImage = true;
        textItem.getStyle().imageRes = rsId;
        textItem.refresh();
        invalidate();
    }

    public void setTextOpacity(int opacity) {
        if (selectedItem == null || !(selectedItem instanceof TextItem)) return;

        TextItem textItem = (TextItem) selectedItem;
        // Unlike the other style setters, no refresh call follows; only a redraw is requested.
        textItem.getStyle().alpha = opacity;
        invalidate();
    }

    public void setTextShadowColor(int color) {
        if (selectedItem == null || !(selectedItem instanceof TextItem)) return;

        TextItem textItem = (TextItem) selectedItem;
        textItem.getStyle().shadowColor = color;
        textItem.refresh();
        invalidate();
    }

    public void setTextShadowOffset(float offset) {
        if (selectedItem == null || !(selectedItem instanceof TextItem)) return;

        TextItem textItem = (TextItem) selectedItem;
        textItem.getStyle().shadowOffset = offset;
        textItem.refresh();
        invalidate();
    }

    public void setTextStrokeColor(int color) {
        if (selectedItem == null || !(selectedItem instanceof TextItem)) return;
        TextItem textItem = (TextItem) selectedItem;
        textItem.getStyle().strokeColor = color;
        textItem.refresh();
        invalidate();
    }

    public void setTextStrokeSize(float size) {
        if (selectedItem == null || !(selectedItem instanceof TextItem)) return;

        TextItem textItem = (TextItem) selectedItem;
        textItem.getStyle().strokeWidth = size;
        textItem.refresh();
        invalidate();
    }

    public void setTextTypeface(Typeface typeface) {

        if (selectedItem == null || !(selectedItem instanceof TextItem)) return;

        TextItem textItem = (TextItem) selectedItem;
        textItem.setTypeface(typeface);
        textItem.refresh();
        invalidate();
    }

    /**
     * Must be set before the view first draws, since onDraw reads the current time from it for
     * every item.
     */
    public void setTimelineView(TimelineView timelineView) {
        this.timelineView = timelineView;
    }

    /**
     * Takes an item out as its delete handle does (undo of an add, redo of a delete); as there, nothing
     * is selected afterwards.
     */
    public void removeItem(OverlayItem item) {
        // The && tries the sticker map only if no text had that key; an item in neither map leaves
        // freeIds, the selection and the listeners untouched. The selection is cleared even when
        // the removed item was not the selected one.
        if (texts.remove(item.hashCode()) == null && stickers.remove(item.hashCode()) == null) return;
        OverlayItem.freeIds.add(item.getId());
        if (selectedItem != null) selectedItem.selected = false;
        selectedItem = null;
        selectedId = -1;
        item.selected = false;
        for (OverlayListener li : listeners) {
            li.onStickerReleased(item);
        }
        invalidate();
    }

    /**
     * Puts back an item that removeItem took out (undo of a delete, redo of an add) as the selection,
     * as an add does.
     */
    public void restoreItem(OverlayItem item) {
        // Boxing the id makes freeIds drop that id value rather than the entry at that index.
        OverlayItem.freeIds.remove(Integer.valueOf(item.getId()));
        if (selectedItem != null) selectedItem.selected = false;
        item.selected = true;
        selectedItem = item;
        selectedId = item.hashCode();
        // Any item that is not a TextItem is cast to StickerItem2. Being put back at the end of
        // its map, a restored item draws above the others of its kind.
        if (item instanceof TextItem) {
            texts.put(item.hashCode(), (TextItem) item);
        } else {
            stickers.put(item.hashCode(), (StickerItem2) item);
        }
        for (OverlayListener li : listeners) {
            li.onStickerShown(item);
        }
        invalidate();
    }

    /**
     * Passes the item events on to the selection listeners (the timeline and the screen): a shown or
     * selected item is shown on the timeline, a deselected or deleted one is hidden again.
     */
    private final class SelectionRelay implements OverlayListener {
        /**
         * Each selection listener is told to dismiss the item before the show and select calls
         * below.
         */
        @Override
        public void onStickerShown(OverlayItem item) {
            for (StickerSelectionListener li : selectionListeners) {
                li.onItemDismissed(item);
            }
            onStickerSelected(item);
        }

        @Override
        public void onStickerSelected(OverlayItem item) {
            for (StickerSelectionListener li : selectionListeners) {
                // Texts and stickers go to separate show and hide methods; any item that is not a
                // TextItem counts as a sticker.
                if (item instanceof TextItem) li.showTextItem(item); else li.showStickerItem(item);
                li.onItemSelected(item);
            }
        }

        @Override
        public void onStickerDeselected(OverlayItem item) {
            for (StickerSelectionListener li : selectionListeners) {
                if (item instanceof TextItem) li.hideTextItem(item); else li.hideStickerItem(item);
                li.onItemDeselected(item);
            }
        }

        @Override
        public void onStickerReleased(OverlayItem item) {
            // Hides the item as a deselect does, but ends with onItemDeleted instead of
            // onItemDeselected.
            for (StickerSelectionListener li : selectionListeners) {
                if (item instanceof TextItem) li.hideTextItem(item); else li.hideStickerItem(item);
                li.onItemDeleted(item);
            }
        }
    }

    class TextGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Holds the item hit by the tap until the chosen state is applied, then goes back to null.
         */
        OverlayItem pendingItem;

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            float touchX = e.getX();
            float touchY = e.getY();

            pendingItem = null;

            if (selectedItem == null) {
                // With nothing selected, texts are searched from last added to first, which is
                // top-down in draw order: of two overlapping texts added A then B, a tap on the
                // overlap picks B. The entries are copied to a list so they can be walked
                // backwards.
                List<Map.Entry<Integer, TextItem>> entries = new ArrayList<>(texts.entrySet());
                // Handle text
                for (int i = entries.size() - 1; i >= 0; i--) {
                    Map.Entry<Integer, TextItem> entry = entries.get(i);
                    TextItem item = entry.getValue();
                    if (item.bounds.contains(touchX, touchY)) {
                        touchState = STATE_SELECT;
                        pendingItem = item;
                        selectedId = entry.getKey();
                        break;
                    }
                }
                // Handle sticker
                if (selectedItem == null) {
                    // selectedItem is still null here, so stickers are searched as well, and a
                    // sticker hit replaces any text found above, together with selectedId.
                    List<Map.Entry<Integer, StickerItem2>> entries2 = new ArrayList<>(stickers.entrySet());
                    for (int i = entries2.size() - 1; i >= 0; i--) {
                        Map.Entry<Integer, StickerItem2> entry = entries2.get(i);
                        StickerItem2 item = entry.getValue();
                        if (item.bounds.contains(touchX, touchY)) {
                            touchState = STATE_SELECT;
                            pendingItem = item;
                            selectedId = entry.getKey();
                            break;
                        }
                    }
                }
            } else {
                // Set once the tap has chosen delete or another item, so the deselect check below
                // does not fire.
                boolean cutOut = false;
                // Handle deletion
                if (selectedItem.deleteHandle.contains(touchX, touchY)) {
                    touchState = STATE_DELETE;
                    cutOut = true;
                }
                // Handle text selection
                else {
                    // Tap on the selected item asks for editing
                    if (selectedItem.bounds.contains(touchX, touchY)) {
                        // Returning here keeps the selection as it is; a tapped sticker gets no
                        // edit request.
                        if (selectedItem instanceof TextItem && textEditListener != null) {
                            textEditListener.onEditRequested();
                        }
                        return true;
                    }

                    // Select text item?
                    for (Integer id : texts.keySet()) {
                        // These loops run in insertion order, unlike the reversed ones above, so
                        // of two overlapping unselected texts the earlier one wins. The selected
                        // item is skipped.
                        TextItem item = texts.get(id);
                        if (selectedItem == item) continue;
                        if (item.bounds.contains(touchX, touchY)) {
                            touchState = STATE_SELECT;
                            pendingItem = item;
                            selectedId = id;
                            cutOut = true;
                            break;
                        }
                    }

                    // Select sticker item?
                    if (!cutOut) {
                        for (Integer id : stickers.keySet()) {
                            StickerItem2 item = stickers.get(id);
                            if (selectedItem == item) continue;
                            if (item.bounds.contains(touchX, touchY)) {
                                touchState = STATE_SELECT;
                                pendingItem = item;
                                selectedId = id;
                                cutOut = true;
                                break;
                            }
                        }
                    }
                }

                // A tap outside every item clears the selection.
                if (!cutOut & !selectedItem.bounds.contains(touchX, touchY)) {
                    touchState = STATE_DESELECT;
                }
            }

            if (touchState == STATE_SELECT) {
                // The previous item loses its flag before the new one gets it; onTextSelected
                // fires only for texts, while listeners get onStickerSelected for either kind.
                if (selectedItem != null) selectedItem.selected = false;
                selectedItem = pendingItem;
                selectedItem.selected = true;
                pendingItem = null;
                invalidate();
                
                if (textEditListener != null && (selectedItem instanceof TextItem)) {
                    textEditListener.onTextSelected((TextItem) selectedItem);
                }

                for (OverlayListener li : listeners) {
                    li.onStickerSelected(selectedItem);
                }

            } else if (touchState == STATE_DELETE) {
                // Handle text
                if (texts.containsKey(selectedId)) {
                    // selectedId picks the map to remove from; the item's id goes back to freeIds
                    // so a later addText can take it again.
                    OverlayItem op = texts.remove(selectedId);
                    selectedId = -1;
                    selectedItem = null;
                    OverlayItem.freeIds.add(op.getId());

                    for (OverlayListener li : listeners) {
                        li.onStickerReleased(op);

                    }
                    invalidate();
                } else if (stickers.containsKey(selectedId)) {
                    OverlayItem op = stickers.remove(selectedId);
                    selectedId = -1;
                    selectedItem = null;
                    OverlayItem.freeIds.add(op.getId());
                    for (OverlayListener li : listeners) {
                        li.onStickerReleased(op);
                    }
                    invalidate();
                }
            } else if (touchState == STATE_EDIT) {
                // Do edit
                selectedItem.flip();
                invalidate();
            } else if (touchState == STATE_DESELECT) {
                // Listeners receive selectedItem itself, so they are notified before the field is
                // cleared.
                selectedItem.selected = false;
                selectedId = -1;
                for (OverlayListener li : listeners) {
                    li.onStickerDeselected(selectedItem);
                }
                selectedItem = null;
                invalidate();
            }
            // Reset on every path that reaches here, so no tap state carries into the next
            // gesture.
            touchState = STATE_NONE;
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Answers whether this down could lead to a tap action, using the same hit tests as
            // onSingleTapConfirmed without changing any state.
            float touchX = e.getX();
            float touchY = e.getY();

            if (selectedItem == null) {
                boolean ret = false;
                // Texts, then stickers, are tested from last added to first, as in the tap
                // handler.
                List<Map.Entry<Integer, TextItem>> entries = new ArrayList<>(texts.entrySet());
                for (int i = entries.size() - 1; i >= 0; i--) {
                    Map.Entry<Integer, TextItem> entry = entries.get(i);
                    TextItem item = entry.getValue();
                    if (item.bounds.contains(touchX, touchY)) {
                        ret = true;
                        break;
                    }
                }

                if (!ret) {
                    List<Map.Entry<Integer, StickerItem2>> entries2 = new ArrayList<>(stickers.entrySet());
                    for (int i = entries2.size() - 1; i >= 0; i--) {
                        Map.Entry<Integer, StickerItem2> entry = entries2.get(i);
                        StickerItem2 item = entry.getValue();
                        if (item.bounds.contains(touchX, touchY)) {
                            ret = true;
                            break;
                        }
                    }

                }
                return ret;
            } else if (selectedItem.deleteHandle.contains(touchX, touchY)) {
                // A down on the delete handle is claimed.
                return true;
            }
            boolean ret = false;
            Integer id;
            OverlayItem item;
            // Other items are tested in insertion order, skipping the selected one; a down inside
            // the selected item's own bounds is claimed instead by onTouchEvent's drag check.
            Iterator<Integer> iterator = texts.keySet().iterator();
            while (iterator.hasNext()) {
                id = iterator.next();
                item = texts.get(id);
                if (selectedItem == item) {
                    continue;
                }
                if (item.bounds.contains(touchX, touchY)) {
                    ret = true;
                    break;
                }
            }

            if (!ret) {
                iterator = stickers.keySet().iterator();
                while (iterator.hasNext()) {
                    id = iterator.next();
                    item = stickers.get(id);
                    if (selectedItem == item) {
                        continue;
                    }
                    if (item.bounds.contains(touchX, touchY)) {
                        ret = true;
                        break;
                    }
                }
            }

            // A tap outside every item is still consumed so it can deselect
            return ret || !selectedItem.bounds.contains(touchX, touchY);
        }
    }
}
