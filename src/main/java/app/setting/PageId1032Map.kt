/*
 * Fills an event map with pageId 1032; it is reported when settings tab 2 is selected.
 */
package app.setting

/**
 * 切换到隐私权页
 */
object PageId1032Map : (HashMap<String, String>) -> Unit
{
	override fun invoke(map: HashMap<String, String>) {
		map["pageId"] = "1032"
	}
	
}
