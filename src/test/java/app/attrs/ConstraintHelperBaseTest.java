/*
 * Checks that a helper built from an attribute set passes the set's visibility and elevation on to
 * a view it references once the layout is shown. The referenced view is added first, the helper is
 * given that view's id and then joins the same ConstraintLayout, and only after the layout becomes
 * the content view is the view's state read.
 */
package app.attrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A helper made from a layout's attributes hands its visibility and elevation to the views it references. */
@RunWith(RobolectricTestRunner.class)
public class ConstraintHelperBaseTest {
    @Test
    public void visibilityAndElevationFromTheAttributesReachTheReferencedViews() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.visibility, "gone")
                .addAttribute(android.R.attr.elevation, "4dp").build();
        // The empty braces declare an anonymous subclass, so the test needs no concrete helper
        // type of its own.
        ConstraintHelperBase helper = new ConstraintHelperBase(activity, attrs) {};
        ConstraintLayout layout = new ConstraintLayout(activity);
        View view = new View(activity);
        view.setId(1);
        layout.addView(view);
        helper.setReferencedIds(new int[]{1});
        layout.addView(helper);
        activity.setContentView(layout);
        assertEquals(View.GONE, view.getVisibility());
        assertEquals(helper.getElevation(), view.getTranslationZ(), 0);
        // Without this, a zero elevation on both sides would let the equality above pass with
        // nothing handed on.
        assertTrue(helper.getElevation() > 0);
    }
}
