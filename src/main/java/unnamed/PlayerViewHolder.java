/*
 * Abstract binding that keeps final references to the views of a player screen, from the banner
 * container and text labels to the player, item list, seek bar and toolbar, so that code can reach
 * them without looking views up again. All references are fixed at construction and cannot be
 * reassigned afterwards.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.jalbenex.watermaker.ad.topon.view.BannerContainerView;

public abstract class PlayerViewHolder extends BindingBase {

   public final BannerContainerView bannerContainer;
   public final TextView titleView;
   public final TextView subtitleView;
   public final TextView durationView;
   public final FrameLayout overlayFrame;
   public final AppCompatImageButton playButton;
   public final PlayerView playerView;
   public final RecyclerView itemList;
   public final FrameLayout listFrame;
   public final ConstraintLayout controlsLayout;
   public final AppCompatSeekBar progressBar;
   public final Toolbar toolbar;

   /**
    * Views are assigned by position, and several parameters share a type (three TextViews, two
    * FrameLayouts), so passing them in a different order still compiles but binds the wrong view
    * to a field.
    */
   public PlayerViewHolder(View root,
                               BannerContainerView bannerContainer,
                               TextView titleView,
                               TextView subtitleView,
                               TextView durationView,
                               FrameLayout overlayFrame,
                               AppCompatImageButton playButton,
                               PlayerView playerView,
                               RecyclerView itemList,
                               FrameLayout listFrame,
                               ConstraintLayout controlsLayout,
                               AppCompatSeekBar progressBar,
                               Toolbar toolbar) {
      // The root view goes to BindingBase along with a fixed 0 and null; none of the views passed
      // in is checked for null.
      super(root, 0, null);
      this.bannerContainer = bannerContainer;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.durationView = durationView;
      this.overlayFrame = overlayFrame;
      this.playButton = playButton;
      this.playerView = playerView;
      this.itemList = itemList;
      this.listFrame = listFrame;
      this.controlsLayout = controlsLayout;
      this.progressBar = progressBar;
      this.toolbar = toolbar;
   }

}
