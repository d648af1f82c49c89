/*
 * Adds spacing around the items of a RecyclerView laid out by a GridLayoutManager and draws
 * nothing itself. The first row gets top spacing and every item gets bottom spacing. Left and
 * right insets depend on the column, so the outer edges get the full spacing.
 */
package app.grid

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class GridSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(rect: Rect, view: View, recyclerView: RecyclerView, state: RecyclerView.State) {
        val position: Int = recyclerView.getChildAdapterPosition(view)
        // This cast fails unless the layout manager is a GridLayoutManager.
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        val spanCount: Int = layoutManager.spanCount
        if (position < spanCount) {
            rect.top = spacing
        }
        // Example with spanCount 3 and spacing 40: the first column is 40/13, the last is 13/40,
        // and the middle is 27/27 (2/3 * 40 rounded).
        if ((position + 1) % spanCount == 1) {
            rect.left = spacing
            rect.right = (spacing.toFloat() / spanCount).roundToInt()
        } else if ((position + 1) % spanCount == 0) {
            rect.left = (spacing.toFloat() / spanCount).roundToInt()
            rect.right = spacing
        } else {
            // The column is the position modulo spanCount. Insets of neighbouring columns add up
            // to the spacing: with 3 columns and spacing 40, column 0's right inset of 13 plus
            // column 1's left inset of 27 make a 40 gap.
            val column = position % spanCount
            rect.left = (spacing - column * spacing.toFloat() / spanCount).roundToInt()
            rect.right = ((column + 1) * spacing.toFloat() / spanCount).roundToInt()
        }
        rect.bottom = spacing
    }

    override fun onDraw(canvas: Canvas, recyclerView: RecyclerView, state: RecyclerView.State) {}
    override fun onDrawOver(canvas: Canvas, recyclerView: RecyclerView, state: RecyclerView.State) {}
}
