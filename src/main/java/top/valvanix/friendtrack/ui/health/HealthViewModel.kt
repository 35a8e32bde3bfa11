/*
 * Holds the height and weight text as LiveData for the health input screen.
 */
package top.valvanix.friendtrack.ui.health

import androidx.lifecycle.MutableLiveData
import galbedex.lib.ui.BaseViewModel

class HealthViewModel : BaseViewModel() {

    val height = MutableLiveData<String>()

    val weight = MutableLiveData<String>()

    /**
     * Empty starting values make an untouched field read as blank, which HealthActivity rejects.
     */
    init {
        height.value = ""
        weight.value = ""
    }
}
