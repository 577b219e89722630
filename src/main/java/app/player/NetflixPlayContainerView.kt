package app.player

/**
 * The screen that hosts the netflix-style home page: NetflixBannerController tells it when the
 * banner's preview locks the page (a preview is loading or playing) and when it unlocks it.
 */
interface NetflixPlayContainerView {
    fun setPreviewLocked(locked: Boolean)
}
