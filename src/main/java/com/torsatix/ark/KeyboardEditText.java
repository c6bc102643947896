/*
 * Shows a transparent single-line text field over the game screen so the user can type text for
 * native code, and reports edits and closing keys back to a KeyboardHandler. The constructor
 * inflates a full-screen overlay, hides it and places this field inside it. KeyboardHandler posts
 * MSG_SHOW or MSG_HIDE to mMsgHandler, which calls show or goVisible. Every text change is copied
 * into the handler and signalled to native code with 1. Enter, Back, Menu or Search, and the IME
 * Done action, commit the text and are reported to the handler as Enter.
 */
package com.torsatix.ark;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

class KeyboardEditText extends EditText
{
	FrameLayout mFrameLayout = null;
	KeyboardHandler mHandler = null;
	/**
	 * Holds the most recently constructed instance; the key and text listeners read the current
	 * text through it.
	 */
	static KeyboardEditText This;

	public KeyboardEditText(Context context, KeyboardHandler handler) {
		super(context);
		mHandler = handler;
		This = this;
		
		// The inflated overlay is added as full-screen content and starts hidden; goVisible
		// toggles it later.
		mFrameLayout=(FrameLayout)(appGame.This.getLayoutInflater().inflate(R.layout.textfield, null));
		ViewGroup.LayoutParams fullScreenParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		if(mFrameLayout!=null) {
			appGame.This.addContentView(mFrameLayout,fullScreenParams);
		}
		this.mFrameLayout.setVisibility(View.GONE);

		LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		this.setBackgroundColor(Color.argb(0, 255, 255, 255));
		this.setTextColor(Color.argb(255, 255, 255, 255));
		this.setGravity(Gravity.LEFT|Gravity.TOP);
		this.setPadding(1, 1, 1, 1);

		// The field sits inside the overlay, so hiding the overlay also hides the field.
		this.mFrameLayout.addView(this,editTextParams);
		
		setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false leaves the key to the view's default handling.
                if (KeyboardHandler.isClosingKey(keyCode)) {
                    if (mHandler == null)
                        return false;
                    // The handler's value is updated before onKey so the handler already holds the
                    // final text when it closes input.
                    mHandler.setValue(This.getText().toString());
                	// Always reported as Enter, so the handler treats all four keys alike.
                	mHandler.onKey(0, KeyEvent.KEYCODE_ENTER);
                }
                // The event is never consumed, so the view still applies its default handling
                // after the text is committed.
                return false;
            }
        });
		setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (mHandler == null)
                        return false;
                    mHandler.setValue(getText().toString());
                	mHandler.onKey(0, KeyEvent.KEYCODE_ENTER);
                }
                return false;
            }
        });
		// Every edit, including the setText call in show, overwrites the handler's value and
		// signals native code with 1.
		addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            	mHandler.setValue(This.getText().toString());
            	GL2JNILib.onKeyPressed(1);
            }
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start,
                    int before, int count) {
            }
        });
	}
	public void goVisible(boolean visible) {
		if(visible) {
			this.mFrameLayout.setVisibility(View.VISIBLE);
			this.mFrameLayout.requestFocus();
			this.requestFocus();
		}
		else {
			this.mFrameLayout.setVisibility(View.GONE);
		}
	}
	public static final int MSG_HIDE = 0;
	public static final int MSG_SHOW = 1;
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs this view, so show
	 * and hide run on that thread whichever thread sends the message.
	 */
	public Handler mMsgHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_SHOW: {
					// Keys must match those KeyboardHandler.show puts in the bundle; fontName is
					// read but show does not use it.
					String value  = msg.getData().getString("value");
					int maxLength = msg.getData().getInt("maxLength"); 
					boolean isPassword  = msg.getData().getBoolean("isPassword");  
					int x = msg.getData().getInt("x"); 
					int y = msg.getData().getInt("y"); 
					int w = msg.getData().getInt("width"); 
					int h = msg.getData().getInt("height");
					String fontName = msg.getData().getString("fontName");
					int fontSize  = msg.getData().getInt("fontSize");
					int fontColor = msg.getData().getInt("fontColor");
					Log.w("9fun","KeyboardEditText::Msg_Show");
					show(value, maxLength, isPassword, x, y, w, h, fontName, fontSize, fontColor);
					break;
				}
				case MSG_HIDE: {
					goVisible(false);
					break;
				}
			}
		}
	};
	
	/**
	 * Runs before the soft keyboard takes the key, so Back pressed while the keyboard is open
	 * still commits the text; returning false lets normal dispatch continue.
	 */
	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		if (KeyboardHandler.isClosingKey(keyCode)) {
			if (mHandler == null)
				return false;
			mHandler.setValue(getText().toString());
			mHandler.onKey(0, KeyEvent.KEYCODE_ENTER);
		}
		return false;
	}

	public void show(String value, int maxLength, boolean isPassword, 
			int x, int y, int w, int h, String fontName, int fontSize, int fontColor) {
		
		Log.w("9fun","--keyboard show  x=" + x + " y=" + y + " widht=" + w + " height=" +h);
		
		// sizes are given for a 960x640 layout and scaled by the limiting screen side
		boolean fullByHeight = false;
		// The smaller screen-to-layout ratio is the scale. For a 1280x720 screen, 1280/960 = 1.33
		// is not below 720/640 = 1.125, so sizes scale by 1.125 and w = 200 becomes 225 px.
		if( appGame.DM.widthPixels/960.0f 
				< appGame.DM.heightPixels/640.0f) {
			fullByHeight = true;
		}

		// check font size
		float scaledFontSize = 20.0f;
		if (fontSize != 0)
			scaledFontSize = fontSize;
		// Fields shorter than 36 shrink the font in proportion: fontSize 20 with h = 18 gives 10
		// before screen scaling.
		if (h < 36) {
			// adjust font size by height
			scaledFontSize = scaledFontSize * h / 36.0f;
		}
		float scaledWidth;
		float scaledHeight;
		if (fullByHeight) {
			scaledWidth = w * appGame.DM.widthPixels / 960.0f;
			scaledHeight = h * appGame.DM.widthPixels / 960.0f;
			scaledFontSize = scaledFontSize * appGame.DM.widthPixels / 960.0f;
		} else {
			scaledWidth = w * appGame.DM.heightPixels / 640.0f;
			scaledHeight = h * appGame.DM.heightPixels / 640.0f;
			scaledFontSize = scaledFontSize * appGame.DM.heightPixels / 640.0f;
		}
		// x and y are applied unscaled as padding of the overlay, shifted by 20 and 25 px.
		mFrameLayout.setPadding(x + 20, y + 25, 0, 0);
		this.setWidth((int) (scaledWidth + 0.5f));
		this.setHeight((int) (scaledHeight + 0.5f));
		// Converts pixels to dp by multiplying by 160 and dividing by densityDpi in integer
		// arithmetic: 30 px at 240 dpi gives 4800 / 240 = 20 dp.
		this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int) (scaledFontSize * 160.0f) / appGame.DM.densityDpi);

		this.setTextColor(fontColor);
		this.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN| EditorInfo.IME_ACTION_DONE);
		if (isPassword) {
			this.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			this.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}else {
			this.setInputType(InputType.TYPE_CLASS_TEXT);
			this.setTransformationMethod(SingleLineTransformationMethod.getInstance());
		}
		// The filter is built with twice maxLength.
		EnglishCharFilter filter = new EnglishCharFilter(maxLength * 2);

		this.setFilters(new EnglishCharFilter[] { filter });
		this.setEnabled(true);
		this.setText(value, TextView.BufferType.NORMAL);
		this.goVisible(true);

		// Places the cursor at the end of the text, capped at maxLength: a 10-character value with
		// maxLength 8 puts it at 8.
		this.setSelection(value.length() < maxLength ? value.length() : maxLength);

	}

}
