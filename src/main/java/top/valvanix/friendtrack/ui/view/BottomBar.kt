/*
 * A vertical bar whose first child always stays visible while every later child is toggled
 * together. show and close set that state, record it in showing, and then tell the listener.
 */
package top.valvanix.friendtrack.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * 底部栏：第一个子控件始终显示，其余子控件（更多功能）展开时显示，收起时隐藏
 */
class BottomBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var showing = false
    private var listener: OnNavigationListener? = null

    interface OnNavigationListener {
        fun onClose()

        fun onShow()
    }

    init {
        orientation = VERTICAL
    }

    /**
     * Children exist only after inflation, so the bar starts collapsed here.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        setMoreVisible(false)
    }

    fun setOnNavigationListener(listener: OnNavigationListener?) {
        this.listener = listener
    }

    fun isShowing() = showing

    fun show() {
        setMoreVisible(true)
        listener?.onShow()
    }

    fun close() {
        setMoreVisible(false)
        listener?.onClose()
    }

    private fun setMoreVisible(visible: Boolean) {
        showing = visible
        // Starts at index 1, so with a single child only the flag changes. GONE children take no
        // space, which shrinks the bar.
        for (i in 1 until childCount) {
            getChildAt(i).visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
