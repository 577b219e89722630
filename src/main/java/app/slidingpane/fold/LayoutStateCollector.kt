/*
 * Turns a stream of window layout updates into animated relayouts of a sliding pane.
 * FoldingFeatureFlow wraps the upstream flow and passes on only the first folding feature of each
 * update. distinctUntilChanged then drops a feature equal to the previous one, and
 * LayoutInfoEmitter hands each new feature to the layout, starts a 300 ms AutoTransition and
 * requests a layout. collect suspends until the upstream flow completes, so it must be called from
 * a coroutine.
 */
package app.slidingpane.fold

import android.app.Activity
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.slidingpanelayout.widget.FoldingFeatureObserver
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

class LayoutStateCollector(
    private val observer: FoldingFeatureObserver,
    private val activity: Activity
) {
    suspend fun collect() {
        val layoutInfoFlow = FoldingFeatureFlow(observer.a.a(activity), observer)
            .distinctUntilChanged()
        layoutInfoFlow.collect(LayoutInfoEmitter(observer))
    }

    internal class LayoutInfoEmitter(
        private val observer: FoldingFeatureObserver
    ) : FlowCollector<FoldingFeature> {
        override suspend fun emit(value: FoldingFeature) {
            // When observer.d is null, the feature is ignored and no relayout happens.
            val callback = observer.d ?: return
            val layout = (callback as SlidingPaneLayout.a).`this$0`
            layout.v = value
            val transition: Transition = AutoTransition()
            transition.setDuration(300L)
            transition.setInterpolator(PathInterpolatorCompat.create(0.2f, 0f, 0f, 1f))
            // beginDelayedTransition runs before requestLayout so that the bounds changes from the
            // new layout are captured and animated.
            TransitionManager.beginDelayedTransition(layout, transition)
            layout.requestLayout()
        }
    }

    class FoldingFeatureFlow(
        private val upstream: Flow<WindowLayoutInfo>,
        private val observer: FoldingFeatureObserver
    ) : Flow<FoldingFeature> {
        override suspend fun collect(collector: FlowCollector<FoldingFeature>) {
            upstream.collect(FoldingFeatureFilter(collector, observer))
        }

        internal class FoldingFeatureFilter(
            private val collector: FlowCollector<FoldingFeature>,
            private val observer: FoldingFeatureObserver
        ) : FlowCollector<WindowLayoutInfo> {
            override suspend fun emit(value: WindowLayoutInfo) {
                // first folding feature among the display features; layouts without one are skipped
                val feature = value.displayFeatures.firstOrNull { it is FoldingFeature } as? FoldingFeature
                if (feature != null) {
                    collector.emit(feature)
                }
            }
        }
    }
}
