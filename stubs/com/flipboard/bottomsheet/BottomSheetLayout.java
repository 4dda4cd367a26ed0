package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/** Stand-in for the bottom sheet library's layout: shows one view at a time at the bottom, over the content. */
public class BottomSheetLayout extends FrameLayout {
    private View sheet;

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the view as the sheet, in place of any sheet that shows. */
    public void a(View view) {
        // The sheet is shown and dismissed at once, without the library's slide animation.
        c();
        sheet = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** Whether a sheet shows. */
    public boolean d() {
        return sheet != null;
    }

    /** Dismisses the sheet. */
    public void c() {
        removeView(sheet);
        sheet = null;
    }
}
