/* Stand-in for FoldTextView (com.link.foldtextviewlibrary): a TextView folded to three lines that unfolds and
 * folds again when clicked. */
package com.link.foldtextviewlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class FoldTextView extends AppCompatTextView {

    private static final int FOLD_LINES = 3;
    private boolean mExpanded;

    public FoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(FOLD_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mExpanded = !mExpanded;
                setMaxLines(mExpanded ? Integer.MAX_VALUE : FOLD_LINES);
            }
        });
    }
}
