/*
 * Exposes three switch states. The first two are read from LocationHelper once, when the view
 * model is built, and are not refreshed. The third always starts true.
 */
package top.valvanix.friendtrack.ui.main

import androidx.lifecycle.MutableLiveData

import galbedex.lib.ui.BaseViewModel

import top.valvanix.friendtrack.utils.LocationHelper

class MainViewModel : BaseViewModel() {

    val settingFirst: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        value = LocationHelper.hasPaidAccess()
    }
    val settingSecond: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        value = LocationHelper.isTencentSupported()
    }
    val settingThird: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        value = true
    }

}
