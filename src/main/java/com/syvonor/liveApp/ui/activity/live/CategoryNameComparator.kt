/*
 * Orders live category items ascending by the value each returns from getSortOrder; the name is
 * never compared.
 */
package com.syvonor.liveApp.ui.activity.live

import com.syvonor.liveApp.http.api.live.LiveCategoriesApi

internal class CategoryNameComparator : Comparator<LiveCategoriesApi.CategoryItem> {
    override fun compare(o1: LiveCategoriesApi.CategoryItem, o2: LiveCategoriesApi.CategoryItem): Int {
        return compareValues(o1.getSortOrder(), o2.getSortOrder())
     }
 }
