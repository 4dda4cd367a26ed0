package android.support.v7.app;

import android.app.ActionBar;

/** Stand-in for the support library's action bar: hands each call on to the platform ActionBar. */
public class a {
    private final ActionBar bar;

    a(ActionBar bar) {
        this.bar = bar;
    }

    /** Shows or hides the home area. */
    public void b(boolean show) {
        bar.setDisplayShowHomeEnabled(show);
    }

    public void a(int iconRes) {
        bar.setIcon(iconRes);
    }

    /** Uses the logo in place of the icon. */
    public void a(boolean useLogo) {
        bar.setDisplayUseLogoEnabled(useLogo);
    }

    public void a(CharSequence title) {
        bar.setTitle(title);
    }
}
