/*
 * One static, mutable Context slot, null until some code assigns it.
 */
package com.minonix.helper;

import android.content.Context;

public class SharedObjects {
	public static Context context;
}
