/*
 * Saves SharedPreferences edits through apply when that method exists and falls back to commit
 * otherwise, with the reflective lookup done once in a static initializer.
 */
package app.startup;

import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class EditorCompat {
	public static final Method applyMethod;

	static {
		Method apply;
		try {
			apply = SharedPreferences.Editor.class.getMethod("apply");
		} catch (NoSuchMethodException unused) {
			apply = null;
		}
		applyMethod = apply;
	}

	public static void applyOrCommit(SharedPreferences.Editor editor) {
		try {
			if (applyMethod != null) {
				applyMethod.invoke(editor);
				return;
			}
		} catch (IllegalArgumentException e) {
		} catch (IllegalAccessException e2) {
		} catch (InvocationTargetException e3) {
		}
		editor.commit();
	}
}
