/* Stand-in for SpanBuilder (com.zrq.spanbuilder): text styles for Spans.Builder.style. */
package com.zrq.spanbuilder;

import android.graphics.Typeface;

public enum TextStyle {
    BOLD(Typeface.BOLD), BOLD_ITALIC(Typeface.BOLD_ITALIC);

    final int typeface;

    TextStyle(int typeface) {
        this.typeface = typeface;
    }
}
