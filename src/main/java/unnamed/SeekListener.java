package unnamed;

import com.warkiz.widget.OnSeekChangeListener;

/** IndicatorSeekBar's listener under the name the speed screen implements. */
public interface SeekListener extends OnSeekChangeListener {
}
