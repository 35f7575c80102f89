/*
 * Splits a picture into a grid of tiles, shuffles them and shows the result, then saves it as a
 * JPEG to share or to hand to the next activity. Android lifecycle calls reach the static subs
 * through processBA events: onCreate waits for the first layout, runs _globals, then
 * _activity_create, which builds the toolbar and panels and calls _desmonte. _desmonte draws the
 * shuffle twice: scaled into IvVisu for the screen and into IvVisuFinal at up to 1024 pixels for
 * saving. Toolbar handlers change _level, the reto, bomba and skull flags and the enigma tile,
 * then redraw or update panels. Every static sub reaches views through mostCurrent, so they must
 * run only while an instance is current.
 */
package com.jaldarel.kaos;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.samples.httputils2.httputils2service;
import anywheresoftware.b4j.object.JavaObject;

import com.madelephantstudios.MESShareLibrary.MESShareLibrary;

import flm.b4a.gesturedetector.GestureDetectorForB4A;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Activity shell for the runtime: it owns the BA objects, forwards lifecycle, key, menu and
 * permission calls as named events, and holds the view wrappers the static subs draw into.
 */
public class desmontar extends Activity implements B4AActivity{
	/**
	 * Instance in the foreground. It is set in onCreate and onResume and cleared in onPause.
	 * Static subs dereference it directly, so a call while it is null throws NullPointerException.
	 */
	public static desmontar mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a size, so afterFirstLayout runs at most once per
	 * onCreate; onCreate resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed to that
	 * event as the first-time flag and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, built by the first onCreate and reused by later instances. It raises events
	 * by lower-case sub name on this class after loadHtSubs scans it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to the layout. It is created only in afterFirstLayout and is null
	 * before that, which onResume uses to tell a fresh create from a real resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled lazily by addMenuItem. If it is still null, onCreateOptionsMenu returns false and no
     * menu is shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes that
     * instance, so a single desmontar stays alive, and the weak reference does not keep a
     * destroyed activity in memory.
     */
    public static WeakReference<Activity> previousOne;

	public desmontar() {
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
		// mostCurrent is set at once so WaitForLayout and later callbacks see this instance even
		// before the layout exists.
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first creation in the process builds processBA and records the display density;
		// later creations take the else branch and close any paused older instance instead.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.jaldarel.kaos", "com.jaldarel.kaos.desmontar");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (desmontar).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout raises activity_resume, so events
        // that check the paused state are held back during creation.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// includeTitle is the constant false, so the title bar is always removed; requestFeature
		// has to come before setContentView or Android rejects it.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        
		// Clears the shared activity reference until afterFirstLayout stores a weak reference to
		// the new activityBA.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // If startFromActivity returns true the layout poll is posted here after 5 ms; otherwise
        // this method does not post it itself.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, then copies its measured size
	 * into the layout params as fixed pixels and runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// With no current instance (paused during the wait) it returns without reposting, so
			// polling stops.
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout pass has not happened yet, so the check is rescheduled
			// instead of building views at size zero.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for its layout; then this
        // one builds nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.jaldarel.kaos", "com.jaldarel.kaos.desmontar");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the SHELL event is raised only on the first creation, and CREATE passes
        // the process BA, activity BA, wrapper and density before the wrapper is rebound for the
        // shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.jaldarel.kaos.desmontar", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals must run before activity_create: _globals creates the fresh wrapper objects that
        // _activity_create then calls Initialize on, and without it those fields would still be
        // null.
        initializeProcessGlobals();
        initializeGlobals();
        
        BA.LogInfo("** Activity (desmontar) Create, isFirst = " + isFirst + " **");
        // Raises activity_create, which reaches _activity_create(isFirst) below.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current during activity_create, this one skips its resume
		// event.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (desmontar) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later invalidateOptionsMenu is called through reflection so items added
        // during create appear; any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Collects menu items added by the runtime; they become real MenuItems in onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled through reflection only when a handler sub
            // exists; errors are printed and menu building continues.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true has built the menu itself, so the items below are skipped.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		// Each item gets its title, an optional icon, show-if-room when marked for the bar on API
		// 11 and later, and a click listener.
		for (B4AMenuItem mi : menuItems) {
			MenuItem menuItem = menu.add(mi.title);
			if (mi.drawable != null)
				menuItem.setIcon(mi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (mi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
                    e.printStackTrace();
				}
			}
			// Event names are lower-cased with BA.cul, matching the lower-case names used for all
			// raised events in this file.
			menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(mi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The home button raises activity_actionbarhomeclick and consumes the click; other items fall
    // through to the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The hook result is ignored; true is always returned so the menu is shown.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a handler sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises <eventName>_click with the item title as sender when a menu item is tapped, and
	 * always reports the click as handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class so other modules can pass it to StartActivity, as this file does with
     * _montar.getObject().
     */
    public static Class<?> getObject() {
		return desmontar.class;
	}
	/**
	 * Caches whether the key subs exist; null means not looked up yet, so the lookup happens once
	 * per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook returning true consumes the key before the keypress sub is asked.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later Back is handed to HandleKeyDelayed on the next handler pass and
			// reported as handled at once; other keys are handled on the spot.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.kc = keyCode;
				BA.handler.post(hkd);
				return true;
			}
			else {

				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Runs the activity_keypress sub for one key, either posted (kc set first) or called directly
	 * through runDirectly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// Here _activity_keypress returns False for Back after recycling and finishing, so
			// runDirectly also calls finish(); for every other key it returns True, so every other
			// key is reported as handled.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result, meaning no sub or no return value, counts as handled as well.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
			
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same order as onKeyDown: the hook first, then the cached activity_keyup sub, where null
        // or true consumes the key.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes later getIntent calls return the newest intent instead of the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when the pause comes before afterFirstLayout ran, so there is nothing
        // to tell the subs.
        if (_activity == null)
            return;
        // An older instance being paused must not clear the state of the current one.
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (desmontar) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here on static subs see no current instance until onResume sets it again.
        mostCurrent = null;
        // Only a pause without finishing is remembered, so the next onCreate can close this
        // instance.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	public void onDestroy() {
        super.onDestroy();
		// Clears the weak reference so a later onCreate has no old instance to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this; 
        Msgbox.isDismissing = false;
        // The resume event is posted instead of raised here, so it runs after onResume has
        // returned.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }      
        processBA.runHook("onresume", this, null);
	}
    
    /**
     * Posted by onResume; it raises activity_resume only if the instance it captured is still
     * current, so a quick pause or a newer instance cancels it.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (desmontar) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to processBA first; the hook afterwards sees only the two codes, not the
		// data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the globals event, which runs _globals below and rebuilds every per-activity field.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event per permission; grantResults[i] == 0 is
        // PERMISSION_GRANTED. Two permissions where only the second was granted give events (p0,
        // false) and (p1, true). The two arrays are read with the same index.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Finds <package>.main by reflection and runs its initializeProcessGlobals; any failure is
     * rethrown as a RuntimeException and stops the creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Grid level 0 to 3, where 0 shows the whole picture; _globals sets it to 1 and the level buttons
 * set it from their tag.
 */
public static int _level = 0;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
/**
 * Last finger position of an enigma drag; 0 marks that the drag has no position yet.
 */
public static float _px = 0f;
public static float _py = 0f;
public anywheresoftware.b4a.objects.PanelWrapper _panelherramientas = null;
/**
 * The reto, bomba and skull click handlers each clear the other two flags when they toggle their
 * own.
 */
public static boolean _reto = false;
public static boolean _bomba = false;
/**
 * Three-digit bomb time, "060" after _globals. BtMas and BtMenos change it by 10 within 60 to 300,
 * and each digit selects the asset <digit>a.png.
 */
public static String _bombatiempo = "";
public static boolean _skull = false;
/**
 * -1 means the enigma tile is off; otherwise it is the index into _listrectim of the cell where
 * the enigma panel sits.
 */
public static int _enigma = 0;
/**
 * Top of the toolbar in pixels, set in _activity_create to 140% of the banner height.
 */
public static int _altopublicidad = 0;
/**
 * Banner height in pixels, used to place the strip that fills the gap above the toolbar.
 */
public static int _altopublicidadreal = 0;
public anywheresoftware.b4a.objects.ButtonWrapper _btlevels = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btenigma = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btreto = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btbomba = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bteliminar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btskull = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btshare = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btplay = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelsubherramientas = null;
/**
 * Panel, not an image view: _cv draws the shuffled tiles straight into it, and touches are read on
 * it.
 */
public anywheresoftware.b4a.objects.PanelWrapper _ivvisu = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = null;
/**
 * Toolbar thickness and spacing of the toolbar buttons, 46 dip.
 */
public static int _espaciopanel = 0;
/**
 * Cell rectangle in source bitmap pixels; entry n of _listrectbmp is the source tile with index n.
 */
public static class _rectbmp{
public boolean IsInitialized;
public int left;
public int top;
public int right;
public int bottom;
public void Initialize() {
IsInitialized = true;
left = 0;
top = 0;
right = 0;
bottom = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public anywheresoftware.b4a.objects.ImageViewWrapper _ivvisufinal = null;
/**
 * Canvas over IvVisuFinal, the full-size copy of the shuffle that is saved as a JPEG.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvfinal = null;
/**
 * Canvas over PTrans, the overlay on IvVisu that carries the cell outlines.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _ctrans = null;
public anywheresoftware.b4a.objects.PanelWrapper _ptrans = null;
public anywheresoftware.b4a.objects.collections.List _listrectbmp = null;
/**
 * Cell rectangle in IvVisu pixels; also used for the enigma panel position and touch hit tests.
 */
public static class _rectim{
public boolean IsInitialized;
public int left;
public int top;
public int right;
public int bottom;
public void Initialize() {
IsInitialized = true;
left = 0;
top = 0;
right = 0;
bottom = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public anywheresoftware.b4a.objects.collections.List _listrectim = null;
/**
 * Cell rectangle in IvVisuFinal pixels, the same cell as the entry at the same index in the other
 * two lists.
 */
public static class _rectimfinal{
public boolean IsInitialized;
public int left;
public int top;
public int right;
public int bottom;
public void Initialize() {
IsInitialized = true;
left = 0;
top = 0;
right = 0;
bottom = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public anywheresoftware.b4a.objects.collections.List _listrectimfinal = null;
/**
 * Three image views, one per digit of _bombatiempo, shown while the bomb settings are open.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper[] _panelbombanumero = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelenigma = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvenigma = null;
/**
 * True from a touch down inside the enigma cell until the next touch up; only then do moves drag
 * the panel.
 */
public static boolean _sobreenigma = false;
public flm.b4a.gesturedetector.GestureDetectorForB4A _gd = null;
/**
 * JavaObject bound to this activity's context, so RunMethod("colision") reaches the colision
 * method at the end of this class.
 */
public JavaObject _nativeme = null;
/**
 * Set after a share; the next _activity_resume clears it and shows the link panel.
 */
public static boolean _reciencompartido = false;
public anywheresoftware.b4a.objects.PanelWrapper _panellinktransparente = null;
public anywheresoftware.b4a.objects.PanelWrapper _panellink = null;
public static String _tappxkey = "";
public JavaObject _banner = null;
public httputils2service _httputils2service = null;
public com.jaldarel.kaos.main _main = null;
public com.jaldarel.kaos.camara _camara = null;
public com.jaldarel.kaos.montar _montar = null;
public com.jaldarel.kaos.pintar _pintar = null;
public com.jaldarel.kaos.web _web = null;
public com.jaldarel.kaos.varios _varios = null;
public com.jaldarel.kaos.starter _starter = null;
public com.jaldarel.kaos.modinter _modinter = null;
public com.jaldarel.kaos.firebasemessaging _firebasemessaging = null;
public static String  _activity_click() throws Exception{
return "";
}
/**
 * Builds the whole screen: banner, toolbar, picture panels and buttons, placed by orientation
 * (width < height is portrait). It then loads the picture, sizes the views, draws the first
 * shuffle and opens the level chooser.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _w = 0;
int _h = 0;
anywheresoftware.b4a.objects.PanelWrapper _pcabeca = null;
// The banner must exist before it is added, because _createbanner replaces the _banner object.
_createbanner(_tappxkey);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._banner.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (320)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// At density 2 the banner is 100 px high, so _altopublicidad becomes 100 + 40 = 140 and the
// toolbar starts 40 px below the banner.
_altopublicidad = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_altopublicidadreal = _altopublicidad;
// the toolbar starts 40% below the banner height
_altopublicidad = (int) (_altopublicidad+(40*_altopublicidad)/(double)100);
mostCurrent._panelherramientas.Initialize(mostCurrent.activityBA,"");
mostCurrent._panelsubherramientas.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// Portrait puts the toolbar across the full width; landscape puts it down the left edge, from the
// toolbar top to the bottom.
if (mostCurrent._activity.getWidth()<mostCurrent._activity.getHeight()) { 
_espaciopanel = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (46));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelherramientas.getObject()),(int) (0),_altopublicidad,mostCurrent._activity.getWidth(),_espaciopanel);
 }else {
_espaciopanel = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (46));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelherramientas.getObject()),(int) (0),_altopublicidad,_espaciopanel,mostCurrent._activity.getHeight()-_altopublicidad);
 };
mostCurrent._panelherramientas.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._btlevels.Initialize(mostCurrent.activityBA,"BtLevels");
mostCurrent._btenigma.Initialize(mostCurrent.activityBA,"BtEnigma");
mostCurrent._btreto.Initialize(mostCurrent.activityBA,"BtReto");
mostCurrent._btbomba.Initialize(mostCurrent.activityBA,"BtBomba");
mostCurrent._btskull.Initialize(mostCurrent.activityBA,"BtSkull");
mostCurrent._bteliminar.Initialize(mostCurrent.activityBA,"BtEliminar");
mostCurrent._btshare.Initialize(mostCurrent.activityBA,"BtShare");
mostCurrent._btplay.Initialize(mostCurrent.activityBA,"BtPlay");
if (mostCurrent._activity.getWidth()<mostCurrent._activity.getHeight()) { 
// Six square buttons of side h, spaced by _espaciopanel and centred. Width 720 and a 92 px spacing
// give _w = 360 − 276 = 84, so the buttons start at 84, 176 up to 544 and end at 636, centred on
// 360.
_w = (int) ((mostCurrent._panelherramientas.getWidth()/(double)2-3*_espaciopanel));
_h = mostCurrent._panelherramientas.getHeight();
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._btlevels.getObject()),_w,(int) (0),_h,_h);
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._btenigma.getObject()),(int) (_w+_espaciopanel),(int) (0),_h,_h);
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._btreto.getObject()),(int) (_w+_espaciopanel*2),(int) (0),_h,_h);
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._btbomba.getObject()),(int) (_w+_espaciopanel*3),(int) (0),_h,_h);
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._btskull.getObject()),(int) (_w+_espaciopanel*4),(int) (0),_h,_h);
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._bteliminar.getObject()),(int) (_w+_espaciopanel*5),(int) (0),_h,_h);
 }else {
_w = mostCurrent._panelherramientas.getWidth();
// Landscape mirrors the portrait row: the six buttons stack in a column centred on the toolbar's
// height.
_h = (int) ((mostCurrent._panelherramientas.getHeight()/(double)2-3*_espaciopanel));
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._btlevels.getObject()),(int) (0),_h,_w,_w);
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._btenigma.getObject()),(int) (0),(int) (_h+_espaciopanel),_w,_w);
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._btreto.getObject()),(int) (0),(int) (_h+_espaciopanel*2),_w,_w);
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._btbomba.getObject()),(int) (0),(int) (_h+_espaciopanel*3),_w,_w);
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._btskull.getObject()),(int) (0),(int) (_h+_espaciopanel*4),_w,_w);
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._bteliminar.getObject()),(int) (0),(int) (_h+_espaciopanel*5),_w,_w);
 };
// Default, unselected backgrounds for the six toolbar buttons; share and play get their own
// two-state drawables.
_btbackground();
mostCurrent._btshare.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"Share.png","pressedShare.png").getObject()));
mostCurrent._btplay.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"play.png","pressedplay.png").getObject()));
mostCurrent._ivvisu.Initialize(mostCurrent.activityBA,"");
mostCurrent._ivvisufinal.Initialize(mostCurrent.activityBA,"");
mostCurrent._ptrans.Initialize(mostCurrent.activityBA,"");
mostCurrent._panelbombanumero[(int) (0)].Initialize(mostCurrent.activityBA,"");
mostCurrent._panelbombanumero[(int) (1)].Initialize(mostCurrent.activityBA,"");
mostCurrent._panelbombanumero[(int) (2)].Initialize(mostCurrent.activityBA,"");
mostCurrent._panelenigma.Initialize(mostCurrent.activityBA,"");
if (mostCurrent._activity.getWidth()<mostCurrent._activity.getHeight()) { 
// In portrait IvVisu, IvVisuFinal and PTrans share one rectangle below the toolbar with a 5 dip
// margin; _escalar and _desmonte later resize them.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._ivvisu.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_altopublicidad+_espaciopanel+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_altopublicidad-_espaciopanel-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._ivvisufinal.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_altopublicidad+_espaciopanel+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_altopublicidad-_espaciopanel-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// The enigma panel is a child of IvVisu, so its left and top are in IvVisu pixels, the same space
// as _listrectim.
mostCurrent._ivvisu.AddView((android.view.View)(mostCurrent._panelenigma.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._ptrans.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_altopublicidad+_espaciopanel+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_altopublicidad-_espaciopanel-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelsubherramientas.getObject()),(int) (0),_altopublicidad+_espaciopanel,mostCurrent._activity.getWidth(),_espaciopanel);
// The middle digit is 25% of the width wide and 50% of the width high, centred. Width 720 gives
// 180 by 360 at left 270, with the other two at 90 and 450.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelbombanumero[(int) (1)].getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA)/(double)2)),(int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)/(double)2-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)/(double)2)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelbombanumero[(int) (0)].getObject()),(int) (mostCurrent._panelbombanumero[(int) (1)].getLeft()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA)),(int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)/(double)2-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)/(double)2)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelbombanumero[(int) (2)].getObject()),(int) (mostCurrent._panelbombanumero[(int) (1)].getLeft()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA)),(int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)/(double)2-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)/(double)2)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA));
// Share and play are 75 dip squares set w/5 apart from the centre line. At 150 px on a 720 wide
// screen, share starts at 360 − 30 − 150 = 180 and play at 390.
_w = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btshare.getObject()),(int) (mostCurrent._activity.getWidth()/(double)2-_w/(double)5-_w),(int) (mostCurrent._activity.getHeight()-_w-_w/(double)5),_w,_w);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btplay.getObject()),(int) (mostCurrent._activity.getWidth()/(double)2+_w/(double)5),(int) (mostCurrent._activity.getHeight()-_w-_w/(double)5),_w,_w);
 }else {
// In landscape the picture area starts right of the toolbar and below the toolbar top, and the
// digit panels are sized from the screen height.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._ivvisu.getObject()),_espaciopanel,_altopublicidad,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_espaciopanel),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_altopublicidad));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._ivvisufinal.getObject()),_espaciopanel,_altopublicidad,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_espaciopanel),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_altopublicidad));
mostCurrent._ivvisu.AddView((android.view.View)(mostCurrent._panelenigma.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._ptrans.getObject()),_espaciopanel,_altopublicidad,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_espaciopanel),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_altopublicidad));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelsubherramientas.getObject()),_espaciopanel,_altopublicidad,_espaciopanel,(int) (mostCurrent._activity.getHeight()-_altopublicidad));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelbombanumero[(int) (1)].getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (25),mostCurrent.activityBA)/(double)2)),(int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)/(double)2-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA)/(double)2)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (25),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelbombanumero[(int) (0)].getObject()),(int) (mostCurrent._panelbombanumero[(int) (1)].getLeft()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (25),mostCurrent.activityBA)),(int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)/(double)2-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA)/(double)2)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (25),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelbombanumero[(int) (2)].getObject()),(int) (mostCurrent._panelbombanumero[(int) (1)].getLeft()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (25),mostCurrent.activityBA)),(int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)/(double)2-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA)/(double)2)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (25),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA));
_w = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75));
// In landscape share sits below the vertical centre and play above it, both at the right edge.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btshare.getObject()),(int) (mostCurrent._activity.getWidth()-_w-_w/(double)5),(int) (mostCurrent._activity.getHeight()/(double)2+_w/(double)5),_w,_w);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btplay.getObject()),(int) (mostCurrent._activity.getWidth()-_w-_w/(double)5),(int) (mostCurrent._activity.getHeight()/(double)2-_w/(double)5-_w),_w,_w);
 };
mostCurrent._panelsubherramientas.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (209),(int) (202),(int) (173)));
// The sub-toolbar stays hidden until the level or bomb button fills and shows it.
mostCurrent._panelsubherramientas.setVisible(anywheresoftware.b4a.keywords.Common.False);
// If the picture cannot be loaded, the activity finishes and create stops there.
try {
// Loads the picture whose folder and name are held in main's fields.
mostCurrent._bmp.Initialize(mostCurrent._main._directorio,mostCurrent._main._nombrearchivo);
 } 
       catch (Exception e52) {
			processBA.setLastException(e52);
mostCurrent._activity.Finish();
if (true) return "";
 };
// The cell lists must exist before _desmonte clears and refills them.
mostCurrent._listrectbmp.Initialize();
mostCurrent._listrectim.Initialize();
mostCurrent._listrectimfinal.Initialize();
// IvVisu is fitted to the picture's shape before the canvases are bound to the views.
_escalar();
mostCurrent._cv.Initialize((android.view.View)(mostCurrent._ivvisu.getObject()));
mostCurrent._cvfinal.Initialize((android.view.View)(mostCurrent._ivvisufinal.getObject()));
mostCurrent._ctrans.Initialize((android.view.View)(mostCurrent._ptrans.getObject()));
// IvVisuFinal is only drawn into and saved, never shown.
mostCurrent._ivvisufinal.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cvenigma.Initialize((android.view.View)(mostCurrent._panelenigma.getObject()));
mostCurrent._panelenigma.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Draws the first shuffle at the level set by _globals.
_desmonte();
if (_bomba==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._btbomba.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"Pressedbomba.png","bomba.png").getObject()));
 };
if (_reto==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._btreto.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"PressedReto.png","Reto.png").getObject()));
 };
// Touches on IvVisu raise events with the prefix Gesture, which reach _gesture_ontouch.
mostCurrent._gd.SetOnGestureListener(processBA,(android.view.View)(mostCurrent._ivvisu.getObject()),"Gesture");
mostCurrent._nativeme.InitializeContext(processBA);
// strip that fills the gap between the banner and the toolbar
_pcabeca = new anywheresoftware.b4a.objects.PanelWrapper();
// The strip starts at the banner's bottom and is as high as the gap, for example 140 − 100 = 40
// px.
_pcabeca.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(_pcabeca.getObject()),(int) (0),_altopublicidadreal,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),_altopublicidad-_altopublicidadreal);
_pcabeca.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (218),(int) (211),(int) (192)));
// The sub-toolbar is hidden at this point, so the toggle in _btlevels_click opens the level
// chooser straight away.
_btlevels_click();
return "";
}
/**
 * On Back it recycles the source, final and screen bitmaps, finishes, and returns False, which
 * makes runDirectly call finish() as well. Every other key returns True and is consumed.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
JavaObject _jo = null;
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_jo = new JavaObject();
_jo.setObject((android.graphics.Bitmap)(mostCurrent._bmp.getObject()));
_jo.RunMethod("recycle",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_jo = new JavaObject();
_jo.setObject((android.graphics.Bitmap)(mostCurrent._cvfinal.getBitmap().getObject()));
_jo.RunMethod("recycle",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_jo = new JavaObject();
_jo.setObject((android.graphics.Bitmap)(mostCurrent._cv.getBitmap().getObject()));
_jo.RunMethod("recycle",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._activity.Finish();
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// The banner is destroyed only when the user closed the activity, not on a pause caused by the
// system.
if (_userclosed) { 
if (mostCurrent._banner.IsInitialized()) { 
mostCurrent._banner.RunMethod("destroy",(Object[])(anywheresoftware.b4a.keywords.Common.Null));};};
return "";
}
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpl = null;
int _w = 0;
int _h = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rl = null;
// after sharing, show the panel offering to send the install instructions
if (_reciencompartido==anywheresoftware.b4a.keywords.Common.True) { 
_reciencompartido = anywheresoftware.b4a.keywords.Common.False;
// Any overlay from an earlier share is removed first, so only one is on screen.
if (mostCurrent._panellinktransparente.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._panellinktransparente.RemoveView();};
mostCurrent._panellinktransparente.Initialize(mostCurrent.activityBA,"PanelLinkTransparente");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panellinktransparente.getObject()),(int) (0),(int) (0),mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight());
mostCurrent._panellink.Initialize(mostCurrent.activityBA,"PanelLink");
_bmpl = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The asset name depends on main's language code, for example link plus the code plus .png.
_bmpl.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"link"+mostCurrent._main._idi+".png");
_w = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))*3);
// The panel is three times 75 dip wide and keeps the asset's aspect ratio. At 150 px, a 600x400
// asset gives 450 by 300, centred on the overlay.
_h = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))*3*_bmpl.getHeight()/(double)_bmpl.getWidth());
mostCurrent._panellinktransparente.AddView((android.view.View)(mostCurrent._panellink.getObject()),(int) (mostCurrent._panellinktransparente.getWidth()/(double)2-_w/(double)2),(int) (mostCurrent._panellinktransparente.getHeight()/(double)2-_h/(double)2),_w,_h);
_cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cv.Initialize((android.view.View)(mostCurrent._panellink.getObject()));
_rl = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rl.Initialize((int) (0),(int) (0),mostCurrent._panellink.getWidth(),mostCurrent._panellink.getHeight());
_cv.DrawBitmap((android.graphics.Bitmap)(_bmpl.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_rl.getObject()));
mostCurrent._activity.Invalidate();
 };
return "";
}
/**
 * Receives every callback of the banner listener interface under the prefix ad, logs the name with
 * its arguments and returns null.
 */
public static Object  _ad_event(String _eventname,Object[] _args) throws Exception{
anywheresoftware.b4a.objects.collections.List _pars = null;
_pars = new anywheresoftware.b4a.objects.collections.List();
_pars = anywheresoftware.b4a.keywords.Common.ArrayToList(_args);
anywheresoftware.b4a.keywords.Common.Log(_eventname+": "+BA.ObjectToString(_pars));
if (true) return anywheresoftware.b4a.keywords.Common.Null;
return null;
}
public static String  _btactuallevel_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btactuallevel = null;
com.jaldarel.kaos.desmontar._rectim _r = null;
_btactuallevel = new anywheresoftware.b4a.objects.ButtonWrapper();
// The sender's tag, set to 0 to 3 in _btlevels_click, becomes the new level.
_btactuallevel.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._panelsubherramientas.setVisible(anywheresoftware.b4a.keywords.Common.False);
_level = (int)(BA.ObjectToNumber(_btactuallevel.getTag()));
mostCurrent._btlevels.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"level.png","Pressedlevel.png").getObject()));
// Redraws at the new level. At level 0 _desmonte sets _enigma to -1, so the block below is
// skipped.
_desmonte();
if (_enigma>-1) { 
// Rnd's upper bound is exclusive, so the index is a valid cell of the new grid; with 16 cells it
// is 0 to 15.
_enigma = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),mostCurrent._listrectim.getSize());
_r = new com.jaldarel.kaos.desmontar._rectim();
_r = (com.jaldarel.kaos.desmontar._rectim)(mostCurrent._listrectim.Get(_enigma));
mostCurrent._panelenigma.setTop(_r.top);
mostCurrent._panelenigma.setLeft(_r.left);
 };
return "";
}
/**
 * Puts all six toolbar buttons back to unselected. Elsewhere the two asset names are passed in
 * reverse order to show a button as selected.
 */
public static String  _btbackground() throws Exception{
mostCurrent._btlevels.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"level.png","Pressedlevel.png").getObject()));
mostCurrent._btreto.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"reto.png","Pressedreto.png").getObject()));
mostCurrent._btenigma.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"enigma.png","Pressedenigma.png").getObject()));
mostCurrent._btbomba.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"bomba.png","Pressedbomba.png").getObject()));
mostCurrent._btskull.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"skull.png","Pressedskull.png").getObject()));
mostCurrent._bteliminar.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"eliminar.png","Pressedeliminar.png").getObject()));
return "";
}
/**
 * Works only at levels above 0. It toggles bomb mode, clears reto and skull, keeps the enigma
 * button selected when the enigma is on, and opens or closes the time setter.
 */
public static String  _btbomba_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btmas = null;
anywheresoftware.b4a.objects.ButtonWrapper _btmenos = null;
anywheresoftware.b4a.objects.ButtonWrapper _btok = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _drawb = null;
int _w = 0;
if (_level!=0) { 
_bomba = anywheresoftware.b4a.keywords.Common.Not(_bomba);
_reto = anywheresoftware.b4a.keywords.Common.False;
_skull = anywheresoftware.b4a.keywords.Common.False;
_btbackground();
if (_enigma>-1) { 
mostCurrent._btenigma.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"Pressedenigma.png","enigma.png").getObject()));
 };
if (_bomba) { 
mostCurrent._btbomba.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"Pressedbomba.png","bomba.png").getObject()));
mostCurrent._panelsubherramientas.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panelsubherramientas.RemoveAllViews();
_btok = new anywheresoftware.b4a.objects.ButtonWrapper();
_btmas = new anywheresoftware.b4a.objects.ButtonWrapper();
_btmenos = new anywheresoftware.b4a.objects.ButtonWrapper();
_btok.Initialize(mostCurrent.activityBA,"BtOk");
_btmas.Initialize(mostCurrent.activityBA,"BtMas");
_btmenos.Initialize(mostCurrent.activityBA,"BtMenos");
_drawb = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
if (mostCurrent._activity.getWidth()<mostCurrent._activity.getHeight()) { 
// In portrait the buttons are 16 dip smaller than the toolbar height. A 92 px toolbar gives 60: OK
// is 120 by 60 at centre − 60, plus at centre − 180 and minus at centre + 120.
_w = (int) (mostCurrent._panelherramientas.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)));
mostCurrent._panelsubherramientas.AddView((android.view.View)(_btok.getObject()),(int) (mostCurrent._panelherramientas.getWidth()/(double)2-_w),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),_w*2,_w);
mostCurrent._panelsubherramientas.AddView((android.view.View)(_btmas.getObject()),(int) (mostCurrent._panelherramientas.getWidth()/(double)2-_w*3),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),_w,_w);
mostCurrent._panelsubherramientas.AddView((android.view.View)(_btmenos.getObject()),(int) (mostCurrent._panelherramientas.getWidth()/(double)2+_w*2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),_w,_w);
_drawb.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ok.png").getObject()));
 }else {
// In landscape the same row turns into a column centred on the toolbar's height, and OK uses a
// different asset.
_w = (int) (mostCurrent._panelherramientas.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)));
mostCurrent._panelsubherramientas.AddView((android.view.View)(_btok.getObject()),(int) (mostCurrent._panelherramientas.getWidth()/(double)2-_w/(double)2),(int) (mostCurrent._panelherramientas.getHeight()/(double)2-_w*2/(double)2),_w,_w*2);
mostCurrent._panelsubherramientas.AddView((android.view.View)(_btmas.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (mostCurrent._panelherramientas.getHeight()/(double)2-_w*3),_w,_w);
mostCurrent._panelsubherramientas.AddView((android.view.View)(_btmenos.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (mostCurrent._panelherramientas.getHeight()/(double)2+_w*2),_w,_w);
_drawb.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ok1.png").getObject()));
 };
_drawb.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_btok.setBackground((android.graphics.drawable.Drawable)(_drawb.getObject()));
_btmas.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"mas.png","Pressedmas.png").getObject()));
_btmenos.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"menos.png","Pressedmenos.png").getObject()));
// Pads the time to at least three digits, so "60" becomes "060".
_bombatiempo = anywheresoftware.b4a.keywords.Common.NumberFormat((double)(Double.parseDouble(_bombatiempo)),(int) (3),(int) (0));
mostCurrent._panelbombanumero[(int) (0)].setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panelbombanumero[(int) (1)].setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panelbombanumero[(int) (2)].setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panelbombanumero[(int) (0)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._varios._mid(mostCurrent.activityBA,_bombatiempo,(int) (1),(int) (1))+"a.png").getObject()));
mostCurrent._panelbombanumero[(int) (0)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._panelbombanumero[(int) (1)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._varios._mid(mostCurrent.activityBA,_bombatiempo,(int) (2),(int) (1))+"a.png").getObject()));
mostCurrent._panelbombanumero[(int) (1)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._panelbombanumero[(int) (2)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._varios._mid(mostCurrent.activityBA,_bombatiempo,(int) (3),(int) (1))+"a.png").getObject()));
mostCurrent._panelbombanumero[(int) (2)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 }else {
// Turning bomb mode off hides the digits and empties and hides the sub-toolbar.
mostCurrent._panelbombanumero[(int) (0)].setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelbombanumero[(int) (1)].setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelbombanumero[(int) (2)].setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelsubherramientas.RemoveAllViews();
mostCurrent._panelsubherramientas.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
/**
 * Recycles the source bitmap and leaves the activity.
 */
public static String  _bteliminar_click() throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
_jo.setObject((android.graphics.Bitmap)(mostCurrent._bmp.getObject()));
_jo.RunMethod("recycle",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._activity.Finish();
return "";
}
public static String  _btenigma_click() throws Exception{
com.jaldarel.kaos.desmontar._rectim _r = null;
// At level 0 the enigma stays off, because _desmonte forces it to -1 there.
if (_level!=0) { 
if (_enigma>-1) { 
_enigma = (int) (-1);
mostCurrent._panelenigma.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btenigma.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"enigma.png","Pressedenigma.png").getObject()));
 }else {
mostCurrent._btenigma.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"Pressedenigma.png","enigma.png").getObject()));
// Switching it on puts the tile on a random cell; Rnd's upper bound is exclusive, so the index
// stays inside _listrectim.
_enigma = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),mostCurrent._listrectim.getSize());
_r = new com.jaldarel.kaos.desmontar._rectim();
_r = (com.jaldarel.kaos.desmontar._rectim)(mostCurrent._listrectim.Get(_enigma));
mostCurrent._panelenigma.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panelenigma.setTop(_r.top);
mostCurrent._panelenigma.setLeft(_r.left);
 };
 };
return "";
}
/**
 * Hides the bomb digits and toggles the level chooser. When it opens, it rebuilds four buttons
 * tagged 0 to 3 and shows the current level as selected.
 */
public static String  _btlevels_click() throws Exception{
int _distancia = 0;
anywheresoftware.b4a.objects.ButtonWrapper _btactuallevel = null;
int _w = 0;
int _i = 0;
mostCurrent._panelbombanumero[(int) (0)].setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelbombanumero[(int) (1)].setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelbombanumero[(int) (2)].setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelsubherramientas.setVisible(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._panelsubherramientas.getVisible()));
mostCurrent._panelsubherramientas.RemoveAllViews();
if (mostCurrent._panelsubherramientas.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._btlevels.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"Pressedlevel.png","level.png").getObject()));
if (mostCurrent._activity.getWidth()<mostCurrent._activity.getHeight()) { 
// Buttons sit on fifths of the toolbar. Width 720 gives 144, so button i is centred at (i + 1) ×
// 144 and button 0 starts at 144 − 46 = 98 with a 92 px side.
_distancia = (int) (mostCurrent._panelherramientas.getWidth()/(double)5);
_w = mostCurrent._panelherramientas.getHeight();
{
final int step47 = (int) (1);
final int limit47 = (int) (3);
// Runs i = 0 to 3 inclusive, one button per level.
for (_i = (int) (0); (step47 > 0 && _i <= limit47) || (step47 < 0 && _i >= limit47); _i = ((int)(0 + _i + step47)) ) {
_btactuallevel = new anywheresoftware.b4a.objects.ButtonWrapper();
_btactuallevel.Initialize(mostCurrent.activityBA,"BtActualLevel");
mostCurrent._panelsubherramientas.AddView((android.view.View)(_btactuallevel.getObject()),(int) ((_i+1)*_distancia-_w/(double)2),(int) (0),_w,_w);
_btactuallevel.setTag((Object)(_i));
// The current level uses the reversed asset order, which shows it as selected.
if (_i==_level) { 
_btactuallevel.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"pressedlevel"+BA.NumberToString(_i)+".png","level"+BA.NumberToString(_i)+".png").getObject()));
 }else {
_btactuallevel.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"level"+BA.NumberToString(_i)+".png","pressedlevel"+BA.NumberToString(_i)+".png").getObject()));
 };
 }
};
 }else {
// In landscape the same four buttons go down the vertical toolbar, centred on fifths of its
// height.
_distancia = (int) (mostCurrent._panelherramientas.getHeight()/(double)5);
_w = mostCurrent._panelherramientas.getWidth();
{
final int step66 = (int) (1);
final int limit66 = (int) (3);
for (_i = (int) (0); (step66 > 0 && _i <= limit66) || (step66 < 0 && _i >= limit66); _i = ((int)(0 + _i + step66)) ) {
_btactuallevel = new anywheresoftware.b4a.objects.ButtonWrapper();
_btactuallevel.Initialize(mostCurrent.activityBA,"BtActualLevel");
mostCurrent._panelsubherramientas.AddView((android.view.View)(_btactuallevel.getObject()),(int) (0),(int) ((_i+1)*_distancia-_w/(double)2),_w,_w);
_btactuallevel.setTag((Object)(_i));
if (_i==_level) { 
_btactuallevel.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"pressedlevel"+BA.NumberToString(_i)+".png","level"+BA.NumberToString(_i)+".png").getObject()));
 }else {
_btactuallevel.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"level"+BA.NumberToString(_i)+".png","pressedlevel"+BA.NumberToString(_i)+".png").getObject()));
 };
 }
};
 };
 }else {
mostCurrent._btlevels.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"level.png","Pressedlevel.png").getObject()));
 };
return "";
}
public static String  _btmas_click() throws Exception{
// Adds 10 only below 300, so 290 becomes 300 and 300 stays. The string is reformatted to three
// digits and the three digit images are reloaded.
if (Double.parseDouble(_bombatiempo)<300) { 
_bombatiempo = BA.NumberToString(Double.parseDouble(_bombatiempo)+10);
_bombatiempo = anywheresoftware.b4a.keywords.Common.NumberFormat((double)(Double.parseDouble(_bombatiempo)),(int) (3),(int) (0));
mostCurrent._panelbombanumero[(int) (0)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._varios._mid(mostCurrent.activityBA,_bombatiempo,(int) (1),(int) (1))+"a.png").getObject()));
mostCurrent._panelbombanumero[(int) (1)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._varios._mid(mostCurrent.activityBA,_bombatiempo,(int) (2),(int) (1))+"a.png").getObject()));
mostCurrent._panelbombanumero[(int) (2)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._varios._mid(mostCurrent.activityBA,_bombatiempo,(int) (3),(int) (1))+"a.png").getObject()));
mostCurrent._panelbombanumero[(int) (0)].Invalidate();
mostCurrent._panelbombanumero[(int) (1)].Invalidate();
mostCurrent._panelbombanumero[(int) (2)].Invalidate();
 };
return "";
}
public static String  _btmenos_click() throws Exception{
// Subtracts 10 only above 60, so 60 is the minimum.
if (Double.parseDouble(_bombatiempo)>60) { 
_bombatiempo = BA.NumberToString(Double.parseDouble(_bombatiempo)-10);
_bombatiempo = anywheresoftware.b4a.keywords.Common.NumberFormat((double)(Double.parseDouble(_bombatiempo)),(int) (3),(int) (0));
mostCurrent._panelbombanumero[(int) (0)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._varios._mid(mostCurrent.activityBA,_bombatiempo,(int) (1),(int) (1))+"a.png").getObject()));
mostCurrent._panelbombanumero[(int) (1)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._varios._mid(mostCurrent.activityBA,_bombatiempo,(int) (2),(int) (1))+"a.png").getObject()));
mostCurrent._panelbombanumero[(int) (2)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._varios._mid(mostCurrent.activityBA,_bombatiempo,(int) (3),(int) (1))+"a.png").getObject()));
mostCurrent._panelbombanumero[(int) (0)].Invalidate();
mostCurrent._panelbombanumero[(int) (1)].Invalidate();
mostCurrent._panelbombanumero[(int) (2)].Invalidate();
 };
return "";
}
public static String  _btok_click() throws Exception{
// Confirms bomb mode with the time chosen and closes the setter and the digits.
_bomba = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._panelsubherramientas.RemoveAllViews();
mostCurrent._panelsubherramientas.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelbombanumero[(int) (0)].setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelbombanumero[(int) (1)].setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelbombanumero[(int) (2)].setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _btplay_click() throws Exception{
_btshareplay(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _btreto_click() throws Exception{
// Works only at levels above 0. It toggles reto, clears bomba and skull, and closes any open
// setter.
if (_level!=0) { 
_reto = anywheresoftware.b4a.keywords.Common.Not(_reto);
_bomba = anywheresoftware.b4a.keywords.Common.False;
_skull = anywheresoftware.b4a.keywords.Common.False;
_btbackground();
if (_reto==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._btreto.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"Pressedreto.png","reto.png").getObject()));
 };
if (_enigma>-1) { 
mostCurrent._btenigma.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"Pressedenigma.png","enigma.png").getObject()));
 };
mostCurrent._panelsubherramientas.RemoveAllViews();
mostCurrent._panelsubherramientas.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelbombanumero[(int) (0)].setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelbombanumero[(int) (1)].setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelbombanumero[(int) (2)].setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _btshare_click() throws Exception{
_btshareplay(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Builds the code for the grid, paints it into the final image, saves a JPEG, then shares it or
 * passes it to the montar activity. At level 0 no code is drawn and the screen bitmap is saved
 * instead.
 */
public static String  _btshareplay(boolean _share) throws Exception{
String _frase = "";
int _w = 0;
int _h = 0;
int _i = 0;
String _fila = "";
int _j = 0;
String _ahora = "";
String _nombre = "";
File.OutputStreamWrapper _outstream = null;
MESShareLibrary _mt = null;
_frase = "";
if (_level>0) { 
_w = (int) (mostCurrent._ivvisufinal.getWidth()/(double)5);
_h = (int) (mostCurrent._ivvisufinal.getHeight()/(double)24);
// With level 2, sublevel 1, enigma 7 and bomb time 090 the code is KAOS 2 1 07 2090 00000000KAOS,
// which is 24 characters when the sublevel has one digit.
_frase = "KAOS"+BA.NumberToString(_level)+BA.NumberToString(mostCurrent._main._sublevel);
// A single-digit enigma gets a leading 0; -1 is not padded and adds the two characters "-1", which
// _cincopixel maps as well.
if (_enigma<10 && _enigma>-1) { 
_frase = _frase+"0"+BA.NumberToString(_enigma);
 }else {
_frase = _frase+BA.NumberToString(_enigma);
 };
// The flags are checked in the order reto, bomba, skull, and each adds four characters: a mode
// digit and three digits.
if (_reto==anywheresoftware.b4a.keywords.Common.False && _bomba==anywheresoftware.b4a.keywords.Common.False && _skull==anywheresoftware.b4a.keywords.Common.False) { 
_frase = _frase+"0"+"0"+"0"+"0";
 }else if(_reto==anywheresoftware.b4a.keywords.Common.True) { 
_frase = _frase+"1"+"0"+"0"+"0";
 }else if(_bomba==anywheresoftware.b4a.keywords.Common.True) { 
_frase = _frase+"2"+_bombatiempo;
 }else {
_frase = _frase+"3"+"0"+"0"+"0";
 };
_frase = _frase+"00000000KAOS";
anywheresoftware.b4a.keywords.Common.Log("cuadricula Desmontar : "+_frase);
// each of the 24 characters becomes a row of five black/white points in the final image
{
final int step27 = 1;
final int limit27 = 23;
for (_i = (int) (0) ; (step27 > 0 && _i <= limit27) || (step27 < 0 && _i >= limit27); _i = ((int)(0 + _i + step27))) {
// Each character of the code becomes one five-character pattern from _cincopixel, drawn as row i.
_fila = _cincopixel(mostCurrent._varios._mid(mostCurrent.activityBA,_frase,(int) (_i+1),(int) (1)));
{
final int step29 = 1;
final int limit29 = 4;
// "0" draws white and anything else draws black. Single points go at (w*j, h*i). On a 680x1024
// final image, w = 136 and h = 42, so row 3 column 2 is drawn at (272, 126).
for (_j = (int) (0) ; (step29 > 0 && _j <= limit29) || (step29 < 0 && _j >= limit29); _j = ((int)(0 + _j + step29))) {
if ((mostCurrent._varios._mid(mostCurrent.activityBA,_fila,(int) (_j+1),(int) (1))).equals("0")) { 
mostCurrent._cvfinal.DrawPoint((float) (_w*_j),(float) (_h*_i),anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
mostCurrent._cvfinal.DrawPoint((float) (_w*_j),(float) (_h*_i),anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
 }
};
 }
};
mostCurrent._ivvisufinal.Invalidate();
 };
// The file is named after the current time in milliseconds plus .jpg. Share writes it to
// mipath/Kaos/ and play writes it to mipath.
_outstream = new File.OutputStreamWrapper();
_ahora = BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.getNow());
_nombre = _ahora+".jpg";
if (_share) { 
_outstream = anywheresoftware.b4a.keywords.Common.File.OpenOutput(mostCurrent._main._mipath+"/Kaos/",_nombre,anywheresoftware.b4a.keywords.Common.False);
 }else {
_outstream = anywheresoftware.b4a.keywords.Common.File.OpenOutput(mostCurrent._main._mipath,_nombre,anywheresoftware.b4a.keywords.Common.False);
 };
if (_level==0) { 
// JPEG at quality 100, from the screen canvas at level 0 and from the final canvas otherwise.
mostCurrent._cv.getBitmap().WriteToStream((java.io.OutputStream)(_outstream.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
 }else {
mostCurrent._cvfinal.getBitmap().WriteToStream((java.io.OutputStream)(_outstream.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
 };
// The stream is closed before the file is shared or handed on, so the written image is complete.
_outstream.Close();
if (_share) { 
_mt = new MESShareLibrary();
if (mostCurrent._main._directorio.endsWith("/")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._main._directorio = mostCurrent._main._directorio+"/";
 };
_mt.sharebinary(mostCurrent.activityBA,"file://"+mostCurrent._main._mipath+"/Kaos/"+_ahora+".jpg","image/*","","");
// Makes the next _activity_resume show the panel with install instructions.
_reciencompartido = anywheresoftware.b4a.keywords.Common.True;
 }else {
// The code and file name go into main's fields before the montar activity is started.
mostCurrent._main._frasekaos = _frase;
mostCurrent._main._nombrearchivo = _nombre;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._montar.getObject()));
 };
return "";
}
public static String  _btskull_click() throws Exception{
// Works only at levels above 0. It toggles skull, clears bomba and reto, and shows skull as
// selected only while it is on.
if (_level!=0) { 
_skull = anywheresoftware.b4a.keywords.Common.Not(_skull);
_bomba = anywheresoftware.b4a.keywords.Common.False;
_reto = anywheresoftware.b4a.keywords.Common.False;
_btbackground();
if (_enigma>-1) { 
mostCurrent._btenigma.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"Pressedenigma.png","enigma.png").getObject()));
 };
if (_skull==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._btskull.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"Pressedskull.png","skull.png").getObject()));
 }else {
mostCurrent._btskull.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"skull.png","Pressedskull.png").getObject()));
 };
mostCurrent._panelsubherramientas.RemoveAllViews();
mostCurrent._panelsubherramientas.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelbombanumero[(int) (0)].setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelbombanumero[(int) (1)].setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelbombanumero[(int) (2)].setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
// maps one character of the code to its five-pixel pattern
public static String  _cincopixel(String _c) throws Exception{
// Any character not in the list returns "00000", which _btshareplay draws as five white points.
String _res = "";
_res = "";
// switchObjectToInt(true, tests...) returns the index of the first test that is true, so case n is
// the n-th character listed; no match goes to default.
switch (BA.switchObjectToInt(true,_c.equals("K"),_c.equals("A"),_c.equals("O"),_c.equals("S"),_c.equals("0"),_c.equals("1"),_c.equals("2"),_c.equals("3"),_c.equals("4"),_c.equals("5"),_c.equals("6"),_c.equals("7"),_c.equals("8"),_c.equals("9"),_c.equals("-"))) {
case 0: {
_res = "00011";
 break; }
case 1: {
_res = "10011";
 break; }
case 2: {
_res = "01011";
 break; }
case 3: {
_res = "11010";
 break; }
case 4: {
_res = "01010";
 break; }
case 5: {
_res = "00101";
 break; }
case 6: {
_res = "00001";
 break; }
case 7: {
_res = "10101";
 break; }
case 8: {
_res = "10100";
 break; }
case 9: {
_res = "10001";
 break; }
case 10: {
_res = "10000";
 break; }
case 11: {
_res = "11000";
 break; }
case 12: {
_res = "01100";
 break; }
case 13: {
_res = "00110";
 break; }
case 14: {
_res = "11100";
 break; }
default: {
_res = "00000";
 break; }
}
;
if (true) return _res;
return "";
}
/**
 * Creates the banner view by class name with this context and the key, sets its size, starts
 * loading, and routes its listener callbacks to _ad_event.
 */
public static String  _createbanner(String _tappxkey1) throws Exception{
JavaObject _ctx = null;
Object _listener = null;
mostCurrent._banner = new JavaObject();
_ctx = new JavaObject();
_ctx.InitializeContext(processBA);
mostCurrent._banner.InitializeNewInstance("com.tappx.sdk.android.TappxBanner",new Object[]{(Object)(_ctx.getObject()),(Object)(_tappxkey1)});
mostCurrent._banner.RunMethod("setAdSize",new Object[]{(Object)("BANNER_320x50")});
mostCurrent._banner.RunMethod("loadAd",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_listener = mostCurrent._banner.CreateEventFromUI(processBA,"com.tappx.sdk.android.TappxBannerListener","ad",anywheresoftware.b4a.keywords.Common.Null);
mostCurrent._banner.RunMethod("setListener",new Object[]{(Object)(_listener)});
return "";
}
/**
 * Draws the grid for the current level. It sizes the views to whole cells, rebuilds the three
 * parallel cell lists, and draws each tile in the shuffled order on screen and in the final image,
 * with outlines on the overlay.
 */
public static String  _desmonte() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
int _columnas = 0;
int _filas = 0;
int _cx = 0;
int _rand = 0;
com.jaldarel.kaos.desmontar._rectbmp _r1 = null;
com.jaldarel.kaos.desmontar._rectim _riv = null;
com.jaldarel.kaos.desmontar._rectimfinal _rfinal = null;
int _w = 0;
int _h = 0;
int _ww = 0;
int _hh = 0;
int _wfinal = 0;
int _hfinal = 0;
int _i = 0;
int _j = 0;
anywheresoftware.b4a.objects.collections.List _list = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rb = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _ri = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rf = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpl = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rl = null;
// Share and play go back to their two-button places each time, because level 0 moves share to the
// centre.
if (mostCurrent._activity.getWidth()<mostCurrent._activity.getHeight()) { 
mostCurrent._btshare.setLeft((int) (mostCurrent._activity.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))/(double)5-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))));
mostCurrent._btplay.setLeft((int) (mostCurrent._activity.getWidth()/(double)2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))/(double)5));
 }else {
mostCurrent._btshare.setTop((int) (mostCurrent._activity.getHeight()/(double)2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))/(double)5));
mostCurrent._btplay.setTop((int) (mostCurrent._activity.getHeight()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))/(double)5-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))));
 };
mostCurrent._btplay.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (mostCurrent._bmp.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._activity.Finish();
 };
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// The whole overlay is filled with Transparent first; the loop below then draws the outlines of
// the new cells.
_r.Initialize((int) (0),(int) (0),mostCurrent._ptrans.getWidth(),mostCurrent._ptrans.getHeight());
mostCurrent._ctrans.DrawRect(_r.getObject(),anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.True,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
mostCurrent._ptrans.Invalidate();
// Only levels 1 to 3 set a grid. Level 1 is 2 columns by 4 rows, level 2 is 4x4, and level 3 is
// 4x8, before the landscape swap below.
switch (BA.switchObjectToInt(_level,(int) (0),(int) (1),(int) (2),(int) (3))) {
// Level 0 draws the whole picture scaled to IvVisu, turns off the enigma and all modes, centres
// share and hides play. It returns before the cell lists are rebuilt, so they keep the previous
// level's cells.
case 0: {
mostCurrent._btplay.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._activity.getWidth()<mostCurrent._activity.getHeight()) { 
mostCurrent._btshare.setLeft((int) (mostCurrent._activity.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))/(double)2));
 }else {
mostCurrent._btshare.setTop((int) (mostCurrent._activity.getHeight()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))/(double)2));
 };
_enigma = (int) (-1);
mostCurrent._panelenigma.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btenigma.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"enigma.png","Pressedenigma.png").getObject()));
_bomba = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._btbomba.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"Bomba.png","PressedBomba.png").getObject()));
_reto = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._btreto.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"Reto.png","PressedReto.png").getObject()));
_skull = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._btskull.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"Skull.png","PressedSkull.png").getObject()));
_r.Initialize((int) (0),(int) (0),mostCurrent._ivvisu.getWidth(),mostCurrent._ivvisu.getHeight());
mostCurrent._cv.DrawBitmap((android.graphics.Bitmap)(mostCurrent._bmp.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r.getObject()));
mostCurrent._ivvisu.Invalidate();
if (true) return "";
 break; }
case 1: {
_columnas = (int) (2);
_filas = (int) (4);
 break; }
case 2: {
_columnas = (int) (4);
_filas = (int) (4);
 break; }
case 3: {
_columnas = (int) (4);
_filas = (int) (8);
 break; }
}
;
// for landscape pictures the grid is turned: columns and rows swap
if (mostCurrent._bmp.getWidth()>=mostCurrent._bmp.getHeight() && mostCurrent._bmp.getWidth()!=mostCurrent._bmp.getHeight()) { 
_cx = _columnas;
_columnas = _filas;
_filas = _cx;
 };
// Cell sizes are truncated, so the grid can drop a few pixels at the right or bottom edge of the
// source.
_w = (int) (mostCurrent._bmp.getWidth()/(double)_columnas);
_h = (int) (mostCurrent._bmp.getHeight()/(double)_filas);
_ww = (int) (mostCurrent._ivvisu.getWidth()/(double)_columnas);
_hh = (int) (mostCurrent._ivvisu.getHeight()/(double)_filas);
// IvVisu shrinks to a whole number of cells: 703 px and 4 columns give 175 px cells and a width of
// 700. The canvas and overlay are rebound because their size changed.
mostCurrent._ivvisu.setWidth((int) (_ww*_columnas));
mostCurrent._ivvisu.setHeight((int) (_hh*_filas));
mostCurrent._cv.Initialize((android.view.View)(mostCurrent._ivvisu.getObject()));
mostCurrent._ptrans.setWidth(mostCurrent._ivvisu.getWidth());
mostCurrent._ptrans.setHeight(mostCurrent._ivvisu.getHeight());
mostCurrent._ctrans.Initialize((android.view.View)(mostCurrent._ptrans.getObject()));
// A taller picture gets a final height of 1024 and a width cut down to a multiple of 8: 2000x3000
// gives 682, then 85 × 8 = 680. Wider or square pictures get a width of 1024 and the same rounding
// on the height.
if (mostCurrent._bmp.getWidth()<=mostCurrent._bmp.getHeight() && mostCurrent._bmp.getWidth()!=mostCurrent._bmp.getHeight()) { 
mostCurrent._ivvisufinal.setHeight((int) (1024));
mostCurrent._ivvisufinal.setWidth((int) (1024*mostCurrent._bmp.getWidth()/(double)mostCurrent._bmp.getHeight()));
mostCurrent._ivvisufinal.setWidth((int) (mostCurrent._ivvisufinal.getWidth()/(double)8));
mostCurrent._ivvisufinal.setWidth((int) (mostCurrent._ivvisufinal.getWidth()*8));
 }else {
mostCurrent._ivvisufinal.setWidth((int) (1024));
mostCurrent._ivvisufinal.setHeight((int) (1024*mostCurrent._bmp.getHeight()/(double)mostCurrent._bmp.getWidth()));
mostCurrent._ivvisufinal.setHeight((int) (mostCurrent._ivvisufinal.getHeight()/(double)8));
mostCurrent._ivvisufinal.setHeight((int) (mostCurrent._ivvisufinal.getHeight()*8));
 };
// Final cell size. For 680x1024 with 4 columns by 8 rows this is 170 by 128.
_wfinal = (int) (mostCurrent._ivvisufinal.getWidth()/(double)_columnas);
// The cell lists are in three coordinate spaces, so each rebuild starts with all three empty.
_hfinal = (int) (mostCurrent._ivvisufinal.getHeight()/(double)_filas);
mostCurrent._cvfinal.Initialize((android.view.View)(mostCurrent._ivvisufinal.getObject()));
_list = new anywheresoftware.b4a.objects.collections.List();
_list.Initialize();
_list = mostCurrent._varios._returnlist(mostCurrent.activityBA,(int) (0),_level);
mostCurrent._listrectbmp.Clear();
mostCurrent._listrectim.Clear();
mostCurrent._listrectimfinal.Clear();
{
// Builds the three parallel cell lists row by row, so cell index = row * columnas + column. In a
// 4x4 grid, row 1 column 2 is index 6. Index n means the same cell in all three lists, in source
// pixels, IvVisu pixels and IvVisuFinal pixels.
final int step214 = 1;
final int limit214 = (int) (_filas-1);
for (_i = (int) (0) ; (step214 > 0 && _i <= limit214) || (step214 < 0 && _i >= limit214); _i = ((int)(0 + _i + step214))) {
{
final int step215 = 1;
final int limit215 = (int) (_columnas-1);
for (_j = (int) (0) ; (step215 > 0 && _j <= limit215) || (step215 < 0 && _j >= limit215); _j = ((int)(0 + _j + step215))) {
_r1 = new com.jaldarel.kaos.desmontar._rectbmp();
// Source cells step by the truncated size: with 500 px cells, column 2 spans 1000 to 1500.
_r1.left = (int) (_j*_w);
_r1.right = (int) ((_j+1)*_w);
_r1.top = (int) (_i*_h);
_r1.bottom = (int) ((_i+1)*_h);
mostCurrent._listrectbmp.Add((Object)(_r1));
_riv = new com.jaldarel.kaos.desmontar._rectim();
_riv.left = (int) (_j*_ww);
_riv.right = (int) ((_j+1)*_ww);
_riv.top = (int) (_i*_hh);
_riv.bottom = (int) ((_i+1)*_hh);
mostCurrent._listrectim.Add((Object)(_riv));
_rfinal = new com.jaldarel.kaos.desmontar._rectimfinal();
_rfinal.left = (int) (_j*_wfinal);
_rfinal.right = (int) ((_j+1)*_wfinal);
_rfinal.top = (int) (_i*_hfinal);
_rfinal.bottom = (int) ((_i+1)*_hfinal);
mostCurrent._listrectimfinal.Add((Object)(_rfinal));
 }
};
 }
};
// The screen canvas is cleared before the tiles are drawn.
mostCurrent._cv.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// draw each source tile from the shuffled order into the i-th cell
{
// _list must hold columnas*filas entries, each a valid index into listrectbmp. A shorter list
// or an index out of range throws here. Source tile _list(i) is drawn into screen cell i and into
// final cell i, so the preview and the saved image show the same shuffle.
final int step226 = 1;
final int limit226 = (int) ((_columnas*_filas)-1);
for (_i = (int) (0) ; (step226 > 0 && _i <= limit226) || (step226 < 0 && _i >= limit226); _i = ((int)(0 + _i + step226))) {
_rand = (int)(BA.ObjectToNumber(_list.Get(_i)));
_r1 = new com.jaldarel.kaos.desmontar._rectbmp();
_r1 = (com.jaldarel.kaos.desmontar._rectbmp)(mostCurrent._listrectbmp.Get(_rand));
_rb = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rb.Initialize(_r1.left,_r1.top,_r1.right,_r1.bottom);
_riv = new com.jaldarel.kaos.desmontar._rectim();
_riv = (com.jaldarel.kaos.desmontar._rectim)(mostCurrent._listrectim.Get(_i));
_ri = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_ri.Initialize(_riv.left,_riv.top,_riv.right,_riv.bottom);
// DrawBitmap scales the source cell into the target cell, for example a 750x500 tile into a
// 175x125 cell.
mostCurrent._cv.DrawBitmap((android.graphics.Bitmap)(mostCurrent._bmp.getObject()),(android.graphics.Rect)(_rb.getObject()),(android.graphics.Rect)(_ri.getObject()));
_rfinal = new com.jaldarel.kaos.desmontar._rectimfinal();
_rfinal = (com.jaldarel.kaos.desmontar._rectimfinal)(mostCurrent._listrectimfinal.Get(_i));
_rf = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rf.Initialize(_rfinal.left,_rfinal.top,_rfinal.right,_rfinal.bottom);
mostCurrent._cvfinal.DrawBitmap((android.graphics.Bitmap)(mostCurrent._bmp.getObject()),(android.graphics.Rect)(_rb.getObject()),(android.graphics.Rect)(_rf.getObject()));
// Cell 0 starts at 0,0, so its right and bottom give the cell size. The enigma panel takes that
// size, and enigma.png goes in a centred square 80% of the shorter side. A 175x125 cell gives a
// 100 px square at (37,12) to (137,112).
if (_i==0) { 
mostCurrent._panelenigma.setWidth(_riv.right);
mostCurrent._panelenigma.setHeight(_riv.bottom);
mostCurrent._cvenigma.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_bmpl = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmpl.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"enigma.png");
_rl = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_w = 0;
if (mostCurrent._panelenigma.getWidth()>=mostCurrent._panelenigma.getHeight() && mostCurrent._panelenigma.getWidth()!=mostCurrent._panelenigma.getHeight()) { 
_w = (int) (mostCurrent._panelenigma.getHeight()-(20*mostCurrent._panelenigma.getHeight())/(double)100);
 }else {
_w = (int) (mostCurrent._panelenigma.getWidth()-(20*mostCurrent._panelenigma.getWidth())/(double)100);
 };
_rl.Initialize((int) (mostCurrent._panelenigma.getWidth()/(double)2-_w/(double)2),(int) (mostCurrent._panelenigma.getHeight()/(double)2-_w/(double)2),(int) (mostCurrent._panelenigma.getWidth()/(double)2-_w/(double)2+_w),(int) (mostCurrent._panelenigma.getHeight()/(double)2-_w/(double)2+_w));
mostCurrent._cvenigma.Initialize((android.view.View)(mostCurrent._panelenigma.getObject()));
mostCurrent._cvenigma.DrawBitmap((android.graphics.Bitmap)(_bmpl.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_rl.getObject()));
mostCurrent._panelenigma.Invalidate();
 };
if (_level>0) { 
mostCurrent._ctrans.DrawRect(_ri.getObject(),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.False,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
 };
 }
};
mostCurrent._ivvisu.Invalidate();
mostCurrent._ivvisufinal.Invalidate();
mostCurrent._ptrans.Invalidate();
return "";
}
public static String  _escalar() throws Exception{
int _h = 0;
int _top = 0;
int _w = 0;
int _left = 0;
// fit IvVisu to the picture's aspect ratio, centred in its original area
if ((mostCurrent._bmp.getWidth()/(double)mostCurrent._bmp.getHeight())>(mostCurrent._ivvisu.getWidth()/(double)mostCurrent._ivvisu.getHeight())) { 
_h = (int) ((mostCurrent._bmp.getHeight()/(double)mostCurrent._bmp.getWidth())*mostCurrent._ivvisu.getWidth());
_top = (int) ((mostCurrent._ivvisu.getHeight()-_h)/(double)2);
mostCurrent._ivvisu.setHeight(_h);
mostCurrent._ivvisu.setTop((int) (_top+mostCurrent._ivvisu.getTop()));
 }else {
_w = (int) ((mostCurrent._bmp.getWidth()/(double)mostCurrent._bmp.getHeight())*mostCurrent._ivvisu.getHeight());
_left = (int) ((mostCurrent._ivvisu.getWidth()-_w)/(double)2);
mostCurrent._ivvisu.setWidth(_w);
mostCurrent._ivvisu.setLeft((int) (_left+mostCurrent._ivvisu.getLeft()));
 };
// The overlay is given IvVisu's new bounds so the outlines line up with the tiles.
mostCurrent._ptrans.setLeft(mostCurrent._ivvisu.getLeft());
mostCurrent._ptrans.setTop(mostCurrent._ivvisu.getTop());
mostCurrent._ptrans.setWidth(mostCurrent._ivvisu.getWidth());
mostCurrent._ptrans.setHeight(mostCurrent._ivvisu.getHeight());
return "";
}
/**
 * Drags the enigma panel: down checks the point against the current enigma cell, move shifts the
 * panel within IvVisu, and up snaps it to the cell under the finger. All touches are consumed
 * while the enigma is on.
 */
public static boolean  _gesture_ontouch(int _action,float _x,float _y,Object _motionevent) throws Exception{
com.jaldarel.kaos.pintar._point _p = null;
int _i = 0;
com.jaldarel.kaos.desmontar._rectim _r = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r1 = null;
// touches are only handled while the enigma tile is shown
if (_enigma==-1) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
_p = new com.jaldarel.kaos.pintar._point();
_i = 0;
// The action comes from the MotionEvent: 0 down, 1 up, 2 move; other actions change nothing.
switch (BA.switchObjectToInt(GestureDetectorForB4A.getAction((MotionEvent)(_motionevent)),0,1,2)) {
case 0: {
try {
_p.ID = (int) (0);
_px = 0f;
_py = 0f;
_rp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// The touch point is a zero-size rectangle, so the hit test needs the point strictly inside the
// cell: x = 0 on a cell from 0 to 175 is a miss.
_rp.Initialize((int) (_x),(int) (_y),(int) (_x),(int) (_y));
_r = new com.jaldarel.kaos.desmontar._rectim();
_r = (com.jaldarel.kaos.desmontar._rectim)(mostCurrent._listrectim.Get(_enigma));
_r1.Initialize(_r.left,_r.top,_r.right,_r.bottom);
if (BA.ObjectToBoolean(mostCurrent._nativeme.RunMethod("colision",new Object[]{(Object)(_rp.getObject()),(Object)(_r1.getObject())}))==anywheresoftware.b4a.keywords.Common.True) { 
_sobreenigma = anywheresoftware.b4a.keywords.Common.True;
 };
 } 
       catch (Exception e145) {
			processBA.setLastException(e145);
anywheresoftware.b4a.keywords.Common.Log("DOWN : "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
 break; }
case 1: {
if (_sobreenigma==anywheresoftware.b4a.keywords.Common.True) { 
try {
_rp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rp.Initialize((int) (_x),(int) (_y),(int) (_x),(int) (_y));
{
final int step159 = 1;
final int limit159 = (int) (mostCurrent._listrectim.getSize()-1);
// The first cell containing the up point becomes the enigma cell, and the panel snaps to its
// top-left corner. If none contains it, for example on a cell border, the panel stays where it was
// dragged and _enigma keeps its value.
for (_i = (int) (0) ; (step159 > 0 && _i <= limit159) || (step159 < 0 && _i >= limit159); _i = ((int)(0 + _i + step159))) {
_r = new com.jaldarel.kaos.desmontar._rectim();
_r = (com.jaldarel.kaos.desmontar._rectim)(mostCurrent._listrectim.Get(_i));
_r1.Initialize(_r.left,_r.top,_r.right,_r.bottom);
if (BA.ObjectToBoolean(mostCurrent._nativeme.RunMethod("colision",new Object[]{(Object)(_rp.getObject()),(Object)(_r1.getObject())}))==anywheresoftware.b4a.keywords.Common.True) { 
_enigma = _i;
mostCurrent._panelenigma.setLeft(_r.left);
mostCurrent._panelenigma.setTop(_r.top);
if (true) break;
 };
 }
};
 } 
       catch (Exception e173) {
			processBA.setLastException(e173);
anywheresoftware.b4a.keywords.Common.Log("UP : "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
 };
// The drag ends with the finger up, so the next touch drags the tile only if it starts on it.
_sobreenigma = anywheresoftware.b4a.keywords.Common.False;
 break; }
case 2: {
if (_sobreenigma==anywheresoftware.b4a.keywords.Common.True) { 
try {
// The first move only records the finger position, so the panel does not jump by the distance from
// 0.
if (_px==0) { 
_px = _x;
_py = _y;
 };
if (_x>_px) { 
// Moves are clamped so the panel stays inside IvVisu. Left 500, width 175 and a +50 step on a 700
// wide IvVisu give 725 > 700, so left becomes 525.
if (mostCurrent._panelenigma.getLeft()+(_x-_px)+mostCurrent._panelenigma.getWidth()>mostCurrent._ivvisu.getWidth()) { 
mostCurrent._panelenigma.setLeft((int) (mostCurrent._ivvisu.getWidth()-mostCurrent._panelenigma.getWidth()));
 }else {
mostCurrent._panelenigma.setLeft((int) (mostCurrent._panelenigma.getLeft()+(_x-_px)));
 };
 };
if (_x<_px) { 
if (mostCurrent._panelenigma.getLeft()-(_px-_x)<0) { 
mostCurrent._panelenigma.setLeft((int) (0));
 }else {
mostCurrent._panelenigma.setLeft((int) (mostCurrent._panelenigma.getLeft()-(_px-_x)));
 };
 };
if (_y>_py) { 
if (mostCurrent._panelenigma.getTop()+(_y-_py)+mostCurrent._panelenigma.getHeight()>mostCurrent._ivvisu.getHeight()) { 
mostCurrent._panelenigma.setTop((int) (mostCurrent._ivvisu.getHeight()-mostCurrent._panelenigma.getHeight()));
 }else {
mostCurrent._panelenigma.setTop((int) (mostCurrent._panelenigma.getTop()+(_y-_py)));
 };
 };
if (_y<_py) { 
if (mostCurrent._panelenigma.getTop()-(_py-_y)<0) { 
mostCurrent._panelenigma.setTop((int) (0));
 }else {
mostCurrent._panelenigma.setTop((int) (mostCurrent._panelenigma.getTop()-(_py-_y)));
 };
 };
// The position is saved each time, so the next move applies only the new delta.
_px = _x;
_py = _y;
 } 
       catch (Exception e210) {
			processBA.setLastException(e210);
anywheresoftware.b4a.keywords.Common.Log("MOVE : "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
 };
 break; }
}
;
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * Runs on every creation, so static settings reset as well: level 1, bomb time 060, enigma off,
 * all modes off, and new wrappers for every view, canvas and list.
 */
public static String  _globals() throws Exception{
_level = 0;
_level = (int) (1);
_px = 0f;
_px = (float) (0);
_py = 0f;
_py = (float) (0);
mostCurrent._bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_reto = false;
_reto = anywheresoftware.b4a.keywords.Common.False;
_bomba = false;
_bomba = anywheresoftware.b4a.keywords.Common.False;
_bombatiempo = "";
_bombatiempo = "060";
_skull = false;
_skull = anywheresoftware.b4a.keywords.Common.False;
_enigma = 0;
_enigma = (int) (-1);
_altopublicidad = 0;
_altopublicidad = (int) (0);
_altopublicidadreal = 0;
_altopublicidadreal = (int) (0);
mostCurrent._panelherramientas = new anywheresoftware.b4a.objects.PanelWrapper();
_espaciopanel = 0;
mostCurrent._btlevels = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btenigma = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btreto = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btbomba = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._bteliminar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btskull = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btshare = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btplay = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._panelsubherramientas = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ivvisu = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._ivvisufinal = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._cvfinal = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._ctrans = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._ptrans = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._listrectbmp = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._listrectim = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._listrectimfinal = new anywheresoftware.b4a.objects.collections.List();
// Creates the three digit wrappers; _activity_create initializes and places them.
mostCurrent._panelbombanumero = new anywheresoftware.b4a.objects.ImageViewWrapper[(int) (3)];
{
int d0 = mostCurrent._panelbombanumero.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._panelbombanumero[i0] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
mostCurrent._panelenigma = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._cvenigma = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._gd = new flm.b4a.gesturedetector.GestureDetectorForB4A();
mostCurrent._nativeme = new JavaObject();
_sobreenigma = false;
_reciencompartido = false;
_reciencompartido = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._panellinktransparente = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panellink = new anywheresoftware.b4a.objects.PanelWrapper();
_tappxkey = "YOUR_TAPPX_KEY";
mostCurrent._banner = new JavaObject();
return "";
}
public static String  _panellink_touch(int _action,float _x,float _y) throws Exception{
String _mensaje = "";
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
// Acts only on finger up. The bottom third of the panel is split: the left half shares install
// instructions and the right half closes the panel; the upper two thirds do nothing.
if (_action==mostCurrent._activity.ACTION_UP) { 
// lower left part of the panel: share the install instructions
if (_x<mostCurrent._panellink.getWidth()/(double)2 && _y>mostCurrent._panellink.getHeight()/(double)3*2) { 
_mensaje = "";
// The message language follows main's language code; any code other than the five listed gets the
// English text.
switch (BA.switchObjectToInt(mostCurrent._main._idi,"es","fr","it","de","pt")) {
case 0: {
_mensaje = "RESUELVE ESTE PUZZLE CON KAOS";
_mensaje = _mensaje+"\n\n1. Instala la App KAOS\n2. Vuelve a la imagen recibida\n3. Haz clic en la imagen\n4. Comp\u00e1rtela con KAOS";
 break; }
case 1: {
_mensaje = "R\u00c9SOLVEZ CE PUZZLE AVEC KAOS";
_mensaje = _mensaje+"\n\n1. Installez l'application KAOS\n2. Reviens \u00e0 l'image re\u00e7ue\n3. Click sur l'image\n4. Partage avec KAOS";
 break; }
case 2: {
_mensaje = "RISOLVI QUESTO PUZZLE CON KAOS";
_mensaje = _mensaje+"\n\n1. Installa l'app KAOS\n2. Torna all'immagine che hai ricevuto\n3. Clicca sull'immagine\n4. Condividi con KAOS";
 break; }
case 3: {
_mensaje = "L\u00d6SE DIESES PUZZLE MIT KAOS";
_mensaje = _mensaje+"\n\n1. Installieren Sie die KAOS App\n2. Gehen Sie zur\u00fcck zu dem Bild, das Sie erhalten haben\n3. Klicken Sie auf das Bild\n4. Teilen Sie es mit KAOS";
 break; }
case 4: {
_mensaje = "RESOLVE ESTE ENIGMA COM KAOS";
_mensaje = _mensaje+"\n\n1. Instale o aplicativo KAOS\n2. Volte para a imagem que voc\u00ea recebeu\n3. Clique na imagem\n4. Compartilhe com KAOS";
 break; }
default: {
_mensaje = "SOLVE THIS PUZZLE WITH KAOS";
_mensaje = _mensaje+"\n\n1. Install the KAOS App\n2. Go back to the image you received\n3. Click on the image\n4. Share it with KAOS";
 break; }
}
;
_mensaje = _mensaje+"\n\niPhone:\nhttps://itunes.apple.com/us/app/kaos-challenge/id1349731241?l=es&ls=1&mt=8\n\nAndroid:\nhttp://play.google.com/store/apps/details?id=com.jaldarel.kaos";
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
// Sends the text as plain text through a chooser, then removes the overlay.
_intent.Initialize("android.intent.action.SEND","");
_intent.SetType("text/plain");
_intent.PutExtra("android.intent.extra.TEXT",(Object)(_mensaje));
_intent.WrapAsIntentChooser("Share Via");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intent.getObject()));
mostCurrent._panellinktransparente.RemoveView();
mostCurrent._activity.Invalidate();
 }else 
{ // lower right part of the panel: close it
if (_x> mostCurrent._panellink.getWidth()/(double)2 && _y>mostCurrent._panellink.getHeight()/(double)3*2) { 
mostCurrent._panellinktransparente.RemoveView();
mostCurrent._activity.Invalidate();
 }}
;
 };
return "";
}
/**
 * Empty handler for the full-screen overlay.
 */
public static String  _panellinktransparente_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
// called by name through nativeMe.RunMethod("colision", ...)
public boolean colision(Rect rect, Rect rect1) {
// Rect.intersects needs overlap with strict inequalities, so a zero-size rectangle at a point on a
// cell's edge does not count as inside.
return Rect.intersects(rect, rect1);
}
}
