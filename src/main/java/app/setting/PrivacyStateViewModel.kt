package app.setting

import androidx.lifecycle.h0_2
import androidx.lifecycle.t_2

/**
 * Holds the privacy state as LiveData of Boolean.
 */
class PrivacyStateViewModel : h0_2()
{
	val stateLiveData = t_2<Boolean>()
	
}
