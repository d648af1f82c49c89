package action;

/** The window animations a dialog or popup can be given. */
public interface AnimAction {

    /** No animation chosen: a dialog then animates after its gravity. */
    int ANIM_DEFAULT = -1;

    /** Grows out of the middle. */
    int ANIM_SCALE = android.R.style.Animation_Dialog;

    /** Slides in from the bottom. */
    int ANIM_BOTTOM = android.R.style.Animation_InputMethod;
}
