/*
 * Tracks one text-input request from native game code and drives KeyboardEditText to show or hide
 * the on-screen field. show stores the request and posts MSG_SHOW to the field's message handler.
 * The field pushes each edit back through setValue, and a closing key reaches onKey, which calls
 * hide. hide marks the request done, signals native code with 0 and posts MSG_HIDE. mRequired and
 * mIsPressReturn make repeated hide calls do nothing until the next show starts a new request.
 */
package com.torsatix.ark;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardHandler
{
	/**
	 * All characters are ASCII, so getBytes in the constructor yields one byte per character.
	 */
	public static final String VALID_KEYS =  
	          "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +                                                             
	          "abcdefghijklmnopqrstuvwxyz" +
	          " 1234567890.#$&*_-+/\\|";
	public static byte[] VALID_KEYS_VALUES;
	String mValue = "";
	boolean mRequired;
	KeyboardEditText mEditTextCtrl;
	boolean mIsPassword = false;
	boolean mIsPressReturn;
	
	int mMaxLength, mX, mY, mW, mH;
	
	public boolean isReturn() {
		return mIsPressReturn;		
	}
	
	public void show(String value, int maxLength, boolean isPassword, 
    		int x, int y, int w, int h, String fontName, int fontSize, int fontColor) {
		// Only the first show after a hide starts a new request: it clears the return flag and
		// takes maxLength. Later shows while input is open keep the earlier maxLength.
		if (!mRequired) {
			mRequired = true;
			mIsPressReturn = false;
			mMaxLength = maxLength;
		}
		mValue = value;
		mX = x;
		mY = y;
		mW = w;
		mH = h;
		mIsPassword = isPassword;
		
		Message msg = new Message();
		msg.what = KeyboardEditText.MSG_SHOW;
		Bundle   data = new Bundle();
		data.putString("value", value);
		// Sends the stored mMaxLength, which can differ from the maxLength argument when input was
		// already open.
		data.putInt("maxLength", mMaxLength);
		data.putBoolean("isPassword", isPassword);
		data.putInt("x", mX);
		data.putInt("y", mY);
		data.putInt("width", mW);
		data.putInt("height", mH);
		data.putString("fontName", fontName);
		data.putInt("fontSize", fontSize);
		data.putInt("fontColor", fontColor);
		msg.setData(data);
		
		mEditTextCtrl.mMsgHandler.sendMessage(msg);
		
		
	}
	
	public KeyboardHandler() {
		// Creating the field also builds and attaches its hidden overlay.
		mEditTextCtrl = new KeyboardEditText(appGame.This, this);		
		mEditTextCtrl.setFocusable(true);
		// Focus changes drive the soft keyboard: gaining focus shows it for the field, losing
		// focus hides it from the field's window.
		mEditTextCtrl.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
            
                if (hasFocus) {
                	InputMethodManager imm = (InputMethodManager)appGame.This.getSystemService(
                			Context.INPUT_METHOD_SERVICE);
                	imm.showSoftInput(v, 0);
                }
                else {
                	InputMethodManager imm = (InputMethodManager)appGame.This.getSystemService(
                			Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mEditTextCtrl.getWindowToken(), 0);
                }
            }
        });
		
		mRequired = false;
		mIsPressReturn = false;
		// Defaults used until show or setMaxLength replace them.
		mMaxLength = 250;
		mX = 0;
		mY = 0;
		mW = 100;
		mH = 50;
		VALID_KEYS_VALUES = VALID_KEYS.getBytes(); 
	}
	
	public String getValue() {
		return mValue;		
	}
	
	public boolean isRequired() {
		return mRequired;
	}
	
	public void setValue(String value) {
		mValue = value;
	}
	
	public void onResume() {
	}
	
	/**
	 * Clears the value before hiding, so the hide message carries no stale text for the next
	 * request.
	 */
	public void onPause() {
		reset();
		hide();		
	}
		
	public void setMaxLength(int maxLength) {
		mMaxLength = maxLength;
	}
	
	/**
	 * Enter, Back, Menu and Search commit the text and close input.
	 */
	static boolean isClosingKey(int key) {
		return key == KeyEvent.KEYCODE_ENTER || key == KeyEvent.KEYCODE_BACK || key == KeyEvent.KEYCODE_MENU || key == KeyEvent.KEYCODE_SEARCH;
	}
	
	public void onKey(int unicode, int key) {
		// KeyboardEditText sends every closing key as KEYCODE_ENTER with unicode 0. Native code
		// gets 0 here even when hide returns early.
		if (isClosingKey(key)) {
			Log.w("9fun", "-----onKey return!!!!----");
			hide();
			GL2JNILib.onKeyPressed(0);
		}
		else if (key == KeyEvent.KEYCODE_DEL) {								
			if (mValue.length() > 0) {
				mValue = mValue.substring(0, mValue.length() - 1);
			}			
		}
		else if (mValue.length() < mMaxLength && unicode > 0) {
			mValue += (char)unicode;		
		}
	}
	
	public void hide() {
		// A second hide for the same request returns here without signalling native code or
		// posting MSG_HIDE again.
		if (mIsPressReturn)
			return;
		mRequired = false;
		mIsPressReturn = true;
		GL2JNILib.onKeyPressed(0);
		
        mEditTextCtrl.mMsgHandler.sendEmptyMessage(KeyboardEditText.MSG_HIDE); 

	}
		
	public void reset() {
		mValue = "";
	}

	
}
