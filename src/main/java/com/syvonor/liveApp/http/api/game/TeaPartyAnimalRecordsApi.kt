/*
 * Describes a paged request to the tea-party/record/animal path and the shape of its reply. Paging
 * state lives in page and pageSize, and the two reset methods put them back to fixed values. Bean
 * wraps the returned records. Each Record exposes drawAt plus trimmed animal and ingredient text
 * that falls back to an empty string.
 */
package com.syvonor.liveApp.http.api.game

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField
import app.math.coerceIn

class TeaPartyAnimalRecordsApi : HttpApi {

    override fun getPath(): String
        = "tea-party/record/animal"

    fun resetPage() {
        this.page = 1
    }

    fun resetPageSize() {
        this.pageSize = 50.coerceIn(1, 100)
    }

    private var page: Int = 1

    @JsonField("page_size")
    private var pageSize: Int = 20

    class Bean {
        /**
         * Never null: a missing records field yields a new empty list.
         */
        val records: List<Record>
            get() = rawRecords ?: ArrayList()

        @JsonField("records")
        private var rawRecords: List<Record>? = null
    }

    class Record {
        val animalIcon: String
            get() = rawAnimalIcon?.trim() ?: ""

        val animalName: String
            get() = rawAnimalName?.trim() ?: ""

        val ingredientIcon: String
            get() = rawIngredientIcon?.trim() ?: ""

        val ingredientName: String
            get() = rawIngredientName?.trim() ?: ""

        @JsonField("draw_at")
        var drawAt: Long = 0
            private set

        @JsonField("animal_icon")
        private var rawAnimalIcon: String? = null

        @JsonField("animal_name")
        private var rawAnimalName: String? = null

        @JsonField("ingredient_icon")
        private var rawIngredientIcon: String? = null

        @JsonField("ingredient_name")
        private var rawIngredientName: String? = null
    }
}
