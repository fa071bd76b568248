/*
 * Makes a ConstraintLayout helper pass its own visibility and elevation on to the views it
 * references. Two flags turn this on, and they are set only from XML attributes. init reads those
 * attributes while the super constructor is still running, so the flags must not have field
 * initializers. When the helper is attached to a window, it copies visibility and adds elevation
 * to each referenced view it finds. setVisibility and setElevation also re-run applyLayoutFeatures
 * on the parent ConstraintLayout, but only when the parent is a ConstraintLayout.
 */
package app.attrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ConstraintHelperBase extends ConstraintHelper {
    protected ConstraintHelperBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // No initializers: init runs inside the super constructor, and an initializer would reset
    // what it read.
    public boolean applyVisibility;
    public boolean applyElevation;

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        ViewParent parent = getParent();
        // A helper that is detached, or whose parent is not a ConstraintLayout, only stores the
        // new value on itself.
        if (parent != null && parent instanceof ConstraintLayout) {
            applyLayoutFeatures((ConstraintLayout) parent);
        }
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        ViewParent parent = getParent();
        if (parent != null && parent instanceof ConstraintLayout) {
            applyLayoutFeatures((ConstraintLayout) parent);
        }
    }

    /**
     * Public entry that runs the same apply step as setVisibility and setElevation, for callers
     * that hold the container.
     */
    public void applyLayoutFeaturesInConstraintSet(ConstraintLayout container) {
        applyLayoutFeatures(container);
    }

    @Override
    public void init(AttributeSet attrs) {
        super.init(attrs);
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, AttrIds.helperAttrs);
            int count = array.getIndexCount();
            for (int index = 0; index < count; index++) {
                // getIndex returns positions within AttrIds.helperAttrs rather than resource ids,
                // so the flags are matched by position. Attributes missing from the XML never
                // appear in this loop, which leaves their flags false.
                int property = array.getIndex(index);
                if (property == 6) {
                    this.applyVisibility = true;
                } else if (property == 22) {
                    this.applyElevation = true;
                }
            }
            // The TypedArray must be recycled after reading, and only once.
            array.recycle();
        }
    }

    // Copies this helper's visibility and elevation onto the referenced views
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (applyVisibility || applyElevation) {
            ViewParent parent = getParent();
            if (parent instanceof ConstraintLayout) {
                ConstraintLayout layout = (ConstraintLayout) parent;
                int visibility = getVisibility();
                // Below Lollipop z stays 0, so the elevation step further down is skipped.
                float z = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    z = getElevation();
                }
                // Ids that have no view in this layout give null and are skipped.
                for (int i = 0; i < mCount; i++) {
                    View view = layout.getViewById(mIds[i]);
                    if (view != null) {
                        if (applyVisibility) {
                            view.setVisibility(visibility);
                        }
                        if (applyElevation && z > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // The elevation is added to the view's current translationZ: a view at
                            // 2 under a helper with elevation 4 ends at 6.
                            view.setTranslationZ(view.getTranslationZ() + z);
                        }
                    }
                }
            }
        }
    }
}
