/*
 * Holds the authorization list and a loading flag that AuthorizedActivity binds to. Both are
 * filled from API callbacks. Each request sets loading to true before the call and back to false
 * in its callback, whether or not the call succeeded. A removal does not reload the list from the
 * server. Instead it publishes a filtered copy of the list it already holds.
 */
package top.valvanix.friendtrack.ui.settings

import androidx.lifecycle.MutableLiveData
import com.github.lorsavan.util.ToastUtils
import galbedex.lib.MKMP
import galbedex.lib.entity.LocationAuthorized
import galbedex.lib.net.callback.RespCallback
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.ui.BaseViewModel

class AuthorizedViewModel : BaseViewModel() {

    val loading = MutableLiveData(false)

    val authorizedList = MutableLiveData<List<LocationAuthorized>>()

    /**
     * On success this builds a new list without the entry whose id equals uid. For example, ids
     * [3,5,7] with uid 5 become [3,7]. A new list is assigned even if nothing matched, so
     * observers always fire. On failure only the server message is shown, and the list is left
     * unchanged.
     */
    fun removeAuthorized(uid: Int) {
        loading.value = true
        MKMP.getInstance().api().deleteFriend(uid, object : RespCallback {
            override fun onResponse(success: Boolean, code: Int, msg: String) {
                loading.value = false
                if (success) {
                    val newList = ArrayList<LocationAuthorized>()
                    authorizedList.value?.forEach { e ->
                        if (e.id != uid) {
                            newList.add(e)
                        }
                    }
                    authorizedList.value = newList
                } else {
                    ToastUtils.show(msg)
                }
            }
        })
    }

    fun loadAuthorizedList() {
        loading.value = true
        MKMP.getInstance().api()
            .getLocationAuthorizedList(object : RespDataCallback<List<LocationAuthorized>> {
                override fun onResponse(
                    success: Boolean,
                    code: Int,
                    msg: String,
                    data: List<LocationAuthorized>?
                ) {
                    loading.value = false
                    if (!success) ToastUtils.show(msg)
                    // This is assigned even when the call fails. A null result then clears the
                    // list, and the adapter shows no rows.
                    authorizedList.value = data
                }
            })
    }
}
