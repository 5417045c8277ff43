// Stand-in for Material Components (textfield.TextInputLayout) that dead SDK branches of ViewClickDispatcher
// name: a LinearLayout whose edit text is its first EditText child; the end icon members are plain.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    public Object endIconView;
    public Object endIconTintList;

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditText getEditText() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof EditText) {
                return (EditText) getChildAt(i);
            }
        }
        return null;
    }

    public void refreshIconDrawableState(Object iconView, Object tint) {
    }
}
