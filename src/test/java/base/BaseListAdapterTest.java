/*
 * Runs BaseListAdapter inside a real RecyclerView under Robolectric and checks which rows it lays
 * out. setUp attaches a linear list and the test adapter to a started activity. Each test then
 * changes the data, forces a measure and layout pass with layout(), and reads the row texts back
 * with shownTexts().
 */
package base;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseListAdapterTest {

    /** An adapter written the way the app writes them: an inner holder that binds by position. */
    static final class NameAdapter extends BaseListAdapter<String> {
        NameAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row is a bare TextView, so shownTexts can cast every child straight to
            // TextView.
            return new NameHolder(new TextView(getContext()));
        }

        final class NameHolder extends ViewHolder {
            NameHolder(View view) {
                super(view);
            }

            /**
             * Binding goes through getItem(position), so after an add or remove each row shows
             * whatever the adapter now holds at that index.
             */
            @Override
            public void onBindView(int position) {
                ((TextView) itemView).setText(getItem(position));
            }
        }
    }

    private RecyclerView recyclerView;
    private NameAdapter adapter;

    @Before
    public void setUp() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Removed rows would otherwise stay on screen while they animate out.
        recyclerView.setItemAnimator(null);
        adapter = new NameAdapter(activity);
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView, new FrameLayout.LayoutParams(480, 800));
    }

    /**
     * Measures and lays out synchronously with EXACTLY specs, so data changes appear as children
     * without waiting for a frame.
     */
    private void layout() {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);
    }

    /**
     * Under LinearLayoutManager, child order is top to bottom, so the result compares directly
     * with the data order.
     */
    private List<String> shownTexts() {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            texts.add(((TextView) recyclerView.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void bindsItsItemsIntoTheRecyclerView() {
        adapter.setData(Arrays.asList("Ann", "Bo", "Cy"));
        layout();
        assertEquals(Arrays.asList("Ann", "Bo", "Cy"), shownTexts());

        adapter.addData(Arrays.asList("Di"));
        // Removal is by value: from Ann, Bo, Cy plus the appended Di, removing Bo leaves Ann, Cy,
        // Di.
        adapter.removeItem("Bo");
        layout();
        assertEquals(Arrays.asList("Ann", "Cy", "Di"), shownTexts());
        assertEquals(adapter.getItems(), adapter.getDataList());
    }

    @Test
    public void setDataWithNullShowsNothing() {
        adapter.setData(Arrays.asList("Ann"));
        // A null list after a non-empty one must clear everything, so both the child count and the
        // item count end at zero.
        adapter.setData(null);
        layout();
        assertEquals(0, recyclerView.getChildCount());
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void itemClickReportsTheItemPosition() {
        List<Integer> positions = new ArrayList<>();
        adapter.setOnItemClickListener((rv, itemView, position) -> positions.add(position));
        adapter.setData(Arrays.asList("Ann", "Bo", "Cy"));
        layout();

        // Clicking row 2 before row 0 shows that the listener gets each click's own position, not
        // a sorted or fixed value.
        recyclerView.getChildAt(2).performClick();
        recyclerView.getChildAt(0).performClick();

        assertEquals(Arrays.asList(2, 0), positions);
    }
}
