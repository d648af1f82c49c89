/*
 * Paged list reply. It fixes HttpData's data type to ListBean, which holds the items together with
 * the page index, page size and total count.
 */
package com.syvonor.liveApp.http.model

/**
 * 分页列表数据
 *
 */
class HttpListData<T> : HttpData<HttpListData.ListBean<T>>(){
    /**
     * If a key is missing, the three counters stay 0 and items stays null, so callers must handle
     * a null list.
     */
    class ListBean<T>{
        /**
         * 集合
         * */
        private var items: List<T>?=null

        /**
         * 分页页码
         * */
        private var pageIndex = 0

        /**
         * 分页数量
         * */
        private var pageSize = 0

        /**
         * 总数量
         * */
        private var totalNumber = 0

        fun getItems(): List<T>? {
            return items
        }

        fun getPageIndex(): Int {
            return pageIndex
        }

        fun getPageSize(): Int {
            return pageSize
        }

        fun getTotalNumber(): Int {
            return totalNumber
        }
    }
}
