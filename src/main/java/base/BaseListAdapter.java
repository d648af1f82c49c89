/*
 * Keeps a list of items for a RecyclerView and sends each change (replace, append, set, remove) as
 * a matching adapter notification. When the list is empty and an empty layout id is set, an item
 * decoration draws that layout over the whole RecyclerView. The decoration is added when the
 * layout is set while attached, or on attach if it was set earlier, and it is removed on detach.
 * Subclasses create the holders, and the holder classes at the end are same-behaving names for
 * RecyclerAdapter's self-binding holder.
 */
package base;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link RecyclerAdapter} over a list of items.
 */
public abstract class BaseListAdapter<T> extends RecyclerAdapter<RecyclerView.ViewHolder> {

    private List<T> items = new ArrayList<>();
    private int emptyLayoutId;

    public BaseListAdapter(Context context) {
        super(context);
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it reach no notification
     * until one is sent.
     */
    public List<T> getItems() {
        return items;
    }

    public List<T> getDataList() {
        return items;
    }

    public List<T> getData() {
        return items;
    }

    /** Shows these items; null shows none. */
    public void setData(List<T> data) {
        // Copying means later changes to the caller's list do not alter what the adapter shows;
        // null becomes an empty list.
        items = data == null ? new ArrayList<>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public void setItems(List<T> data) {
        setData(data);
    }

    public void setDataList(List<T> data) {
        setData(data);
    }

    public void addData(List<T> data) {
        if (data == null || data.isEmpty()) return;
        // Appending to an empty list sends a full change instead of a range insert.
        if (items.isEmpty()) {
            items.addAll(data);
            notifyDataSetChanged();
            return;
        }
        // start is the old size: 5 items plus 3 new ones gives notifyItemRangeInserted(5, 3),
        // covering positions 5 to 7.
        int start = items.size();
        items.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void addAll(List<T> data) {
        addData(data);
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void setItem(int position, T item) {
        items.set(position, item);
        notifyItemChanged(position);
    }

    public void removeItem(T item) {
        // indexOf matches by equals, so only the first equal item goes; an item not in the list
        // changes nothing.
        int position = items.indexOf(item);
        if (position == -1) return;
        items.remove(position);
        // Removing the last item sends a full change, so the RecyclerView redraws and the
        // decoration can draw the empty layout.
        if (items.isEmpty()) notifyDataSetChanged();
        else notifyItemRemoved(position);
    }

    /** With no items, this layout is drawn over the list. */
    public void setEmptyLayout(@LayoutRes int id) {
        // Removing before adding keeps a single copy of the decoration when this is called again.
        // Before attach nothing is added here; onAttachedToRecyclerView adds it then. An id of 0
        // is stored, but then nothing is drawn.
        emptyLayoutId = id;
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            recyclerView.removeItemDecoration(emptyDecoration);
            recyclerView.addItemDecoration(emptyDecoration);
        }
    }

    public void setEmptyView(@LayoutRes int id) { setEmptyLayout(id); }
    public void attachEmptyLayout(@LayoutRes int id) { setEmptyLayout(id); }
    public void setEmptyLayoutId(@LayoutRes int id) { setEmptyLayout(id); }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The decoration goes on only once an empty layout id has been set.
        if (emptyLayoutId != 0) {
            recyclerView.removeItemDecoration(emptyDecoration);
            recyclerView.addItemDecoration(emptyDecoration);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Taken off here so it does not stay on a RecyclerView this adapter has left.
        recyclerView.removeItemDecoration(emptyDecoration);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public abstract RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    /**
     * Draws after the items, so the empty layout sits on top of the list. The view is never added
     * to a window: it is measured to the RecyclerView's exact size, laid out at 0,0 and drawn
     * straight onto the canvas.
     */
    private final RecyclerView.ItemDecoration emptyDecoration = new RecyclerView.ItemDecoration() {
        private View emptyView;
        private int inflatedId;

        @Override
        public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (!items.isEmpty() || emptyLayoutId == 0) return;
            // The inflated view is kept and reused until the layout id changes, so the layout is
            // not inflated on every frame.
            if (emptyView == null || inflatedId != emptyLayoutId) {
                emptyView = LayoutInflater.from(parent.getContext()).inflate(emptyLayoutId, parent, false);
                inflatedId = emptyLayoutId;
            }
            int width = parent.getWidth();
            int height = parent.getHeight();
            emptyView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            emptyView.layout(0, 0, width, height);
            emptyView.draw(canvas);
        }
    };

    /**
     * Each holder class here is inner, so it needs an adapter instance, and it binds and reports
     * clicks through RecyclerAdapter's holder.
     */
    public class ViewHolder extends RecyclerAdapter<RecyclerView.ViewHolder>.ViewHolder {
        public ViewHolder(@LayoutRes int id) { super(id); }
        public ViewHolder(View itemView) { super(itemView); }
    }

    public class BaseViewHolder extends ViewHolder {
        public BaseViewHolder(@LayoutRes int id) { super(id); }
        public BaseViewHolder(View itemView) { super(itemView); }
    }

    public class ItemViewHolder extends ViewHolder {
        public ItemViewHolder(@LayoutRes int id) { super(id); }
        public ItemViewHolder(View itemView) { super(itemView); }
    }

    public class ItemHolder extends ViewHolder {
        public ItemHolder(@LayoutRes int id) { super(id); }
        public ItemHolder(View itemView) { super(itemView); }
    }

    public class BaseItemHolder extends ViewHolder {
        public BaseItemHolder(@LayoutRes int id) { super(id); }
        public BaseItemHolder(View itemView) { super(itemView); }
    }

    /** A row with nothing to bind. */
    public class SimpleHolder extends ViewHolder {
        public SimpleHolder(@LayoutRes int id) { super(id); }
        public SimpleHolder(View itemView) { super(itemView); }
    }

}
