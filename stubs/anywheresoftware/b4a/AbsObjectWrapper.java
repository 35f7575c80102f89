/*
 * Runtime stand-in, written for this app from its callers: the base of every wrapper, holding the
 * wrapped Android object.
 */
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> {
	private T object;

	public T getObject() {
		if (object == null)
			throw new RuntimeException("Object should first be initialized (" + getClass().getSimpleName() + ").");
		return object;
	}

	public T getObjectOrNull() {
		return object;
	}

	public void setObject(T object) {
		this.object = object;
	}

	public boolean IsInitialized() {
		return object != null;
	}

	@SuppressWarnings("unchecked")
	public static <W extends AbsObjectWrapper<?>> W ConvertToWrapper(W wrapper, Object obj) {
		((AbsObjectWrapper<Object>) wrapper).setObject(obj);
		return wrapper;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof AbsObjectWrapper))
			return false;
		Object other = ((AbsObjectWrapper<?>) o).object;
		return object == null ? other == null : object.equals(other);
	}

	@Override
	public int hashCode() {
		return object == null ? 0 : object.hashCode();
	}

	@Override
	public String toString() {
		// Gives only the wrapped object's own text, or "null" when uninitialized; the B4A runtime
		// puts the class name first, as in "(ArrayList) [1, 2]".
		return String.valueOf(object);
	}
}
