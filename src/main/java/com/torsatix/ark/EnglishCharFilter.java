/*
 * Works out how many units are left after the text the field keeps, then takes the input one
 * character at a time until the next one would pass the limit; a deletion has no input, so it
 * always passes.
 */
package com.torsatix.ark;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets at most max units into a field: an ASCII character counts one unit, any other character
 * two. Input that would pass the limit is cut there.
 */
public class EnglishCharFilter implements InputFilter
{
	private int mMax;
	
	public EnglishCharFilter(int max)
	{
		mMax = max;
	}
	
	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
	{
		// Units left after what the field keeps, that is all but the replaced range.
		int room = mMax;
		for (int i = 0; i < dest.length(); i++)
		{
			if (i < dstart || i >= dend)
			{
				room -= units(dest.charAt(i));
			}
		}
		
		int keep = start;
		while (keep < end)
		{
			int units = units(source.charAt(keep));
			// Example with max 5, an empty field and input a, b plus two non-ASCII characters: the
			// costs 1, 1 and 2 leave 1, so the last character (2) stops the loop and three
			// characters are kept.
			if (units > room)
			{
				break;
			}
			room -= units;
			keep++;
		}
		
		// null keeps the whole input.
		return keep == end ? null : source.subSequence(start, keep);
	} //filter
	
	private static int units(char c)
	{
		return c < 128 ? 1 : 2;
	}
} //EnglishCharFilter
