/*
 * Holds two fixed rule tables and a bottom-sheet dialog builder that shows one table at a time.
 * The builder binds the row container and two tab views lazily from dialog_live_golden_egg_rules.
 * The tabs hand their clicks to numbered dispatchers. show() first syncs the tab selection and
 * rebuilds the rows from primarySelected, then runs the base show.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import base.BaseDialog
import binding.lazyBindingView
import com.syvonor.liveApp.R
import com.syvonor.liveApp.ui.activity.account.ClickDispatcher
import action.AnimAction

object GoldenEggRules {
    /**
     * One table row; the three strings go verbatim into the gift, value and probability columns
     * and are never parsed.
     */
    data class RuleTableRow(val gift: String, val value: String, val probability: String)

    /**
     * Default rows for the primary tab, ordered by ascending value; rebuildRows draws them in list
     * order.
     */
    val PRIMARY_RULES = listOf(
        RuleTableRow("10000 流水", "10000", "8149.77"),
        RuleTableRow("60000 流水", "60000", "1073"),
        RuleTableRow("100000 流水", "100000", "451"),
        RuleTableRow("1080000 流水", "1080000", "274"),
        RuleTableRow("1990000 流水", "1990000", "29.5"),
        RuleTableRow("6660000 流水", "6660000", "15.3"),
        RuleTableRow("13140000 流水", "13140000", "7.2"),
        RuleTableRow("100000000 流水", "100000000", "0.23")
    )

    val ADVANCED_RULES = listOf(
        RuleTableRow("10000 流水", "10000", "4989.9"),
        RuleTableRow("100000 流水", "100000", "2909"),
        RuleTableRow("660000 流水", "660000", "1032"),
        RuleTableRow("1990000 流水", "1990000", "670"),
        RuleTableRow("5200000 流水", "5200000", "230"),
        RuleTableRow("8880000 流水", "8880000", "116"),
        RuleTableRow("19990000 流水", "19990000", "34"),
        RuleTableRow("52000000 流水", "52000000", "14.6"),
        RuleTableRow("131400000 流水", "131400000", "4.5")
    )

    class RulesDialogBuilder(context: Context) :
        BaseDialog.BaseDialogBuilder<RulesDialogBuilder>(context) {

        private val rulesTableRows by lazyBindingView<LinearLayout?>(this, R.id.ll_rules_table_rows)
        private val primaryTab by lazyBindingView<TextView?>(this, R.id.tv_primary)
        private val advancedTab by lazyBindingView<TextView?>(this, R.id.tv_advanced)

        /**
         * Picks the table that rebuildRows draws and the tab that updateTabs marks; starts on the
         * primary table.
         */
        var primarySelected = true
        /**
         * Replaceable row lists, defaulting to the shared tables; set them before show, or call
         * rebuildRows afterwards so that the change appears.
         */
        var primaryRows: List<RuleTableRow> = PRIMARY_RULES
        var advancedRows: List<RuleTableRow> = ADVANCED_RULES

        init {
            setGravity(Gravity.BOTTOM)
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            setAnimStyle(AnimAction.ANIM_BOTTOM)
            setContentView(R.layout.dialog_live_golden_egg_rules)
            setCancelable(true)
            setCanceledOnTouchOutside(true)

            // The tab views are nullable, so a layout without them gets no click listener.
            primaryTab?.setOnClickListener(ClickDispatcher(this, 29))
            advancedTab?.setOnClickListener(LiveDialogClickDispatcher(this, 6))
        }

        /**
         * Syncing right before showing makes changes to primarySelected or to the row lists after
         * construction take effect.
         */
        override fun show() {
            updateTabs()
            rebuildRows()
            super.show()
        }

        fun rebuildRows() {
            // Without the container there is nothing to draw into, so the rows are skipped
            // silently.
            val container = rulesTableRows ?: return
            // Clearing first keeps repeated calls from appending a second copy of the table.
            container.removeAllViews()
            val inflater = LayoutInflater.from(context)
            val rules = if (primarySelected) primaryRows else advancedRows
            // Rows 0, 2, 4 get #857374 and rows 1, 3, 5 get #6A5354.
            rules.forEachIndexed { index, row ->
                val view = inflater.inflate(R.layout.item_live_golden_egg_rule_row, container, false)
                view.findViewById<TextView>(R.id.tv_rule_gift).text = row.gift
                view.findViewById<TextView>(R.id.tv_rule_value).text = row.value
                view.findViewById<TextView>(R.id.tv_rule_prob).text = row.probability
                // Alternating row backgrounds
                val bgColor = if (index % 2 == 1) Color.parseColor("#6A5354") else Color.parseColor("#857374")
                view.setBackgroundColor(bgColor)
                container.addView(view)
            }
        }

        /**
         * Exactly one tab ends up selected; a missing view is just skipped.
         */
        fun updateTabs() {
            primaryTab?.setSelected(primarySelected)
            advancedTab?.setSelected(!primarySelected)
        }
    }
}
