package app.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.presenter2.TypeNewFilmPresenter
import app.presenter2.TypeRecommendContentPresenterKt
import app.presenter2.TypeZeroContentPresenter

/**
 * Registered by the home page's inline-player presenters on the page's lifecycle (kind 1: the
 * recommend presenter, kind 2: type-zero and new-film). When the page is destroyed the pending
 * preview job is cancelled and the presenter's player released.
 */
class PresenterLifecycleObserver(private val presenter: Any, val kind: Int) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        when (presenter) {
            is TypeRecommendContentPresenterKt -> {
                presenter.job?.cancel()
                presenter.playController.releasePlayer()
            }
            is TypeZeroContentPresenter -> {
                presenter.countDownLatch?.cancel()
                presenter.baseAnimator?.cancel()
                presenter.playerHelper?.releasePlayer()
            }
            is TypeNewFilmPresenter -> {
                presenter.job?.cancel()
                presenter.playerHelper.releasePlayer()
            }
        }
        owner.lifecycle.removeObserver(this)
    }
}
