/*
 * Immutable value pairing a display label with a length in seconds, with equality over both
 * fields.
 */
package com.syvonor.liveApp.ui.dialog.live;

public final class PkDuration {

    public final String label;
    public final int seconds;

    public PkDuration(String label, int seconds) {
        this.label = label;
        this.seconds = seconds;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PkDuration)) return false;
        PkDuration that = (PkDuration) other;
        // label is dereferenced here and in hashCode, so a null label throws.
        return this.label.equals(that.label) && this.seconds == that.seconds;
    }

    @Override
    public final int hashCode() {
        // Equals 31 * label.hashCode() + seconds, so equal objects hash equally.
        return Integer.hashCode(this.seconds) + (this.label.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "PkDuration(label=" + this.label + ", seconds=" + this.seconds + ")";
    }
}
