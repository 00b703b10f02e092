/* Stand-in for SpanBuilder (com.zrq.spanbuilder): Spans is the built text with its spans. Each builder call after
 * text(..) (size in sp, colour, style, strike-through, click) applies to that piece of text. */
package com.zrq.spanbuilder;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

public class Spans extends SpannableStringBuilder {

    private Spans(CharSequence text) {
        super(text);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final SpannableStringBuilder mText = new SpannableStringBuilder();
        private int mStart;

        public Builder text(CharSequence text) {
            mStart = mText.length();
            mText.append(text);
            return this;
        }

        public Builder size(int sp) {
            return span(new AbsoluteSizeSpan(sp, true));
        }

        public Builder color(int color) {
            return span(new ForegroundColorSpan(color));
        }

        public Builder style(TextStyle style) {
            return span(new StyleSpan(style.typeface));
        }

        public Builder deleteLine() {
            return span(new StrikethroughSpan());
        }

        public Builder click(TextView textView, ClickableSpan clickableSpan) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            return span(clickableSpan);
        }

        public Spans build() {
            return new Spans(mText);
        }

        private Builder span(Object span) {
            mText.setSpan(span, mStart, mText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }
    }
}
