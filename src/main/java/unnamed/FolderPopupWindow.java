/*
 * Shows media folders in a popup list below an anchor, sizes that list, and swaps the anchor's
 * arrow icon when the popup opens and closes. setItems gives the folders to the adapter and picks
 * the list height. showAsDropDown and dismiss set the anchor's icon in opposite directions. All
 * fields are public and assigned from outside; folderAdapter and folderList must be set before
 * setItems runs.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.jalbenex.watermaker.video.LocalMediaFolder;

import java.util.List;

/**
 * The picker's folder list, dropped down under the toolbar. The arrow on anchorView points up while
 * it shows; a long list is capped at maxHeight.
 */
public final class FolderPopupWindow extends PopupWindow {
    public boolean clipped;
    public View contentView;
    public int maxHeight;
    public FolderAdapter folderAdapter;
    public RecyclerView folderList;
    public View rootView;
    public View rootViewBg;
    public Drawable arrowUp;
    public Drawable arrowDown;
    public View anchorView;

    public void setItems(List<LocalMediaFolder> folders) {
        folderAdapter.items = folders;
        folderAdapter.notifyDataSetChanged();
        ViewGroup.LayoutParams lp = folderList.getLayoutParams();
        // More than 8 folders gets the fixed maxHeight, so the list scrolls; 8 or fewer wrap their
        // content. For example, 9 folders give maxHeight and 8 give WRAP_CONTENT.
        lp.height = folders.size() > 8 ? maxHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
        folderList.setLayoutParams(lp);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The clipped flag is applied again on every show, so a change to it takes effect the next
        // time the popup opens.
        setClippingEnabled(clipped);
        super.showAsDropDown(anchor);
        // The instanceof test also skips a null anchorView.
        if (anchorView instanceof ImageView) {
            ((ImageView) anchorView).setImageDrawable(arrowUp);
        }
    }

    @Override
    public void dismiss() {
        // The window is dismissed first, and then the anchor gets arrowDown back.
        super.dismiss();
        if (anchorView instanceof ImageView) {
            ((ImageView) anchorView).setImageDrawable(arrowDown);
        }
    }
}
