/* Stand-in for AnyLayer 3.x (per.goweii.anylayer): a dialog drawn in the activity's decor view. show() inflates
 * the content view once, adds it (over an optional dim background) to the decor view, binds the clicks and the
 * DataBinders, calls onAttach() and the show listeners; dismiss() removes it and calls the dismiss listeners.
 * Touches outside the content and the back key dismiss it when the cancelable settings allow. */
package per.goweii.anylayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;

public class DialogLayer extends Layer {

    private final Context mContext;
    private int mContentViewId;
    int mGravity = Gravity.CENTER;
    private int mBackgroundColor = Color.TRANSPARENT;
    private boolean mCancelableOnTouchOutside = true;
    private boolean mCancelableOnClickKeyBack = true;
    boolean mOutsideInterceptTouchEvent = true;
    private DragLayout.DragStyle mDragStyle;
    FrameLayout mContainer;

    public DialogLayer(Context context) {
        mContext = context;
    }

    public DialogLayer contentView(int layoutId) {
        mContentViewId = layoutId;
        return this;
    }

    public DialogLayer backgroundDimDefault() {
        mBackgroundColor = 0x99000000;
        return this;
    }

    public DialogLayer gravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public DialogLayer cancelableOnTouchOutside(boolean cancelable) {
        mCancelableOnTouchOutside = cancelable;
        return this;
    }

    public DialogLayer cancelableOnClickKeyBack(boolean cancelable) {
        mCancelableOnClickKeyBack = cancelable;
        return this;
    }

    public DialogLayer dragDismiss(DragLayout.DragStyle style) {
        mDragStyle = style;
        return this;
    }

    public Activity getActivity() {
        Context context = mContext;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Called each time the content has been added and bound.
     */
    public void onAttach() {
    }

    @Override
    public Layer show() {
        if (isShow()) {
            return this;
        }
        Activity activity = getActivity();
        if (mContainer == null) {
            mContainer = createContainer(activity);
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(mContainer,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mContainer.requestFocus();
        for (DataBinder dataBinder : mDataBinders) {
            dataBinder.bindData(this);
        }
        onAttach();
        for (OnVisibleChangeListener listener : mVisibleChangeListeners) {
            listener.onShow(this);
        }
        return this;
    }

    /**
     * Removal is immediate, so onDismissing and onDismissed run back to back here; in AnyLayer
     * onDismissed comes only after the exit animation has finished.
     */
    @Override
    public void dismiss() {
        if (!isShow()) {
            return;
        }
        for (OnDismissListener listener : mDismissListeners) {
            listener.onDismissing(this);
        }
        ((ViewGroup) mContainer.getParent()).removeView(mContainer);
        for (OnVisibleChangeListener listener : mVisibleChangeListeners) {
            listener.onDismiss(this);
        }
        for (OnDismissListener listener : mDismissListeners) {
            listener.onDismissed(this);
        }
    }

    @Override
    public boolean isShow() {
        return mContainer != null && mContainer.getParent() != null;
    }

    /**
     * Moves the content up while the soft keyboard would cover the given input.
     */
    public DialogLayer compatSoftInput(final EditText editText) {
        final View decor = getActivity().getWindow().getDecorView();
        decor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!isShow()) {
                    decor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    return;
                }
                Rect visible = new Rect();
                decor.getWindowVisibleDisplayFrame(visible);
                int[] location = new int[2];
                editText.getLocationInWindow(location);
                float bottom = location[1] + editText.getHeight() - mContentView.getTranslationY();
                mContentView.setTranslationY(Math.min(0, visible.bottom - bottom));
            }
        });
        return this;
    }

    private FrameLayout createContainer(Activity activity) {
        FrameLayout container = new FrameLayout(activity) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP && mCancelableOnClickKeyBack) {
                        dismiss();
                    }
                    return true;
                }
                return super.dispatchKeyEvent(event);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && mCancelableOnTouchOutside) {
                    Rect content = new Rect();
                    mContentView.getHitRect(content);
                    if (!content.contains((int) event.getX(), (int) event.getY())) {
                        dismiss();
                    }
                }
                return mOutsideInterceptTouchEvent;
            }
        };
        container.setBackgroundColor(mBackgroundColor);
        container.setFocusable(true);
        container.setFocusableInTouchMode(true);
        ViewGroup parent = container;
        if (mDragStyle != null) {
            parent = new DragLayout(activity, this);
            container.addView(parent, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        mContentView = LayoutInflater.from(activity).inflate(mContentViewId, parent, false);
        ((FrameLayout.LayoutParams) mContentView.getLayoutParams()).gravity = mGravity;
        parent.addView(mContentView);
        bindClicks();
        return container;
    }
}
