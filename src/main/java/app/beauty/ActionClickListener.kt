/*
 * Routes a click to the owning dialog: action 0 calls goBack, any other action passes the non-null
 * view to onClick.
 */
package app.beauty

import android.view.View

/**
 * describe 事件点击监听器
 */
class ActionClickListener(val owner: BeautyDialog, val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> owner.goBack()
            else -> owner.onClick(view!!)
        }
    }
}
