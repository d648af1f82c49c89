/*
 * Orders GoldenEggConfigApi.Prize objects by sort order through ComparableUtils.compareNullSafe.
 * Any other object passed in throws ClassCastException.
 */
package com.syvonor.liveApp.ui.live;

import com.syvonor.liveApp.http.api.gift.GoldenEggConfigApi;

import app.compare.ComparableUtils;

import java.util.Comparator;

public final class PrizeComparator<T> implements Comparator {

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ComparableUtils.compareNullSafe(((GoldenEggConfigApi.Prize) obj).getSortOrder(), ((GoldenEggConfigApi.Prize) obj2).getSortOrder());
    }
}
