/*
 * Holds the friends screen's LiveData state. loadFriends fetches the list through the MKMP api,
 * and the loading flag blocks a second request while one is pending.
 */
package top.valvanix.friendtrack.ui.friend

import androidx.lifecycle.MutableLiveData
import galbedex.lib.MKMP
import galbedex.lib.entity.Friend
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.ui.BaseViewModel
import top.valvanix.friendtrack.utils.LocationHelper

class FriendsViewModel : BaseViewModel() {
    val locationEnabled = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()
    val friends = MutableLiveData<List<Friend>>()

    init {
        loading.value = false
        locationEnabled.value = LocationHelper.hasPaidAccess()
    }

    fun loadFriends() {
        if (loading.value == true) return
        loading.value = true
        MKMP.getInstance().api().getFriendList(object : RespDataCallback<List<Friend>> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: List<Friend>?) {
                loading.value = false
                // The data is assigned even when success is false. A failed response with null
                // data therefore empties the list.
                friends.value = data
            }
        })
    }
}
