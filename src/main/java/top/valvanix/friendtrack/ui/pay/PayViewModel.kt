package top.valvanix.friendtrack.ui.pay

import com.github.dormedor.pay.AbstractPayViewModel

/**
 * Only supportH5Pay() answers true; forceH5Pay(), useOriginPrice() and testOnly() answer false.
 */
class PayViewModel : AbstractPayViewModel() {
    override fun supportH5Pay(): Boolean {
        return true
    }

    override fun forceH5Pay(): Boolean {
        return false
    }

    override fun useOriginPrice(): Boolean {
        return false
    }

    override fun testOnly(): Boolean {
        return false
    }
}
