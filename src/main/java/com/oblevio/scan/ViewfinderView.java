/*
 * Paints the scan overlay each time the view is invalidated. The window is recomputed from the
 * current size on every draw. The two setters decide whether the shading and the outline are
 * drawn, and both stay off until a caller enables them.
 */
package com.oblevio.scan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.oblevio.catalog.R;

/**
 * Drawn over the camera preview: optionally shades the area outside the scanning window and
 * outlines the window, a centred box three quarters of the view wide and a third of it tall.
 */
public final class ViewfinderView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int maskColor;
	private final int frameColor;
	private boolean enableExteriorShading;
	private boolean enableBorderRect;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		maskColor = ContextCompat.getColor(context, R.color.viewfinder_mask);
		frameColor = ContextCompat.getColor(context, R.color.viewfinder_frame);
	}

	public void setEnableExteriorShading(boolean enableExteriorShading) {
		this.enableExteriorShading = enableExteriorShading;
	}

	public void setEnableBorderRect(boolean enableBorderRect) {
		this.enableBorderRect = enableBorderRect;
	}

	/**
	 * Redraws the view.
	 */
	public void drawViewfinder() {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		// For an 800x1200 view, left is 100, right 700, top 400 and bottom 800, giving a window
		// 600 wide and 400 tall. Right and bottom mirror left and top, so the window stays centred
		// even when the divisions truncate.
		int left = width / 8;
		int right = width - left;
		int top = height / 3;
		int bottom = height - top;

		// The four bands cover everything outside the window without overlapping it or each other,
		// so no pixel is painted twice.
		if (enableExteriorShading) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(maskColor);
			canvas.drawRect(0, 0, width, top, paint);
			canvas.drawRect(0, top, left, bottom, paint);
			canvas.drawRect(right, top, width, bottom, paint);
			canvas.drawRect(0, bottom, width, height, paint);
		}
		if (enableBorderRect) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(2);
			paint.setColor(frameColor);
			canvas.drawRect(left, top, right, bottom, paint);
		}
	}
}
