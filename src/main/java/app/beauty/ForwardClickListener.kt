/*
 * Forwards each click's non-null view to the owner's onClick, whatever the action value.
 */
package app.beauty

import android.view.View

/**
 * describe 事件点击监听器
 */
class ForwardClickListener(val owner: BeautyDialog, val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> owner.onClick(view!!)
            else -> owner.onClick(view!!)
        }
    }
}
