package com.flipboard.bottomsheet.commons;

import android.content.Context;
import android.graphics.Color;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

/** Stand-in for the bottom sheet library's menu sheet: one row per item of a menu; a tap hands the item on. */
public class a_2 extends LinearLayout {

    public enum b_2 {
        LIST
    }

    /** Told of the row that was tapped. */
    public interface c {
        boolean a(MenuItem item);
    }

    private final c listener;

    /**
     * The style is ignored and rows are plain text views without item icons; the library also
     * offers a grid layout.
     */
    public a_2(Context context, b_2 style, CharSequence title, c listener) {
        super(context);
        this.listener = listener;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        if (title.length() > 0) {
            addView(row(title));
        }
    }

    /** Fills the sheet with the items of the menu. */
    public void a(int menuRes) {
        Menu menu = new PopupMenu(getContext(), this).getMenu();
        new MenuInflater(getContext()).inflate(menuRes, menu);
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            TextView row = row(item.getTitle());
            row.setOnClickListener(v -> listener.a(item));
            addView(row);
        }
    }

    private TextView row(CharSequence text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setTextColor(Color.BLACK);
        row.setPadding(48, 36, 48, 36);
        return row;
    }
}
