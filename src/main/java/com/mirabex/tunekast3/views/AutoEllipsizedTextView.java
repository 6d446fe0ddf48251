/*
 * TextView that shows a single line and cuts overflowing text with a trailing ellipsis.
 */
package com.mirabex.tunekast3.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoEllipsizedTextView extends TextView {

	public AutoEllipsizedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.END);
	}
}
