/* Stand-in for AnyLayer 3.x (per.goweii.anylayer): base of the layers. Keeps the data binders, click bindings and
 * show/dismiss listeners that DialogLayer applies when it shows its content. */
package per.goweii.anylayer;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class Layer {

    public interface DataBinder {
        void bindData(Layer layer);
    }

    public interface OnClickListener {
        void onClick(Layer layer, View v);
    }

    public interface OnDismissListener {
        void onDismissing(Layer layer);

        void onDismissed(Layer layer);
    }

    public interface OnVisibleChangeListener {
        void onShow(Layer layer);

        void onDismiss(Layer layer);
    }

    final List<DataBinder> mDataBinders = new ArrayList<>();
    final List<OnDismissListener> mDismissListeners = new ArrayList<>();
    final List<OnVisibleChangeListener> mVisibleChangeListeners = new ArrayList<>();
    private final List<Click> mClicks = new ArrayList<>();
    View mContentView;

    public abstract Layer show();

    public abstract void dismiss();

    public abstract boolean isShow();

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return mContentView == null ? null : (V) mContentView.findViewById(id);
    }

    public Layer bindData(DataBinder dataBinder) {
        mDataBinders.add(dataBinder);
        return this;
    }

    public Layer onClick(OnClickListener listener, int... ids) {
        mClicks.add(new Click(ids, listener, false));
        return this;
    }

    public Layer onClickToDismiss(OnClickListener listener, int... ids) {
        mClicks.add(new Click(ids, listener, true));
        return this;
    }

    public Layer onClickToDismiss(int... ids) {
        return onClickToDismiss(null, ids);
    }

    public Layer onVisibleChangeListener(OnVisibleChangeListener listener) {
        mVisibleChangeListeners.add(listener);
        return this;
    }

    public Layer onDismissListener(OnDismissListener listener) {
        mDismissListeners.add(listener);
        return this;
    }

    void bindClicks() {
        for (final Click click : mClicks) {
            for (int id : click.ids) {
                View view = getView(id);
                if (view == null) {
                    continue;
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (click.dismiss) {
                            dismiss();
                        }
                        if (click.listener != null) {
                            click.listener.onClick(Layer.this, v);
                        }
                    }
                });
            }
        }
    }

    private static class Click {
        final int[] ids;
        final OnClickListener listener;
        final boolean dismiss;

        Click(int[] ids, OnClickListener listener, boolean dismiss) {
            this.ids = ids;
            this.listener = listener;
            this.dismiss = dismiss;
        }
    }
}
