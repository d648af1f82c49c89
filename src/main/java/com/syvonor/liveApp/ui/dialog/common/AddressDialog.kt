package com.syvonor.liveApp.ui.dialog.common

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui2.AddressPageListener
import base.BaseDialog
import com.syvonor.liveApp.R
import listener.OnAddressPickListener
import org.json.JSONArray
import action.AnimAction

/**
 * Picks province, city and area (data: R.raw.province); each level is a page, the tabs above show
 * what was picked so far.
 */
class AddressDialog {

    /** One region and the regions under it. */
    class Region(val name: String, val children: List<Region>)

    class Builder(context: Context) : BaseDialog.Builder<Builder>(context), View.OnClickListener {

        var listener: OnAddressPickListener? = null

        @JvmField
        val tabAdapter = TabAdapter()

        @JvmField
        val recyclerViewLazy: Lazy<RecyclerView?> = lazy { findViewById<RecyclerView>(R.id.rv_address_tab) }

        private val closeView: View? get() = findViewById(R.id.iv_address_close)

        /** The lists shown on the pages: provinces, then the cities and areas of the picks. */
        private val pages = ArrayList<List<Region>>()
        private val picked = ArrayList<String>()
        private val pageAdapter = PageAdapter()

        private var presetProvince: String? = null
        private var presetCity: String? = null

        init {
            setContentView(R.layout.address_dialog)
            setAnimStyle(AnimAction.ANIM_BOTTOM)
            setGravity(Gravity.BOTTOM)
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            recyclerViewLazy.value?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            recyclerViewLazy.value?.adapter = tabAdapter
            getViewPager()?.adapter = pageAdapter
            getViewPager()?.registerOnPageChangeCallback(AddressPageListener(this))
            closeView?.setOnClickListener(this)
            pages.add(loadProvinces(context))
            refreshTabs()
        }

        fun getViewPager(): ViewPager2? = findViewById(R.id.vp_address_pager)

        fun setProvince(province: String?): Builder {
            presetProvince = province
            applyPreset()
            return this
        }

        fun setCity(city: String?): Builder {
            presetCity = city
            applyPreset()
            return this
        }

        fun setOnAddressPickListener(action: (BaseDialog, String, String, String) -> Unit): Builder {
            listener = OnAddressPickListener { dialog, province, city, area -> action(dialog, province, city, area) }
            return this
        }

        /** Shows the page of [position] and drops the picks after it. */
        fun selectTab(recyclerView: RecyclerView, position: Int) {
            if (position !in pages.indices) return
            while (pages.size > position + 1) pages.removeAt(pages.size - 1)
            while (picked.size > position) picked.removeAt(picked.size - 1)
            pageAdapter.notifyDataSetChanged()
            refreshTabs()
            recyclerView.scrollToPosition(position)
            getViewPager()?.currentItem = position
        }

        override fun onClick(view: View) {
            if (view == closeView) dismiss()
        }

        private fun applyPreset() {
            val province = presetProvince ?: return
            val provinceIndex = pages.firstOrNull()?.indexOfFirst { it.name == province } ?: -1
            if (provinceIndex < 0) return
            selectTab(recyclerViewLazy.value ?: return, 0)
            pick(0, provinceIndex)
            val city = presetCity ?: return
            val cityIndex = pages.getOrNull(1)?.indexOfFirst { it.name == city } ?: -1
            if (cityIndex >= 0) pick(1, cityIndex)
        }

        /** A pick opens the next level, or finishes when there is none. */
        private fun pick(page: Int, index: Int) {
            val region = pages.getOrNull(page)?.getOrNull(index) ?: return
            while (pages.size > page + 1) pages.removeAt(pages.size - 1)
            while (picked.size > page) picked.removeAt(picked.size - 1)
            picked.add(region.name)
            if (region.children.isEmpty() || page == 2) {
                finish()
                return
            }
            pages.add(region.children)
            pageAdapter.notifyDataSetChanged()
            refreshTabs()
            getViewPager()?.currentItem = page + 1
        }

        private fun finish() {
            val dialog = dialog
            dismiss()
            if (dialog != null) {
                listener?.onSelected(dialog, picked.getOrElse(0) { "" }, picked.getOrElse(1) { "" }, picked.getOrElse(2) { "" })
            }
        }

        private fun refreshTabs() {
            tabAdapter.titles = List(pages.size) { picked.getOrNull(it) ?: "请选择" }
            tabAdapter.selectedPosition = pages.size - 1
            tabAdapter.notifyDataSetChanged()
        }

        private fun loadProvinces(context: Context): List<Region> {
            val text = context.resources.openRawResource(R.raw.province).bufferedReader().use { it.readText() }
            return parseRegions(JSONArray(text), 0)
        }

        /** Provinces hold "city", cities hold "area" (plain names). */
        private fun parseRegions(array: JSONArray, level: Int): List<Region> = (0 until array.length()).map { i ->
            val item = array.get(i)
            if (item is org.json.JSONObject) {
                val childKey = if (level == 0) "city" else "area"
                val children = item.optJSONArray(childKey)?.let { parseRegions(it, level + 1) }.orEmpty()
                Region(item.optString("name"), children)
            } else {
                Region(item.toString(), emptyList())
            }
        }

        inner class TabAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @JvmField
            var selectedPosition = 0

            var titles: List<String> = emptyList()

            override fun getItemCount(): Int = titles.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val view = TextView(parent.context)
                view.setPadding(24, 24, 24, 24)
                return object : RecyclerView.ViewHolder(view) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val view = holder.itemView as TextView
                view.text = titles[position]
                view.setTextColor(if (position == selectedPosition) Color.parseColor("#333333") else Color.parseColor("#999999"))
                view.setOnClickListener {
                    recyclerViewLazy.value?.let { selectTab(it, holder.bindingAdapterPosition) }
                }
            }
        }

        private inner class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int = pages.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val list = RecyclerView(parent.context)
                list.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                list.layoutManager = LinearLayoutManager(parent.context)
                return object : RecyclerView.ViewHolder(list) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val regions = pages[position]
                (holder.itemView as RecyclerView).adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                    override fun getItemCount(): Int = regions.size

                    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                        val view = TextView(parent.context)
                        view.setPadding(48, 30, 48, 30)
                        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        return object : RecyclerView.ViewHolder(view) {}
                    }

                    override fun onBindViewHolder(row: RecyclerView.ViewHolder, index: Int) {
                        val view = row.itemView as TextView
                        view.text = regions[index].name
                        view.setOnClickListener { pick(position, row.bindingAdapterPosition) }
                    }
                }
            }
        }
    }
}
