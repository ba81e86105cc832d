/*
 * Moves and restyles a HeaderView as its AppBarLayout sibling scrolls inside a CoordinatorLayout.
 * On each bar change it sets the header's top, side margins, text size and visibility from how far
 * the bar has collapsed. Resource dimensions are read on first use and cached in fields, and the
 * hidden flag keeps visibility writes to one per transition.
 */
package com.torvirel.meconnect.mechat.helpers.group

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.torvirel.meconnect.R
import kotlin.math.abs

class HeaderBehaviour(var context: Context, attrs: AttributeSet?) :
    CoordinatorLayout.Behavior<HeaderView>(context, attrs) {

    /**
     * Pixel values are loaded by initDimensions, where zero means "not loaded yet", so a resource
     * that resolves to zero is read again on every change.
     */
    private var baseMargin = 0
    private var marginDelta = 0
    private var spacing = 0
    private var collapsedOffset = 0
    private var textSizeStart = 0f
    private var textSizeEnd = 0f

    /**
     * True once the header has been set GONE at full collapse, so visibility is only written when
     * that state flips.
     */
    private var hidden = false

    private fun lerp(a: Float, b: Float, f: Float): Float = a + f * (b - a)

    /**
     * Only an AppBarLayout triggers onDependentViewChanged, which is why its cast holds.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: HeaderView, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: HeaderView,
        dependency: View
    ): Boolean {
        initDimensions()


        val dep = dependency as AppBarLayout

        val range = dep.totalScrollRange
        // Goes from 0 when expanded to 1 when fully collapsed, because the bar's y goes negative
        // as it scrolls up.
        val progress: Float = abs(dep.y) / range.toFloat()

        // When expanded, the header sits collapsedOffset above the bar's bottom; when collapsed,
        // it is centred in an action-bar-high strip at the visible bottom.
        val targetTop = dep.height +
                dep.y -
                child.height.toFloat() -
                (getActionBarSize(context) - child.height) * progress / 2 -
                collapsedOffset * (1 - progress)

        val params = child.layoutParams as CoordinatorLayout.LayoutParams
        // The first half of the scroll keeps the start values, and the second half interpolates.
        if (abs(dep.y) >= (range / 2).toFloat()) {
            // For example, with range 400 and y -300, realProgress is (300-200)/200 = 0.5, so each
            // margin is baseMargin + marginDelta/2 and the text size is midway.
            val realProgress = (abs(dep.y) - range / 2) / abs(range / 2).toFloat()
            params.leftMargin = (marginDelta * realProgress).toInt() + baseMargin
            params.rightMargin = (marginDelta * realProgress).toInt() + baseMargin
            child.setTextSize(lerp(textSizeStart, textSizeEnd, realProgress))
        } else {
            params.leftMargin = baseMargin
            params.rightMargin = baseMargin
            child.setTextSize(textSizeStart)
        }

        child.layoutParams = params
        child.y = targetTop.toFloat()

        if (hidden && progress < 1) {
            child.visibility = View.VISIBLE
            hidden = false

        } else if (!hidden && progress == 1f) {
            child.visibility = View.GONE
            hidden = true
        }

        return true
    }

    private fun initDimensions() {
        if (baseMargin == 0) {
            baseMargin = context.resources.getDimensionPixelOffset(R.dimen.header_margin)
        }
        if (marginDelta == 0) {
            marginDelta = context.resources.getDimensionPixelOffset(R.dimen.header_collapsed_margin_delta)
        }
        if (collapsedOffset == 0) {
            collapsedOffset =
                context.resources.getDimensionPixelOffset(R.dimen.header_expanded_offset)
        }
        if (spacing == 0) {
            spacing = context.resources.getDimensionPixelOffset(R.dimen.header_collapsed_spacing)
        }
        if (textSizeStart == 0f) {
            textSizeEnd =
                context.resources.getDimensionPixelSize(R.dimen.header_collapsed_text_size).toFloat()
        }
        if (textSizeStart == 0f) {
            textSizeStart =
                context.resources.getDimensionPixelSize(R.dimen.header_text_size).toFloat()
        }
    }

    companion object {
        /**
         * Returns the theme's actionBarSize in pixels, or 0 if the attribute does not resolve.
         */
        fun getActionBarSize(context: Context): Int {
            val tv = TypedValue()
            return if (context.theme.resolveAttribute(R.attr.actionBarSize, tv, true)) {
                TypedValue.complexToDimensionPixelSize(tv.data, context.resources.displayMetrics)
            } else 0
        }
    }

}
