package net.elsalin.storysaver;

/**
 * The settings screen, opened from the options menu: it holds no preference yet, as nothing reads
 * one.
 */
public class SettingsActivity extends android.support.v7.app.c {
}
