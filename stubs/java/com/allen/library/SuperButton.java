/* Stand-in for SuperTextView's SuperButton (com.allen.library): a button whose background is a shape of a solid
 * colour, or, with the shape selector on, of the normal/pressed/disabled colours for its state. */
package com.allen.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class SuperButton extends AppCompatButton {

    private int mSolidColor;
    private int mSelectorNormalColor;
    private int mSelectorPressedColor;
    private int mSelectorDisableColor;
    private boolean mUseSelector;

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperButton setShapeSelectorDisableColor(int color) {
        mSelectorDisableColor = color;
        return this;
    }

    public SuperButton setShapeSelectorNormalColor(int color) {
        mSelectorNormalColor = color;
        return this;
    }

    public SuperButton setShapeSelectorPressedColor(int color) {
        mSelectorPressedColor = color;
        return this;
    }

    public SuperButton setShapeUseSelector(boolean useSelector) {
        mUseSelector = useSelector;
        return this;
    }

    public SuperButton setShapeSolidColor(int color) {
        mSolidColor = color;
        setBackground(shape(color));
        return this;
    }

    public void setUseShape() {
        if (mUseSelector) {
            StateListDrawable selector = new StateListDrawable();
            selector.addState(new int[]{-android.R.attr.state_enabled}, shape(mSelectorDisableColor));
            selector.addState(new int[]{android.R.attr.state_pressed}, shape(mSelectorPressedColor));
            selector.addState(new int[]{}, shape(mSelectorNormalColor));
            setBackground(selector);
        } else {
            setBackground(shape(mSolidColor));
        }
    }

    private GradientDrawable shape(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        return drawable;
    }
}
