/*
 * EditText that gives the input method a DelKeyInputConnection, so soft-keyboard key events reach
 * keyListener before the editor sees them.
 */
package com.syvonor.liveApp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

import animation.CodeKeyListener;

public class WiseEditText extends AppCompatEditText {
    /**
     * Assigned from outside; while it is null, key events pass through with no notification.
     */
    public CodeKeyListener keyListener;

    // Reports key events to the key listener and turns a single backspace into DEL key events
    public final class DelKeyInputConnection extends InputConnectionWrapper {

        @Override
        public final boolean deleteSurroundingText(int i, int i2) {
            // Only a delete of one character before the cursor, and none after, becomes a DEL down
            // (action 0) and up (action 1) pair routed through sendKeyEvent so the listener sees
            // it; the up event is skipped if the down fails, and any other delete goes to the
            // wrapped connection.
            return (i != 1 || i2 != 0) ? super.deleteSurroundingText(i, i2) : sendKeyEvent(new KeyEvent(0, 67)) && sendKeyEvent(new KeyEvent(1, 67));
        }

        @Override
        public final boolean sendKeyEvent(KeyEvent keyEvent) {
            if (WiseEditText.this.keyListener != null) {
                // The listener's return value is ignored, and the event is always forwarded
                // afterwards.
                WiseEditText.this.keyListener.onKey(WiseEditText.this, keyEvent.getKeyCode(), keyEvent);
            }
            return super.sendKeyEvent(keyEvent);
        }

        public DelKeyInputConnection(InputConnection connection) {
            // The true flag makes the wrapper mutable, so its target connection can be replaced
            // later.
            super(connection, true);
        }
    }

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        return new DelKeyInputConnection(super.onCreateInputConnection(editorInfo));
    }

    public WiseEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
