// Stand-in for com.ruffian RWidgetHelper's RTextViewHelper (library not served): the two setters the
// app calls.
package com.ruffian.library.widget.helper;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

public class RTextViewHelper {

    private final TextView view;

    public RTextViewHelper(TextView view) {
        this.view = view;
    }

    /** Background colour of the normal state; a shape background keeps its corners. */
    public RTextViewHelper setBackgroundColorNormal(int color) {
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setColor(color);
        } else {
            view.setBackground(new ColorDrawable(color));
        }
        return this;
    }

    /** Icon of the normal state, drawn at the start of the text. */
    public RTextViewHelper setIconNormal(Drawable icon) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
        return this;
    }
}
