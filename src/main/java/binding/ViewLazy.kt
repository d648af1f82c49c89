/*
 * Builds lazy view lookups by id for activities, recycler view holders, dialog builders, fragments
 * and arbitrary views. Every aliased or JvmName-annotated function forwards to one of five base
 * lookups, each of which wraps findViewById in a Lazy with LazyThreadSafetyMode.NONE. The lookup
 * runs on first access, so the matching view hierarchy must already exist and access should stay
 * on one thread. The cast to V is unchecked, so a mismatched view type surfaces only where the
 * value is used.
 */
@file:Suppress("UNCHECKED_CAST")

package binding

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import base.BaseDialog
import base.RecyclerAdapter

fun <V : View?> Activity.lazyActivityView(@IdRes id: Int): Lazy<V> {
    // The first get runs findViewById, and its result, null included, is cached for the lifetime
    // of this Lazy, so a later replaced content view is not looked up again.
    return lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(id) as V }
}

/**
 * The extension above compiles to a static method taking (Activity, int), so this overload needs a
 * different JVM name to avoid a clashing signature.
 */
@JvmName("lazyActivityViewOf")
fun <V : View?> lazyActivityView(activity: Activity, @IdRes id: Int): Lazy<V> = activity.lazyActivityView(id)

fun <V : View?> Activity.bindView(@IdRes id: Int): Lazy<V> = lazyActivityView(id)

@JvmName("bindViewOf")
fun <V : View?> bindView(activity: Activity, @IdRes id: Int): Lazy<V> = activity.lazyActivityView(id)

fun <V : View?> lazyPlayerView(view: View, @IdRes id: Int): Lazy<V> {
    return lazy(LazyThreadSafetyMode.NONE) { view.findViewById<View>(id) as V }
}

fun <V : View?> RecyclerAdapter<*>.ViewHolder.lazyHolderView(@IdRes id: Int): Lazy<V> {
    return lazy(LazyThreadSafetyMode.NONE) { itemView.findViewById<View>(id) as V }
}

@JvmName("lazyHolderViewOf")
fun <V : View?> lazyHolderView(holder: RecyclerAdapter<*>.ViewHolder, @IdRes id: Int): Lazy<V> = holder.lazyHolderView(id)

fun <V : View?> RecyclerAdapter<*>.ViewHolder.lazyItemView(@IdRes id: Int): Lazy<V> = lazyHolderView(id)

fun <V : View?> RecyclerAdapter<*>.ViewHolder.lazyView(@IdRes id: Int): Lazy<V> = lazyHolderView(id)

@JvmName("lazyViewOf")
fun <V : View?> lazyView(holder: RecyclerAdapter<*>.ViewHolder, @IdRes id: Int): Lazy<V> = holder.lazyHolderView(id)

fun <V : View?> RecyclerAdapter<*>.ViewHolder.bindView(@IdRes id: Int): Lazy<V> = lazyHolderView(id)

fun <V : View?> bindHolderView(holder: RecyclerAdapter<*>.ViewHolder, @IdRes id: Int): Lazy<V> = holder.lazyHolderView(id)

fun <V : View?> BaseDialog.Builder<*>.lazyBindingView(@IdRes id: Int): Lazy<V> {
    return lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(id) as V }
}

@JvmName("lazyBindingViewOf")
fun <V : View?> lazyBindingView(builder: BaseDialog.Builder<*>, @IdRes id: Int): Lazy<V> = builder.lazyBindingView(id)

fun <V : View?> BaseDialog.Builder<*>.lazyView(@IdRes id: Int): Lazy<V> = lazyBindingView(id)

fun <V : View?> BaseDialog.Builder<*>.lazyDialogView(@IdRes id: Int): Lazy<V> = lazyBindingView(id)

fun <V : View?> BaseDialog.Builder<*>.bindView(@IdRes id: Int): Lazy<V> = lazyBindingView(id)

fun <V : View?> bindDialogView(builder: BaseDialog.Builder<*>, @IdRes id: Int): Lazy<V> = builder.lazyBindingView(id)

/** The fragment's view is looked up on first access, so read it after onCreateView. */
fun <V : View?> Fragment.lazyItemView(@IdRes id: Int): Lazy<V> {
    // requireView throws IllegalStateException when read before the view exists; once resolved,
    // the cached view is kept even after the fragment's view is destroyed.
    return lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById<View>(id) as V }
}

fun <V : View?> Fragment.bindView(@IdRes id: Int): Lazy<V> = lazyItemView(id)

fun <V : View?> viewLazy(fragment: Fragment, @IdRes id: Int): Lazy<V> = fragment.lazyItemView(id)

/** The same lookups for callers that name the holder or activity as an argument. */
object ViewBinder {
    fun <V : View?> lazyView(holder: RecyclerAdapter<*>.ViewHolder, @IdRes id: Int): Lazy<V> = holder.lazyHolderView(id)

    fun <V : View?> lazyView(activity: Activity, @IdRes id: Int): Lazy<V> = activity.lazyActivityView(id)
}
