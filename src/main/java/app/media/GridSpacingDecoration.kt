/*
 * Adds spacing between the cells of a GridLayoutManager grid so that every column loses the same
 * width.
 */
package app.media

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val column = layoutManager.spanCount
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val col = position % column
        // With spacing 12 and 3 columns, columns 0, 1 and 2 get left/right of 0/8, 4/4 and 8/0, so
        // each loses 8 and each gap between columns is 12.
        outRect.left = col * spacing / column
        outRect.right = spacing - (col + 1) * spacing / column
        outRect.top = if (position < column) 0 else spacing
        outRect.bottom = 0
    }
}
