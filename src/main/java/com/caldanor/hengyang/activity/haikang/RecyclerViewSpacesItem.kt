/*
 * Computes per-item spacing for a RecyclerView from four dp sizes looked up in a map by the
 * companion keys, converting them to pixels with ConvertUtils.dp2px. Grid layouts get the full
 * space on outer edges and half between neighbouring cells, so two facing halves add up to one
 * full gap. Linear layouts split the space the same way along the scroll axis and give the full
 * space on both cross-axis sides. When isHaveHeader is set, adapter position 0 counts as a header
 * and gets no offsets.
 */
package com.caldanor.hengyang.activity.haikang

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils

import java.util.HashMap

/**
 * All four keys must be in the map, since every lookup uses !!; a missing key throws as soon as
 * the first item is measured. The map is read on every call, so later changes to it apply at the
 * next layout.
 */
class RecyclerViewSpacesItem(private val mSpaceValueMap: HashMap<String, Int>) : RecyclerView.ItemDecoration() {
    /**
     * When true, every position is shifted down by one, so the header ends up with pos -1 and zero
     * offsets.
     */
    var isHaveHeader = false

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        var pos = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // itemCount includes the header when there is one; the adapter must be attached, or !!
        // throws.
        val itemCount = adapter!!.itemCount

        val lm = parent.layoutManager

        if (lm is GridLayoutManager) {
            val spanCount = lm.spanCount
            if (isHaveHeader) {
                pos--
            }
            // A negative pos means the header, or a view whose adapter position is NO_POSITION
            // (-1).
            if (pos > -1) {
                if (pos < spanCount) {
                    // First row: full top gap, half bottom gap.
                    outRect.top = ConvertUtils.dp2px(mSpaceValueMap[TOP_DECORATION]!!.toFloat())
                    outRect.bottom = ConvertUtils.dp2px(mSpaceValueMap[BOTTOM_DECORATION]!!.toFloat()) / 2
                } else if (pos >= (itemCount - (if (isHaveHeader) 2 else 1)) / spanCount * spanCount) {
                    // Last row starts at the item count without the header, minus one, rounded
                    // down to a multiple of spanCount. With 5 items in 2 spans, (5 - 1) / 2 * 2 =
                    // 4. With a header and itemCount 6, (6 - 2) / 2 * 2 = 4. In both cases only
                    // index 4 is last. It gets half the top gap and the full bottom gap.
                    outRect.top = ConvertUtils.dp2px(mSpaceValueMap[TOP_DECORATION]!!.toFloat()) / 2
                    outRect.bottom = ConvertUtils.dp2px(mSpaceValueMap[BOTTOM_DECORATION]!!.toFloat())
                } else {
                    // Middle rows get half on both sides, so stacked rows meet with one full gap.
                    outRect.top = ConvertUtils.dp2px(mSpaceValueMap[TOP_DECORATION]!!.toFloat()) / 2
                    outRect.bottom = ConvertUtils.dp2px(mSpaceValueMap[BOTTOM_DECORATION]!!.toFloat()) / 2
                }

                // Column within the row: the first column gets the full left gap, the last column
                // the full right gap, and inner columns half on each side.
                val t = pos % spanCount
                if (t == 0) {
                    outRect.left = ConvertUtils.dp2px(mSpaceValueMap[LEFT_DECORATION]!!.toFloat())
                    outRect.right = ConvertUtils.dp2px(mSpaceValueMap[RIGHT_DECORATION]!!.toFloat()) / 2
                } else if (t == spanCount - 1) {
                    outRect.left = ConvertUtils.dp2px(mSpaceValueMap[LEFT_DECORATION]!!.toFloat()) / 2
                    outRect.right = ConvertUtils.dp2px(mSpaceValueMap[RIGHT_DECORATION]!!.toFloat())
                } else {
                    outRect.left = ConvertUtils.dp2px(mSpaceValueMap[LEFT_DECORATION]!!.toFloat()) / 2
                    outRect.right = ConvertUtils.dp2px(mSpaceValueMap[RIGHT_DECORATION]!!.toFloat()) / 2
                }
            } else {
                // The header and negative positions get no space.
                outRect.top = 0
                outRect.bottom = 0
                outRect.left = 0
                outRect.right = 0
            }
        } else if (lm is LinearLayoutManager) {
            if (isHaveHeader) {
                pos = pos - 1
            }
            // Horizontal lists space along x: full left gap on the first item, half between items,
            // and full top and bottom on every item.
            if (lm.orientation == RecyclerView.HORIZONTAL) {
                if (pos > -1) {
                    if (pos == 0) {
                        outRect.left = ConvertUtils.dp2px(mSpaceValueMap[LEFT_DECORATION]!!.toFloat())
                    } else {
                        // Here the dp value is halved before conversion with integer division, so
                        // 5 dp becomes 2 dp.
                        outRect.left = ConvertUtils.dp2px((mSpaceValueMap[LEFT_DECORATION]!! / 2).toFloat())
                    }
                    outRect.top = ConvertUtils.dp2px(mSpaceValueMap[TOP_DECORATION]!!.toFloat())
                    outRect.bottom = ConvertUtils.dp2px(mSpaceValueMap[BOTTOM_DECORATION]!!.toFloat())

                    if (pos == itemCount - 1) {
                        // The last item gets the full right gap.
                        outRect.right = ConvertUtils.dp2px(mSpaceValueMap[RIGHT_DECORATION]!!.toFloat())
                    } else {
                        outRect.right = ConvertUtils.dp2px((mSpaceValueMap[RIGHT_DECORATION]!! / 2).toFloat())
                    }
                } else {
                    outRect.top = 0
                    outRect.bottom = 0
                    outRect.left = 0
                    outRect.right = 0
                }
            } else {
                // Vertical lists: full top gap on the first item and half on later ones, full
                // bottom gap on the last item, and full left and right on every item.
                if (pos > -1) {
                    if (pos == 0) {
                        outRect.top = ConvertUtils.dp2px(mSpaceValueMap[TOP_DECORATION]!!.toFloat())
                    } else {
                        outRect.top = ConvertUtils.dp2px(mSpaceValueMap[TOP_DECORATION]!!.toFloat()) / 2
                    }
                    outRect.left = ConvertUtils.dp2px(mSpaceValueMap[LEFT_DECORATION]!!.toFloat())
                    outRect.right = ConvertUtils.dp2px(mSpaceValueMap[RIGHT_DECORATION]!!.toFloat())

                    if (pos == itemCount - 1) {
                        outRect.bottom = ConvertUtils.dp2px(mSpaceValueMap[BOTTOM_DECORATION]!!.toFloat())
                    } else {
                        outRect.bottom = ConvertUtils.dp2px(mSpaceValueMap[BOTTOM_DECORATION]!!.toFloat()) / 2
                    }
                } else {
                    outRect.top = 0
                    outRect.bottom = 0
                    outRect.left = 0
                    outRect.right = 0
                }
            }
        }
    }

    companion object {
        /**
         * Keys expected in the constructor map; each value is a size in dp.
         */
        const val TOP_DECORATION = "top_decoration"
        const val BOTTOM_DECORATION = "bottom_decoration"
        const val LEFT_DECORATION = "left_decoration"
        const val RIGHT_DECORATION = "right_decoration"
    }
}
