/* Runtime stand-in, written for this app from its callers: a list wrapper over java.util.List (equals and toString come from the base wrapper). */
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.util.ArrayList;

public class List extends AbsObjectWrapper<java.util.List<Object>> {
	public void Initialize() {
		setObject(new ArrayList<Object>());
	}

	public int getSize() {
		return getObject().size();
	}

	public Object Get(int index) {
		return getObject().get(index);
	}

	public void Add(Object item) {
		getObject().add(item);
	}

	public void Set(int index, Object item) {
		getObject().set(index, item);
	}

	public void RemoveAt(int index) {
		getObject().remove(index);
	}

	public void Clear() {
		getObject().clear();
	}
}
