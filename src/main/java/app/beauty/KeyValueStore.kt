package app.beauty

import com.syvonor.liveApp.manager.ServiceProvider
import com.tencent.mmkv.MMKV

/**
 * The beauty panel's saved settings (MMKV id "beauty_settings"): item values, selected item and
 * child ids, tab and Makeup2D choice.
 */
object KeyValueStore {

    private val mmkv: Lazy<Any?> = lazy(ServiceProvider(7))

    @JvmStatic
    fun instance(): MMKV = mmkv.value as MMKV
}
