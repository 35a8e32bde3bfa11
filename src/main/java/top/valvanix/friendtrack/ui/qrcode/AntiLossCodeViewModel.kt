/*
 * Keeps the four anti-loss form fields as LiveData that start empty, and persists them in the
 * app's MMKV store under fixed keys. loadSavedInfo reads each key and falls back to an empty
 * default when it is absent. saveInfo writes the current values back under the same keys, so the
 * two methods must keep their key strings in step.
 */
package top.valvanix.friendtrack.ui.qrcode

import androidx.lifecycle.MutableLiveData
import galbedex.lib.ui.BaseViewModel
import top.valvanix.friendtrack.MyApplication

class AntiLossCodeViewModel : BaseViewModel() {
    val name = MutableLiveData<String>("")
    val phone = MutableLiveData<String>("")
    val address = MutableLiveData<String>("")
    val remarks = MutableLiveData<String>("")
    
    fun loadSavedInfo() {
        name.value = MyApplication.mmkv().decodeString("AntiLossCodeViewModel_name", "")
        phone.value = MyApplication.mmkv().decodeString("AntiLossCodeViewModel_phone", "")
        address.value = MyApplication.mmkv().decodeString("AntiLossCodeViewModel_address", "")
        remarks.value = MyApplication.mmkv().decodeString("AntiLossCodeViewModel_remarks", "")
    }
    
    fun saveInfo() {
        MyApplication.mmkv().encode("AntiLossCodeViewModel_name", name.value)
        MyApplication.mmkv().encode("AntiLossCodeViewModel_phone", phone.value)
        MyApplication.mmkv().encode("AntiLossCodeViewModel_address", address.value)
        MyApplication.mmkv().encode("AntiLossCodeViewModel_remarks", remarks.value)
    }
}
