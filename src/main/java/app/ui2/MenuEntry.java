/*
 * Immutable menu row holding a SocialPlatform payload, its label and its icon, as passed to
 * ItemSelectListener.onSelect.
 */
package app.ui2;

import android.graphics.drawable.Drawable;

import social.SocialPlatform;

@SuppressWarnings("ClassCanBeRecord")
public final class MenuEntry {
    public final SocialPlatform data;
    public final String label;
    public final Drawable icon;
    public MenuEntry(final SocialPlatform data, final String label, final Drawable icon) {
        this.data = data;
        this.label = label;
        this.icon = icon;
    }
}
