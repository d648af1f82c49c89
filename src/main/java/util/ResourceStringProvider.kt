/*
 * Resolves string resources, plain or formatted with arguments, through the context the
 * implementer supplies.
 */
package util

import android.content.Context
import android.content.res.Resources
import androidx.annotation.StringRes

interface ResourceStringProvider {

    fun getResources2(): Resources = context.resources

    fun getString(@StringRes res: Int): String {
        return this.context.getString(res)
    }

    /**
     * args are spread into Resources.getString as format arguments.
     */
    fun formatString(@StringRes res:Int, vararg args: Any) = getResources2().getString(res,*args)


    val context: Context
}
