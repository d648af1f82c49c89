/*
 * Holds built-in beauty defaults and turns comma-separated strings stored in KeyValueStore into a
 * BeautyParams. loadDefaultParams uses parseParamPairs to lay stored pairs over these defaults. It
 * passes the resulting value map, the per-slot selected ids and two prefixed value tables to
 * buildParams. buildParams scales percentages to 0..1 floats, zeroes or fixes whole id groups
 * according to the selected ids, and reads the 2D selection from the store. loadChildItemIds
 * separately decodes stored triples into a child map.
 */
package app.beauty

/**
 * 默认美颜数据与转换工具。
 */
object BeautyDefaults {

    // =============================================
    //  默认值
    // =============================================

    val defaultParams: Map<Int, Int> = mapOf(
        10001 to 65, 10007 to 35, 10008 to 35, 10009 to 35, 10010 to 35,
        10003 to 25, 10004 to 50, 21202 to 75, 21203 to 80, 21204 to 65,
        21500 to 15, 21600 to 15, 21300 to 50, 21400 to 70, 22101 to 65,
        22102 to 40, 22103 to 15, 23000 to 65, 24101 to 50, 24102 to 30,
        14001 to 50, 14002 to 50, 14003 to 50, 14004 to 50, 14005 to 50,
        14006 to 50, 14007 to 50, 14008 to 50, 14009 to 50, 14010 to 50,
        16001 to 50, 16002 to 50, 16003 to 50, 16004 to 50, 15001 to 25,
        15002 to 50, 15003 to 50, 15004 to 50, 15005 to 50, 15006 to 50,
        15007 to 50, 11001 to 30, 11002 to 20, 11003 to 50, 11004 to 50,
        11005 to 20, 12001 to 80, 12002 to 80, 12003 to 80, 12004 to 80,
        12005 to 80, 12006 to 80, 12007 to 80, 12008 to 80, 12009 to 80,
        12010 to 80, 12011 to 80, 12012 to 80, 12013 to 80, 12014 to 80,
        12015 to 80, 12016 to 80, 12017 to 80, 12018 to 80, 12019 to 80,
        12020 to 80, 12021 to 80, 12022 to 80, 12023 to 80, 12024 to 80,
        12025 to 80, 12026 to 80, 12027 to 80, 12028 to 80, 12029 to 80,
        12030 to 80, 12031 to 80, 12032 to 80, 12033 to 80, 12034 to 80,
        12035 to 80, 12036 to 80, 12037 to 80, 12038 to 80, 12039 to 80,
        12040 to 80, 12041 to 80, 12042 to 80, 12043 to 80, 12044 to 80,
        12045 to 80, 12046 to 80, 12047 to 80, 12048 to 80, 12049 to 80,
        12050 to 80, 12051 to 80, 12052 to 80, 12053 to 80, 12054 to 80,
        12055 to 80,
    )

    /**
     * Slot index to selected item id; buildParams reads slots 0 to 5 as selectedItemIds[0..5].
     */
    val defaultItemIds: Map<Int, Int> = mapOf(
        0 to 10001, 1 to 21000, 2 to 11000, 3 to 12028, 4 to 17000, 5 to 13000,
    )

    /**
     * Keys use the index*100+key packing of loadChildItemIds, e.g. 10002*100+1 = 1000201.
     */
    val defaultChildItemIds: Map<Int, Int> = mapOf(
        1000201 to 10007, 2100001 to 21200, 2200001 to 22101,
        2400001 to 24101, 2120002 to 21203,
    )

    /**
     * Copied into the first table of loadDefaultParams and then overlaid with the "f"-prefixed
     * stored entries.
     */
    val defaultItemValues: Map<Int, Int> = mapOf(
        17001 to 80, 17002 to 80, 17003 to 80, 17004 to 80,
    )

    /**
     * Copied into the second table and overlaid with the "m"-prefixed entries.
     */
    val defaultItemValuesAlt: Map<Int, Int> = mapOf(
        17001 to 80, 17002 to 80, 17003 to 80, 17004 to 80,
    )

    // =============================================
    //  转换函数
    // =============================================

    fun buildParams(
        values: Map<Int, Int>,
        selectedItemIds: Map<Int, Int>,
        itemValues: Pair<Map<Int, Int>, Map<Int, Int>>,
    ): BeautyParams {
        // Maps each id to a 0..1 float; later puts for the same id overwrite earlier ones, so the
        // group rules below take precedence over stored values.
        val ranges = buildMap<Int, Float> {
            values.forEach { (idx, value) ->
                if (idx != 10002 && idx != 10006 && idx != 10011 &&
                    idx != 21000 && idx != 21100 && idx != 21200 &&
                    idx != 21201 && idx != 22000 && idx != 22100 &&
                    idx != 24000 && idx != 24100
                ) {
                    // A stored 65 becomes 0.65f.
                    put(idx, value.toFloat() / 100f)
                }
            }
            // A missing slot 0 also differs from 10000, so it takes this branch.
            if (selectedItemIds[0] != 10000) {
                val makeupId = values[1000201] ?: 10008
                if (makeupId == 10011) {
                    put(10007, 0f); put(10008, 0f); put(10009, 0f); put(10010, 0f)
                }
            } else {
                // Selecting 10000 in slot 0 clears ids 10001 through 10010.
                for (id in 10001..10010) put(id, 0f)
            }

            if (selectedItemIds[1] != 20000) {
                if ((values[2120002] ?: 21203) == 21201) {
                    for (id in 21201..21204) put(id, 0f)
                }
                if ((values[2400001] ?: 24101) == 24100) {
                    for (id in 24100..24102) put(id, 0f)
                }
                if ((values[2200001] ?: 22101) == 22100) {
                    for (id in 22100..22102) put(id, 0f)
                }
                if ((values[2100001] ?: 21200) == 21100) {
                    // A range loop writes every integer in it, here 301 keys, not only known ids.
                    for (id in 21100..21400) put(id, 0f)
                }
            } else {
                // Writes 3103 zero entries, covering 21000..24102 inclusive.
                for (id in 21000..24102) put(id, 0f)
            }

            if (selectedItemIds[2] == 11000) {
                for (id in 11001..11005) put(id, 0.5f)
            }
        }
        // The 2D id comes from the store, not from selectedItemIds; slot 4 only decides whether
        // its alpha is used.
        val makeup2d = KeyValueStore.instance().decodeInt("beauty_makeup2d_select_id", 17000)
        // With the default 80 the alpha is 0.8f; the integer division happens on the Float, so it
        // is not truncated.
        val makeup2dAlpha = if (selectedItemIds[4] != 17000) {
            (itemValues.first[makeup2d] ?: 80) / 100f
        } else 0f
        val makeup2dAlphaAlt = if (selectedItemIds[4] != 17000) {
            (itemValues.second[makeup2d] ?: 80) / 100f
        } else 0f
        // The !! throws if slot 3 or 5 is absent; maps from loadDefaultParams always contain them
        // because parsing starts from defaultItemIds.
        val makeup3dId = selectedItemIds[3]!!
        val hairDyeId = selectedItemIds[5]!!
        // With the default slot 3 id 12028, the alpha is 80/100 = 0.8f.
        val beautyAlpha = ranges[makeup3dId] ?: 0.5f
        return BeautyParams(
            beautyId = makeup3dId,
            beautyAlpha = beautyAlpha,
            lutId = hairDyeId,
            ranges = ranges,
            makeup2dId = makeup2d,
            makeup2dAlpha = makeup2dAlpha,
            makeup2dAlphaAlt = makeup2dAlphaAlt,
        )
    }

    fun loadDefaultParams(): BeautyParams {
        val defaultsStr = KeyValueStore.instance().decodeString("beauty_default_params") ?: ""
        val values = parseParamPairs(defaultsStr, defaultParams).first

        val itemsStr = KeyValueStore.instance().decodeString("beauty_default_item_ids") ?: ""
        val selectedItemIds = parseParamPairs(itemsStr, defaultItemIds).first

        // Reads the same key again; only the "f"/"m" tables of this parse are used, so the
        // defaults passed here have no effect on the result.
        val fullStr = KeyValueStore.instance().decodeString("beauty_default_params") ?: ""
        val itemValues = parseParamPairs(fullStr, defaultItemValues).second
        val femValues = HashMap<Int, Int>(defaultItemValues).also { it += itemValues.first }
        val mascValues = HashMap<Int, Int>(defaultItemValuesAlt).also { it += itemValues.second }
        val itemValuesFinal = femValues to mascValues

        return buildParams(values, selectedItemIds, itemValuesFinal)
    }

    fun loadChildItemIds(): HashMap<Int, Int> {
        val str = KeyValueStore.instance().decodeString("beauty_default_child_item_ids") ?: ""
        val result = HashMap<Int, Int>()
        if (str.isNotEmpty()) {
            val parts = str.split(",")
            // Reads index,key,value triples; a trailing incomplete triple is dropped by the check
            // below.
            for (i in 0..parts.size - 1 step 3) {
                if (i + 2 >= parts.size) break
                try {
                    val index = parts[i].toInt()
                    val key = parts[i + 1].toInt()
                    val value = parts[i + 2].toInt()
                    // For example, "10002,1,10009" stores 10009 under 1000201.
                    result[index * 100 + key] = value
                } catch (_: Exception) { }
            }
        }
        // Defaults fill only keys that the stored string did not set.
        for ((k, v) in defaultChildItemIds) {
            if (k !in result) result[k] = v
        }
        return result
    }

    fun parseParamPairs(
        paramString: String,
        defaults: Map<Int, Int>,
    ): Pair<HashMap<Int, Int>, Pair<HashMap<Int, Int>, HashMap<Int, Int>>> {
        // Starts from a copy of the defaults so that stored pairs override them and the caller's
        // map stays unchanged.
        val result = HashMap<Int, Int>(defaults)
        val extra = HashMap<Int, Int>()
        val option = HashMap<Int, Int>()
        if (paramString.isNotEmpty()) {
            val parts = paramString.split(",")
            // Stepping by two up to size-2 skips a lone trailing key; any pair whose key or value
            // does not parse is skipped by the catch.
            for (i in 0..parts.size - 2 step 2) {
                if (i + 1 >= parts.size) break
                try {
                    val param = parts[i]
                    val value = parts[i + 1].toInt()
                    // 以 "f" / "m" 开头的键分别归入两张附加表
                    when {
                        param.startsWith("f") -> extra[param.drop(1).toInt()] = value
                        param.startsWith("m") -> option[param.drop(1).toInt()] = value
                        else -> result[param.toInt()] = value
                    }
                } catch (_: Exception) { }
            }
        }
        // For example, "10001,70,f17002,60" gives result[10001]=70 and extra[17002]=60.
        return result to (extra to option)
    }
}
