/*
 * Helpers for the received-likes list. One turns a like or comment item into an intent for the
 * dynamic detail screen; the other picks a liked item's title and subtitle from its snippet, its
 * own content and its type.
 */
package com.syvonor.liveApp.ui.activity.account;

import android.content.Context;
import android.content.Intent;

import com.syvonor.liveApp.http.api.social.SocialLikesReceivedApi;
import com.syvonor.liveApp.ui.activity.square.DynamicDetailActivity;
import com.syvonor.liveApp.ui.adapter.SocialItem;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.text.StringsKt;

public final class ReceivedLikesUtilsKt {

    /**
     * Returns null when the target id cannot be opened. Any SocialItem other than LikeItem or
     * CommentItem, including null, throws NoWhenBranchMatchedException.
     */
    public static final Intent buildDynamicDetailIntent(SocialItem socialItem, Context context) {

        long longValue;

        if (socialItem instanceof SocialItem.LikeItem) {

            longValue = ((SocialItem.LikeItem) socialItem).getItem().getTargetId();

        } else {

            if (!(socialItem instanceof SocialItem.CommentItem)) {

                throw new NoWhenBranchMatchedException();

            }

            longValue = ((SocialItem.CommentItem) socialItem).getItem().getTargetId();

        }

        // Only positive ids that fit in an int can be opened

        if (1 > longValue || longValue > 2147483647L) {

            // For example, targetId 0 or 3000000000 gives null, while 42 becomes the int 42 passed
            // to createIntent.
            return null;

        }

        DynamicDetailActivity.Companion.getClass();

        return DynamicDetailActivity.Companion.createIntent(context, (int) longValue);

    }



    // Returns the title and subtitle shown for a liked dynamic; type 2 is a video, type 3 a comment

    public static final Pair<String, String> resolveSnippetTexts(SocialLikesReceivedApi.DynamicSnippet snippet, String content, int type) {

        // The title starts as the type-2 label, so the branches below only reassign it for other
        // types or when better text exists.
        String title = "\u89c6\u9891";

        String empty = "";

        if (snippet == null) {

            // Newlines become spaces and the ends are trimmed, so "a\nb " gives "a b". Non-blank
            // text is used as the title with an empty subtitle.
            String text = StringsKt.trim((CharSequence) StringsKt.replace(content, "\n", " ", false)).toString();

            if (!StringsKt.isBlank(text)) {

                return new Pair<>(text, "");

            }

            if (type != 2) {

                if (type != 3) {

                    title = "\u52a8\u6001";

                } else {

                    title = "\u8bc4\u8bba";

                }

            }

            return new Pair<>(title, "");

        }

        String snippetContent = snippet.getContent();

        if (StringsKt.isBlank(snippetContent)) {

            // Blank snippet content is treated as absent, so the item's own content is flattened
            // instead.
            snippetContent = null;

        }

        String text = StringsKt.trim((CharSequence) StringsKt.replace(snippetContent != null ? snippetContent : content, "\n", " ", false)).toString();

        String snippetTitle = snippet.getTitle();

        String nickname = snippet.getNickname();

        // Title priority is the snippet title, then the nickname prefixed with @, then the
        // flattened text, then the fixed label for the type.
        if (!StringsKt.isBlank(snippetTitle)) {

            title = snippetTitle;

        } else if (!StringsKt.isBlank(nickname)) {

            title = "@".concat(nickname);

        } else if (!StringsKt.isBlank(text)) {

            title = text;

        } else if (type != 2) {

            if (type != 3) {

                title = "\u52a8\u6001";

            } else {

                title = "\u8bc4\u8bba";

            }

        }

        // The text moves into the subtitle only when the title came from the snippet title or the
        // nickname; otherwise the subtitle is empty so the text is not shown twice. For example, a
        // blank title with nickname "abc" gives ("@abc", text).
        String subtitle = !StringsKt.isBlank(snippetTitle) || !StringsKt.isBlank(nickname) ? text : empty;

        return new Pair<>(title, subtitle);

    }

}
