/*
 * Turns each RecyclerView row into a holder that binds itself by position and sends clicks to
 * listeners set on the adapter. onBindViewHolder records the gap between the bound position and
 * the holder's position in the whole RecyclerView, then calls the holder's bind. A holder hooks up
 * clicks when it is built, so listeners must be set before holders are created. The attached
 * RecyclerView is stored on attach, used as the inflation parent and passed to listeners, and
 * cleared on detach.
 */
package base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter whose holders bind themselves by position and that reports clicks on
 * items and on their child views.
 */
public abstract class RecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public final Context context;
    private RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;
    /**
     * Keyed by child view id; setting a listener again for an id replaces the earlier one.
     */
    private final SparseArray<OnChildClickListener> childClickListeners = new SparseArray<>();
    /** Item position minus position in the RecyclerView; not 0 when a wrapper adds rows. */
    private int positionOffset;

    public RecyclerAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Bound at position 0 inside a wrapper with one header row, the holder sits at 1, so the
        // offset is -1. The offset is shared by all holders and comes from the latest bind.
        positionOffset = position - holder.getAbsoluteAdapterPosition();
        // Holders of other classes are not bound here.
        if (holder instanceof RecyclerAdapter.ViewHolder) {
            ((RecyclerAdapter<?>.ViewHolder) holder).bind(position);
        }
    }

    /** Decides how the attached RecyclerView lays items out when it has no layout manager yet. */
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        return null;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // A layout manager already set is kept; the default hook returns null and leaves none set.
        if (recyclerView.getLayoutManager() == null) {
            RecyclerView.LayoutManager manager = createLayoutManager(context);
            if (manager != null) recyclerView.setLayoutManager(manager);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnChildClickListener(@IdRes int id, OnChildClickListener listener) {
        childClickListeners.put(id, listener);
    }

    public void addOnChildClickListener(@IdRes int id, OnChildClickListener listener) {
        setOnChildClickListener(id, listener);
    }

    public void setChildClickListener(@IdRes int id, OnChildClickListener listener) {
        setOnChildClickListener(id, listener);
    }

    /** A holder that binds itself; its clicks go to the adapter's listeners. */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ViewHolder(@LayoutRes int id) {
            // The RecyclerView is used only for layout params, not attached to; before the adapter
            // is attached it is null.
            this(LayoutInflater.from(getContext()).inflate(id, getRecyclerView(), false));
        }

        public ViewHolder(View itemView) {
            super(itemView);
            // Item clicks are hooked only if a listener exists now; one set later does not reach
            // holders made earlier.
            if (onItemClickListener != null) itemView.setOnClickListener(this);
            for (int i = 0; i < childClickListeners.size(); i++) {
                // Only child ids registered before this holder is made get a click hook, and ids
                // missing from this layout are skipped.
                View child = itemView.findViewById(childClickListeners.keyAt(i));
                if (child != null) child.setOnClickListener(this);
            }
        }

        /** Binds the item at this position; by default through {@link #onBindView}. */
        public void bind(int position) {
            onBindView(position);
        }

        public void onBindView(int position) {}

        public View getItemView() {
            return itemView;
        }

        /** The adapter that created this holder, also where a wrapping adapter binds it. */
        public RecyclerAdapter<VH> getOwnerAdapter() {
            return RecyclerAdapter.this;
        }

        @Override
        public void onClick(View view) {
            // A holder that is being removed or has no position yet reports no click.
            if (getLayoutPosition() == RecyclerView.NO_POSITION) return;
            // Adding the offset turns the RecyclerView position back into this adapter's item
            // position: layout position 1 with offset -1 gives 0.
            int position = getLayoutPosition() + positionOffset;
            if (view == itemView) {
                if (onItemClickListener != null) onItemClickListener.onItemClick(recyclerView, view, position);
                return;
            }
            // Child clicks go to the listener registered for the clicked view's id.
            OnChildClickListener listener = childClickListeners.get(view.getId());
            if (listener != null) listener.onChildClick(recyclerView, view, position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }

    public interface OnChildClickListener {
        void onChildClick(RecyclerView recyclerView, View childView, int position);
    }
}
