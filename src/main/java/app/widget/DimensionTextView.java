/*
 * A text view that, whenever a text appearance is applied, also reads a line height from that
 * appearance and sets it. resolveDimension takes attribute indexes in priority order and returns
 * the first pixel size it can read, following theme references to their values. The step only runs
 * when the theme's textAppearanceLineHeightEnabled flag resolves to true, and true is also used
 * when the flag is not set.
 */
package app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.R;
import com.google.android.material.resources.MaterialAttributes;

public final class DimensionTextView extends AppCompatTextView {
    // Returns the first non-negative dimension among the given attributes, resolving theme references.
    public static int resolveDimension(Context context, TypedArray typedArray, int... attrs) {
        // -1 marks "not found"; the loop keeps going while the result stays negative, and an empty
        // attrs array returns -1.
        int result = -1;
        int index = 0;
        while (index < attrs.length && result < 0) {
            int attr = attrs[index];
            TypedValue typedValue = new TypedValue();
            // A value of TYPE_ATTRIBUTE is a theme reference such as ?attr/x, so its data id is
            // looked up in the current theme and read from there.
            if (typedArray.getValue(attr, typedValue) && typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
                TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
                result = obtainStyledAttributes.getDimensionPixelSize(0, -1);
                // Recycling each temporary TypedArray as soon as it is read returns it to the
                // framework's pool.
                obtainStyledAttributes.recycle();
            } else {
                result = typedArray.getDimensionPixelSize(attr, -1);
            }
            index++;
        }
        return result;
    }

    @Override // androidx.appcompat.widget.AppCompatTextView
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(resId, R.styleable.MaterialTextAppearance);
            // The attributes are tried in order, android:lineHeight before lineHeight, and the first
            // non-negative one wins.
            int resolveDimension = resolveDimension(getContext(), obtainStyledAttributes,
                    R.styleable.MaterialTextAppearance_android_lineHeight, R.styleable.MaterialTextAppearance_lineHeight);
            obtainStyledAttributes.recycle();
            // A negative result means neither attribute gave a size, so the view keeps its current
            // line height.
            if (resolveDimension >= 0) {
                setLineHeight(resolveDimension);
            }
        }
    }

    public DimensionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
