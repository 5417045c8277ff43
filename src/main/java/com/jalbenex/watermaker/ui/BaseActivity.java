package com.jalbenex.watermaker.ui;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

// The editor base as the flip, speed, crop and canvas screens name it.
public class BaseActivity extends BaseEditorActivity {

    public void setToolbar(Toolbar toolbar) {
        setupToolbar(toolbar);
    }

    public ActionBar actionBar() {
        return getSupportActionBar();
    }
}
