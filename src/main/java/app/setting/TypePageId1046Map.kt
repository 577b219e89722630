/*
 * Sets type to "page" and id to 1046, paired with PageId1046Map for tab 1.
 */
package app.setting

/**
 * 切换到播放设置页
 */
object TypePageId1046Map : (HashMap<String, String>) -> Unit
{
	override fun invoke(map: HashMap<String, String>) {
		map["type"] = "page"
		map["id"] = "1046"
	}
	
}
