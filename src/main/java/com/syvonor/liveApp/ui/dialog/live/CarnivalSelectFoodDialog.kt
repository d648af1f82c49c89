/*
 * Shows a bottom sheet for choosing how many portions of one food to feed. Callers set food,
 * purchasedCount, maxQuantity and quantity before show(), which fills the texts and clamps
 * quantity. The minus, plus and confirm buttons are handled by listener classes that receive this
 * builder and work on these fields.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import base.BaseDialog
import binding.lazyBindingView
import com.syvonor.liveApp.R
import com.syvonor.liveApp.ui.live.FoodFeedCallback
import com.syvonor.liveApp.ui.live.FoodType

/**
 * Tea party: how many portions of one food to feed. Minus never goes below 1, plus stops at
 * [maxQuantity]; confirm places the bet through [foodListener].
 */
class CarnivalSelectFoodDialog(context: Context) : BaseDialog.BaseDialogBuilder<CarnivalSelectFoodDialog>(context) {

    var food = FoodType.FISH
    var purchasedCount = 0
    @JvmField
    var maxQuantity = 1
    @JvmField
    var quantity = 1
    var foodListener: FoodFeedCallback? = null

    private val nameView: TextView? by lazyBindingView(R.id.tv_carnival_select_food_name)
    private val purchasedView: TextView? by lazyBindingView(R.id.tv_carnival_select_food_purchased)
    private val countView: TextView? by lazyBindingView(R.id.tv_carnival_select_food_count)
    private val closeButton: View? by lazyBindingView(R.id.btn_carnival_select_food_close)
    private val minusButton: View? by lazyBindingView(R.id.btn_carnival_select_food_minus)
    private val plusButton: View? by lazyBindingView(R.id.btn_carnival_select_food_plus)
    private val confirmButton: View? by lazyBindingView(R.id.btn_carnival_select_food_confirm)

    init {
        setContentView(R.layout.dialog_live_carnival_select_food)
        setGravity(Gravity.BOTTOM)
        setWidth(-1)
        setHeight(-2)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        closeButton?.setOnClickListener { dismiss() }
        minusButton?.setOnClickListener(TeaPartyBetClickListener(this, 0))
        plusButton?.setOnClickListener(CarnivalFoodClickListener(this, 1))
        confirmButton?.setOnClickListener(CarnivalFoodClickListener(this, 0))
    }

    override fun show() {
        // Empty when either the listener or its ingredient is null.
        nameView?.text = foodListener?.ingredient?.name.orEmpty()
        purchasedView?.text = purchasedCount.toString()
        // Keeps quantity between 1 and maxQuantity. coerceAtLeast(1) stops the upper bound falling
        // below the lower, which coerceIn would reject. With maxQuantity 0 and quantity 7 the
        // result is 1; with maxQuantity 5 it is 5.
        quantity = quantity.coerceIn(1, maxQuantity.coerceAtLeast(1))
        refreshCount()
        super.show()
    }

    /**
     * Only updates the label, so code that changes quantity must call this for the view to follow.
     */
    fun refreshCount() {
        countView?.text = quantity.toString()
    }

    /** Places the bet for [quantity] portions. */
    fun confirm() {
        // Invokes a TeaPartyBetClickListener of kind 1 directly with the confirm view. Nothing
        // happens when that view is not bound.
        confirmButton?.let { TeaPartyBetClickListener(this, 1).onClick(it) }
    }
}
