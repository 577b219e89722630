package app.account

/** A play address of one resolution version: URL, trial URL, version ids and the logo flag. */
class PlayInfo {
    var url: String? = null
    var tryPlayUrl: String? = null
    var tvVerId: Int = 0
    var versionId: Int = 0
    private var hasLogo: Boolean = false

    fun setHasLogo(hasLogo: Boolean) {
        this.hasLogo = hasLogo
    }

    fun hasLogo(): Boolean = hasLogo

    override fun toString(): String {
        return "PlayInfo(versionId=$versionId, tvVerId=$tvVerId, url=$url, hasLogo=$hasLogo)"
    }
}
