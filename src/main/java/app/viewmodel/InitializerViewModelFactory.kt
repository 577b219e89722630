package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * A factory that can be used to create [ViewModel] instances
 */
class InitializerViewModelFactory(
    private vararg val initializers: ViewModelInitializer<*>,
) : ViewModelProvider.Factory {

    /**
     * The single-argument create always throws, so this factory needs the overload that takes
     * extras.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                "`CreationExtras` to be passed into `create` method."
        )
    }

    /**
     * Creates a [ViewModel] for the given [modelClass] and
     * [extras][CreationExtras] using the initializers provided during creation.
     * When several initializers match, the last one wins.
     *
     * @throws IllegalArgumentException if this factory was not provided with an initializer for
     * the given [modelClass]
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Every initializer is checked without breaking early, so a later match for the same class
        // replaces an earlier one.
        var viewModel: T? = null
        for (initializer in initializers) {
            if (initializer.viewModelClass == modelClass) {
                // The safe cast yields null on a type mismatch, and that null then fails the
                // requireNotNull check below.
                @Suppress("UNCHECKED_CAST")
                viewModel = initializer.initializer(extras) as? T
            }
        }

        // This throws IllegalArgumentException when no initializer matched or the matching one
        // produced no instance.
        requireNotNull(viewModel) { "No initializer set for given class ${modelClass.name}" }
        return viewModel
    }
}
