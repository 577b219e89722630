/*
 * Holds one LiveData flag, noFocusOnLeft, which starts with no value.
 */
package app.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class PrivacyStateViewModel : ViewModel()
{
	val noFocusOnLeft = MutableLiveData<Boolean>()
	
}
