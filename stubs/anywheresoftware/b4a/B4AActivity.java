/* Runtime stand-in, written for this app from its callers: the mark of an app activity. */
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
