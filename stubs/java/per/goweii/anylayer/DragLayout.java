/* Stand-in for AnyLayer 3.x (per.goweii.anylayer): the layout that lets a dialog's content be dragged away. Holds
 * the content; dragging it down (DragStyle.Bottom) by more than a third of its height dismisses the layer. */
package per.goweii.anylayer;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class DragLayout extends FrameLayout {

    /**
     * AnyLayer's DragStyle also offers other drag directions, but this stub defines only Bottom,
     * and onInterceptTouchEvent only looks for downward drags.
     */
    public enum DragStyle {
        Bottom
    }

    private final Layer mLayer;
    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging;

    DragLayout(Context context, Layer layer) {
        super(context);
        mLayer = layer;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragging) {
            View content = getChildAt(0);
            mDragging = ev.getY() - mDownY > mTouchSlop && !content.canScrollVertically(-1);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        float dy = Math.max(0, ev.getY() - mDownY);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    content.setTranslationY(dy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    content.setTranslationY(0);
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && dy > content.getHeight() / 3f) {
                        mLayer.dismiss();
                    }
                }
                mDragging = false;
                break;
            default:
                break;
        }
        return mDragging;
    }
}
