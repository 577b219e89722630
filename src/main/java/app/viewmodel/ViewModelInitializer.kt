package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Holds an initializer for [InitializerViewModelFactory].
 *
 * @param viewModelClass The [Class] of the [ViewModel] you want to initialize.
 * @param initializer A lambda that must return an instance of the [ViewModel]
 * you want to produce via the [CreationExtras] you can use to get
 * dependencies for the object creation.
 */
public class ViewModelInitializer<T : ViewModel>(
    public val viewModelClass: Class<T>,
    public val initializer: CreationExtras.() -> T,
)
