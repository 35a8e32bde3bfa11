/*
 * Holds the settings screen's text. version and icpRecord are set once at construction.
 * SettingsActivity fills hint and notice on each resume.
 */
package top.valvanix.friendtrack.ui.settings

import androidx.lifecycle.MutableLiveData

import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils

class SettingsViewModel : BaseViewModel() {
    val version = MutableLiveData<String?>().apply { value = "APP版本：" + AppUtils.getVersionName() }
    /**
     * Falls back to an empty string when appInfo or icpApp is null.
     */
    val icpRecord = MutableLiveData<String?>().apply { value = AppUtils.appInfo?.icpApp ?: "" }
    val hint = MutableLiveData<String?>()
    val notice = MutableLiveData<String?>()
}
