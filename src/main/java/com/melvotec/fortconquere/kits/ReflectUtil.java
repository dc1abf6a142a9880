/*
 * Looks a method up by walking from cls through its superclasses, then calls the first match.
 */
package com.melvotec.fortconquere.kits;

import com.melvotec.fortconquere.AppLog;

import java.lang.reflect.Method;

/**
 * Calls a method by name; failures are logged, not thrown.
 */
public final class ReflectUtil {

	/**
	 * Invokes cls's (or a superclass's) declared method, private ones included, on obj (null for
	 * static methods). Returns its result, or null when the call fails.
	 */
	public static Object invokeMethod(Class<?> cls, Object obj, String method, Class<?>[] paramTypes,
			Object[] params) {
		// getDeclaredMethod sees only the methods a class itself declares, hence the walk up the
		// hierarchy.
		for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
			try {
				Method m = c.getDeclaredMethod(method, paramTypes);
				m.setAccessible(true);
				return m.invoke(obj, params);
			} catch (NoSuchMethodException e) {
				// look in the superclass
			} catch (Exception e) {
				// Any other failure, including an exception the method itself throws, is logged
				// and gives null; a void method or one returning null also gives null, so null
				// alone does not show failure.
				AppLog.e("invokeMethod " + method + " failed", e);
				return null;
			}
		}
		AppLog.e("invokeMethod: no method " + method + " in " + cls);
		return null;
	}

	private ReflectUtil() {
	}
}
