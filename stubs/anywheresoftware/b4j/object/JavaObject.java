/*
 * Runtime stand-in, written for this app from its callers: reflective access to any Java object.
 * RunMethod picks the public method by name and argument count whose parameters accept the
 * arguments (boxed values for primitives, a String for an enum constant). A wrapped Class (from
 * InitializeStatic) has its static methods called.
 */
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class JavaObject extends AbsObjectWrapper<Object> {

	/** Wraps the module's live activity. */
	public void InitializeContext(BA ba) {
		setObject(ba.currentActivity());
	}

	public void InitializeNewInstance(String className, Object[] args) {
		args = args == null ? new Object[0] : args;
		for (Constructor<?> c : loadClass(className).getConstructors()) {
			Object[] converted = convert(c.getParameterTypes(), args);
			if (converted != null) {
				try {
					setObject(c.newInstance(converted));
					return;
				} catch (InvocationTargetException e) {
					throw unwrap(e);
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}
		}
		throw new RuntimeException("No constructor of " + className + " takes " + args.length + " such arguments.");
	}

	public void InitializeStatic(String className) {
		setObject(loadClass(className));
	}

	public Object RunMethod(String name, Object[] args) {
		args = args == null ? new Object[0] : args;
		Object target = getObject();
		boolean isStatic = target instanceof Class;
		Class<?> cls = isStatic ? (Class<?>) target : target.getClass();
		for (Method m : cls.getMethods()) {
			if (!m.getName().equals(name))
				continue;
			Object[] converted = convert(m.getParameterTypes(), args);
			if (converted != null) {
				try {
					return m.invoke(isStatic ? null : target, converted);
				} catch (InvocationTargetException e) {
					throw unwrap(e);
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		}
		throw new RuntimeException("No method " + name + " of " + cls.getName() + " takes " + args.length + " such arguments.");
	}

	/** A Proxy of the interface whose calls raise `<eventName>_event(methodName, args)` on the BA. */
	public Object CreateEventFromUI(final BA ba, final String interfaceName, String eventName, final Object defaultReturn) {
		final String event = eventName.toLowerCase(BA.cul) + "_event";
		final Object sender = getObjectOrNull();
		Class<?> iface = loadClass(interfaceName);
		return Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] { iface }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				if (method.getDeclaringClass() == Object.class) {
					if (method.getName().equals("equals"))
						return proxy == args[0];
					if (method.getName().equals("hashCode"))
						return System.identityHashCode(proxy);
					return interfaceName + "@" + Integer.toHexString(System.identityHashCode(proxy));
				}
				// The event is raised at once on the calling thread, and its result is returned.
				// B4A's CreateEventFromUI instead posts the event to the message queue, like
				// CallSubDelayed, so the call returns defaultReturn.
				Object result = ba.raiseEvent(sender, event, method.getName(), args == null ? new Object[0] : args);
				return result == null ? defaultReturn : result;
			}
		});
	}

	/** Classes are loaded with the class loader of the app (the one that loaded this class). */
	private static Class<?> loadClass(String className) {
		try {
			return Class.forName(className, true, JavaObject.class.getClassLoader());
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** The arguments converted for these parameter types, or null when they do not fit. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Object[] convert(Class<?>[] types, Object[] args) {
		if (types.length != args.length)
			return null;
		Object[] out = new Object[args.length];
		for (int i = 0; i < types.length; i++) {
			Class<?> t = types[i];
			Object a = args[i];
			if (a == null) {
				if (t.isPrimitive())
					return null;
			} else if (t.isPrimitive()) {
				if (boxOf(t) != a.getClass())
					return null;
			} else if (t.isEnum() && a instanceof String) {
				try {
					a = Enum.valueOf((Class<? extends Enum>) t, (String) a);
				} catch (IllegalArgumentException e) {
					return null;
				}
			} else if (!t.isInstance(a)) {
				return null;
			}
			out[i] = a;
		}
		return out;
	}

	private static Class<?> boxOf(Class<?> primitive) {
		if (primitive == int.class)
			return Integer.class;
		if (primitive == float.class)
			return Float.class;
		if (primitive == double.class)
			return Double.class;
		if (primitive == boolean.class)
			return Boolean.class;
		if (primitive == long.class)
			return Long.class;
		if (primitive == short.class)
			return Short.class;
		if (primitive == byte.class)
			return Byte.class;
		return Character.class;
	}

	private static RuntimeException unwrap(InvocationTargetException e) {
		Throwable t = e.getCause();
		return t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
	}
}
