/*
 * Switches on each click between a line-limited text ending in an ellipsis and a text with no line
 * limit, keeping the current state in one flag.
 */
package com.telvavan.pawpular.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * Text that shows its first COLLAPSED_LINES lines ending in "..." and opens to full length when
 * tapped; another tap folds it again.
 */
public class ExpandableTextView extends TypefaceTextView {

    private static final int COLLAPSED_LINES = 3;
    private boolean expanded;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(v -> {
            expanded = !expanded;
            // Integer.MAX_VALUE lifts the line limit. The ellipsis appears only when the text runs
            // past COLLAPSED_LINES.
            setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        });
    }
}
