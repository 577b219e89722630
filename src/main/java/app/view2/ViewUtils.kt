package app.view2

import android.view.View

// 显示 View
fun View.show() {
    this.visibility = View.VISIBLE
}

// 隐藏 View
fun View.hide() {
    this.visibility = View.GONE
}

// 替换 View
fun View.replaceView(showView: View?) {
    // Shows the replacement before hiding this view, so a null replacement only hides this one.
    showView?.show()
    this.hide()
}

// 根据条件控制 View 显示
fun View.setVisibleIf(isVisible: Boolean) {
    // Hidden state is GONE, not INVISIBLE, so the view also gives up its layout space.
    this.visibility = if (isVisible) View.VISIBLE else View.GONE
}

// 根据条件控制 View 隐藏
fun View.setGoneIf(isGone: Boolean) {
    this.visibility = if (isGone) View.GONE else View.VISIBLE
}

// 执行简单的缩放动画
fun View.animateScale(scale: Float) {
    // Scales both axes together over 150 ms; a scale of 1 returns to normal size.
    this.animate()?.scaleX(scale)?.scaleY(scale)?.setDuration(150)?.start()
}
