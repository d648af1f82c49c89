/*
 * Supplies a topic string from TopicHomeActivity on demand: kind 0 reads the topic name fallback
 * and any other kind reads the description fallback, with each call reading the activity again.
 */
package com.syvonor.liveApp.ui.activity.square;

import kotlin.jvm.functions.Function0;

/**
 * 按 kind 从 TopicHomeActivity 读取对应的值。
 */
public final class TopicHomeSupplier implements Function0<String> {
    public final int kind;
    public final TopicHomeActivity activity;

    public TopicHomeSupplier(TopicHomeActivity topicHomeActivity, int kind) {
        this.kind = kind;
        this.activity = topicHomeActivity;
    }

    @Override
    public final String invoke() {
        switch (this.kind) {
            default:
                return TopicHomeActivity.readTopicDescFallback(this.activity);
            case 0:
                return TopicHomeActivity.readTopicNameFallback(this.activity);
        }
    }
}
