package com.syvonor.liveApp.ui.dialog

import com.syvonor.liveApp.http.api.shortdrama.DramaCommentsApi
import java.security.cert.Certificate
import java.security.cert.X509Certificate

/**
 * One class stands in for three no-argument lambdas; kind selects the body and how p0 to p2 are
 * cast.
 */
class CallableAction(
    private val p0: Any?,
    private val p1: Any?,
    private val p2: Any?,
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val activity = p0 as DramaCommentDialog.Builder
                val comment = p1 as DramaCommentsApi.CommentItem
                val vh = p2 as CommentViewHolder
                // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) once the holder is no
                // longer bound.
                activity.deleteComment(comment.id, vh.bindingAdapterPosition)
                Unit
            }
            1 -> {
                val cleaner = p0 as zf.f_2
                val cert = p1 as zf.q_2
                val otherRef = p2 as zf.a_2
                // Requires cleaner.b to be set; !! throws otherwise.
                cleaner.b!!.a(cert.a(), otherRef.h.d)
            }
            // Runs the certificates through the optional cleaner and casts them to X509
            else -> {
                val tm = p0 as zf.f_2
                val certs = p1 as List<Certificate>
                val hostname = p2 as String
                val cleaner = tm.b
                // Without a cleaner the list is passed on unchanged.
                val cleaned = if (cleaner != null) cleaner.a(certs, hostname) else certs
                // Any certificate that is not X509 throws ClassCastException here.
                cleaned.map { it as X509Certificate }
            }
        }
    }
}
