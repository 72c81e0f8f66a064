/*
 * Adds a tappable close icon to a text field that empties the field when tapped. The constructor
 * loads the icon, sizes it and the field, then registers two listeners that share that one
 * drawable: a touch listener that clears the text on a tap over the icon, and a text watcher that
 * shows the icon only while the field holds text.
 */
package com.oblevio.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.oblevio.catalog.R;

public class ClearableEditText extends EditText {
	
	public ClearableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Below Ice Cream Sandwich the platform's stock edit_text background is set explicitly.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			setBackgroundResource(android.R.drawable.edit_text);
		}
		// When the clear icon is shown ("never", "always", "editing", "unlessEditing") and on which side
		String sClearIconVisibility = "editing";
		String sClearIconSide = "right";
		final Drawable clearIcon = ContextCompat.getDrawable(context, R.drawable.close);
		// setCompoundDrawables draws with the drawable's current bounds, so without this the icon
		// would have zero size.
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());	
		// setHeight fixes the field's height to exactly the icon's intrinsic height.
		setHeight(clearIcon.getBounds().height());
		Drawable drawable = null;
		if ("never".equals(sClearIconVisibility)) {
			drawable = null;
		}else if ("always".equals(sClearIconVisibility)) {
			drawable = clearIcon;
		}else if ("editing".equals(sClearIconVisibility)) {
			String str = "";
			if (str.equals("")) {
				drawable = null;
			}else{
				drawable = clearIcon;
			}
		}else if ("unlessEditing".equals(sClearIconVisibility)) {
			String str = "";
			if (str.equals("")) {
				drawable = clearIcon;
			}else{
				drawable = null;
			}
		}
		// Compound drawable slots are left, top, right, bottom, so the icon only appears when the
		// side is "right".
		setCompoundDrawables(null, null, ("right".equals(sClearIconSide))
				 ? drawable : null, null);

		
		// Tapping the clear icon empties the field
		setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				String sClearIconVisibility = "editing";
				String sClearIconSide = "right";
				// Index 2 is the right slot; taps are ignored while no icon is showing there.
				if (getCompoundDrawables()[("left".equals(sClearIconSide)) ? 0 : 2] != null) {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						// Only a finger lift inside the icon's strip counts: for example, with
						// width 400, right padding 10 and a 48-pixel icon, x must exceed 342.
						if (("left".equals(sClearIconSide) && event
								.getX() < getPaddingLeft() + clearIcon.getIntrinsicWidth())
								|| ("right".equals(sClearIconSide) && event
										.getX() > getWidth() - getPaddingRight()						
										- clearIcon.getIntrinsicWidth())) {
							Drawable drawable = null;
							if ("never".equals(sClearIconVisibility)) {
								drawable = null;
							}else if ("always".equals(sClearIconVisibility)) {
								drawable = clearIcon;
							}else if ("editing".equals(sClearIconVisibility)) {
								drawable = null;
							}else if ("unlessEditing".equals(sClearIconVisibility)) {
								drawable = clearIcon;
							}
							// Clearing the text also fires the text watcher below, which
							// recomputes the icon from the now-empty text.
							setText("");
							setCompoundDrawables(
									null,
									null,
									("right".equals(sClearIconSide)) ? drawable
											: null, null);
						}
					}
				}
				// Returning false lets EditText still handle the touch for focus, cursor and
				// keyboard.
				return false;
			}
		});

		addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String sClearIconVisibility = "editing";
				String sClearIconSide = "right";
				Drawable drawable = null;
				if ("never".equals(sClearIconVisibility)) {
					drawable = null;
				}else if ("always".equals(sClearIconVisibility)) {
					drawable = clearIcon;
				}else if ("editing".equals(sClearIconVisibility)) {
					// In "editing" mode, an empty field hides the icon and any text shows it.
					String str = getText().toString();
					if (str.equals("")) {
						drawable = null;
					}else{
						drawable = clearIcon;
					}
				}else if ("unlessEditing".equals(sClearIconVisibility)) {
					String str = getText().toString();
					if (str.equals("")) {
						drawable = clearIcon;
					}else{
						drawable = null;
					}
				}
				// Runs on every text change, including the clear done by the touch listener.
				setCompoundDrawables(null, null, ("right".equals(sClearIconSide))
						 ? drawable : null, null);
			}

			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
		});
	}
	
}
