/*
 * Sets type to "page" and id to 1032, paired with PageId1032Map for tab 2.
 */
package app.setting

/**
 * 切换到隐私权页
 */
object TypePageId1032Map : (HashMap<String, String>) -> Unit
{
	override fun invoke(map: HashMap<String, String>) {
		map["type"] = "page"
		map["id"] = "1032"
	}
	
}
