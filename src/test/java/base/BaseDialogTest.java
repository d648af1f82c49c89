/*
 * Robolectric tests for BaseDialog.Builder through ConfirmBuilder, which sets a TextView as
 * content, bottom gravity and its own click handling in its constructor. The main looper is idled
 * after each step so posted show, click and dismiss work runs before the asserts. The tests cover
 * content, gravity and the default animation, click routing and listener order, a dismiss listener
 * registered as a cancel listener, and create() failing without content.
 */
package base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseDialogTest {

    /** A builder like the app's: content set in the constructor, clicks handled in onClick. */
    static final class ConfirmBuilder extends BaseDialog.Builder<ConfirmBuilder> {
        final TextView confirm;
        final List<View> clicked = new ArrayList<>();

        ConfirmBuilder(Context context) {
            super(context);
            confirm = new TextView(context);
            confirm.setId(View.generateViewId());
            confirm.setText("OK");
            setContentView(confirm);
            setGravity(Gravity.BOTTOM);
            // Routes clicks on the confirm view to this builder's onClick below.
            setOnClickListener(confirm);
        }

        @Override
        public void onClick(View view) {
            clicked.add(view);
            // Dismissing here lets the test check that the show and dismiss listeners ran in that
            // order.
            dismiss();
        }
    }

    private AppCompatActivity activity() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void builtDialogShowsItsContentAndClicksReachTheBuilder() {
        ConfirmBuilder builder = new ConfirmBuilder(activity());
        List<String> events = new ArrayList<>();
        // The casts fix which BaseDialog listener type each lambda becomes.
        builder.addOnShowListener((BaseDialog.OnShowListener) dialog -> events.add("show"));
        builder.addOnDismissListener((BaseDialog.OnDismissListener) dialog -> events.add("dismiss"));

        builder.show();
        ShadowLooper.idleMainLooper();

        assertTrue(builder.isShowing());
        BaseDialog dialog = builder.getDialog();
        // The shown dialog holds the very view passed to setContentView, found by its generated
        // id.
        assertSame(builder.confirm, dialog.findViewById(builder.confirm.getId()));
        assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity);
        // Bottom dialogs with no animation chosen slide in from the bottom.
        assertEquals(action.AnimAction.ANIM_BOTTOM, dialog.getWindow().getAttributes().windowAnimations);

        // performClick runs synchronously, yet the looper is idled so the dismissal it triggers
        // completes before isShowing is checked.
        builder.confirm.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, builder.clicked.size());
        assertSame(builder.confirm, builder.clicked.get(0));
        assertFalse(builder.isShowing());
        assertEquals(List.of("show", "dismiss"), events);
    }

    @Test
    public void aListenerRegisteredForAnotherEventAnswersThroughItsOwnMethod() {
        ConfirmBuilder builder = new ConfirmBuilder(activity());
        List<BaseDialog> dismissed = new ArrayList<>();
        // The app hands dismiss relays to setOnCancelListener; they must run when the dialog is cancelled.
        builder.setOnCancelListener((BaseDialog.OnDismissListener) dismissed::add);
        builder.show();
        ShadowLooper.idleMainLooper();

        // cancel() is followed by a dismiss, which is why the count below stays at one.
        builder.getDialog().cancel();
        ShadowLooper.idleMainLooper();

        // Once for the cancel; the dismiss that follows is not what it was registered for.
        assertEquals(1, dismissed.size());
        assertSame(builder.getDialog(), dismissed.get(0));
    }

    @Test(expected = IllegalArgumentException.class)
    public void aBuilderWithoutContentCannotBeCreated() {
        // A plain Builder with no content view set throws on create().
        new BaseDialog.Builder<>(activity()).create();
    }
}
