/* Runtime stand-in, written for this app from its callers: calls no-argument methods and reads public fields of Target by name. */
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;

public class Reflection {
	public Object Target;

	public Object GetContext(BA ba) {
		return ba.context;
	}

	public Object RunMethod(String name) {
		try {
			return Target.getClass().getMethod(name).invoke(Target);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public Object GetField(String name) {
		try {
			return Target.getClass().getField(name).get(Target);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
