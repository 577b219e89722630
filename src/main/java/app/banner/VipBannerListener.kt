package app.banner

import app.launcher.LauncherPlayerManager
import com.cybenia.tv.vod.widget.lb.VipBannerView

/**
 * The VIP header banner as the home player's banner listener: when the banner's preview fails or
 * ends, the player hides the banner's player card and shows its poster again.
 */
class VipBannerListener(val bannerView: VipBannerView) : LauncherPlayerManager.BannerListener
