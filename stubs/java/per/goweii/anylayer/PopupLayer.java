/* Stand-in for AnyLayer 3.x (per.goweii.anylayer): a DialogLayer placed against a target view, centred below it
 * (the only alignment the project asks for), without dim background. */
package per.goweii.anylayer;

import android.view.Gravity;
import android.view.View;

public class PopupLayer extends DialogLayer {

    private final View mTarget;
    private boolean mContentClip = true;

    public PopupLayer(View target) {
        super(target.getContext());
        mTarget = target;
        mGravity = Gravity.TOP | Gravity.START;
    }

    public PopupLayer align(Align.Direction direction, Align.Horizontal horizontal, Align.Vertical vertical, boolean inside) {
        // This stub ignores all four arguments and always centres the content below the target.
        // AnyLayer places the popup by the given direction and alignments.
        return this;
    }

    public PopupLayer contentClip(boolean clip) {
        mContentClip = clip;
        return this;
    }

    public PopupLayer outsideInterceptTouchEvent(boolean intercept) {
        mOutsideInterceptTouchEvent = intercept;
        return this;
    }

    public PopupLayer outsideTouchedToDismiss(boolean dismiss) {
        cancelableOnTouchOutside(dismiss);
        return this;
    }

    @Override
    public Layer show() {
        boolean first = mContainer == null;
        super.show();
        if (first) {
            mContainer.setClipChildren(mContentClip);
            mContentView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    int[] target = new int[2];
                    int[] container = new int[2];
                    mTarget.getLocationInWindow(target);
                    mContainer.getLocationInWindow(container);
                    v.setX(target[0] - container[0] + (mTarget.getWidth() - v.getWidth()) / 2f);
                    v.setY(target[1] - container[1] + mTarget.getHeight());
                }
            });
        }
        return this;
    }
}
