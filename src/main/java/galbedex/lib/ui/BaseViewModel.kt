package galbedex.lib.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel

/**
 * A page's ViewModel, observing the page's lifecycle.
 */
open class BaseViewModel : ViewModel(), DefaultLifecycleObserver
