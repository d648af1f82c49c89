/*
 * Holds two fixed twelve-row rule tables and a dialog builder that renders one of them. When
 * refresh runs, StarShiftRulesDialog picks normalRules or premiumRules by showNormalRules. It
 * inflates one row layout per entry into the bound container and alternates the row backgrounds.
 * The tables never change, so each refresh rebuilds the same rows for the chosen flag.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import base.BaseDialog
import binding.bindView
import com.syvonor.liveApp.R
import action.AnimAction

object GoldenEggRuleTable {

    /**
     * Every column is a String and is shown verbatim; nothing parses these values as numbers.
     */
    data class RuleTableRow(val gift: String, val value: String, val probability: String)

    /**
     * Gift ids run 1 to 12 in order, and the probability column adds up to 10000 (8810 + 552 + ...
     * + 2).
     */
    val normalRules = listOf(
        com.syvonor.liveApp.ui.dialog.live.GoldenEggRuleTable.RuleTableRow("1", "1000", "8810"),
        com.syvonor.liveApp.ui.dialog.live.GoldenEggRuleTable.RuleTableRow("2", "5000", "552"),
        com.syvonor.liveApp.ui.dialog.live.GoldenEggRuleTable.RuleTableRow("3", "10000", "369"),
        com.syvonor.liveApp.ui.dialog.live.GoldenEggRuleTable.RuleTableRow("4", "20000", "122"),
        com.syvonor.liveApp.ui.dialog.live.GoldenEggRuleTable.RuleTableRow("5", "50000", "46"),
        com.syvonor.liveApp.ui.dialog.live.GoldenEggRuleTable.RuleTableRow("6", "100000", "36"),
        com.syvonor.liveApp.ui.dialog.live.GoldenEggRuleTable.RuleTableRow("7", "200000", "22"),
        com.syvonor.liveApp.ui.dialog.live.GoldenEggRuleTable.RuleTableRow("8", "500000", "18"),
        com.syvonor.liveApp.ui.dialog.live.GoldenEggRuleTable.RuleTableRow("9", "1000000", "12"),
        com.syvonor.liveApp.ui.dialog.live.GoldenEggRuleTable.RuleTableRow("10", "2000000", "8"),
        com.syvonor.liveApp.ui.dialog.live.GoldenEggRuleTable.RuleTableRow("11", "5000000", "3"),
        com.syvonor.liveApp.ui.dialog.live.GoldenEggRuleTable.RuleTableRow("12", "10000000", "2")
    )

    /**
     * Uses the same twelve gift ids as normalRules, but each row's value is higher than the
     * matching normal row. Its probability column also sums to 10000 (7542 + 1099 + ... + 4).
     */
    val premiumRules = listOf(
        com.syvonor.liveApp.ui.dialog.live.GoldenEggRuleTable.RuleTableRow("1", "10000", "7542"),
        com.syvonor.liveApp.ui.dialog.live.GoldenEggRuleTable.RuleTableRow("2", "20000", "1099"),
        com.syvonor.liveApp.ui.dialog.live.GoldenEggRuleTable.RuleTableRow("3", "50000", "742"),
        com.syvonor.liveApp.ui.dialog.live.GoldenEggRuleTable.RuleTableRow("4", "100000", "251"),
        com.syvonor.liveApp.ui.dialog.live.GoldenEggRuleTable.RuleTableRow("5", "200000", "137"),
        com.syvonor.liveApp.ui.dialog.live.GoldenEggRuleTable.RuleTableRow("6", "500000", "78"),
        com.syvonor.liveApp.ui.dialog.live.GoldenEggRuleTable.RuleTableRow("7", "1000000", "56"),
        com.syvonor.liveApp.ui.dialog.live.GoldenEggRuleTable.RuleTableRow("8", "2000000", "39"),
        com.syvonor.liveApp.ui.dialog.live.GoldenEggRuleTable.RuleTableRow("9", "5000000", "30"),
        com.syvonor.liveApp.ui.dialog.live.GoldenEggRuleTable.RuleTableRow("10", "10000000", "15"),
        com.syvonor.liveApp.ui.dialog.live.GoldenEggRuleTable.RuleTableRow("11", "20000000", "7"),
        com.syvonor.liveApp.ui.dialog.live.GoldenEggRuleTable.RuleTableRow("12", "50000000", "4")
    )

    class StarShiftRulesDialog(context: Context) :
        BaseDialog.BaseDialogBuilder<StarShiftRulesDialog>(context) {

        // Read only inside refresh, so a change takes effect on the next refresh; the default true
        // selects normalRules.
        var showNormalRules = true

        private val rulesContainer: LinearLayout? by bindView(R.id.ll_star_shift_rules_rows)

        init {
            setGravity(80)
            setWidth(-1)
            setHeight(-2)
            setAnimation(AnimAction.ANIM_DEFAULT)
            setContentLayout(R.layout.dialog_live_star_shift_rules)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }

        override fun refresh() {
            val container = rulesContainer
            // When the container is not bound, no rows are built, but the base refresh still runs.
            if (container != null) {
                // Clearing first keeps repeated refresh calls from stacking a second copy of the
                // rows.
                container.removeAllViews()
                val inflater = LayoutInflater.from(context)
                val rules = if (showNormalRules) normalRules else premiumRules

                // Rows are inflated with attachToRoot false, so they take the container's layout
                // params, and are then added once by addView below.
                rules.forEachIndexed { index, rule ->
                    val row = inflater.inflate(
                        R.layout.item_live_golden_egg_rule_row,
                        container,
                        false
                    )
                    row.findViewById<TextView>(R.id.tv_rule_gift).text = rule.gift
                    row.findViewById<TextView>(R.id.tv_rule_value).text = rule.value
                    row.findViewById<TextView>(R.id.tv_rule_prob).text = rule.probability

                    // Rows at index 0, 2, 4 take the else colour, so the top row uses the second
                    // colour.
                    if (index % 2 == 1) {
                        row.setBackgroundColor(Color.parseColor("#6A5354"))
                    } else {
                        row.setBackgroundColor(Color.parseColor("#857374"))
                    }
                    container.addView(row)
                }
            }
            // The base refresh runs last, after the rows are in place.
            super.refresh()
        }
    }
}
