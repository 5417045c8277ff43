/*
 * Routes a View's key events to ProgressFragment.handleKeyEvent.
 */
package com.jalbenex.watermaker.ui.fragment;

import android.view.KeyEvent;
import android.view.View;

public final class FragmentKeyListener implements View.OnKeyListener {
    public final ProgressFragment fragment;
    public FragmentKeyListener(ProgressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // The fragment's result is returned as is: true tells Android the key was consumed, which
        // stops further dispatch.
        return fragment.handleKeyEvent(view, keyCode, event);
    }
}
