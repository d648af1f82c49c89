/*
 * Starts activities from an Intent, with or without a request code for a result.
 */
package app.intent;

import android.content.Intent;

public interface ActivityLauncher {
    void startActivity(final Intent intent);
    void startActivityForResult(final Intent intent, final int requestCode);
}
