/*
 * Declares a page that names its BaseViewModel class.
 */
package galbedex.lib.ui

/**
 * 带有ViewModel页面接口
 */
interface ViewModelPage<VM : BaseViewModel> {

    fun getViewModelClass(): Class<VM>

}
