/*
 * Adds a ViewModel to the binding activity: after the parent's onCreate has set the content and
 * binding, the ViewModel comes from the activity's ViewModel store and is registered on the
 * activity's lifecycle.
 */
package galbedex.lib.ui

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

/**
 * A binding activity with a ViewModel of [getViewModelClass], which observes the activity's lifecycle.
 */
abstract class BaseBindingActivity<VM : BaseViewModel, B : ViewDataBinding> : BaseSimpleBindingActivity<B>(), ViewModelPage<VM> {
    lateinit var viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(getViewModelClass())
        lifecycle.addObserver(viewModel)
    }
}
