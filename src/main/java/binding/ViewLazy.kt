package binding

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes
import com.syvonor.liveApp.widget.PlayerView
import base.BaseDialog
import base.ItemHolder
import base.RecyclerAdapter

/**
 * NONE mode skips locking, so each of these must be read on one thread only. The lookup runs on
 * first access, so the view must exist by then.
 */
fun <V : View> Activity.lazyActivityView(@IdRes id: Int): Lazy<V> {
    return lazy(LazyThreadSafetyMode.NONE) { findViewById(id) }
}

fun <V : View> lazyPlayerView(view: PlayerView, @IdRes id: Int): Lazy<V> {
    return lazy(LazyThreadSafetyMode.NONE) { view.findViewById(id) }
}

fun <V : View> RecyclerAdapter<*>.ViewHolder.lazyHolderView(@IdRes id: Int): Lazy<V> {
    return lazy(LazyThreadSafetyMode.NONE) { itemView.findViewById(id) }
}

fun <V : View> BaseDialog.BaseDialogBuilder<*>.lazyBindingView(@IdRes id: Int): Lazy<V> {
    return lazy(LazyThreadSafetyMode.NONE) { findViewById(id) }
}

fun <V : View> ItemHolder<*>.lazyItemView(@IdRes id: Int): Lazy<V>{
    return lazy(LazyThreadSafetyMode.NONE) { itemView.findViewById(id) }
}
