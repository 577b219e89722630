/*
 * Fills an event map with pageId 1046; it is reported when settings tab 1 is selected.
 */
package app.setting

object PageId1046Map : (HashMap<String, String>) -> Unit
{
	override fun invoke(map: HashMap<String, String>) {
		map["pageId"] = "1046"
	}
	
}
