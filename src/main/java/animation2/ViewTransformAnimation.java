/*
 * Keeps a view's alpha, translation, rotation, scale and pivot in a zero-length Animation attached
 * to that view, so each time the view draws, applyTransformation writes the current alpha and the
 * matrix from applyMatrix into its Transformation. getOrCreate hands out one instance per view
 * through a weak map. computeBounds maps the view's rectangle through the same matrix into parent
 * coordinates. updateBounds caches those bounds, and invalidateBounds unions fresh bounds with the
 * cache, so calling updateBounds before changing a field and invalidateBounds after it repaints
 * both the old and the new area.
 */
package animation2;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * <p>
 * Controls a "live" transformation of a view's visual layer.
 * </p>
 */
public final class ViewTransformAnimation extends Animation {

    public static final boolean sdkBelowHoneycomb;

    static {
        boolean sdkBelowHoneycombValue = false;
        Integer sdk = Integer.valueOf(Build.VERSION.SDK);

        if (sdk < 11) {
            sdkBelowHoneycombValue = true;
        }

        sdkBelowHoneycomb = sdkBelowHoneycombValue;
    }

    public final Camera camera = new Camera();

    public float alpha = 1.0f;
    public float translationX;
    public float translationY;
    public float rotationX;
    public float rotationY;
    public float rotationZ;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float pivotX;
    public float pivotY;
    public boolean hasPivot;

    /**
     * Held weakly so this object does not keep the view alive; the methods that read it do nothing
     * once it is cleared.
     */
    public final WeakReference<View> viewRef;
    /**
     * Starts as an empty rect, which RectF.union ignores, so invalidateBounds before any
     * updateBounds repaints only the current area.
     */
    public final RectF bounds = new RectF();
    public final RectF dirtyRect = new RectF();
    public final Matrix matrix = new Matrix();

    // Associates views with their transform animations.
    public static final WeakHashMap<View, ViewTransformAnimation> animations
            = new WeakHashMap<View, ViewTransformAnimation>();

    /**
     * Creates an owner animation object.
     */
    public ViewTransformAnimation(View view) {
        super();
        // Zero duration with fill-after keeps the final transformation applied, so the view goes
        // on showing whatever the fields currently hold.
        setDuration(0);
        setFillAfter(true);
        view.setAnimation(this);
        viewRef = new WeakReference<View>(view);
    }

    public static ViewTransformAnimation getOrCreate(View view) {
        ViewTransformAnimation unsafeAnim = animations.get(view);
        ViewTransformAnimation result;

        // A stored animation is reused only while it is still attached to the view.
        if ((unsafeAnim != null) && (unsafeAnim != view.getAnimation())) {
            // The replacement starts from defaults (alpha 1, scale 1, no rotation or translation),
            // so values set on the detached instance are not carried over; its constructor
            // attaches it to the view before it is stored.
            result = new ViewTransformAnimation(view);
            animations.put(view, result);
        }
        else if (unsafeAnim != null) {
            result = unsafeAnim;
        }
        else {
            result = new ViewTransformAnimation(view);
            animations.put(view, result);
        }

        return result;

    }

    /**
     * Computes view's current visual bounds without cached data.
     */
    public void computeBounds(RectF outRect, View view) {
        outRect.set(0, 0, view.getWidth(), view.getHeight());
        Matrix matrix = this.matrix;
        // Reset is needed because applyMatrix overwrites the matrix only when a rotation is set;
        // otherwise it post-concatenates onto whatever the matrix already holds.
        matrix.reset();
        applyMatrix(matrix, view);
        matrix.mapRect(outRect);
        // Mapping happens in the view's local space; offsetting by left and top moves the result
        // into the parent's coordinates, which invalidateBounds hands to the parent.
        outRect.offset(view.getLeft(), view.getTop());

        // Straighten bounds' rect.
        if (outRect.right < outRect.left) {
            final float f = outRect.left;
            outRect.left = outRect.right;
            outRect.right = f;
        }
        if (outRect.bottom < outRect.top) {
            final float f = outRect.top;
            outRect.top = outRect.bottom;
            outRect.bottom = f;
        }
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // interpolatedTime is ignored: every frame applies the fields' current values, and a
        // cleared view leaves the Transformation untouched.
        View view = viewRef.get();
        if (view != null) {
            t.setAlpha(this.alpha);
            applyMatrix(t.getMatrix(), view);
        }
    }

    /**
     * Tells the associated view to refresh with the bounds the animation
     * currently occupies and has recently occupied.
     */
    public void invalidateBounds() {
        final View view = viewRef.get();
        if ((view != null) && (view.getParent() != null)) {
            final RectF dirty = dirtyRect;
            computeBounds(dirty, view);
            // The union covers the area the view is leaving as well as the area it now occupies.
            dirty.union(bounds);
            // Round outward so the whole dirty area is covered.
            ((View) view.getParent()).invalidate((int) Math.floor(dirty.left),
                    (int) Math.floor(dirty.top), (int) Math.ceil(dirty.right),
                    (int) Math.ceil(dirty.bottom));
        }
    }

    /**
     * Saves current view's visual bounds in instance cache.
     */
    public void updateBounds() {
        final View view = viewRef.get();
        if (view != null) {
            computeBounds(bounds, view);
        }
    }

    /**
     * Applies rotation about the pivot, then scale about the pivot, then translation, each
     * post-concatenated, so the translation is never scaled or rotated; without a rotation the
     * incoming matrix is kept, so it must be identity to get only this transform.
     */
    public void applyMatrix(Matrix matrix, View view) {
        float width = view.getWidth();
        float height = view.getHeight();

        float pivotX;
        float pivotY;
        if (hasPivot) {
            pivotX = this.pivotX;
            pivotY = this.pivotY;
        }
        else {
            pivotX = width / 2.0f;
            pivotY = height / 2.0f;
        }

        final float rotationX = this.rotationX;
        final float rotationY = this.rotationY;
        final float rotationZ = this.rotationZ;

        if ((rotationX != 0) || (rotationY != 0) || (rotationZ != 0)) {
            final Camera camera = this.camera;

            camera.save();
            camera.rotateX(rotationX);
            camera.rotateY(rotationY);
            camera.rotateZ(-rotationZ);
            camera.getMatrix(matrix);
            camera.restore();

            // Pre-translating moves the pivot to the origin before the camera rotation and
            // post-translating moves it back, so the view turns about the pivot.
            matrix.preTranslate(-pivotX, -pivotY);
            matrix.postTranslate(pivotX, pivotY);
        }

        final float scaleX = this.scaleX;
        final float scaleY = this.scaleY;
        if ((scaleX != 1.0f) || (scaleY != 1.0f)) {
            matrix.postScale(scaleX, scaleY);
            // The offset keeps the pivot fixed: with width 100, pivotX 50 and scaleX 2, postScale
            // maps x 50 to 100, and sx = -(50/100)*(200-100) = -50 brings it back to 50.
            final float sx = -(pivotX / width) * ((scaleX * width) - width);
            final float sy = -(pivotY / height) * ((scaleY * height) - height);
            matrix.postTranslate(sx, sy);
        }

        matrix.postTranslate(translationX, translationY);
    }

}
