package top.valvanix.friendtrack.ui.pay

import com.github.dormedor.pay.AbstractPayViewModel

/**
 * Only T() answers true; U(), V() and q() answer false.
 */
class PayViewModel : AbstractPayViewModel() {
    override fun T(): Boolean {
        return true
    }

    override fun U(): Boolean {
        return false
    }

    override fun V(): Boolean {
        return false
    }

    override fun q(): Boolean {
        return false
    }
}
