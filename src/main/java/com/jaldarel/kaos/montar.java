/*
 * Runs one round of a picture puzzle. The picture named by main's _mipath and _nombrearchivo is
 * drawn onto a board panel, which _escalar sizes and _parametros cuts into a grid of cells. The
 * player drags a piece onto another cell to swap the two, until the order in _listposiciones
 * equals _listreal. The Android callbacks in the upper half create the BA runtime objects, wait
 * for the first layout, then raise events by name, so _globals and _activity_create build the
 * views and later touches, clicks and timer ticks land in the matching underscore methods. Most
 * game state lives in static fields and in views reached through mostCurrent, with _finalizado
 * guarding input between games.
 */
package com.jaldarel.kaos;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4j.object.JavaObject;

import flm.b4a.gesturedetector.GestureDetectorForB4A;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the BA runtime can drive it. Fields marked static are shared by every
 * instance in the process, so a new instance sees the previous game's values until _globals,
 * _parametros or a reset overwrite them.
 */
public class montar extends Activity implements B4AActivity{
	/**
	 * The live instance. onCreate and onResume set it and onPause clears it to null.
	 * WaitForLayout, afterFirstLayout, onPause and ResumeMessage compare against it, so work
	 * queued for an instance that has since paused or been replaced is dropped. The game methods
	 * below reach every view through it.
	 */
	public static montar mostCurrent;
	/**
	 * Cleared by each onCreate and set by WaitForLayout once the root layout has a width, which
	 * stops the polling, so afterFirstLayout is reached once per create.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first afterFirstLayout in the process has raised activity_create, so only
	 * that create receives firsttime true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA built by the first onCreate and reused by every later instance; hooks,
	 * events, timers and the option-menu callbacks all go through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA created in afterFirstLayout. It stays null while the first layout is
	 * pending, which is how onResume tells that create is still in progress.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * so two copies are not kept, and onDestroy clears it; being weak, it does not keep a finished
     * activity in memory.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached result of looking up the activity_keypress handler; null means not looked up yet, so
     * the lookup happens on the first key press only. The next field does the same for
     * activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
	/**
	 * Order matters here: processBA must exist before any hook runs, the no-title feature must be
	 * requested before setContentView because Android rejects it afterwards, and the real create
	 * work waits for afterFirstLayout because view sizes are still zero at this point.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process builds processBA, loads its handler table and
		// records the display density that BALayout uses to scale dip values. Later instances
		// reuse processBA and instead finish a paused older instance, never themselves.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.jaldarel.kaos", "com.jaldarel.kaos.montar");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (montar).");
				p.finish();
			}
		}
        // Stays marked paused until afterFirstLayout, or ResumeMessage after a later resume,
        // clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);

        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Drops the shared reference to the previous instance's activityBA; afterFirstLayout
        // installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        // WaitForLayout is handed to the starter-service helper; it is posted here after 5 ms only
        // when that call returns true.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
    }
	/**
	 * Polls the main thread every 5 ms until the root layout has been measured, then pins its
	 * layout params to the measured pixel size and runs afterFirstLayout. Example: if the first
	 * two checks see width 0, afterFirstLayout runs on the third, about 15 ms after the first
	 * post.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops when the work was already done or no instance is current, for example after an
			// onPause that came before the first layout.
			if (afterFirstLayout || mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout params at the measured pixel size before any view is added to the
			// layout.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Second half of create. It must run after the layout has a size because _activity_create
	 * places every view from the activity's width and height.
	 */
	private void afterFirstLayout() {
        // Another instance became current while this one waited for layout, so this one does
        // nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.jaldarel.kaos", "com.jaldarel.kaos.montar");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so views created below are numbered from the start again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			
            processBA.raiseEvent2(null, true, "CREATE", true, "com.jaldarel.kaos.montar", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run first, then _globals, and both before activity_create is raised:
        // _globals creates the wrapper objects that _activity_create calls Initialize on, so
        // raising activity_create first would hit null fields.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (montar) Create, isFirst = " + isFirst + " **");
        // Raised with the current isFirst, which is cleared right after, so only the first create
        // in the process ever passes true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have led to another instance becoming current; if so the resume
		// below is skipped.
		if (this != mostCurrent)
			return;
        // Resume is raised here directly because onResume already ran while activityBA was null
        // and therefore queued no ResumeMessage for this create.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (montar) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and up the options menu is rebuilt through reflection, so items added during
        // activity_create appear; a failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Collects items, in order, before the menu exists; onCreateOptionsMenu turns each into a real
	 * menu entry. The list is created on the first add.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button by reflection only when an activity_actionbarhomeclick
	 * handler exists. A hook may take over the whole menu; otherwise, when no items were added,
	 * returning false tells Android not to show a menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);   
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged
				        // addToBar go to the action bar when it has space.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // Each listener raises the item's event name in lower case plus _click; for example an
            // item with event name Menu1 raises menu1_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 /**
  * The home button raises activity_actionbarhomeclick; any other item goes to the default
  * handling, since menu entries already carry their own click listeners.
  */
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
/**
 * Always returns true so the menu is shown, after giving the hook a chance to change it.
 */
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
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
    /**
     * Raised only when an activity_windowfocuschanged handler exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Holds the lower-cased event name from addMenuItem and raises name_click with the item title
	 * as the event sender.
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
    public static Class<?> getObject() {
		return montar.class;
	}
	/**
	 * A hook can consume the key first. Then, if an activity_keypress handler exists, the back key
	 * on API 18 and up is consumed at once and handled on a later main-thread turn, while other
	 * keys are handled now and reach the default handling only when the handler returns false.
	 */
	private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return false;
			
	}
	/**
	 * Turns the activity_keypress result into key handling. A null or true result consumes the
	 * key. A false result for the back key finishes the activity; false for any other key lets
	 * onKeyDown pass it to Activity. Example: _activity_keypress returns false for back after
	 * calling Finish itself, so this method also calls finish.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = onKeyDownHandler(keyCode, event);
		if (res)
			return true;
		else
			return super.onKeyDown(keyCode, event);
	}
	/**
	 * Same pattern as onKeyDown with activity_keyup and no deferral: a null or true result
	 * consumes the key, anything else falls through to Activity.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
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
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Returns early when create never reached afterFirstLayout (_activity null) or another
     * instance is current. Otherwise it dismisses any open message box, raises activity_pause with
     * isFinishing as the userclosed flag, clears mostCurrent and, when not finishing, remembers
     * this instance in previousOne so the next onCreate can finish it.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (montar) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	/**
	 * Clears previousOne whichever instance is destroyed, then runs the hook.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Becomes current again; activity_resume is raised later by ResumeMessage, after this callback
     * returns.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Carries a weak reference to the instance that resumed. run does nothing if that instance is
     * no longer current, for example when it paused again before the message was handled;
     * otherwise it clears the paused flag and raises activity_resume.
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
            BA.LogInfo("** Activity (montar) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Passes the result to processBA first, then to the hook; the hook receives only the request
	 * and result codes, not the data intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals on this class.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult event per permission, with its name and whether its
     * grant result is 0, which is PackageManager.PERMISSION_GRANTED. It expects grantResults to be
     * at least as long as permissions.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Finds the main class of this package by reflection and calls its static
     * initializeProcessGlobals. Any failure, including a missing class or method, is rethrown
     * unchecked and so stops create.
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
 * The picture being solved, loaded from main's _mipath and _nombrearchivo in _activity_create; for
 * any file other than G.jpg it is replaced there by a mutable copy. The back key recycles it, so
 * nothing may draw it after that.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
/**
 * Number of grid columns and rows. Both are 0 until _parametros runs.
 */
public static int _columnas = 0;
public static int _filas = 0;
/**
 * Level from main._frasekaos, read by _parametros; levels 1, 2 and 3 each select a column and row
 * pair there.
 */
public static int _nivel = 0;
/**
 * Selects the starting order that varios returns for _listposiciones; the solved order always uses
 * the value 4 instead.
 */
public static int _subnivel = 0;
/**
 * Mode flags set by _parametros from frasekaos position 9: 1 sets _reto1, 2 sets _bomba1, 3 sets
 * _skull1, and 0 or any other value leaves all three false. Each _parametros call clears them
 * first, so at most one is true.
 */
public static boolean _reto1 = false;
public static boolean _bomba1 = false;
public static boolean _skull1 = false;
/**
 * Bomb countdown kept as text, decremented once per clock tick.
 */
public static String _bombatiempo1 = "";
/**
 * Seconds counted up by _timer1_tick outside bomb mode; _btplay_click resets it to 0.
 */
public static int _retotiempo1 = 0;
/**
 * Cell index from frasekaos positions 7 and 8, -1 when there is no enigma cell.
 */
public static int _enigma1 = 0;
/**
 * Piece number that sat in the enigma cell when _parametros ran; on solve the saved enigma picture
 * is drawn into the cell at this index.
 */
public static int _enigma1real = 0;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adview1 = null;
/**
 * Current order of pieces: entry i is the number of the piece shown in cell i. A drop swaps two
 * entries, and the game is solved when it equals _listreal.
 */
public static anywheresoftware.b4a.objects.collections.List _listposiciones = null;
public static anywheresoftware.b4a.objects.collections.List _listreal = null;
/**
 * Width and height in pixels of one cell, computed in _parametros from the board size.
 */
public static int _anchoim = 0;
public static int _altoim = 0;
/**
 * Index of the cell whose piece is lifted, or -1 when none. Set on finger-down over a cell and
 * reset only after a drop onto a cell.
 */
public static int _rectactual = 0;
/**
 * Offset of the finger inside the moving panel. Finger-down sets both to 0, which the first move
 * treats as not yet measured.
 */
public static float _px = 0f;
public static float _py = 0f;
/**
 * Ad banner height raised by 40 percent; the views below the ad start here. _altopublicidadreal
 * keeps the banner height itself, and the strip between the two is filled by a coloured panel.
 * Example: a 50 px banner gives 70 and a 20 px strip.
 */
public static int _altopublicidad = 0;
public static int _altopublicidadreal = 0;
public anywheresoftware.b4a.objects.PanelWrapper _panelherramientas = null;
/**
 * Toolbar thickness, 46 dip, used as its height in portrait and its width in landscape.
 */
public static int _espaciopanel = 0;
/**
 * Whether cell outlines are shown on the overlay panel during play.
 */
public static boolean _rejilla = false;
/**
 * The board. _cv draws on it, its bitmap holds the pieces in their current cells, and its size
 * after _escalar defines the cell size.
 */
public anywheresoftware.b4a.objects.PanelWrapper _ivvisu = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = null;
/**
 * Canvas of _ptrans, the overlay over the board that shows either a dimming fill or cell outlines.
 * _escalar initializes it again after resizing the overlay.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _ctrans = null;
/**
 * Rectangles of all cells in board pixels, one desmontar._rectim per cell in row order, rebuilt by
 * _parametros.
 */
public anywheresoftware.b4a.objects.collections.List _listrectim = null;
/**
 * True when no game is running: before play, after a solve, after the clock ends the game and
 * after reset. Board drags and the outline button are ignored while it is true.
 */
public static boolean _finalizado = false;
/**
 * Panel that carries a lifted piece under the finger; _cvmove holds the piece's pixels while it
 * moves.
 */
public anywheresoftware.b4a.objects.PanelWrapper _panelmove = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvmove = null;
public GestureDetectorForB4A _gd = null;
public JavaObject _nativeme = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btrejilla = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btreset = null;
public anywheresoftware.b4a.objects.PanelWrapper _ptrans = null;
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btpause = null;
/**
 * Set by the pause button; while true the board ignores touches and the clock is stopped.
 */
public static boolean _pausado = false;
/**
 * Off-board panel whose canvas keeps a copy of the enigma cell's picture, taken before the cell is
 * covered; a solve draws it back.
 */
public anywheresoftware.b4a.objects.PanelWrapper _panelenigma = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvenigma = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btdrawing = null;
/**
 * Outline colour switch, flipped each time outlines are turned on: 1 draws black, 0 draws RGB 209,
 * 202, 173.
 */
public static int _colorrejilla = 0;
public anywheresoftware.b4a.objects.PanelWrapper _panellink = null;
/**
 * Set after sharing the unsolved picture; the next _activity_resume clears it and shows the link
 * cover.
 */
public static boolean _reciencompartido = false;
public anywheresoftware.b4a.agraham.svg.SVGWrapper _svg = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btplay = null;
/**
 * Three digit images for a three-digit clock, left to right in portrait and top to bottom in
 * landscape.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper[] _imtime = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imopcion = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelokko = null;
/**
 * One-shot timer that hides the result panel 3 s after a solve.
 */
public static anywheresoftware.b4a.objects.Timer _timerok = null;
/**
 * One-shot timer that runs the skull ending 2 s after a solve in skull mode.
 */
public static anywheresoftware.b4a.objects.Timer _timerskull = null;
public static anywheresoftware.b4a.audio.SoundPoolWrapper _sounds = null;
/**
 * Sound ids from the loads in _activity_create: _s0 plays on solve, _s01 when time runs out, _s02
 * in the skull ending.
 */
public static int _s0 = 0;
public static int _s01 = 0;
public static int _s02 = 0;
public anywheresoftware.b4a.objects.PanelWrapper _panelshareimagepuzzle = null;
public anywheresoftware.b4a.objects.PanelWrapper _panellinktransparente = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.jaldarel.kaos.main _main = null;
public com.jaldarel.kaos.camara _camara = null;
public com.jaldarel.kaos.desmontar _desmontar = null;
public com.jaldarel.kaos.pintar _pintar = null;
public com.jaldarel.kaos.web _web = null;
public com.jaldarel.kaos.varios _varios = null;
public com.jaldarel.kaos.starter _starter = null;
public com.jaldarel.kaos.modinter _modinter = null;
public com.jaldarel.kaos.firebasemessaging _firebasemessaging = null;
/**
 * Builds the whole screen once the activity has a size, each step depending on earlier ones: ad
 * height, toolbar, board and overlay panels, then the picture, then _escalar to size the board,
 * then the picture drawn on it, then _parametros, which copies pixels from that drawing. Portrait
 * and landscape are told apart by comparing width and height, each with its own layout branch. The
 * game starts stopped, with the board dimmed and drags ignored until play.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.phone.Phone _p1 = null;
int _apanel = 0;
int _altotiempo = 0;
int _icono = 0;
int _yshare = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r1 = null;
int _m = 0;
int _m1 = 0;
JavaObject _bmp1 = null;
anywheresoftware.b4a.objects.PanelWrapper _pub = null;
_altopublicidad = mostCurrent._varios._activar_publicidad(mostCurrent.activityBA);
_altopublicidadreal = _altopublicidad;
_altopublicidad = (int) (_altopublicidad+_altopublicidad*40/(double)100);
mostCurrent._panelherramientas.Initialize(mostCurrent.activityBA,"");
_p1 = new anywheresoftware.b4a.phone.Phone();
// -1 is Android's unspecified orientation, so the screen may rotate freely until play locks it.
_p1.SetScreenOrientation(processBA,(int) (-1));
// The pool of an earlier create in this process is released before a new one replaces it.
if (_firsttime==anywheresoftware.b4a.keywords.Common.False) { 
_sounds.Release();};
// One stream at most; the three sounds are loaded from assets and their ids kept for Play.
_sounds.Initialize((int) (1));
_s0 = _sounds.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"clap.mp3");
_s01 = _sounds.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bo.mp3");
_s02 = _sounds.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"risa.mp3");
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// Portrait puts the toolbar as a full-width strip under the ad; landscape puts it as a 46 dip wide
// column on the left, from below the ad to the bottom.
if (mostCurrent._activity.getWidth()<mostCurrent._activity.getHeight()) { 
_espaciopanel = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (46));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelherramientas.getObject()),(int) (0),_altopublicidad,mostCurrent._activity.getWidth(),_espaciopanel);
 }else {
_espaciopanel = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (46));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelherramientas.getObject()),(int) (0),_altopublicidad,_espaciopanel,(int) (mostCurrent._activity.getHeight()-_altopublicidad));
 };
mostCurrent._panelherramientas.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._btrejilla.Initialize(mostCurrent.activityBA,"BtRejilla");
mostCurrent._btdrawing.Initialize(mostCurrent.activityBA,"BtDrawing");
mostCurrent._btreset.Initialize(mostCurrent.activityBA,"BtReset");
mostCurrent._imtime[(int) (0)].Initialize(mostCurrent.activityBA,"");
mostCurrent._imtime[(int) (1)].Initialize(mostCurrent.activityBA,"");
mostCurrent._imtime[(int) (2)].Initialize(mostCurrent.activityBA,"");
mostCurrent._imopcion.Initialize(mostCurrent.activityBA,"");
mostCurrent._btpause.Initialize(mostCurrent.activityBA,"BtPause");
// Portrait toolbar: square buttons with side equal to the toolbar height; the outline and drawing
// buttons share one spot and only one is shown at a time. Digits are half as wide as tall, the
// middle one centred. Example at density 3 on a 1080 px wide screen: side 138, digits 39 by 78,
// middle digit at 520, left at 475, right at 565, 6 px apart.
if (mostCurrent._activity.getWidth()<mostCurrent._activity.getHeight()) { 
_apanel = mostCurrent._panelherramientas.getHeight();
_altotiempo = (int) (mostCurrent._panelherramientas.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._btrejilla.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),_apanel,_apanel);
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._btdrawing.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),_apanel,_apanel);
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._btreset.getObject()),(int) (mostCurrent._panelherramientas.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))-_apanel),(int) (0),_apanel,_apanel);
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._imtime[(int) (1)].getObject()),(int) (mostCurrent._panelherramientas.getWidth()/(double)2-_altotiempo/(double)4),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_altotiempo/(double)2),_altotiempo);
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._imtime[(int) (0)].getObject()),(int) (mostCurrent._imtime[(int) (1)].getLeft()-_altotiempo/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_altotiempo/(double)2),_altotiempo);
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._imtime[(int) (2)].getObject()),(int) (mostCurrent._imtime[(int) (1)].getLeft()+_altotiempo/(double)2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_altotiempo/(double)2),_altotiempo);
// The mode icon sits one and a half sides left of the left digit and the pause button half a side
// right of the right digit. Example with the numbers above: mode icon at 475-138-69 = 268, pause
// at 565+39+69 = 673.
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._imopcion.getObject()),(int) (mostCurrent._imtime[(int) (0)].getLeft()-_apanel-_apanel/(double)2),(int) (0),_apanel,_apanel);
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._btpause.getObject()),(int) (mostCurrent._imtime[(int) (2)].getLeft()+mostCurrent._imtime[(int) (2)].getWidth()+_apanel/(double)2),(int) (0),_apanel,_apanel);
 }else {
// Landscape toolbar: the same parts stacked top to bottom, side equal to the toolbar width, and
// the three digits in a vertical column centred on the toolbar's middle, 2 dip apart.
_apanel = mostCurrent._panelherramientas.getWidth();
_altotiempo = (int) (mostCurrent._panelherramientas.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._btrejilla.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_apanel,_apanel);
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._btdrawing.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_apanel,_apanel);
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._btreset.getObject()),(int) (0),(int) (mostCurrent._panelherramientas.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))-_apanel),_apanel,_apanel);
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._imtime[(int) (1)].getObject()),(int) (mostCurrent._panelherramientas.getWidth()/(double)2-_altotiempo/(double)4),(int) (mostCurrent._panelherramientas.getHeight()/(double)2-_altotiempo/(double)2),(int) (_altotiempo/(double)2),_altotiempo);
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._imtime[(int) (0)].getObject()),(int) (mostCurrent._panelherramientas.getWidth()/(double)2-_altotiempo/(double)4),(int) (mostCurrent._imtime[(int) (1)].getTop()-_altotiempo-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (_altotiempo/(double)2),_altotiempo);
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._imtime[(int) (2)].getObject()),(int) (mostCurrent._panelherramientas.getWidth()/(double)2-_altotiempo/(double)4),(int) (mostCurrent._imtime[(int) (1)].getTop()+_altotiempo+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (_altotiempo/(double)2),_altotiempo);
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._imopcion.getObject()),(int) (0),(int) (mostCurrent._imtime[(int) (0)].getTop()-_apanel),_apanel,_apanel);
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._btpause.getObject()),(int) (0),(int) (mostCurrent._imtime[(int) (2)].getTop()+mostCurrent._imtime[(int) (2)].getHeight()),_apanel,_apanel);
 };
{
final int step79 = 1;
final int limit79 = (int) (2);
// Runs for indices 0, 1 and 2, the three digit views.
for (int _i = (int) (0) ; (step79 > 0 && _i <= limit79) || (step79 < 0 && _i >= limit79); _i = ((int)(0 + _i + step79)) ) {
mostCurrent._imtime[_i].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 }
};
mostCurrent._imopcion.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// Each button gets a state drawable built by varios from two asset names; the outline and pause
// buttons later swap the two names to show whether they are on.
mostCurrent._btrejilla.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"level.png","Pressedlevel.png").getObject()));
mostCurrent._btdrawing.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"Drawing.png","Drawing.png").getObject()));
mostCurrent._btdrawing.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btreset.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"fotogiro.png","pressedfotogiro.png").getObject()));
mostCurrent._btpause.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"pause.png","pressedpause.png").getObject()));
mostCurrent._ivvisu.Initialize(mostCurrent.activityBA,"");
mostCurrent._ptrans.Initialize(mostCurrent.activityBA,"");
mostCurrent._panelmove.Initialize(mostCurrent.activityBA,"");
mostCurrent._panelokko.Initialize(mostCurrent.activityBA,"");
mostCurrent._btplay.Initialize(mostCurrent.activityBA,"BtPlay");
mostCurrent._panelshareimagepuzzle.Initialize(mostCurrent.activityBA,"PanelShareImagePuzzle");
// Portrait board: 5 dip inside the screen on each side, below the ad and toolbar. Landscape board:
// right of the toolbar and below the ad, with no margin. Inside it the overlay covers the whole
// board, while the moving and result panels get placeholder sizes that _parametros and _escalar
// replace.
if (mostCurrent._activity.getWidth()<mostCurrent._activity.getHeight()) { 
mostCurrent._activity.AddView((android.view.View)(mostCurrent._ivvisu.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_altopublicidad+_espaciopanel+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_altopublicidad-_espaciopanel-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._ivvisu.AddView((android.view.View)(mostCurrent._ptrans.getObject()),(int) (0),(int) (0),mostCurrent._ivvisu.getWidth(),mostCurrent._ivvisu.getHeight());
mostCurrent._ivvisu.AddView((android.view.View)(mostCurrent._panelmove.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._ivvisu.AddView((android.view.View)(mostCurrent._panelokko.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
// Play button is 75 dip square, centred on the screen. Example at density 3 on 1080 by 1920: 225
// px at left 427, top 847.
_icono = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btplay.getObject()),(int) (mostCurrent._activity.getWidth()/(double)2-_icono/(double)2),(int) (mostCurrent._activity.getHeight()/(double)2-_icono/(double)2),_icono,_icono);
// Portrait share panel: three play widths wide and placed right above the play button, with height
// icono*123/549. Example at density 3: 675 by 151, top 847-151 = 696.
_icono = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))*3);
_yshare = (int) (_icono*123/(double)549);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelshareimagepuzzle.getObject()),(int) (mostCurrent._activity.getWidth()/(double)2-_icono/(double)2),(int) (mostCurrent._btplay.getTop()-_yshare),_icono,_yshare);
// The share picture is drawn once onto the panel's own canvas, stretched to the panel size; the
// panel stays hidden until the play button, after a solve, toggles it.
_bm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bm.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Share_image_puzzleV.png");
_c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_c.Initialize((android.view.View)(mostCurrent._panelshareimagepuzzle.getObject()));
_rect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rect.Initialize((int) (0),(int) (0),mostCurrent._panelshareimagepuzzle.getWidth(),mostCurrent._panelshareimagepuzzle.getHeight());
_c.DrawBitmap((android.graphics.Bitmap)(_bm.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_rect.getObject()));
mostCurrent._panelshareimagepuzzle.Invalidate();
mostCurrent._panelshareimagepuzzle.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._activity.AddView((android.view.View)(mostCurrent._ivvisu.getObject()),_espaciopanel,_altopublicidad,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_espaciopanel),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_altopublicidad));
mostCurrent._ivvisu.AddView((android.view.View)(mostCurrent._ptrans.getObject()),(int) (0),(int) (0),mostCurrent._ivvisu.getWidth(),mostCurrent._ivvisu.getHeight());
mostCurrent._ivvisu.AddView((android.view.View)(mostCurrent._panelmove.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._ivvisu.AddView((android.view.View)(mostCurrent._panelokko.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_icono = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btplay.getObject()),(int) (mostCurrent._activity.getWidth()/(double)2-_icono/(double)2),(int) (mostCurrent._activity.getHeight()/(double)2-_icono/(double)2),_icono,_icono);
// Landscape share panel: 1.3 play widths wide, just left of the play button and centred
// vertically. Its height uses the unrounded width: at density 3 the width is 292 and the height
// 307*292.5/244 = 368.
_icono = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))*1.3);
_yshare = (int) (307*(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))*1.3)/(double)244);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelshareimagepuzzle.getObject()),(int) (mostCurrent._btplay.getLeft()-_icono),(int) (mostCurrent._activity.getHeight()/(double)2-_yshare/(double)2),_icono,_yshare);
_bm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bm.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Share_image_puzzleH.png");
_c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_c.Initialize((android.view.View)(mostCurrent._panelshareimagepuzzle.getObject()));
_rect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rect.Initialize((int) (0),(int) (0),mostCurrent._panelshareimagepuzzle.getWidth(),mostCurrent._panelshareimagepuzzle.getHeight());
_c.DrawBitmap((android.graphics.Bitmap)(_bm.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_rect.getObject()));
mostCurrent._panelshareimagepuzzle.Invalidate();
mostCurrent._panelshareimagepuzzle.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._btplay.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"play.png","pressedplay.png").getObject()));
// The tag selects what play does: 0 starts a game, and 1, set after a solve, toggles the share
// panel.
mostCurrent._btplay.setTag((Object)(0));
mostCurrent._cvmove.Initialize((android.view.View)(mostCurrent._panelmove.getObject()));
mostCurrent._panelmove.setVisible(anywheresoftware.b4a.keywords.Common.False);
// _bmp must be loaded before _escalar and _parametros, which both read its size.
_bmp.Initialize(mostCurrent._main._mipath,mostCurrent._main._nombrearchivo);
// Wraps this activity so RunMethod calls reach the public colision and listrgb methods.
mostCurrent._nativeme.InitializeContext(processBA);
// For every picture except G.jpg, _bmp is copied into a mutable bitmap, because Bitmap.setPixel,
// which listrgb uses, fails on an immutable one.
if ((mostCurrent._main._nombrearchivo).equals("G.jpg") == false) { 
_bitmap1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bitmap1.InitializeMutable(_bmp.getWidth(),_bmp.getHeight());
_c1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_c1.Initialize2((android.graphics.Bitmap)(_bitmap1.getObject()));
_r1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r1.Initialize((int) (0),(int) (0),_bitmap1.getWidth(),_bitmap1.getHeight());
_c1.DrawBitmap((android.graphics.Bitmap)(_bmp.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r1.getObject()));
// Step between touched pixels. Example: a 960 by 1280 copy gives 192 and 53, so x takes 0, 192 up
// to 768 and y 0, 53 up to 1219, and reading x+1 stays inside the bitmap.
_m = (int) (_bitmap1.getWidth()/(double)5);
_m1 = (int) (_bitmap1.getHeight()/(double)24);
// touch one pixel at the corner of each cell of a 5x24 grid on the copy
{
final int step213 = 1;
final int limit213 = (int) (24);
for (int _i = (int) (1) ; (step213 > 0 && _i <= limit213) || (step213 < 0 && _i >= limit213); _i = ((int)(0 + _i + step213)) ) {
{
final int step214 = 1;
final int limit214 = (int) (5);
for (int _u = (int) (1) ; (step214 > 0 && _u <= limit214) || (step214 < 0 && _u >= limit214); _u = ((int)(0 + _u + step214)) ) {
mostCurrent._nativeme.RunMethod("listrgb",new Object[]{(Object)(_bitmap1.getObject()),(Object)((_u-1)*_m),(Object)((_i-1)*_m1)});
 }
};
 }
};
_bmp1 = new JavaObject();
_bmp1.setObject(_bmp.getObject());
// _bmp is switched to the copy before the original is recycled through the JavaObject that still
// holds it, so _bmp never refers to a recycled bitmap.
_bmp.Initialize3((android.graphics.Bitmap)(_bitmap1.getObject()));
_bmp1.RunMethod("recycle",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
 };
// _listrectim is emptied, then _escalar sizes the board; the board and overlay canvases are
// created only after that, so their bitmaps match the final board size.
mostCurrent._listrectim.Initialize();
_escalar();
mostCurrent._cv.Initialize((android.view.View)(mostCurrent._ivvisu.getObject()));
mostCurrent._ctrans.Initialize((android.view.View)(mostCurrent._ptrans.getObject()));
_r1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r1.Initialize((int) (0),(int) (0),mostCurrent._ivvisu.getWidth(),mostCurrent._ivvisu.getHeight());
// Draws the picture, stretched, over the whole board as it is; _listposiciones, not this drawing,
// records which piece is in which cell.
mostCurrent._cv.DrawBitmap((android.graphics.Bitmap)(_bmp.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r1.getObject()));
mostCurrent._ivvisu.Invalidate();
_listposiciones.Initialize();
_listreal.Initialize();
// Must follow the drawing above, because for an enigma cell _parametros copies that cell's pixels
// from _cv.
_parametros();
// Touch events on the board go to _gesture_ontouch through the Gesture prefix.
mostCurrent._gd.SetOnGestureListener(processBA,(android.view.View)(mostCurrent._ivvisu.getObject()),"Gesture");
// Half-transparent black, alpha 125 of 255, dims the board until play.
mostCurrent._ctrans.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (125),(int) (0),(int) (0),(int) (0)));
mostCurrent._ptrans.Invalidate();
mostCurrent._ptrans.setVisible(anywheresoftware.b4a.keywords.Common.True);
_rejilla = anywheresoftware.b4a.keywords.Common.False;
// No game running yet, so board drags and the outline button are ignored until play.
_finalizado = anywheresoftware.b4a.keywords.Common.True;
// Every timer starts disabled: _timer1 ticks each second once play starts, and the two one-shot
// timers are started only by a solve.
_timer1.Initialize(processBA,"Timer1",(long) (1000));
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_timerok.Initialize(processBA,"TimerOK",(long) (3000));
_timerok.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_timerskull.Initialize(processBA,"TimerSkull",(long) (2000));
_timerskull.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_pub = new anywheresoftware.b4a.objects.PanelWrapper();
_pub.Initialize(mostCurrent.activityBA,"");
// Fills the strip between the banner's bottom and the top of the content with a fixed colour; the
// banner itself goes above it at full width.
mostCurrent._activity.AddView((android.view.View)(_pub.getObject()),(int) (0),_altopublicidadreal,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (_altopublicidad-_altopublicidadreal));
_pub.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (218),(int) (211),(int) (192)));
mostCurrent._adview1.Initialize2(mostCurrent.activityBA,"Ad","ca-app-pub-0000000000000000/0000000000",anywheresoftware.b4a.admobwrapper.AdViewWrapper.SIZE_SMART_BANNER);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_altopublicidadreal);
mostCurrent._adview1.setVisible(anywheresoftware.b4a.keywords.Common.True);
// A failed load is retried at once by _ad_failedtoreceivead.
mostCurrent._adview1.LoadAd();
return "";
}
/**
 * Back recycles _bmp, finishes and returns false; every other key returns true, which
 * HandleKeyDelayed treats as consumed, so only back does anything. With false for back,
 * HandleKeyDelayed.runDirectly also calls finish.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
JavaObject _jo = null;
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_jo = new JavaObject();
_jo.setObject(_bmp.getObject());
_jo.RunMethod("recycle",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._activity.Finish();
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Acts only after the unsolved picture was shared: it clears the flag, removes any earlier cover
 * and lays a full-screen cover with the link picture for main._idi centred in it, for example
 * linkes.png for es. The picture keeps its proportions at three play widths wide: 675 wide on a
 * 600 by 400 asset gives 450 tall.
 */
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm = null;
int _icono = 0;
int _extension = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect = null;
if (_reciencompartido==anywheresoftware.b4a.keywords.Common.True) { 
_reciencompartido = anywheresoftware.b4a.keywords.Common.False;
if (mostCurrent._panellinktransparente.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._panellinktransparente.RemoveView();
 };
mostCurrent._panellinktransparente.Initialize(mostCurrent.activityBA,"PanelLinkTransparente");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panellinktransparente.getObject()),(int) (0),(int) (0),mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight());
mostCurrent._panellink.Initialize(mostCurrent.activityBA,"PanelLink");
_bm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bm.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),("link"+mostCurrent._main._idi+".png"));
_icono = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))*3);
_extension = 0;
_extension = (int) (_icono*_bm.getHeight()/(double)_bm.getWidth());
mostCurrent._panellinktransparente.AddView((android.view.View)(mostCurrent._panellink.getObject()),(int) (mostCurrent._panellinktransparente.getWidth()/(double)2-_icono/(double)2),(int) (mostCurrent._panellinktransparente.getHeight()/(double)2-_extension/(double)2),_icono,_extension);
_c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_c.Initialize((android.view.View)(mostCurrent._panellink.getObject()));
_rect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rect.Initialize((int) (0),(int) (0),mostCurrent._panellink.getWidth(),mostCurrent._panellink.getHeight());
_c.DrawBitmap((android.graphics.Bitmap)(_bm.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_rect.getObject()));
mostCurrent._activity.Invalidate();
 };
return "";
}
public static String  _ad_adscreendismissed() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("screen dismissed");
return "";
}
/**
 * Every failure logs the message and asks for a new ad straight away.
 */
public static String  _ad_failedtoreceivead(String _errormessage) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("failed: "+_errormessage);
mostCurrent._adview1.LoadAd();
return "";
}
public static String  _ad_presentscreen() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("AD PresentScreen");
return "";
}
public static String  _ad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("received");
return "";
}
/**
 * Leaves for the drawing activity. pintar reads main's vienedemontar and directorio, which points
 * at the solved folder.
 */
public static String  _btdrawing_click() throws Exception{
// Puts the outline button back in the toolbar spot it shares with the drawing button.
mostCurrent._btdrawing.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btrejilla.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._main._vienedemontar = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._main._directorio = mostCurrent._main._mipath+"/solved";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._pintar.getObject()));
mostCurrent._activity.Finish();
return "";
}
/**
 * Works only during a game. Pausing stops the clock and covers the board with the dimming fill;
 * resuming draws the outlines again in the current colour if they are on, or hides the overlay,
 * and restarts the clock.
 */
public static String  _btpause_click() throws Exception{
int _e = 0;
com.jaldarel.kaos.desmontar._rectim _r = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r1 = null;
if (_finalizado==anywheresoftware.b4a.keywords.Common.False) { 
_pausado = anywheresoftware.b4a.keywords.Common.Not(_pausado);
if (_pausado==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._btpause.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"pressedpause.png","pause.png").getObject()));
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ctrans.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
mostCurrent._ctrans.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (125),(int) (0),(int) (0),(int) (0)));
mostCurrent._ptrans.Invalidate();
mostCurrent._ptrans.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._btpause.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"pause.png","pressedpause.png").getObject()));
if (_rejilla==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._ctrans.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_e = (int) (0);
{
// Walks rows, then columns, with a running index _e, so it visits every cell of _listrectim in the
// order _parametros stored them; filas times columnas equals the list size.
final int step626 = 1;
final int limit626 = _filas;
for (int _y = (int) (1) ; (step626 > 0 && _y <= limit626) || (step626 < 0 && _y >= limit626); _y = ((int)(0 + _y + step626)) ) {
{
final int step627 = 1;
final int limit627 = _columnas;
for (int _x = (int) (1) ; (step627 > 0 && _x <= limit627) || (step627 < 0 && _x >= limit627); _x = ((int)(0 + _x + step627)) ) {
_r = new com.jaldarel.kaos.desmontar._rectim();
_r = (com.jaldarel.kaos.desmontar._rectim)(mostCurrent._listrectim.Get(_e));
_r1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r1.Initialize(_r.left,_r.top,_r.right,_r.bottom);
if (_colorrejilla==1) { 
mostCurrent._ctrans.DrawRect((android.graphics.Rect)(_r1.getObject()),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.False,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
 }else {
mostCurrent._ctrans.DrawRect((android.graphics.Rect)(_r1.getObject()),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (209),(int) (202),(int) (173)),anywheresoftware.b4a.keywords.Common.False,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
 };
_e = (int) (_e+1);
 }
};
 }
};
mostCurrent._ptrans.Invalidate();
 }else {
mostCurrent._ptrans.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
/**
 * The tag decides the action: switchObjectToInt returns the position of the first value equal to
 * true, so tag 0 gives case 0, tag 1 case 1, and any other tag does nothing.
 */
public static String  _btplay_click() throws Exception{
anywheresoftware.b4a.phone.Phone _p1 = null;
int _e = 0;
com.jaldarel.kaos.desmontar._rectim _r = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r1 = null;
int _icono = 0;
int _yshare = 0;
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,mostCurrent._btplay.getTag().equals((Object)(0)),mostCurrent._btplay.getTag().equals((Object)(1)))) {
case 0: {
// Locks the screen to its current shape, Android's 1 for portrait and 0 for landscape, so the
// board keeps its layout during a game; an error is only logged.
_p1 = new anywheresoftware.b4a.phone.Phone();
try {
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)<anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
_p1.SetScreenOrientation(processBA,(int) (1));
 }else {
_p1.SetScreenOrientation(processBA,(int) (0));
 };
 } 
       catch (Exception e13) {
			processBA.setLastException(e13);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
mostCurrent._btplay.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Starts a game with the clock at zero; if outlines are on they are redrawn here in black whatever
// _colorrejilla holds.
_finalizado = anywheresoftware.b4a.keywords.Common.False;
_retotiempo1 = (int) (0);
if (_rejilla==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._ctrans.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_e = (int) (0);
{
final int step96 = 1;
final int limit96 = _filas;
for (int _y = (int) (1) ; (step96 > 0 && _y <= limit96) || (step96 < 0 && _y >= limit96); _y = ((int)(0 + _y + step96)) ) {
{
final int step97 = 1;
final int limit97 = _columnas;
for (int _x = (int) (1) ; (step97 > 0 && _x <= limit97) || (step97 < 0 && _x >= limit97); _x = ((int)(0 + _x + step97)) ) {
_r = new com.jaldarel.kaos.desmontar._rectim();
_r = (com.jaldarel.kaos.desmontar._rectim)(mostCurrent._listrectim.Get(_e));
_r1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r1.Initialize(_r.left,_r.top,_r.right,_r.bottom);
mostCurrent._ctrans.DrawRect((android.graphics.Rect)(_r1.getObject()),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.False,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_e = (int) (_e+1);
 }
};
 }
};
mostCurrent._ptrans.Invalidate();
 }else {
mostCurrent._ptrans.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// Play does not start the clock in skull mode.
if (_skull1==anywheresoftware.b4a.keywords.Common.False) { 
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
 break; }
// After a solve, play acts as a share button: each click toggles the share panel and places it
// again against the play button, which the solve moved to the bottom or right edge. Portrait:
// centred horizontally right above play. Landscape: just left of play, centred vertically.
case 1: {
if (mostCurrent._panelshareimagepuzzle.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._panelshareimagepuzzle.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._panelshareimagepuzzle.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
if (mostCurrent._activity.getWidth()<mostCurrent._activity.getHeight()) { 
_icono = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))*3);
_yshare = (int) (_icono*123/(double)549);
mostCurrent._panelshareimagepuzzle.setLeft((int) (mostCurrent._activity.getWidth()/(double)2-_icono/(double)2));
mostCurrent._panelshareimagepuzzle.setTop((int) (mostCurrent._btplay.getTop()-_yshare));
 }else {
_icono = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))*1.3);
_yshare = (int) (307*(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))*1.3)/(double)244);
mostCurrent._panelshareimagepuzzle.setLeft((int) (mostCurrent._btplay.getLeft()-_icono));
mostCurrent._panelshareimagepuzzle.setTop((int) (mostCurrent._activity.getHeight()/(double)2-_yshare/(double)2));
 };
 break; }
}
;
return "";
}
/**
 * Ignored when no game is running or while paused. Each time outlines are switched on,
 * _colorrejilla flips first, so the first switch-on after create draws black and the next uses the
 * RGB colour. The button's two asset names are swapped to show the on state.
 */
public static String  _btrejilla_click() throws Exception{
int _e = 0;
com.jaldarel.kaos.desmontar._rectim _r = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r1 = null;
if (_finalizado==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return "";};
if (_pausado==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return "";};
_rejilla = anywheresoftware.b4a.keywords.Common.Not(_rejilla);
if (_rejilla==anywheresoftware.b4a.keywords.Common.True) { 
if (_colorrejilla==0) { 
_colorrejilla = (int) (1);
 }else {
_colorrejilla = (int) (0);
 };
mostCurrent._ctrans.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_e = (int) (0);
{
final int step605 = 1;
final int limit605 = _filas;
for (int _y = (int) (1) ; (step605 > 0 && _y <= limit605) || (step605 < 0 && _y >= limit605); _y = ((int)(0 + _y + step605)) ) {
{
final int step606 = 1;
final int limit606 = _columnas;
for (int _x = (int) (1) ; (step606 > 0 && _x <= limit606) || (step606 < 0 && _x >= limit606); _x = ((int)(0 + _x + step606)) ) {
_r = new com.jaldarel.kaos.desmontar._rectim();
_r = (com.jaldarel.kaos.desmontar._rectim)(mostCurrent._listrectim.Get(_e));
_r1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r1.Initialize(_r.left,_r.top,_r.right,_r.bottom);
if (_colorrejilla==1) { 
mostCurrent._ctrans.DrawRect((android.graphics.Rect)(_r1.getObject()),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.False,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
 }else {
mostCurrent._ctrans.DrawRect((android.graphics.Rect)(_r1.getObject()),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (209),(int) (202),(int) (173)),anywheresoftware.b4a.keywords.Common.False,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
 };
_e = (int) (_e+1);
 }
};
 }
};
mostCurrent._ptrans.Invalidate();
mostCurrent._ptrans.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btrejilla.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"Pressedlevel.png","level.png").getObject()));
 }else {
mostCurrent._ptrans.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btrejilla.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"level.png","Pressedlevel.png").getObject()));
 };
return "";
}
/**
 * Returns to the state before play. The picture is drawn over the whole board, removing moved
 * pieces and the enigma mark, before _parametros rebuilds cells, mode and lists from frasekaos, so
 * the enigma copy is taken from the clean picture. Play goes back to the centre with tag 0, the
 * board is dimmed, pause cleared, result panels hidden and the orientation unlocked. In skull mode
 * _parametros hides this button.
 */
public static String  _btreset_click() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r1 = null;
anywheresoftware.b4a.phone.Phone _p1 = null;
mostCurrent._panelshareimagepuzzle.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btdrawing.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btrejilla.setVisible(anywheresoftware.b4a.keywords.Common.True);
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_r1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r1.Initialize((int) (0),(int) (0),mostCurrent._ivvisu.getWidth(),mostCurrent._ivvisu.getHeight());
mostCurrent._cv.DrawBitmap((android.graphics.Bitmap)(_bmp.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r1.getObject()));
mostCurrent._ivvisu.Invalidate();
_listposiciones.Initialize();
_listreal.Initialize();
_parametros();
mostCurrent._btplay.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btplay.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"play.png","pressedplay.png").getObject()));
mostCurrent._btplay.setTag((Object)(0));
mostCurrent._btplay.setLeft((int) (mostCurrent._activity.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))/(double)2));
mostCurrent._btplay.setTop((int) (mostCurrent._activity.getHeight()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))/(double)2));
mostCurrent._ptrans.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ctrans.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
mostCurrent._ctrans.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (125),(int) (0),(int) (0),(int) (0)));
mostCurrent._ptrans.Invalidate();
_pausado = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._btpause.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"pause.png","pressedpause.png").getObject()));
_finalizado = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._panelmove.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelokko.setVisible(anywheresoftware.b4a.keywords.Common.False);
_p1 = new anywheresoftware.b4a.phone.Phone();
try {
_p1.SetScreenOrientation(processBA,(int) (-1));
 } 
       catch (Exception e21) {
			processBA.setLastException(e21);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
/**
 * Shrinks the board to the picture's proportions and then to a whole multiple of the grid divisor,
 * so it must run after the board is placed and _bmp is final, and before _parametros derives the
 * cell size. It also resizes the overlay to the board, creates its canvas again at the new size,
 * and lays out the result panel.
 */
public static String  _escalar() throws Exception{
int _margen = 0;
int _medida = 0;
int _tope1 = 0;
int _tope2 = 0;
int _tope = 0;
int _unidad = 0;
// fit the view to the picture's aspect ratio, centred
if ((_bmp.getWidth()/(double)_bmp.getHeight())>(mostCurrent._ivvisu.getWidth()/(double)mostCurrent._ivvisu.getHeight())) { 
// Example: a 960 by 1280 picture (0.75) on a 1060 by 1500 board (0.707) takes this branch: height
// 1413, top moved down by 43. The rounding below then gives 1056 by 1404.
_medida = (int) ((_bmp.getHeight()/(double)_bmp.getWidth())*mostCurrent._ivvisu.getWidth());
_margen = (int) ((mostCurrent._ivvisu.getHeight()-_medida)/(double)2);
mostCurrent._ivvisu.setHeight(_medida);
mostCurrent._ivvisu.setTop((int) (mostCurrent._ivvisu.getTop()+_margen));
 }else {
_medida = (int) ((_bmp.getWidth()/(double)_bmp.getHeight())*mostCurrent._ivvisu.getHeight());
_margen = (int) ((mostCurrent._ivvisu.getWidth()-_medida)/(double)2);
mostCurrent._ivvisu.setWidth(_medida);
mostCurrent._ivvisu.setLeft((int) (mostCurrent._ivvisu.getLeft()+_margen));
 };
_tope1 = (int) (12);
_tope2 = (int) (8);
// Uses the same picture-size test as _parametros, which picks the grid table from it; the two
// tests must stay identical so the divisor fits the grid that is chosen.
if ((_bmp.getWidth()==960 && _bmp.getHeight()!=1024) || (_bmp.getHeight()==960 && _bmp.getWidth()!=1024)) { 
_tope = _tope1;
 }else {
_tope = _tope2;
 };
// round the size down to a multiple of the grid divisor
_unidad = (int) (mostCurrent._ivvisu.getWidth()/(double)_tope);
// The divisor must stay a common multiple of every column and row count _parametros can pick for
// the same picture: 12 covers 2, 3, 4 and 6, and 8 covers 2, 4 and 8. Cells then have whole-pixel
// sizes and leave no strip. Example: a 700 x 933 view with divisor 12 becomes 696 x 924, and at
// level 3 its 4 columns are 174 px each.
mostCurrent._ivvisu.setWidth((int) (_unidad*_tope));
_unidad = (int) (mostCurrent._ivvisu.getHeight()/(double)_tope);
mostCurrent._ivvisu.setHeight((int) (_unidad*_tope));
mostCurrent._ptrans.setLeft((int) (0));
mostCurrent._ptrans.setTop((int) (0));
mostCurrent._ptrans.setWidth(mostCurrent._ivvisu.getWidth());
mostCurrent._ptrans.setHeight(mostCurrent._ivvisu.getHeight());
mostCurrent._ctrans.Initialize((android.view.View)(mostCurrent._ptrans.getObject()));
// Result panel: on a wider board it is the board's height tall and 1.5 times that wide, centred
// horizontally; otherwise it is the board's width wide and two thirds of that tall, centred
// vertically. Example: a 1056 by 1404 board gives 1056 by 704 at top 350.
if (mostCurrent._ivvisu.getWidth()>=mostCurrent._ivvisu.getHeight() && mostCurrent._ivvisu.getWidth()!=mostCurrent._ivvisu.getHeight()) { 
mostCurrent._panelokko.SetLayout((int) (mostCurrent._ivvisu.getWidth()/(double)2-mostCurrent._ivvisu.getHeight()/(double)2*3/(double)2),(int) (0),(int) (mostCurrent._ivvisu.getHeight()/(double)2*3),mostCurrent._ivvisu.getHeight());
 }else {
mostCurrent._panelokko.SetLayout((int) (0),(int) (mostCurrent._ivvisu.getHeight()/(double)2-mostCurrent._ivvisu.getWidth()/(double)3*2/(double)2),mostCurrent._ivvisu.getWidth(),(int) (mostCurrent._ivvisu.getWidth()/(double)3*2));
 };
return "";
}
/**
 * Handles finger-down, up and move on the board, Android's actions 0, 1 and 2. After a solve of
 * any file but G.jpg, while play acts as a share button, down hides play and the share panel,
 * leaving the finished picture uncovered, and up shows play again. Otherwise touches are ignored
 * when no game runs or while paused. Down lifts a piece, move drags it, up drops it and may end
 * the game.
 */
public static boolean  _gesture_ontouch(int _action,float _x,float _y,Object _event) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r1 = null;
com.jaldarel.kaos.desmontar._rectim _rec = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r3 = null;
int _e = 0;
int _e1 = 0;
com.jaldarel.kaos.desmontar._rectim _ret = null;
com.jaldarel.kaos.desmontar._rectim _tmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r4 = null;
int _a = 0;
com.jaldarel.kaos.desmontar._rectim _re = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _medalla = null;
String _tiempot = "";
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
JavaObject _bmp1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
com.jaldarel.kaos.pintar._point _mypointer = null;
if (_finalizado==anywheresoftware.b4a.keywords.Common.True && mostCurrent._btplay.getTag().equals((Object)(1))) { 
if ((mostCurrent._main._nombrearchivo).equals("G.jpg")==anywheresoftware.b4a.keywords.Common.False) { 
// For G.jpg this block does nothing and the finished check below ignores the touch.
switch (BA.switchObjectToInt(GestureDetectorForB4A.getAction((MotionEvent)(_event)),0,1)) {
case 0: {
mostCurrent._btplay.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelshareimagepuzzle.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 break; }
case 1: {
mostCurrent._btplay.setVisible(anywheresoftware.b4a.keywords.Common.True);
 break; }
}
;
 };
 };
if (_finalizado==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
if (_pausado==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
_mypointer = new com.jaldarel.kaos.pintar._point();
switch (BA.switchObjectToInt(GestureDetectorForB4A.getAction((MotionEvent)(_event)),0,1,2)) {
case 0: {
try {
_mypointer.ID = (int) (0);
// Reset so the first move measures the finger's offset inside the lifted piece anew.
_px = (float) (0);
_py = (float) (0);
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// A zero-size rectangle at the finger, so a cell matches only when the point is strictly inside
// it. Example: with 174 px cells, x = 174 lies on the shared edge and matches neither cell 0 nor
// cell 1, so nothing is lifted and _rectactual keeps its value.
_r.Initialize((int) (_x),(int) (_y),(int) (_x),(int) (_y));
{
final int step751 = 1;
final int limit751 = (int) (mostCurrent._listrectim.getSize()-1);
for (_e = (int) (0) ; (step751 > 0 && _e <= limit751) || (step751 < 0 && _e >= limit751); _e = ((int)(0 + _e + step751)) ) {
_rec = new com.jaldarel.kaos.desmontar._rectim();
_rec = (com.jaldarel.kaos.desmontar._rectim)(mostCurrent._listrectim.Get(_e));
_r1.Initialize(_rec.left,_rec.top,_rec.right,_rec.bottom);
if (BA.ObjectToBoolean(mostCurrent._nativeme.RunMethod("colision",new Object[]{(Object)(_r.getObject()),(Object)(_r1.getObject())}))) {
// lift the touched piece into the moving panel and blank its cell
mostCurrent._panelmove.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The moving panel starts exactly over the touched cell at cell size; the cell's pixels are copied
// into it from the board bitmap, then the cell on the board is filled black.
mostCurrent._panelmove.SetLayout(_rec.left,_rec.top,_anchoim,_altoim);
_r2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r2.Initialize((int) (0),(int) (0),_anchoim,_altoim);
mostCurrent._cvmove.DrawBitmap((android.graphics.Bitmap)(mostCurrent._cv.getBitmap().getObject()),(android.graphics.Rect)(_r1.getObject()),(android.graphics.Rect)(_r2.getObject()));
_r3 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r3.Initialize(_rec.left,_rec.top,_rec.right,_rec.bottom);
mostCurrent._cv.DrawRect((android.graphics.Rect)(_r3.getObject()),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.True,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
mostCurrent._panelmove.Invalidate();
// Remembers the lifted cell and ends the search at the first cell that contains the point.
_rectactual = _e;
if (true) break;
 };
 }
};
 } 
       catch (Exception e52) {
			processBA.setLastException(e52);
anywheresoftware.b4a.keywords.Common.Log("DOWN : "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
 break; }
case 1: {
// Acts only when a piece is lifted. For each cell not under the finger, the else branch redraws
// the lifted piece into its own cell and hides the moving panel; the first cell under the finger
// gets the swap and ends the loop. If no cell is under the finger, the piece ends up back in place
// and _rectactual stays set.
if (_rectactual>-1) { 
try {
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r3 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r.Initialize((int) (_x),(int) (_y),(int) (_x),(int) (_y));
{
final int step768 = 1;
final int limit768 = (int) (mostCurrent._listrectim.getSize()-1);
for (_e1 = (int) (0) ; (step768 > 0 && _e1 <= limit768) || (step768 < 0 && _e1 >= limit768); _e1 = ((int)(0 + _e1 + step768)) ) {
_ret = new com.jaldarel.kaos.desmontar._rectim();
_ret = (com.jaldarel.kaos.desmontar._rectim)(mostCurrent._listrectim.Get(_e1));
_r1.Initialize(_ret.left,_ret.top,_ret.right,_ret.bottom);
if (BA.ObjectToBoolean(mostCurrent._nativeme.RunMethod("colision",new Object[]{(Object)(_r.getObject()),(Object)(_r1.getObject())}))) {
// swap the dropped piece with the piece under the finger
_tmp = new com.jaldarel.kaos.desmontar._rectim();
_tmp = (com.jaldarel.kaos.desmontar._rectim)(mostCurrent._listrectim.Get(_rectactual));
_r4 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r4.Initialize(_tmp.left,_tmp.top,_tmp.right,_tmp.bottom);
// Order matters: the dropped-on cell's current piece is first copied into the lifted cell, which
// was blacked on down, and only then is the lifted piece drawn from the moving panel into the
// dropped-on cell. Reversing the two would copy the lifted piece into both cells.
mostCurrent._cv.DrawBitmap((android.graphics.Bitmap)(mostCurrent._cv.getBitmap().getObject()),(android.graphics.Rect)(_r1.getObject()),(android.graphics.Rect)(_r4.getObject()));
mostCurrent._cv.DrawBitmap((android.graphics.Bitmap)(mostCurrent._cvmove.getBitmap().getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r1.getObject()));
mostCurrent._ivvisu.Invalidate();
mostCurrent._panelmove.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelmove.setLeft(_ret.left);
mostCurrent._panelmove.setTop(_ret.top);
// Swaps the two entries. Example: [2, 0, 1, 3] with the piece lifted from cell 0 and dropped on
// cell 2 becomes [1, 0, 2, 3]. Dropping a piece on its own cell swaps an entry with itself and
// changes nothing.
_a = (int) (BA.ObjectToNumber(_listposiciones.Get(_rectactual)));
_listposiciones.Set(_rectactual,_listposiciones.Get(_e1));
_listposiciones.Set(_e1,(Object)(_a));
// Solved when the order equals _listreal: the clock stops, the game ends, the overlay is hidden
// and the enigma picture, if any, is drawn into the cell at index _enigma1real.
if (_listposiciones.equals((Object)(_listreal))==anywheresoftware.b4a.keywords.Common.True) { 
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_finalizado = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._ptrans.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (_enigma1>-1) { 
_re = new com.jaldarel.kaos.desmontar._rectim();
_re = (com.jaldarel.kaos.desmontar._rectim)(mostCurrent._listrectim.Get(_enigma1real));
_r1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r1.Initialize(_re.left,_re.top,_re.right,_re.bottom);
mostCurrent._cv.DrawBitmap((android.graphics.Bitmap)(mostCurrent._cvenigma.getBitmap().getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r1.getObject()));
 };
if (_skull1==anywheresoftware.b4a.keywords.Common.False) { 
if ((mostCurrent._main._nombrearchivo).equals("G.jpg")==anywheresoftware.b4a.keywords.Common.False) { 
// The medal and time digits are drawn only in bomb or reto mode, never for G.jpg or in skull mode:
// oro.png for bomb, plata.png for reto, then three digit images.
if (_reto1==anywheresoftware.b4a.keywords.Common.True || _bomba1==anywheresoftware.b4a.keywords.Common.True) { 
_r1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_medalla = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
if (_bomba1==anywheresoftware.b4a.keywords.Common.True) { 
_medalla.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"oro.png");
 }else {
_medalla.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"plata.png");
 };
// The medal is a square of side D = 85 dip, offset D/7 from the board's top-left corner. Example
// at density 3: D is 255, so the square spans 36 to 291 on both axes.
_r1.Initialize((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85))/(double)7),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85))/(double)7),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85))/(double)7+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85))),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85))/(double)7+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85))));
mostCurrent._cv.DrawBitmap((android.graphics.Bitmap)(_medalla.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r1.getObject()));
_tiempot = "";
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// In bomb mode the shown time is the time used: frasekaos positions 10 to 12 minus the remaining
// countdown. Example: a start of 120 with 45 left gives 75, formatted with three integer digits as
// 075. In every other mode it is _retotiempo1.
if ((double)(Double.parseDouble(_bombatiempo1))>0) { 
_tiempot = anywheresoftware.b4a.keywords.Common.NumberFormat((double)(Double.parseDouble(mostCurrent._varios._mid(mostCurrent.activityBA,mostCurrent._main._frasekaos,(int) (10),(int) (3)))-Double.parseDouble(_bombatiempo1)),(int) (3),(int) (0));
 }else {
_tiempot = anywheresoftware.b4a.keywords.Common.NumberFormat(_retotiempo1,(int) (3),(int) (0));
 };
// Three digit images follow, each D/5 wide and 3D/5 tall, starting one digit width right of the
// medal's offset; each file is the digit followed by b.png. Example at density 3: width 51, height
// 153, lefts 87, 138 and 189, top 87.
_r1.Initialize((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85))/(double)7+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85))/(double)5),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85))/(double)7+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85))/(double)5),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85))/(double)7+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85))/(double)5+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85))/(double)5),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85))/(double)7+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85))/(double)5+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85))/(double)5*3));
_b.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._varios._mid(mostCurrent.activityBA,_tiempot,(int) (1),(int) (1))+"b.png");
mostCurrent._cv.DrawBitmap((android.graphics.Bitmap)(_b.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r1.getObject()));
_r1.Initialize((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85))/(double)7+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85))/(double)5*2),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85))/(double)7+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85))/(double)5),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85))/(double)7+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85))/(double)5*2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85))/(double)5),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85))/(double)7+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85))/(double)5+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85))/(double)5*3));
_b.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._varios._mid(mostCurrent.activityBA,_tiempot,(int) (2),(int) (1))+"b.png");
mostCurrent._cv.DrawBitmap((android.graphics.Bitmap)(_b.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r1.getObject()));
_r1.Initialize((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85))/(double)7+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85))/(double)5*3),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85))/(double)7+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85))/(double)5),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85))/(double)7+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85))/(double)5*3+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85))/(double)5),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85))/(double)7+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85))/(double)5+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85))/(double)5*3));
_b.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._varios._mid(mostCurrent.activityBA,_tiempot,(int) (3),(int) (1))+"b.png");
mostCurrent._cv.DrawBitmap((android.graphics.Bitmap)(_b.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r1.getObject()));
// Only the bitmap loaded last into _b is recycled here.
_bmp1 = new JavaObject();
_bmp1.setObject(_b.getObject());
_bmp1.RunMethod("recycle",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._ivvisu.Invalidate();
 };
 };
// Every solve outside skull mode, G.jpg included, shows ok.svg on the result panel and plays the
// solve sound.
mostCurrent._svg.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ok.svg");
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r.Initialize((int) (0),(int) (0),mostCurrent._panelokko.getWidth(),mostCurrent._panelokko.getHeight());
_c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_c.Initialize((android.view.View)(mostCurrent._panelokko.getObject()));
_c.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._svg.DrawPicture(_c,(android.graphics.Rect)(_r.getObject()));
mostCurrent._panelokko.Invalidate();
mostCurrent._panelokko.setVisible(anywheresoftware.b4a.keywords.Common.True);
_sounds.Play(_s0,(float) (1),(float) (1),(int) (1),(int) (0),(float) (1));
if ((mostCurrent._main._nombrearchivo).equals("G.jpg")==anywheresoftware.b4a.keywords.Common.False) { 
// Writes the finished board, medal and digits included, as a quality-100 JPEG into the solved
// folder under the same file name; append is false, so an earlier file is replaced.
// _panelshareimagepuzzle_touch shares this file.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(mostCurrent._main._mipath+"/solved",mostCurrent._main._nombrearchivo,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cv.getBitmap().WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
_out.Close();
// Play turns into the share button, tag 1, moved to the bottom centre in portrait or the right
// edge, vertically centred, in landscape, with a gap of a fifth of its size. Example at density 3
// on 1080 by 1920 portrait: left 427, top 1920-225-45 = 1650.
mostCurrent._btplay.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btplay.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"share.png","pressedshare.png").getObject()));
mostCurrent._btplay.setTag((Object)(1));
if (mostCurrent._activity.getWidth()<mostCurrent._activity.getHeight()) { 
mostCurrent._btplay.setLeft((int) (mostCurrent._activity.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))/(double)2));
mostCurrent._btplay.setTop((int) (mostCurrent._activity.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))/(double)5));
 }else {
mostCurrent._btplay.setLeft((int) (mostCurrent._activity.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))/(double)5));
mostCurrent._btplay.setTop((int) (mostCurrent._activity.getHeight()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))/(double)2));
 };
// The drawing button replaces the outline button in their shared spot.
mostCurrent._btdrawing.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btrejilla.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// Starts the 3 s timer that hides the result panel. Rnd returns an integer from 1 up to but not
// including 6, so modinter starts on about one solve in five.
_timerok.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (6))==3) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._modinter.getObject()));};
 }else {
// Skull mode: the board gets a 5 dip white frame and the skull timer runs the rest of the ending 2
// s later.
_r4 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r4.Initialize((int) (0),(int) (0),mostCurrent._ivvisu.getWidth(),mostCurrent._ivvisu.getHeight());
mostCurrent._cv.DrawRect((android.graphics.Rect)(_r4.getObject()),anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.False,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
mostCurrent._ivvisu.Invalidate();
_timerskull.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
 };
// Reset only after a drop onto a cell, ending the lifted state.
_rectactual = (int) (-1);
if (true) break;
 }else {
// not over this cell: put the lifted piece back in its own cell
_tmp = new com.jaldarel.kaos.desmontar._rectim();
_tmp = (com.jaldarel.kaos.desmontar._rectim)(mostCurrent._listrectim.Get(_rectactual));
_r3.Initialize(_tmp.left,_tmp.top,_tmp.right,_tmp.bottom);
mostCurrent._cv.DrawBitmap((android.graphics.Bitmap)(mostCurrent._cvmove.getBitmap().getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r3.getObject()));
mostCurrent._ivvisu.Invalidate();
mostCurrent._panelmove.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 }
};
 } 
       catch (Exception e180) {
			processBA.setLastException(e180);
anywheresoftware.b4a.keywords.Common.Log("UP : "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
 };
 break; }
case 2: {
try {
// The first move after down stores the finger's offset inside the panel; later moves keep that
// offset so the piece does not jump to the finger. Example: panel at (174, 0) and finger at (200,
// 30) give an offset of (26, 30); a finger at (300, 100) then puts the panel at (274, 70).
if (_px==0) { 
_px = (float) ((_x-mostCurrent._panelmove.getLeft()));
_py = (float) ((_y-mostCurrent._panelmove.getTop()));
 };
mostCurrent._panelmove.setLeft((int) ((_x-_px)));
mostCurrent._panelmove.setTop((int) ((_y-_py)));
 } 
       catch (Exception e198) {
			processBA.setLastException(e198);
anywheresoftware.b4a.keywords.Common.Log("MOVE : "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
 break; }
}
;
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * Creates fresh wrappers for the per-instance fields and resets part of the static game state;
 * afterFirstLayout runs it before activity_create, whose Initialize calls need these objects.
 * Statics not set here, such as the mode flags, keep their values from an earlier instance until
 * _parametros sets them.
 */
public static String  _globals() throws Exception{
mostCurrent._adview1 = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
_altopublicidad = 0;
_altopublicidadreal = 0;
mostCurrent._panelherramientas = new anywheresoftware.b4a.objects.PanelWrapper();
_espaciopanel = 0;
mostCurrent._ivvisu = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._ctrans = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._ptrans = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelenigma = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._cvenigma = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._listrectim = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._panelmove = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._cvmove = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._gd = new flm.b4a.gesturedetector.GestureDetectorForB4A();
mostCurrent._nativeme = new JavaObject();
_finalizado = false;
mostCurrent._btplay = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btrejilla = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btreset = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btpause = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btdrawing = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._imtime = new anywheresoftware.b4a.objects.ImageViewWrapper[(int) (3)];
{
int d0 = mostCurrent._imtime.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._imtime[i0] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
mostCurrent._imopcion = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._svg = new anywheresoftware.b4a.agraham.svg.SVGWrapper();
mostCurrent._panelokko = new anywheresoftware.b4a.objects.PanelWrapper();
_s0 = 0;
_s01 = 0;
_s02 = 0;
_pausado = false;
_colorrejilla = 0;
mostCurrent._panelshareimagepuzzle = new anywheresoftware.b4a.objects.PanelWrapper();
_reciencompartido = false;
mostCurrent._panellinktransparente = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panellink = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Ends a game whose clock ran out: ko.svg on the result panel and the second sound. _timerok is
 * not started here, so the panel stays until reset hides it.
 */
public static String  _mostrarko() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
mostCurrent._svg.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ko.svg");
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r.Initialize((int) (0),(int) (0),mostCurrent._panelokko.getWidth(),mostCurrent._panelokko.getHeight());
_c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_c.Initialize((android.view.View)(mostCurrent._panelokko.getObject()));
_c.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._svg.DrawPicture(_c,(android.graphics.Rect)(_r.getObject()));
mostCurrent._panelokko.Invalidate();
mostCurrent._panelokko.setVisible(anywheresoftware.b4a.keywords.Common.True);
_sounds.Play(_s01,(float) (1),(float) (1),(int) (1),(int) (0),(float) (1));
return "";
}
/**
 * Only finger-up counts, and only in the bottom third of the panel. The left half
 * shares an invitation text in the language from main._idi (English for any other code); the right
 * half just closes the cover.
 */
public static String  _panellink_touch(int _action,float _x,float _y) throws Exception{
String _pr1 = "";
String _pr2 = "";
String _pr3 = "";
String _pr4 = "";
String _pr5 = "";
anywheresoftware.b4a.objects.IntentWrapper _i = null;
switch (BA.switchObjectToInt(_action,mostCurrent._activity.ACTION_UP)) {
case 0: {
// The bottom third means y above two thirds of the height. Example: a 675 by 450 panel reacts for
// y above 300, the left part for x below 337.5 and the right part above it; a tap exactly on the
// middle line does nothing.
if (_x<mostCurrent._panellink.getWidth()/(double)2 && _y>mostCurrent._panellink.getHeight()/(double)3*2) { 
_pr1 = "";
_pr2 = "";
_pr3 = "";
_pr4 = "";
_pr5 = "";
if ((mostCurrent._main._idi).equals("es")) { 
_pr1 = "RESUELVE ESTE PUZZLE CON KAOS";
_pr2 = "1. Instala la App KAOS";
_pr3 = "2. Vuelve a la imagen recibida";
_pr4 = "3. Haz clic en la imagen";
_pr5 = "4. Compártela con KAOS";
 }else 
if ((mostCurrent._main._idi).equals("fr")) { 
_pr1 = "RÉSOLVEZ CE PUZZLE AVEC KAOS";
_pr2 = "1. Installez l'application KAOS";
_pr3 = "2. Reviens à l'image reçue";
_pr4 = "3. Click sur l'image";
_pr5 = "4. Partage avec KAOS";
 }else 
if ((mostCurrent._main._idi).equals("it")) { 
_pr1 = "RISOLVI QUESTO PUZZLE CON KAOS";
_pr2 = "1. Installa l'app KAOS";
_pr3 = "2. Torna all'immagine che hai ricevuto";
_pr4 = "3. Clicca sull'immagine";
_pr5 = "4. Condividi con KAOS";
 }else 
if ((mostCurrent._main._idi).equals("de")) { 
_pr1 = "LÖSE DIESES PUZZLE MIT KAOS";
_pr2 = "1. Installieren Sie die KAOS App";
_pr3 = "2. Gehen Sie zurück zu dem Bild, das Sie erhalten haben";
_pr4 = "3. Klicken Sie auf das Bild";
_pr5 = "4. Teilen Sie es mit KAOS";
 }else 
if ((mostCurrent._main._idi).equals("pt")) { 
_pr1 = "RESOLVE ESTE ENIGMA COM KAOS";
_pr2 = "1. Instale o aplicativo KAOS";
_pr3 = "2. Volte para a imagem que você recebeu";
_pr4 = "3. Clique na imagem";
_pr5 = "4. Compartilhe com KAOS";
 }else {
_pr1 = "SOLVE THIS PUZZLE WITH KAOS";
_pr2 = "1. Install the KAOS App";
_pr3 = "2. Go back to the image you received";
_pr4 = "3. Click on the image";
_pr5 = "4. Share it with KAOS";
 };
// Builds an ACTION_SEND intent carrying the five lines and the fixed text after them as plain
// text, wrapped in a chooser titled Share Via; the cover is removed once the chooser is started.
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize(_i.ACTION_SEND,"");
_i.PutExtra("android.intent.extra.TEXT",_pr1+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+_pr2+anywheresoftware.b4a.keywords.Common.CRLF+_pr3+anywheresoftware.b4a.keywords.Common.CRLF+_pr4+anywheresoftware.b4a.keywords.Common.CRLF+_pr5+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"iPhone:"+anywheresoftware.b4a.keywords.Common.CRLF+"https://apps.example/ios/puzzle-app"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"Android:"+anywheresoftware.b4a.keywords.Common.CRLF+"https://apps.example/android/puzzle-app");
_i.SetType("text/plain");
_i.WrapAsIntentChooser("Share Via");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
mostCurrent._panellinktransparente.RemoveView();
mostCurrent._activity.Invalidate();
 }else 
if (_x>mostCurrent._panellink.getWidth()/(double)2 && _y>mostCurrent._panellink.getHeight()/(double)3*2) { 
mostCurrent._panellinktransparente.RemoveView();
mostCurrent._activity.Invalidate();
 };
 break; }
}
;
return "";
}
public static String  _panellinktransparente_touch(int _action,float _x,float _y) throws Exception{
return "";
}
/**
 * Only finger-up counts, so a tap shares once. In portrait the left half shares the solved picture
 * and the right half the unsolved one; in landscape the top and bottom halves do the same. Only
 * sharing the unsolved one sets the flag that shows the link panel on return.
 */
public static String  _panelshareimagepuzzle_touch(int _action,float _x,float _y) throws Exception{
com.madelephantstudios.MESShareLibrary.MESShareLibrary _m = null;
if (_action!=mostCurrent._activity.ACTION_UP) { 
if (true) return "";};
if (mostCurrent._activity.getWidth()<mostCurrent._activity.getHeight()) { 
if (_x<mostCurrent._panelshareimagepuzzle.getWidth()/(double)2) { 
anywheresoftware.b4a.keywords.Common.Log(mostCurrent._main._frasekaos);
_m = new com.madelephantstudios.MESShareLibrary.MESShareLibrary();
if (mostCurrent._main._directorio.endsWith("/")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._main._directorio = mostCurrent._main._directorio+"/";};
_m.sharebinary(mostCurrent.activityBA,"file://"+mostCurrent._main._mipath+"/solved/"+mostCurrent._main._nombrearchivo,"image/*","","");
 }else {
_m = new com.madelephantstudios.MESShareLibrary.MESShareLibrary();
_m.sharebinary(mostCurrent.activityBA,"file://"+mostCurrent._main._mipath+"/"+mostCurrent._main._nombrearchivo,"image/*","","");
_reciencompartido = anywheresoftware.b4a.keywords.Common.True;
 };
mostCurrent._panelshareimagepuzzle.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
if (_y<mostCurrent._panelshareimagepuzzle.getHeight()/(double)2) { 
anywheresoftware.b4a.keywords.Common.Log(mostCurrent._main._frasekaos);
_m = new com.madelephantstudios.MESShareLibrary.MESShareLibrary();
if (mostCurrent._main._directorio.endsWith("/")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._main._directorio = mostCurrent._main._directorio+"/";};
_m.sharebinary(mostCurrent.activityBA,"file://"+mostCurrent._main._mipath+"/solved/"+mostCurrent._main._nombrearchivo,"image/*","","");
 }else {
_m = new com.madelephantstudios.MESShareLibrary.MESShareLibrary();
_m.sharebinary(mostCurrent.activityBA,"file://"+mostCurrent._main._mipath+"/"+mostCurrent._main._nombrearchivo,"image/*","","");
_reciencompartido = anywheresoftware.b4a.keywords.Common.True;
 };
mostCurrent._panelshareimagepuzzle.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Sets up one game from main._frasekaos: clears and sets the mode, loads the mode icon and
 * starting digits, picks the grid for the level, builds the cell rectangles and the current and
 * solved orders, and covers the enigma cell. It needs the board already sized by _escalar and
 * drawn on _cv, and runs at create and on every reset.
 */
public static String  _parametros() throws Exception{
int _mayor = 0;
int _menor = 0;
com.jaldarel.kaos.desmontar._rectim _rec = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r2 = null;
int _wi = 0;
int _he = 0;
int _lado = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r6 = null;
_bomba1 = anywheresoftware.b4a.keywords.Common.False;
_reto1 = anywheresoftware.b4a.keywords.Common.False;
_skull1 = anywheresoftware.b4a.keywords.Common.False;
// Default "0" keeps the countdown a parsable number, which the solve path needs in every mode.
_bombatiempo1 = BA.NumberToString(0);
// frasekaos: level at 5, sublevel at 6, enigma cell at 7-8, mode at 9, bomb time at 10-12
_nivel = (int) (Double.parseDouble(mostCurrent._varios._mid(mostCurrent.activityBA,mostCurrent._main._frasekaos,(int) (5),(int) (1))));
_subnivel = (int) (Double.parseDouble(mostCurrent._varios._mid(mostCurrent.activityBA,mostCurrent._main._frasekaos,(int) (6),(int) (1))));
_enigma1 = (int) (Double.parseDouble(mostCurrent._varios._mid(mostCurrent.activityBA,mostCurrent._main._frasekaos,(int) (7),(int) (2))));
// Position 9 picks the mode: 0 shows the timer icon and 000, 1 the reto icon and 000, 2 the bomb
// icon with the countdown's three digits, for example 120 as 1a, 2a and 0a, and 3 the skull icon
// with the reset button hidden and the digits left as they were.
if ((mostCurrent._varios._mid(mostCurrent.activityBA,mostCurrent._main._frasekaos,(int) (9),(int) (1))).equals("0")) { 
mostCurrent._imopcion.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"pressedtimer.png").getObject()));
mostCurrent._imopcion.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._imtime[(int) (0)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"0a.png").getObject()));
mostCurrent._imtime[(int) (1)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"0a.png").getObject()));
mostCurrent._imtime[(int) (2)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"0a.png").getObject()));
 }else 
if ((mostCurrent._varios._mid(mostCurrent.activityBA,mostCurrent._main._frasekaos,(int) (9),(int) (1))).equals("1")) { 
_reto1 = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._imopcion.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"pressedreto.png").getObject()));
mostCurrent._imopcion.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._imtime[(int) (0)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"0a.png").getObject()));
mostCurrent._imtime[(int) (1)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"0a.png").getObject()));
mostCurrent._imtime[(int) (2)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"0a.png").getObject()));
 }else 
if ((mostCurrent._varios._mid(mostCurrent.activityBA,mostCurrent._main._frasekaos,(int) (9),(int) (1))).equals("2")) { 
_bomba1 = anywheresoftware.b4a.keywords.Common.True;
_bombatiempo1 = mostCurrent._varios._mid(mostCurrent.activityBA,mostCurrent._main._frasekaos,(int) (10),(int) (3));
mostCurrent._imopcion.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"pressedbomba.png").getObject()));
mostCurrent._imtime[(int) (0)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._varios._mid(mostCurrent.activityBA,_bombatiempo1,(int) (1),(int) (1))+"a.png").getObject()));
mostCurrent._imtime[(int) (1)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._varios._mid(mostCurrent.activityBA,_bombatiempo1,(int) (2),(int) (1))+"a.png").getObject()));
mostCurrent._imtime[(int) (2)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._varios._mid(mostCurrent.activityBA,_bombatiempo1,(int) (3),(int) (1))+"a.png").getObject()));
 }else {
if ((mostCurrent._varios._mid(mostCurrent.activityBA,mostCurrent._main._frasekaos,(int) (9),(int) (1))).equals("3")) { 
mostCurrent._imopcion.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"pressedskull.png").getObject()));
_skull1 = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._btreset.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 };
_mayor = 0;
_menor = 0;
// Grid by level as longer side by shorter side. Pictures that pass this size test get 3x2, 4x3 and
// 6x4 for levels 1 to 3; all others get 4x2, 4x4 and 8x4.
if ((_bmp.getWidth()==960 && _bmp.getHeight()!=1024) || (_bmp.getHeight()==960 && _bmp.getWidth()!=1024)) { 
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_nivel==1,_nivel==2,_nivel==3)) {
case 0: {
_mayor = (int) (3);
_menor = (int) (2);
 break; }
case 1: {
_mayor = (int) (4);
_menor = (int) (3);
 break; }
case 2: {
_mayor = (int) (6);
_menor = (int) (4);
 break; }
}
;
 }else {
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_nivel==1,_nivel==2,_nivel==3)) {
case 0: {
_mayor = (int) (4);
_menor = (int) (2);
 break; }
case 1: {
_mayor = (int) (4);
_menor = (int) (4);
 break; }
case 2: {
_mayor = (int) (8);
_menor = (int) (4);
 break; }
}
;
 };
_columnas = (int) (0);
_filas = (int) (0);
// A landscape picture puts the longer count across, a square or portrait one puts it down.
// Example: 960 by 1280 at level 2 gives 3 columns and 4 rows.
if (_bmp.getWidth()>=_bmp.getHeight() && _bmp.getWidth()!=_bmp.getHeight()) { 
_columnas = _mayor;
_filas = _menor;
 }else {
_columnas = _menor;
_filas = _mayor;
 };
// Example: a 696 by 924 board with 4 columns and 6 rows gives cells of 174 by 154.
_anchoim = (int) (mostCurrent._ivvisu.getWidth()/(double)_columnas);
_altoim = (int) (mostCurrent._ivvisu.getHeight()/(double)_filas);
mostCurrent._panelmove.setWidth(_anchoim);
mostCurrent._panelmove.setHeight(_altoim);
// The moving panel is resized to one cell and its canvas made again so a lifted piece's bitmap has
// cell size.
mostCurrent._cvmove.Initialize((android.view.View)(mostCurrent._panelmove.getObject()));
_listposiciones.Clear();
_listreal.Clear();
// The current order comes from varios for _subnivel and the solved order for the fixed value 4,
// both at _nivel; pictures that pass the size test use returnlist1, others returnlist.
if ((_bmp.getWidth()==960 && _bmp.getHeight()!=1024) || (_bmp.getHeight()==960 && _bmp.getWidth()!=1024)) { 
_listposiciones = mostCurrent._varios._returnlist1(mostCurrent.activityBA,_subnivel,_nivel);
_listreal = mostCurrent._varios._returnlist1(mostCurrent.activityBA,(int) (4),_nivel);
 }else {
_listposiciones = mostCurrent._varios._returnlist(mostCurrent.activityBA,_subnivel,_nivel);
_listreal = mostCurrent._varios._returnlist(mostCurrent.activityBA,(int) (4),_nivel);
 };
mostCurrent._listrectim.Clear();
{
final int step365 = 1;
final int limit365 = _filas;
// Cells are stored row by row, so the index is (row-1)*_columnas + (column-1). Example: with 4
// columns, row 2 column 3 is index 6. Every grid loop that walks _listrectim with a running
// counter depends on this order.
for (int _y = (int) (1) ; (step365 > 0 && _y <= limit365) || (step365 < 0 && _y >= limit365); _y = ((int)(0 + _y + step365)) ) {
{
final int step366 = 1;
final int limit366 = _columnas;
for (int _x = (int) (1) ; (step366 > 0 && _x <= limit366) || (step366 < 0 && _x >= limit366); _x = ((int)(0 + _x + step366)) ) {
_rec = new com.jaldarel.kaos.desmontar._rectim();
_rec.left = (int) (_anchoim*(_x-1));
_rec.right = (int) (_anchoim*_x);
_rec.top = (int) (_altoim*(_y-1));
_rec.bottom = (int) (_altoim*_y);
mostCurrent._listrectim.Add((Object)(_rec));
 }
};
 }
};
// _enigma1 is -1 when there is no enigma cell. Any other value must be a valid cell index below
// _columnas*_filas.
if (_enigma1>-1) { 
_rec = new com.jaldarel.kaos.desmontar._rectim();
_rec = (com.jaldarel.kaos.desmontar._rectim)(mostCurrent._listrectim.Get(_enigma1));
_enigma1real = (int) (BA.ObjectToNumber(_listposiciones.Get(_enigma1)));
_r1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r1.Initialize(_rec.left,_rec.top,_rec.right,_rec.bottom);
// The holder panel is created once per instance, invisible and not on the board; each call resizes
// it to one cell and recreates its canvas. The cell's pixels are copied into it from _cv before
// the cell is filled black and marked with enigma.png.
if (mostCurrent._panelenigma.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._panelenigma.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelenigma.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._panelenigma.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._panelenigma.setWidth(_anchoim);
mostCurrent._panelenigma.setHeight(_altoim);
_r2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r2.Initialize((int) (0),(int) (0),mostCurrent._panelenigma.getWidth(),mostCurrent._panelenigma.getHeight());
mostCurrent._cvenigma.Initialize((android.view.View)(mostCurrent._panelenigma.getObject()));
mostCurrent._cvenigma.DrawBitmap((android.graphics.Bitmap)(mostCurrent._cv.getBitmap().getObject()),(android.graphics.Rect)(_r1.getObject()),(android.graphics.Rect)(_r2.getObject()));
mostCurrent._cv.DrawRect((android.graphics.Rect)(_r1.getObject()),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.True,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
_wi = (int) (_rec.right-_rec.left);
_he = (int) (_rec.bottom-_rec.top);
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"enigma.png");
_r6 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// icon side is 80% of the cell's smaller side, centred in the cell
_lado = (int) (anywheresoftware.b4a.keywords.Common.Min(_wi,_he)-anywheresoftware.b4a.keywords.Common.Min(_wi,_he)*20/(double)100);
// Example: a 174 by 234 cell at the origin gives side 139 and an icon from (17, 47) to (156, 186).
_r6.Initialize((int) ((_rec.left+(_rec.right-_rec.left)/(double)2)-_lado/(double)2),(int) ((_rec.top+(_rec.bottom-_rec.top)/(double)2)-_lado/(double)2),(int) ((_rec.left+(_rec.right-_rec.left)/(double)2)-_lado/(double)2+_lado),(int) ((_rec.top+(_rec.bottom-_rec.top)/(double)2)-_lado/(double)2+_lado));
mostCurrent._cv.DrawBitmap((android.graphics.Bitmap)(_b.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r6.getObject()));
mostCurrent._ivvisu.Invalidate();
 };
return "";
}
/**
 * Gives the process-wide fields their start values; _enigma1 and _rectactual start at -1, the
 * value the code treats as none. Being static, these carry over from one instance to the next.
 */
public static String  _process_globals() throws Exception{
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_columnas = 0;
_filas = 0;
_nivel = 0;
_subnivel = 0;
_reto1 = false;
_bomba1 = false;
_skull1 = false;
_bombatiempo1 = "";
_retotiempo1 = 0;
_enigma1 = (int) (-1);
_enigma1real = 0;
_listposiciones = new anywheresoftware.b4a.objects.collections.List();
_listreal = new anywheresoftware.b4a.objects.collections.List();
_anchoim = 0;
_altoim = 0;
_rectactual = (int) (-1);
_px = 0f;
_py = 0f;
_rejilla = false;
_timer1 = new anywheresoftware.b4a.objects.Timer();
_timerok = new anywheresoftware.b4a.objects.Timer();
_timerskull = new anywheresoftware.b4a.objects.Timer();
_sounds = new anywheresoftware.b4a.audio.SoundPoolWrapper();
return "";
}
/**
 * Runs each second while the clock is on. Outside bomb mode it counts _retotiempo1 up and shows it
 * with three digits, for example 7 as 0a, 0a, 7a; reaching 1000 stops the clock and ends the game
 * through _mostrarko. In bomb mode it counts the text countdown down and ends the game at 0.
 */
public static String  _timer1_tick() throws Exception{
String _res = "";
if (_reto1==anywheresoftware.b4a.keywords.Common.True) { 
_retotiempo1 = (int) (_retotiempo1+1);
if (_retotiempo1==1000) { 
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_finalizado = anywheresoftware.b4a.keywords.Common.True;
_mostrarko();
 }else {
_res = anywheresoftware.b4a.keywords.Common.NumberFormat(_retotiempo1,(int) (3),(int) (0));
mostCurrent._imtime[(int) (0)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._varios._mid(mostCurrent.activityBA,_res,(int) (1),(int) (1))+"a.png").getObject()));
mostCurrent._imtime[(int) (1)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._varios._mid(mostCurrent.activityBA,_res,(int) (2),(int) (1))+"a.png").getObject()));
mostCurrent._imtime[(int) (2)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._varios._mid(mostCurrent.activityBA,_res,(int) (3),(int) (1))+"a.png").getObject()));
 };
 };
if (_bomba1==anywheresoftware.b4a.keywords.Common.True) { 
// The countdown goes through a number and back to text. Example: "120" becomes 119 and then "119";
// after "1" the value becomes "0", which matches the end test, and the last digit image is set to
// 0a since the previous tick showed 001.
_bombatiempo1 = BA.NumberToString((double)(Double.parseDouble(_bombatiempo1))-1);
if (_bombatiempo1.equals(BA.NumberToString(0))) { 
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imtime[(int) (2)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"0a.png").getObject()));
_finalizado = anywheresoftware.b4a.keywords.Common.True;
_mostrarko();
 }else {
_res = anywheresoftware.b4a.keywords.Common.NumberFormat((double)(Double.parseDouble(_bombatiempo1)),(int) (3),(int) (0));
mostCurrent._imtime[(int) (0)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._varios._mid(mostCurrent.activityBA,_res,(int) (1),(int) (1))+"a.png").getObject()));
mostCurrent._imtime[(int) (1)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._varios._mid(mostCurrent.activityBA,_res,(int) (2),(int) (1))+"a.png").getObject()));
mostCurrent._imtime[(int) (2)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._varios._mid(mostCurrent.activityBA,_res,(int) (3),(int) (1))+"a.png").getObject()));
 };
 };
if (_reto1==anywheresoftware.b4a.keywords.Common.False && _bomba1==anywheresoftware.b4a.keywords.Common.False) { 
_retotiempo1 = (int) (_retotiempo1+1);
if (_retotiempo1==1000) { 
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_finalizado = anywheresoftware.b4a.keywords.Common.True;
_mostrarko();
 }else {
_res = anywheresoftware.b4a.keywords.Common.NumberFormat(_retotiempo1,(int) (3),(int) (0));
mostCurrent._imtime[(int) (0)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._varios._mid(mostCurrent.activityBA,_res,(int) (1),(int) (1))+"a.png").getObject()));
mostCurrent._imtime[(int) (1)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._varios._mid(mostCurrent.activityBA,_res,(int) (2),(int) (1))+"a.png").getObject()));
mostCurrent._imtime[(int) (2)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._varios._mid(mostCurrent.activityBA,_res,(int) (3),(int) (1))+"a.png").getObject()));
 };
 };
return "";
}
/**
 * One-shot: hides the result panel and stops itself, 3 s after a solve.
 */
public static String  _timerok_tick() throws Exception{
mostCurrent._panelokko.setVisible(anywheresoftware.b4a.keywords.Common.False);
_timerok.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * One-shot skull ending, 2 s after the solve: plays the third sound, fills the board black and
 * shows skull.svg on the result panel, which stays until reset.
 */
public static String  _timerskull_tick() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
_sounds.Play(_s02,(float) (1),(float) (1),(int) (1),(int) (0),(float) (1));
mostCurrent._cv.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._ivvisu.Invalidate();
mostCurrent._svg.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"skull.svg");
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r.Initialize((int) (0),(int) (0),mostCurrent._panelokko.getWidth(),mostCurrent._panelokko.getHeight());
_c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_c.Initialize((android.view.View)(mostCurrent._panelokko.getObject()));
_c.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._svg.DrawPicture(_c,(android.graphics.Rect)(_r.getObject()));
mostCurrent._panelokko.Invalidate();
mostCurrent._panelokko.setVisible(anywheresoftware.b4a.keywords.Common.True);
_timerskull.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}

// called through JavaObject.RunMethod
public boolean colision(Rect r,Rect r1) {
// Rect.intersects needs overlap on both axes; rectangles that only touch at an edge do not count.
return Rect.intersects(r,r1);
}
// called through JavaObject.RunMethod: copies the right neighbour's colour into (x, y)
public void listrgb(Bitmap bmps,int x,int y) {
// Reads x+1, so x must be below the width minus 1; the loop in _activity_create keeps x at most
// four fifths of the width.
bmps.setPixel(x,y,bmps.getPixel(x+1,y));
}

/**
 * Record of four edges; Initialize zeroes them and sets IsInitialized, and toString goes through
 * BA.TypeToString. _rectbmp1 below has the same shape.
 */
public static class _rectim1 {
public boolean IsInitialized;
public int bottom;
public int left;
public int right;
public int top;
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
}
}
public static class _rectbmp1 {
public boolean IsInitialized;
public int bottom;
public int left;
public int right;
public int top;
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
}
}
}
