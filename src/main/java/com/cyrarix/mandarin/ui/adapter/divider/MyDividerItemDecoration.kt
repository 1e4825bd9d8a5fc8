/*
 * Reserves one pixel to the right of and below every item, then paints those strips light gray, so
 * each cell carries its own divider lines in both list and grid layouts.
 */
package com.cyrarix.mandarin.ui.adapter.divider

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表/网格分割线：每项右侧和底部各留 1px 灰线
 */
class MyDividerItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * Raw pixels, not dp, so the line stays one physical pixel thick on every screen density.
     */
    private val size = 1
    private val paint = Paint().apply { color = 0xFFEEEEEE.toInt() }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Every item gets the same offsets, so the last column and the last row also get a line.
        outRect.set(0, 0, size, size)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val left = child.left.toFloat()
            val top = child.top.toFloat()
            val right = child.right.toFloat()
            val bottom = child.bottom.toFloat()
            // The bottom strip runs size past the right edge so that it also fills the corner
            // where the two strips meet. For a child spanning x 0 to 100, it covers 0 to 101.
            c.drawRect(left, bottom, right + size, bottom + size, paint)
            c.drawRect(right, top, right + size, bottom, paint)
        }
    }
}
