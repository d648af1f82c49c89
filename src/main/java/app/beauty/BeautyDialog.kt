/*
 * Runs a bottom-sheet beauty panel for a live host, with six tabs of effect items, nested child
 * lists up to two levels deep, and one slider that sets the strength of the selected item.
 * buildDefaults fills itemsByTab from stored params, and selectTab shows a tab's list. onItemClick
 * either opens a child panel or applies an item. onValueChange sends slider drags to
 * AnchorLiveActivity callbacks chosen by item id range. Tab index 4 (Makeup2D) keeps two strengths
 * per item, one per mode, in filterValues and makeupValues instead of in the item. saveValues
 * writes the item values, those strengths and childItemIds to KeyValueStore, 500 ms after the last
 * change through scheduleSave, or at once on dismiss, reset and mode switches.
 */
package app.beauty

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import com.syvonor.liveApp.R
import com.syvonor.liveApp.ui.activity.live.AnchorLiveActivity
import base.RecyclerAdapter
import base.BaseDialog
import binding.lazyBindingView
import action.AnimAction
import java.util.Stack

/**
 * Acts as listener for clicks in all three item lists and for the slider, so user input arrives
 * through onItemClick, onClick and onValueChange.
 */
class BeautyDialog(activity: AnchorLiveActivity) :
    BaseDialog.Builder<BeautyDialog>(activity), RecyclerAdapter.OnItemClickListener, Slider.OnChangeListener {

    /**
     * Item the slider edits; onValueChange does nothing while it is null, and selectTab leaves it
     * null on the sticker tab.
     */
    var selectedItem: BeautyItem? = null
    /**
     * Receiver of every effect callback; each call uses ?. so no effect is applied while it is
     * null.
     */
    var anchorActivity: AnchorLiveActivity? = null
    /**
     * Only matters on tab 4, where it picks whether the slider reads and writes filterValues or
     * makeupValues; it starts at 0 in each new dialog and is not saved.
     */
    var mode = 0          // 0 = filter, 1 = makeup
    /**
     * Depth of the open child panel: 0 for the main list, 1 for recyclerView2, 2 for
     * recyclerView3. onItemClick raises it when a parent is clicked and goBack lowers it; it is
     * also the low part of every childItemIds key.
     */
    var level = 0
    /**
     * Delayed save posted by scheduleSave, kept so the next call can cancel it.
     */
    var pendingSave: Runnable? = null

    val llContainer by lazyBindingView<View>(this, R.id.ll_container)

    val tabLayout by lazyBindingView<TabLayout>(this, R.id.tab_layout)

    val resetView by lazyBindingView<TextView>(this, R.id.tv_reset)

    /**
     * Main list of the current tab; its adapter is made once in init and refilled by selectTab.
     */
    val recyclerView by lazyBindingView<RecyclerView>(this, R.id.recycler_view)

    /**
     * List in the level 1 child panel; showChildItems gives it a fresh adapter each time a parent
     * is opened.
     */
    val recyclerView2 by lazyBindingView<RecyclerView>(this, R.id.recycler_view2)

    /**
     * List in the level 2 child panel, filled the same way as recyclerView2.
     */
    val recyclerView3 by lazyBindingView<RecyclerView>(this, R.id.recycler_view3)
    /**
     * One slider serves every tab and level; programmatic setValue calls never change item values
     * because onValueChange ignores changes not made by the user.
     */
    val slider by lazyBindingView<Slider>(this, R.id.slider)
    val btnFilter by lazyBindingView<Button>(this, R.id.btn_filter)
    val btnMakeup by lazyBindingView<Button>(this, R.id.btn_makeup)
    /**
     * Holds btnFilter and btnMakeup; shown only on tab 4 for an item that has an adjustable
     * strength.
     */
    val llMakeupButtons by lazyBindingView<View>(this, R.id.ll_makeup_buttons)
    /**
     * Level 1 panel, made visible by onItemClick and hidden by goBack.
     */
    val llContainerChild by lazyBindingView<ConstraintLayout>(this, R.id.ll_container_item1)
    /**
     * Level 2 panel, shown and hidden the same way as the level 1 panel.
     */
    val llContainerChild2 by lazyBindingView<ConstraintLayout>(this, R.id.ll_container_item2)
    /**
     * Selected item id per tab index, seeded from the stored "beauty_default_item_ids" string
     * through parseParamPairs with defaultItemIds as fallback. selectTab and restoreModeSelection
     * read it with !!, so they throw if the index they ask for has no entry.
     */
    val selectedValues: MutableMap<Int, Int> = BeautyDefaults.parseParamPairs(
        KeyValueStore.instance().decodeString("beauty_default_item_ids") ?: "",
        BeautyDefaults.defaultItemIds
    ).component1().toMutableMap()
    /**
     * Chosen child id per parent and level, keyed parentId * 100 + level. For example, the child
     * picked under 21200 at level 2 sits at key 2120002. init overlays the saved triples and then
     * adds defaults for keys still absent.
     */
    val childItemIds: MutableMap<Int, Int> = BeautyDefaults.loadChildItemIds().toMutableMap()
    /**
     * Makeup2D strengths in filter mode for ids 17001 to 17004, filled by loadParams and updated
     * by slider drags while mode is 0.
     */
    val filterValues = LinkedHashMap<Int, Int>()
    /**
     * Makeup2D strengths in makeup mode, kept the same way while mode is 1.
     */
    val makeupValues = LinkedHashMap<Int, Int>()
    /**
     * Item lists by tab index 0 to 5, rebuilt by buildDefaults; the values in these items are what
     * saveValues writes as plain id,value pairs.
     */
    val itemsByTab = LinkedHashMap<Int, List<BeautyItem>>()
    /**
     * Tab index in effect for each open child level. onItemClick pushes it together with
     * parentStack and goBack pops both together, so both hold one entry per open level.
     */
    val tabStack = Stack<Int>()
    /**
     * Id of the parent opened at each child level; its top entry combined with level gives the
     * childItemIds key for clicks inside a child panel.
     */
    val parentStack = Stack<Int>()

    /**
     * Main-thread handler that runs the debounced save.
     */
    val handler = Handler(Looper.getMainLooper())

    init {
        // 80 is Gravity.BOTTOM, and width -1 with height -2 are MATCH_PARENT and WRAP_CONTENT,
        // which gives a full-width sheet at the bottom of the screen.
        setGravity(80)
        setWidth(-1)
        setHeight(-2)
        setContentView(R.layout.skin_beauty_df)
        setAnimStyle(AnimAction.ANIM_BOTTOM)
        disableBackgroundDim()
        setDraggable(true)
        setClickOutsideDismiss(true)

        // Writes every value at once when the dialog closes, whether or not a delayed save is
        // still pending.
        setOnDismissListener { saveValues() }
        // The key listener is kept for a dialog created later and is also set on one that already
        // exists.
        val dialogKeyListener = DialogKeyListener(this)
        mOnKeyListener = dialogKeyListener
        if (isCreated()) {
            mDialog?.setOnKeyListener(dialogKeyListener)
        }

        resetView?.setOnClickListener { onClick(it) }
        // Saved tab index, 0 if none is stored; it decides which tab starts selected.
        val tabIndex =
            KeyValueStore.instance().decodeInt("beauty_tab_index", 0)
        val tabNames = listOf<String>(
            getString(R.string.beauty), getString(R.string.shaping),
            getString(R.string.quality), getString(R.string.filter),
            getString(R.string.makeup2d), getString(R.string.sticker)
        )
        // Only the saved index is added as selected. The selection listener is attached after this
        // loop, so the start selection fires no callback, and selectTab is called directly at the
        // end of init instead.
        tabNames.forEachIndexed { index, name ->
            tabLayout?.apply {
                val newTab = tabLayout!!.newTab()
                newTab.setText(name)
                addTab(newTab, tabIndex == index)
            }
        }

        tabLayout?.addOnTabSelectedListener(TabSelectListener(this))

        btnFilter?.setOnClickListener { onClick(it) }
        btnMakeup?.setOnClickListener { onClick(it) }

        // Load saved child item IDs: triples of parent id, level and child id
        val savedChildIds =
            KeyValueStore.instance().decodeString("beauty_default_child_item_ids") ?: ""
        if (savedChildIds.length > 0) {
            val parts = savedChildIds.split(",")
            var i = 0
            // A trailing group of fewer than three parts is ignored. A group that fails to parse
            // is logged and skipped without shifting the groups after it. Example: "21200,2,21203"
            // stores 21203 at key 2120002.
            while (i + 2 < parts.size) {
                try {
                    val parentId = parts[i].toInt()
                    val childLevel = parts[i + 1].toInt()
                    val itemId = parts[i + 2].toInt()
                    childItemIds[parentId * 100 + childLevel] = itemId
                } catch (e: Exception) {
                    Log.e("SkinBeautyDF", "Error parsing saved child item: " + e.message)
                }
                i += 3
            }
        }

        // Add defaults for parents without a saved child selection
        for ((key, value) in BeautyDefaults.defaultChildItemIds) {
            if (!childItemIds.containsKey(key)) {
                childItemIds[key] = value
            }
        }

        // Initialize with default values
        buildDefaults(itemsByTab, BeautyDefaults.defaultParams)

        // loadParams fills the Makeup2D strength maps that selectTab reads for tab 4, so it has to
        // run before selectTab.
        loadParams()

        // Only the main list gets its adapter here; child panels get theirs in showChildItems.
        recyclerView?.let { rv ->
            rv.adapter = BeautyAdapter(context).apply {
                setOnItemClickListener(this@BeautyDialog)
            }
        }
        // The listener is added before selectTab sets the start value; onValueChange ignores that
        // change because it does not come from the user.
        slider?.addOnChangeListener(this)
        selectTab(tabIndex) // Start with the saved tab
    }

    // Reads the saved makeup 2D filter (f) and makeup (m) strengths, falling back to defaults
    fun loadParams() {
        // Both maps are cleared first, so a reset that calls this again drops the old strengths.
        filterValues.clear()
        makeupValues.clear()
        val saved = KeyValueStore.instance().decodeString("beauty_default_params") ?: ""
        if (saved.length > 0) {
            // The string is read as key,value pairs, and a trailing lone key is dropped. For
            // example, "17002f,60" puts 60 in filterValues[17002] and "17002m,60" puts 60 in
            // makeupValues[17002]. Suffixed ids outside 17001 to 17004 are skipped.
            val parts = saved.split(",")
            var i = 0
            while (i + 1 < parts.size) {
                try {
                    val key = parts[i]
                    val value = parts[i + 1].toInt()
                    if (key.endsWith("f")) {
                        val id = key.dropLast(1).toInt()
                        if (id in 17001 until 17005) {
                            filterValues[id] = value
                        }
                    } else if (key.endsWith("m")) {
                        val id = key.dropLast(1).toInt()
                        if (id in 17001 until 17005) {
                            makeupValues[id] = value
                        }
                    } else {
                        // Plain numeric keys carry item values that buildDefaults reads; here they
                        // are only parsed, so a key that is not a number is logged.
                        key.toInt()
                    }
                } catch (e: Exception) {
                    Log.e("SkinBeautyDF", "Error parsing saved param: " + e.message)
                }
                i += 2
            }
        }
        // Any of 17001 to 17004 still absent takes its defaultParams entry, or 80 if there is
        // none. 17000, the nothing entry, gets no strength.
        for (id in 17001 until 17005) {
            if (!filterValues.containsKey(id)) {
                filterValues[id] = BeautyDefaults.defaultParams[id] ?: 80
            }
            if (!makeupValues.containsKey(id)) {
                makeupValues[id] = BeautyDefaults.defaultParams[id] ?: 80
            }
        }
    }

    /**
     * Marks the active mode button as selected in white and dims the other with the hint color.
     */
    fun updateModeButtons() {
        btnFilter?.isSelected = mode == 0
        btnMakeup?.isSelected = mode == 1
        btnFilter?.setTextColor(
            ContextCompat.getColor(
                context,
                if (mode == 0) R.color.white else R.color.common_edit_white_hint
            )
        )
        btnMakeup?.setTextColor(
            ContextCompat.getColor(
                context,
                if (mode == 1) R.color.white else R.color.common_edit_white_hint
            )
        )
    }

    /**
     * On tab 4 only, moves the slider to the stored strength of the tab's selected item in the
     * current mode, or 80 if none is stored.
     */
    fun restoreModeSelection() {
        val tab = tabLayout?.selectedTabPosition ?: return
        if (tab != 4) return

        val itemId = selectedValues[tab]!!
        val value = if (mode == 0) filterValues[itemId] ?: 80 else makeupValues[itemId] ?: 80
        slider?.setValue(value.toFloat())
    }

    /**
     * Does what restoreModeSelection does and then sends that strength to the activity as a
     * fraction, so a stored 80 becomes 0.8f. The selected id is passed as both id arguments.
     */
    fun applyStyleValue() {
        val currentTab = tabLayout?.selectedTabPosition ?: return
        if (currentTab != 4) return
        val selId = selectedValues[currentTab] ?: return
        val value = if (mode == 0) filterValues[selId] ?: 80 else makeupValues[selId] ?: 80
        slider?.setValue(value.toFloat())
        if (mode == 0) {
            anchorActivity?.onStyleFilterSelected(selId, selId, value / 100.0f)
        } else {
            anchorActivity?.onStyleMakeupSelected(selId, selId, value / 100.0f)
        }
    }

    /**
     * Shows a tab's list in the main RecyclerView and sets the slider and mode buttons for the
     * tab's saved item. If the saved id is not in the list, the first row is scrolled to and
     * becomes selectedItem, while the adapter's selectedId stays the saved id.
     */
    fun selectTab(tab: Int) {
        val savedId = selectedValues[tab]!!
        val isSticker = tab == 5
        // getOrPut leaves an empty list in the map for any tab index that had none.
        val list = itemsByTab.getOrPut(tab) { ArrayList() }
        var targetPos = list.indexOfFirst { it.id == savedId }
        if (targetPos != -1) {
            val item = list[targetPos]
            if (tab == 4) {
                val sliderVal = if (mode == 0) filterValues[savedId] ?: 80 else makeupValues[savedId] ?: 80
                slider?.setValue(sliderVal.toFloat())
            } else {
                slider?.setValue(item.value.toFloat())
            }
        }

        (recyclerView?.adapter as? BeautyAdapter)?.let { adapter ->
            adapter.selectedId = savedId
            // Stickers have no strength: their pictures are drawn cropped with rounded corners and
            // no selectedItem is set, so slider events find no target.
            adapter.useThumbnail = !isSticker
            // The adapter gets a new list, but the BeautyItem objects are shared, so changes made
            // through selectedItem show up in itemsByTab and get saved.
            adapter.setData(list.toMutableList())
            if (targetPos == -1) targetPos = 0
            recyclerView?.scrollToPosition(targetPos)
            selectedItem = if (!isSticker && list.isNotEmpty()) list[targetPos] else null
            val showMakeupButtons = tab == 4
            val currentId = selectedValues[tab]!!
            // Nothing entries and parent groups hide both the slider and the mode buttons.
            val noValue = isBeautyId(currentId)
            if (showMakeupButtons) {
                updateModeButtons()
                // On tab 4 the item's own value is overwritten with the current mode's strength,
                // so the plain id,value pair saved for it follows what the slider shows.
                val modeValue = if (mode == 0) filterValues[currentId] ?: 80 else makeupValues[currentId] ?: 80
                slider?.setValue(modeValue.toFloat())
                val tabItems = itemsByTab.getOrPut(tab) { ArrayList() }
                val pos = tabItems.indexOfFirst { it.id == currentId }
                if (pos != -1) {
                    tabItems[pos].value = modeValue
                }
            } else {
                val tabItems = itemsByTab.getOrPut(tab) { ArrayList() }
                val pos = tabItems.indexOfFirst { it.id == currentId }
                if (pos != -1) {
                    slider?.setValue(tabItems[pos].value.toFloat())
                }
            }
            slider?.visibility = if (!noValue && !isSticker) View.VISIBLE else View.GONE
            llMakeupButtons?.visibility = if (showMakeupButtons && !noValue) View.VISIBLE else View.GONE
        }
    }

    /**
     * Called before mode changes, so the slider value is kept under the mode it was set in.
     */
    fun saveTabValue() {
        val currentTab = tabLayout?.selectedTabPosition ?: return
        if (currentTab == 4) {
            selectedValues[currentTab]?.let { storeSliderValue(it) }
        }
    }

    /**
     * Stores the slider's current value, as a whole number, for selId in the current mode's map;
     * it does nothing off tab 4 or without a slider.
     */
    fun storeSliderValue(selId: Int) {
        val currentTab = tabLayout?.selectedTabPosition ?: return
        if (currentTab != 4) return
        val value = slider?.value?.toInt() ?: return
        if (mode == 0) {
            filterValues[selId] = value
        } else {
            makeupValues[selId] = value
        }
    }

    // Saves the values of all items and the selected child item ids
    fun saveValues() {
        // Item values as id,value pairs, then the makeup 2D strengths (f=filters, m=makeup)
        val builder = StringBuilder()
        // Items are flattened three deep (tab item, child, grandchild), which matches the deepest
        // tree buildDefaults builds. Parents are written too, with their own value, so tab 0
        // yields pairs such as 10002,0 followed by 10011,0 and the whiten children.
        val rawPairs = ArrayList<BeautyItem>()
        for (list in itemsByTab.values) {
            for (item in list) {
                rawPairs.add(item)
                val children = item.children
                if (children != null) {
                    for (child in children) {
                        rawPairs.add(child)
                        val children2 = child.children
                        if (children2 != null) {
                            for (grand in children2) {
                                rawPairs.add(grand)
                            }
                        }
                    }
                }
            }
        }
        builder.append(rawPairs.joinToString(",") { "${it.id},${it.value}" })
        // filters
        for ((k, v) in filterValues) {
            // The length check keeps a leading comma out when no item pairs were written;
            // otherwise the tail looks like ",17001f,80,...,17001m,80".
            if (builder.length > 0) builder.append(",")
            builder.append("${k}f,$v")
        }
        // makeup
        for ((k, v) in makeupValues) {
            if (builder.length > 0) builder.append(",")
            builder.append("${k}m,$v")
        }
        // Each save replaces the whole string under this key.
        KeyValueStore.instance().encode("beauty_default_params", builder.toString())
        // Keys are split back with / 100 and % 100, the reverse of parentId * 100 + level. So
        // 2120002 is written as 21200,2 followed by the child id, which is the triple format init
        // reads.
        val childIdsBuilder =
            childItemIds.entries.joinToString(",") { "${it.key / 100},${it.key % 100},${it.value}" }
        KeyValueStore.instance()
            .encode("beauty_default_child_item_ids", childIdsBuilder)
    }

    fun persistSelection() = saveValues()

    /**
     * Debounces saving. Each call cancels the pending save and posts a new one 500 ms later, so a
     * slider drag is written once, half a second after the last change.
     */
    fun scheduleSave() {
        pendingSave?.let { handler.removeCallbacks(it) }
        pendingSave = Runnable { saveValues() }.also { handler.postDelayed(it, 500L) }
    }

    /**
     * Fills a child panel for parentId at the current level, which the caller has already raised,
     * and restores its saved child. If childItemIds has no entry for the key, no child is
     * preselected. If the stored child is not in the list, the first child is chosen.
     */
    fun showChildItems(
        rv: RecyclerView,
        list: List<BeautyItem>,
        titleRes: Int,
        parentId: Int
    ) {
        val childAdapter = BeautyAdapter(context).apply {
            setData(list.toMutableList())
            setOnItemClickListener(this@BeautyDialog)
        }
        // Initialize with saved selection
        val key = parentId * 100 + level
        // Example: opening 22000 at level 1 looks up key 2200001.
        childItemIds[key]?.let { savedChildId ->
            // Find position of saved child item in the list
            val savedPosition = list.indexOfFirst { it.id == savedChildId }

            if (savedPosition != -1 && savedPosition < list.size) {
                // Set selected item and ID for callbacks
                selectedItem = list[savedPosition]
                // Update adapter selection
                childAdapter.selectedId = savedChildId
                // Scrolling is posted so it runs after rv receives the adapter below and lays it
                // out.
                rv.post {
                    if (savedPosition < list.size) {
                        rv.scrollToPosition(savedPosition)
                    }
                }
                // Also sets the slider value and visibility for the restored child, using the tab
                // the drill-down started from.
                updateSelection(
                    list[savedPosition],
                    tabStack.peek(),
                    savedPosition
                )
            } else if (list.isNotEmpty()) {
                // If saved item not found, select the first item by default
                val defaultPosition = if (list.size - 1 >= 0) 0 else list.size - 1
                selectedItem = list[defaultPosition]
                childAdapter.selectedId = list[defaultPosition].id
                updateSelection(list[defaultPosition], tabStack.peek(), defaultPosition)
            }
        }
        // The adapter is attached after selectedId is set, so its first bind already shows the
        // restored choice.
        rv.adapter = childAdapter

        // Set up back button click listener
        val backButton = when (level) {
            1 -> llContainerChild!!.findViewById<ImageView?>(R.id.iv_back2)
            2 -> llContainerChild2!!.findViewById<ImageView?>(R.id.iv_back3)
            else -> null
        }
        backButton?.setOnClickListener { goBack() }

        // Also set title
        val title = when (level) {
            1 -> llContainerChild?.findViewById<TextView?>(R.id.tv_title2)
            2 -> llContainerChild2!!.findViewById<TextView?>(R.id.tv_title3)
            else -> null
        }
        title?.setText(titleRes)
    }

    /**
     * Closes the panel at the current level and pops both stacks, so the next click is read one
     * level up. At level 0 nothing is popped.
     */
    fun goBack() {
        when (level) {
            1 -> {
                llContainerChild?.visibility = View.GONE
                level--
                tabStack.pop()
                parentStack.pop()
            }

            2 -> {
                llContainerChild2?.visibility = View.GONE
                level--
                tabStack.pop()
                parentStack.pop()
            }
        }

        // The slider is hidden in every case, and selectedItem is left as it was.
        slider?.visibility = View.GONE
    }


    /**
     * Applies a user drag to the selected item. setValue calls elsewhere in this class arrive with
     * fromUser false and return here, which keeps them from firing callbacks again.
     */
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        if (!fromUser || selectedItem == null) return
        val item = selectedItem ?: return
        val id = item.id
        val currentTab = tabLayout?.selectedTabPosition ?: return
        // On tab 4 the strength goes into the mode map, not into item.value, and reaches the
        // activity as value / 100, so 60 becomes 0.6f.
        if (currentTab == 4) {  // Makeup2D tab
            if (mode == 0) {  // Filter mode
                filterValues.put(id, value.toInt())
                anchorActivity?.onStyleFilterSelected(id, id, value / 100.0f)
            } else {  // Makeup mode
                makeupValues.put(id, value.toInt())
                anchorActivity?.onStyleMakeupSelected(id, id, value / 100.0f)
            }
        } else {  // Other tabs
            // On other tabs the item's value changes, and the id range picks the callback:
            // 10000-10011, 11000-11005 and 20000-24102 go to onBeautyValue, 12000-12055 to
            // onFilterSelected, 14000-14010 to the lip callback and 15000-15007 to the blush
            // callback. Other ids only keep the new value.
            val valueInt = value.toInt()
            item.value = valueInt
            // Map item id to anchorActivity callback
            if (id in 10000 until 10012 || id in 11000 until 11006 || id in 20000 until 24103) {
                anchorActivity?.onBeautyValue(id, item.ratio())
            } else if (id in 12000 until 12056) {
                anchorActivity?.onFilterSelected(id, item.ratio())
            } else if (id in 14000 until 14011) {
                anchorActivity?.onMakeupLipLiteSelected(id, id, item.ratio())
            } else if (id in 15000 until 15008) {
                anchorActivity?.onMakeupBlushLiteSelected(id, id, item.ratio())
            }
        }

        // Every user change ends in a debounced save.
        scheduleSave()
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.tv_reset) {
            // The stored params are cleared before buildDefaults runs, so the rebuilt items cannot
            // pick up the old saved values.
            KeyValueStore.instance().encode("beauty_default_params", "")
            buildDefaults(itemsByTab, BeautyDefaults.defaultParams)
            // Selections return to the default maps. loadParams then refills the Makeup2D
            // strengths from defaults, because the stored string is now empty.
            selectedValues.clear()
            selectedValues.putAll(BeautyDefaults.defaultItemIds)
            childItemIds.clear()
            childItemIds.putAll(BeautyDefaults.defaultChildItemIds)
            loadParams()
            // resetState.ranges supplies the values replayed to onBeautyValue further down.
            val resetState = BeautyDefaults.buildParams(
                BeautyDefaults.defaultParams,
                BeautyDefaults.defaultItemIds,
                Pair(BeautyDefaults.defaultItemValues, BeautyDefaults.defaultItemValuesAlt)
            )

            // Each effect group is set back on the activity: sticker 13000, filter 12000 at 0.5f,
            // lip and blush at 0, the stored slim-face id replaced by 21203 at 0.5f, and the
            // stored Makeup2D id replaced by 17000 at 0. After that, 17000 is stored as the
            // Makeup2D selection.
            anchorActivity?.onStickerSelected(13000)
            anchorActivity?.onFilterSelected(12000, 0.5f)
            anchorActivity?.onMakeupLipLiteSelected(0, 14000, 0f)
            anchorActivity?.onMakeupBlushLiteSelected(0, 15000, 0f)
            val slimFaceId =
                KeyValueStore.instance().decodeInt("beauty_reshape_slim_face", 21203)
            anchorActivity?.onReshapeSelected(slimFaceId, 21203, 0.5f)
            val selectMakeupId = KeyValueStore.instance().decodeInt("beauty_makeup2d_select_id", 17000)
            anchorActivity?.onStyleFilterSelected(selectMakeupId, 17000, 0f)
            anchorActivity?.onStyleMakeupSelected(selectMakeupId, 17000, 0f)
            KeyValueStore.instance().encode("beauty_makeup2d_select_id", 17000)

            for ((k, value) in resetState.ranges) {
                anchorActivity?.onBeautyValue(k.toInt(), value.toFloat())
            }

            // The current tab is redrawn from the rebuilt lists and saved at once rather than
            // after the delay.
            val tab = tabLayout?.selectedTabPosition ?: 0
            selectTab(tab)
            saveValues()
            return
        }
        // The mode buttons act only on an actual change. saveTabValue stores the slider under the
        // old mode before mode changes, and then the slider and the activity take the new mode's
        // stored strength.
        if (id == R.id.btn_filter) {
            if (mode != 0) {
                saveTabValue()
                mode = 0
                updateModeButtons()
                restoreModeSelection()
                applyStyleValue()
                saveValues()
            }
        } else if (id == R.id.btn_makeup) {
            if (mode != 1) {
                saveTabValue()
                mode = 1
                updateModeButtons()
                restoreModeSelection()
                applyStyleValue()
                saveValues()
            }
        }
    }

    /**
     * Handles clicks from all three lists; the item comes from the adapter of the RecyclerView
     * that was clicked. At a child level, the tab is read from tabStack, which holds the tab the
     * drill-down started from.
     */
    override fun onItemClick(recyclerView: RecyclerView, view: View?, position: Int) {
        val adapter = recyclerView.adapter as? BeautyAdapter ?: return
        val item = adapter.dataList[position]
        val itemId = item.id
        val currentTab = if (level > 0) tabStack.peek() else tabLayout?.selectedTabPosition ?: 0
        // A parent at level 0 becomes the tab's selection. Any click at a child level, parent or
        // not, is recorded under the parent on top of parentStack.
        if (level == 0 && item.children?.isNotEmpty() == true) {
            selectedValues[currentTab] = itemId
        } else if (level > 0) {
            // Save child selection
            val key = parentStack.peek() * 100 + level
            childItemIds[key] = itemId
        }

        // Check if item has children first
        val hasChildren = item.children?.isNotEmpty() ?: false

        // Opening a parent raises level and pushes the tab and the parent before showChildItems
        // builds its key from them. Example: clicking 21000 in tab 1 opens level 1 with key
        // 2100001. Clicking 21200 there stores 21200 at 2100001 and opens level 2 with key
        // 2120002.
        if (hasChildren) {
            // Show child items
            val childList = item.children
            val parentNameId = item.title
            level++
            tabStack.push(tabLayout?.selectedTabPosition ?: 0)
            parentStack.push(itemId)

            if (level == 1) {
                llContainerChild?.visibility = View.VISIBLE
                recyclerView2?.let { rv ->
                    childList?.let { list ->
                        showChildItems(rv, list, parentNameId, itemId)
                    }
                }
            } else if (level == 2) {
                llContainerChild2?.visibility = View.VISIBLE
                recyclerView3?.let { rv ->
                    childList?.let { list ->
                        showChildItems(rv, list, parentNameId, itemId)
                    }
                }
            }
            // Save selected items after change
            scheduleSave()
            // Opening a panel sends no effect callback and leaves the slider value unchanged.
            return
        }

        // Capture current slider value for Makeup2D tab before switching items
        val currentTab0 = if (level > 0) tabStack.peek() else tabLayout?.selectedTabPosition ?: 0
        val selId = selectedValues[currentTab0]
        // This has to run before selectedValues changes below; otherwise the old slider value
        // would be stored under the newly clicked item.
        if (currentTab0 == 4 && selId != null) {
            storeSliderValue(selId)
        }

        // Update selectedValues for the appropriate level
        if (level == 0) {
            selectedValues[currentTab0] = itemId
        }

        // Also update childItemIds for child levels to ensure persistence
        if (level > 0) {
            val key = parentStack.peek() * 100 + level
            childItemIds[key] = itemId
        }

        // Check if item needs callback
        if (itemId in 10000 until 10012 || itemId in 11000 until 11006 || itemId in 20000 until 24103) {
            // Items in this range and in 12000-12055, 14000-14010, 15000-15007 and 17000-17004
            // become selectedItem and move the slider. Stickers, 13000-13023, send only their id
            // and leave selectedItem as it was.
            selectedItem = item
            slider?.setValue(item.value.toFloat())
            anchorActivity?.onBeautyValue(itemId, item.ratio())
        } else if (itemId in 12000 until 12056) {
            selectedItem = item
            slider?.setValue(item.value.toFloat())
            anchorActivity?.onFilterSelected(itemId, item.ratio())
        } else if (itemId in 13000 until 13024) {
            anchorActivity?.onStickerSelected(itemId)
        } else if (itemId in 14000 until 14011) {
            selectedItem = item
            slider?.setValue(item.value.toFloat())
            // Lip and blush callbacks receive the main list's selected id as their first argument.
            // If the main adapter has no selected id, the method returns before the selection is
            // redrawn or saved.
            val currentItem =
                (this.recyclerView?.adapter as? BeautyAdapter)?.selectedId
                    ?: return
            anchorActivity?.onMakeupLipLiteSelected(currentItem, itemId, item.ratio())
        } else if (itemId in 15000 until 15008) {
            selectedItem = item
            slider?.setValue(item.value.toFloat())
            val currentItem =
                (this.recyclerView?.adapter as? BeautyAdapter)?.selectedId
                    ?: return
            anchorActivity?.onMakeupBlushLiteSelected(currentItem, itemId, item.ratio())
        } else if (itemId in 17000 until 17005) {
            // Makeup2D sends both strengths, each from its own map, so a new item applies filter
            // and makeup together. The previously stored Makeup2D id goes in as the first
            // argument, and the new id is then stored for the next switch.
            selectedItem = item
            val currentVal = if (mode == 0) {
                filterValues[itemId] ?: 80
            } else {
                makeupValues[itemId] ?: 80
            }
            slider?.setValue(currentVal.toFloat())
            val mainId = KeyValueStore.instance()
                .decodeInt("beauty_makeup2d_select_id", 17000)
            anchorActivity?.onStyleFilterSelected(mainId, itemId, (filterValues[itemId] ?: 80) / 100.0f)
            anchorActivity?.onStyleMakeupSelected(mainId, itemId, (makeupValues[itemId] ?: 80) / 100.0f)
            KeyValueStore.instance().encode("beauty_makeup2d_select_id", itemId)
        }

        // Update selection adapter
        updateSelection(item, currentTab0, position)

        // Save selected items after change
        scheduleSave()
    }

    /**
     * Syncs the slider value, the row highlight and control visibility after a selection. The
     * adapter is chosen by level, and both the old and the new selected rows are redrawn so the
     * old highlight clears. Mode buttons show only for 17001 to 17004.
     */
    fun updateSelection(item: BeautyItem, currentTab: Int, position: Int) {
        // Update slider based on current tab
        if (currentTab == 4) {  // Makeup2D tab
            val currentVal = if (mode == 0) {
                filterValues[item.id] ?: 80
            } else {
                makeupValues[item.id] ?: 80
            }
            slider?.setValue(currentVal.toFloat())
        } else {
            // Update slider
            slider?.setValue(item.value.toFloat())
        }

        // Update adapter selection
        val adapter = when (level) {
            0 -> recyclerView?.adapter as? BeautyAdapter
            1 -> recyclerView2?.adapter as? BeautyAdapter
            else -> recyclerView3?.adapter as? BeautyAdapter
        }
        if (adapter != null) {
            // An out-of-range position is logged, and the highlight is left unchanged.
            if (position >= 0 && position < adapter.dataList.size) {
                // Get the item at the position to get its actual id
                val itemAtPosition = adapter.dataList[position]

                // Find previous selected position
                val previousId = adapter.selectedId
                val previousPosition =
                    adapter.dataList.indexOfFirst { it.id == previousId }

                // Update selected id
                adapter.selectedId = itemAtPosition.id

                // Notify changes
                if (previousPosition != -1) {
                    adapter.notifyItemChanged(previousPosition)
                }
                adapter.notifyItemChanged(position)
            } else {
                Log.e(
                    "BeautySelectAdapter", "Invalid position: " + position + ", data size: " +
                            adapter.dataList.size
                )
            }
        }

        // Hide slider for items that shouldn't have adjustable values
        val noValue = isBeautyId(item.id)
        val isSticker = item.id in 13000 until 13024
        val isMakeup2d = item.id in 17000 until 17005

        slider?.visibility = if (!noValue && !isSticker) View.VISIBLE else View.GONE
        // 17000 passes the range check but is a nothing entry, so noValue hides the buttons for
        // it.
        llMakeupButtons?.visibility = if (!isMakeup2d || noValue) View.GONE else View.VISIBLE
    }

    companion object {

        /**
         * Rebuilds all six tab lists into map from scratch. Item values come from the stored
         * params string where present, otherwise from the literal fallback in each entry. Child
         * values go through resolveChildValue with child selections from
         * BeautyDefaults.loadChildItemIds(). Of the entries, only 23000 reads defaults.
         */
        @JvmStatic
        fun buildDefaults(
            map: LinkedHashMap<Int, List<BeautyItem>>,
            defaults: Map<Int, Int>
        ) {
            // Beauty tab (index 0) - Supports level 0, 1
            map.clear()
            val saved =
                KeyValueStore.instance().decodeString("beauty_default_params")
            val parsed = BeautyDefaults.parseParamPairs(saved ?: "", BeautyDefaults.defaultParams)
            // base maps item id to saved value, for example base[10001] overrides the blur
            // fallback of 65.
            val base = parsed.component1()
            val childIds = BeautyDefaults.loadChildItemIds()
            val beautyItems = ArrayList<BeautyItem>()
            beautyItems.add(
                BeautyItem(
                    R.drawable.beauty_nothing,
                    R.string.nothing,
                    10000,
                    0
                )
            )
            beautyItems.add(
                BeautyItem(
                    R.drawable.beauty_smooth,
                    R.string.blur,
                    10001,
                    base[10001] ?: 65
                )
            )
            // Whiten is a parent with value 0; its level 1 children resolve against key 10002
            // level 1 and default to 35 when selected.
            beautyItems.add(
                BeautyItem(
                    R.drawable.beauty_white,
                    R.string.beauty_white,
                    10002,
                    0,
                    listOf(
                        BeautyItem(
                            R.drawable.beauty_nothing,
                            R.string.nothing,
                            10011,
                            0
                        ),
                        BeautyItem(
                            R.drawable.beauty_whiten_ziran,
                            R.string.beauty_white_ziran,
                            10007,
                            resolveChildValue(10002, 1, 10007, base, childIds, 35)
                        ),
                        BeautyItem(
                            R.drawable.beauty_whiten_baixi,
                            R.string.beauty_white_baixi,
                            10008,
                            resolveChildValue(10002, 1, 10008, base, childIds, 35)
                        ),
                        BeautyItem(
                            R.drawable.beauty_whiten_fenbai,
                            R.string.beauty_white_fenbai,
                            10009,
                            resolveChildValue(10002, 1, 10009, base, childIds, 35)
                        ),
                        BeautyItem(
                            R.drawable.beauty_whiten_hongrun,
                            R.string.beauty_white_rosy,
                            10010,
                            resolveChildValue(10002, 1, 10010, base, childIds, 35)
                        )
                    )
                )
            )
            beautyItems.add(
                BeautyItem(
                    R.drawable.beauty_sharp,
                    R.string.sharp,
                    10003,
                    base[10003] ?: 25
                )
            )
            beautyItems.add(
                BeautyItem(
                    R.drawable.beauty_clear,
                    R.string.clear,
                    10004,
                    base[10004] ?: 20
                )
            )
            // Tab 1 nests three deep, with 21000 opening 21200 and 21200 opening 21201 to 21204,
            // which resolve against parent 21200 at level 2. Color items default to 50 and filters
            // to 80. Makeup2D items get a fixed 80, since their real strengths live in
            // filterValues and makeupValues. Stickers take no value argument.
            map.put(
                0, beautyItems
            )

            // Reshape tab (index 1) - Supports level 0, 1, 2
            map.put(
                1, mutableListOf(
                    BeautyItem(
                        R.drawable.beauty_nothing,
                        R.string.nothing,
                        20000,
                        0
                    ),
                    BeautyItem(
                        R.drawable.beauty_wzx_face,
                        R.string.wzx_reshape,
                        21000,
                        0,
                        listOf(
                            BeautyItem(
                                R.drawable.beauty_nothing,
                                R.string.nothing,
                                21100,
                                0
                            ),
                            BeautyItem(
                                R.drawable.beauty_cheek_reshape,
                                R.string.small_face,
                                21200,
                                0,
                                listOf(
                                    BeautyItem(
                                        R.drawable.beauty_nothing,
                                        R.string.nothing,
                                        21201,
                                        0
                                    ),
                                    BeautyItem(
                                        R.drawable.beauty_cheek_reshape_nanshen,
                                        R.string.shaping_nanshen,
                                        21202,
                                        resolveChildValue(21200, 2, 21202, base, childIds, 75)
                                    ),
                                    BeautyItem(
                                        R.drawable.beauty_cheek_reshape_nvshen,
                                        R.string.shaping_nvshen,
                                        21203,
                                        resolveChildValue(21200, 2, 21203, base, childIds, 80)
                                    ),
                                    BeautyItem(
                                        R.drawable.beauty_cheek_reshape_ziranlian,
                                        R.string.shaping_ziranlian,
                                        21204,
                                        resolveChildValue(21200, 2, 21204, base, childIds, 65)
                                    )
                                )
                            ),
                            BeautyItem(
                                R.drawable.beauty_reshape_face_small,
                                R.string.shaping_small_face,
                                21500,
                                resolveChildValue(21000, 1, 21500, base, childIds, 15)
                            ),
                            BeautyItem(
                                R.drawable.beauty_reshape_face_cut,
                                R.string.shaping_cat_face,
                                21600,
                                resolveChildValue(21000, 1, 21600, base, childIds, 15)
                            ),
                            BeautyItem(
                                R.drawable.beauty_reshape_jaw,
                                R.string.shaping_jaw,
                                21300,
                                resolveChildValue(21000, 1, 21300, base, childIds, 50)
                            ),
                            BeautyItem(
                                R.drawable.beauty_reshape_forehead,
                                R.string.shaping_forehead,
                                21400,
                                resolveChildValue(21000, 1, 21400, base, childIds, 70)
                            )
                        )
                    ),
                    BeautyItem(
                        R.drawable.beauty_reshape_eye_size,
                        R.string.wzx_eye,
                        22000,
                        0,
                        listOf(
                            BeautyItem(
                                R.drawable.beauty_nothing,
                                R.string.nothing,
                                22100,
                                0
                            ),
                            BeautyItem(
                                R.drawable.beauty_reshape_eye_size,
                                R.string.big_eye,
                                22101,
                                resolveChildValue(22000, 1, 22101, base, childIds, 65)
                            ),
                            BeautyItem(
                                R.drawable.beauty_reshape_eye_brighten,
                                R.string.shaping_brighten_eye,
                                22102,
                                resolveChildValue(22000, 1, 22102, base, childIds, 40)
                            ),
                            BeautyItem(
                                R.drawable.beauty_reshape_eye_spacing,
                                R.string.shaping_spacing_eye,
                                22103,
                                resolveChildValue(22000, 1, 22103, base, childIds, 15)
                            )
                        )
                    ),
                    BeautyItem(
                        R.drawable.beauty_reshape_nose_size,
                        R.string.wzx_nose,
                        23000,
                        base[23000] ?: defaults[23000] ?: 0
                    ),
                    BeautyItem(
                        R.drawable.beauty_reshape_mouth_smile,
                        R.string.wzx_mouth,
                        24000,
                        0,
                        listOf(
                            BeautyItem(
                                R.drawable.beauty_nothing,
                                R.string.nothing,
                                24100,
                                0
                            ),
                            BeautyItem(
                                R.drawable.beauty_reshape_mouth_smile,
                                R.string.beauty_reshape_mouth_zoom,
                                24101,
                                resolveChildValue(24000, 1, 24101, base, childIds, 50)
                            ),
                            BeautyItem(
                                R.drawable.beauty_reshape_mouth_white_teeth,
                                R.string.shaping_whiten_teeth,
                                24102,
                                resolveChildValue(24000, 1, 24102, base, childIds, 30)
                            )
                        )
                    )
                )
            )

            // Color tab (index 2) - Supports level 0 only
            map.put(
                2, mutableListOf(
                    BeautyItem(R.drawable.beauty_nothing, R.string.nothing, 11000, 50),
                    BeautyItem(R.drawable.beauty_temperature, R.string.temperature, 11001, base[11001] ?: 50),
                    BeautyItem(R.drawable.beauty_hue, R.string.hue, 11002, base[11002] ?: 50),
                    BeautyItem(R.drawable.beauty_saturation, R.string.saturation, 11003, base[11003] ?: 50),
                    BeautyItem(R.drawable.beauty_light, R.string.light, 11004, base[11004] ?: 50),
                    BeautyItem(R.drawable.beauty_contrast, R.string.contrast, 11005, base[11005] ?: 50)
                )
            )

            // Filter tab (index 3) - Supports level 0 only
            map.put(
                3, mutableListOf(
                    BeautyItem(
                        R.drawable.beauty_nothing,
                        R.string.nothing,
                        12000,
                        0
                    ),
                    BeautyItem(
                        R.drawable.filter_roubai,
                        R.string.filter_roubai,
                        12001,
                        base[12001] ?: 80
                    ),
                    BeautyItem(
                        R.drawable.filter_wenrou,
                        R.string.filter_wenrou,
                        12008,
                        base[12008] ?: 80
                    ),
                    BeautyItem(
                        R.drawable.filter_chujian,
                        R.string.filter_chujian,
                        12010,
                        base[12010] ?: 80
                    ),
                    BeautyItem(
                        R.drawable.filter_natural,
                        R.string.filter_natural,
                        12027,
                        base[12027] ?: 80
                    ),
                    BeautyItem(
                        R.drawable.filter_fair,
                        R.string.filter_fair,
                        12043,
                        base[12043] ?: 80
                    ),
                    BeautyItem(
                        R.drawable.filter_original,
                        R.string.filter_original,
                        12049,
                        base[12049] ?: 80
                    ),
                    BeautyItem(
                        R.drawable.filter_renewed_skin,
                        R.string.filter_renewed_skin,
                        12050,
                        base[12050] ?: 80
                    ),
                    BeautyItem(
                        R.drawable.filter_pale,
                        R.string.filter_pale,
                        12051,
                        base[12051] ?: 80
                    ),
                    BeautyItem(
                        R.drawable.filter_pink_porcelain,
                        R.string.filter_pink_porcelain,
                        12052,
                        base[12052] ?: 80
                    ),
                    BeautyItem(
                        R.drawable.filter_holiday,
                        R.string.filter_holiday,
                        12053,
                        base[12053] ?: 80
                    )
                )
            )

            // Makeup2D tab (index 4) - Supports level 0 only
            map.put(
                4, mutableListOf(
                    BeautyItem(R.drawable.beauty_nothing, R.string.nothing, 17000, 0),
                    BeautyItem(R.drawable.makeup2d_baixi, R.string.makeup2d_baixi, 17001, 80),
                    BeautyItem(R.drawable.makeup2d_xuemei, R.string.makeup2d_xuemei, 17002, 80),
                    BeautyItem(R.drawable.makeup2d_qingtou, R.string.makeup2d_qingtou, 17003, 80),
                    BeautyItem(R.drawable.makeup2d_danyan, R.string.makeup2d_danyan, 17004, 80)
                )
            )

            // Sticker tab (index 5) - Supports level 0 only
            map.put(
                5, mutableListOf(
                    BeautyItem(R.drawable.sticker_nothing, R.string.nothing, 13000),
                    BeautyItem(R.drawable.sticker_aixinpiaoluo, R.string.sticker_aixinpiaoluo, 13001),
                    BeautyItem(R.drawable.sticker_chaodatou, R.string.sticker_chaodatou, 13002),
                    BeautyItem(R.drawable.sticker_duochongyingfenshen, R.string.sticker_duochongyingfenshen, 13003),
                    BeautyItem(R.drawable.sticker_haoyunzhaocaimao, R.string.sticker_haoyunzhaocaimao, 13004),
                    BeautyItem(R.drawable.sticker_heimaoyanjing, R.string.sticker_heimaoyanjing, 13005),
                    BeautyItem(R.drawable.sticker_hudiekilig, R.string.sticker_hudiekilig, 13007),
                    BeautyItem(R.drawable.sticker_naiyoumao, R.string.sticker_naiyoumao, 13009),
                    BeautyItem(R.drawable.sticker_xiaoturiji, R.string.sticker_xiaoturiji, 13012),
                    BeautyItem(R.drawable.sticker_paopaogou, R.string.sticker_paopaogou, 13015),
                    BeautyItem(R.drawable.sticker_shengqijianyamao, R.string.sticker_shengqijianyamao, 13018)
                )
            )

        }

        // Ids of "nothing" entries and parent groups, which have no adjustable value
        @JvmStatic
        fun isBeautyId(id: Int): Boolean {
            // selectTab and updateSelection hide the slider and the mode buttons for these ids.
            return id == 10000
                    || id == 10002
                    || id == 10011
                    || id == 20000
                    || id == 21000
                    || id == 21100
                    || id == 21200
                    || id == 21201
                    || id == 22000
                    || id == 22100
                    || id == 24000
                    || id == 24100
                    || id == 11000
                    || id == 12000
                    || id == 14000
                    || id == 15000
                    || id == 17000
        }

        // Saved value of a child item, else its default if it is the parent's selected child, else 0
        @JvmStatic
        fun resolveChildValue(
            parentId: Int,
            childLevel: Int,
            itemId: Int,
            saved: Map<Int, Int>,
            childIds: HashMap<Int, Int>,
            defaultValue: Int
        ): Int {
            // A saved value always wins, even 0.
            val savedValue = saved[itemId]
            if (savedValue != null) {
                return savedValue
            }
            // Example: under parent 10002 at level 1, with stored child 10008 and no saved values,
            // 10008 gets 35 and 10007 gets 0.
            val selectedChild = childIds[parentId * 100 + childLevel]
            if (selectedChild == null || selectedChild != itemId) {
                return 0
            }
            return defaultValue
        }
    }
}
