/*
 * A TextView drawn as a horizontal mirror image of its normal rendering.
 */
package ru.torvetra.puzzlepro;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class TransTextView extends TextView {
	public TransTextView(Context context, AttributeSet attr)
	{
	    super(context, attr);
	}
	@Override
	protected void onDraw(Canvas canvas) {
	 // Shift by the width first and then flip x, so the mirrored content lands back inside the
	 // view's bounds.
	 canvas.translate(getWidth(), 0);
	 canvas.scale(-1, 1);
	 super.onDraw(canvas);
	}
}
