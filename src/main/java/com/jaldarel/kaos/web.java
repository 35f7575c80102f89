/*
 * An Android screen browses a remote image catalog one step at a time and decodes a short phrase
 * from a chosen image. onCreate builds an empty layout, WaitForLayout polls until that layout has
 * a size, and afterFirstLayout then runs the "globals" and activity_create events and the first
 * resume. activity_create starts the download of the group list, and each finished download
 * arrives in _jobdone, where the static _estado picks the step: show folders, show one group's
 * thumbnails, fill in thumbnails, or save the full image. A saved image is passed to _abrirmontar,
 * which reads a 24 x 5 grid of dark and light cells, stores the decoded phrase in main._frasekaos
 * and starts montar. All static event handlers reach the views through mostCurrent, so they act
 * only while an instance is current.
 */
package com.jaldarel.kaos;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Android activity that routes its lifecycle, menu and key callbacks to the BA event system, which
 * calls the static underscore methods below by event name.
 */
public class web extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. The static handlers, WaitForLayout and
	 * ResumeMessage read it, and they skip their work when it is null or points to another
	 * instance.
	 */
	public static web mostCurrent;
	/**
	 * Reset to false by each onCreate and set once the layout has a real size, so WaitForLayout
	 * stops posting itself and afterFirstLayout runs once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag and cleared after the first creation, so it
	 * is true only once per process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, created by the first onCreate and reused by every later instance; all
	 * events of this class are raised through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing. A later onCreate finishes
     * it, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Height in pixels of the ad banner, as returned by _activar_publicidad. The tool panel, title
     * panel and scroll view are all placed below it.
     */
    public static int _altopublicidad = 0;
    /**
     * Static, so the step survives between events. _jobdone branches on it, and _activity_keypress
     * uses it to decide whether Back goes back to the group list or closes the screen.
     */
    public static int _estado = 0;
    /**
     * Counts the thumbnails that arrived in step 2. When it equals the number of thumbnail links,
     * the progress dialog is hidden and the count goes back to 0.
     */
    public static int _thumbnaildescargados = 0;
    /**
     * Cached result of subExists("activity_keypress"). Null means it has not been checked yet, so
     * the lookup runs only on the first key press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adview1 = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scv = null;
/**
 * Lines of the downloaded group list, each split on "-" in _jobdone step 0.
 */
public anywheresoftware.b4a.objects.collections.List _listgroups = null;
/**
 * Raw lines of one group file. Step 1 splits them into the three lists below by position.
 */
public anywheresoftware.b4a.objects.collections.List _listsubgroups = null;
public anywheresoftware.b4a.objects.collections.List _listlinkthumbnail = null;
public anywheresoftware.b4a.objects.collections.List _listdescripcion = null;
public anywheresoftware.b4a.objects.collections.List _listlinkimage = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _tf = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelherramientas = null;
public anywheresoftware.b4a.objects.PanelWrapper _paneltitulo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitulo = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imcollection = null;
/**
 * Initialized in activity_create with this class as its context, so RunMethod("listrgb") calls the
 * listrgb method at the end of this class.
 */
public anywheresoftware.b4j.object.JavaObject _nativeme = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.jaldarel.kaos.main _main = null;
public com.jaldarel.kaos.camara _camara = null;
public com.jaldarel.kaos.desmontar _desmontar = null;
public com.jaldarel.kaos.montar _montar = null;
public com.jaldarel.kaos.pintar _pintar = null;
public com.jaldarel.kaos.varios _varios = null;
public com.jaldarel.kaos.starter _starter = null;
public com.jaldarel.kaos.modinter _modinter = null;
public com.jaldarel.kaos.firebasemessaging _firebasemessaging = null;

@Override
 public void onCreate(Bundle savedInstanceState) {
     // mostCurrent is set before anything else so code that runs during creation sees this
     // instance.
     super.onCreate(savedInstanceState);
		mostCurrent = this;
        // Only the first creation in a process builds processBA and sets the device scale. Later
        // creations keep both and instead finish any instance still held in previousOne.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.jaldarel.kaos", "com.jaldarel.kaos.web");
            processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// The check against this keeps the new instance from finishing itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (web).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout raises activity_resume, so no event handler treats
        // the screen as running before its views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature must be called before setContentView, or Android throws, so the title is
		// removed here first.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        
		// Clears the link to the old activity BA. A new one is set only in afterFirstLayout, once
		// the layout has a size.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper. When the call returns true, the first layout poll is
        // also scheduled here, 5 ms later.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls the root layout every 5 ms until it has a width, so activity_create can place views
	 * using the real screen size.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// A poll still queued after layout already finished does nothing, so afterFirstLayout
			// does not run twice.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means Android has not measured the layout yet, so the check is posted
			// again instead of going on.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// The measured size is written into the layout params, so the root keeps that fixed
			// size while views are added to it later.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and the activity wrapper, runs the process globals, the "globals"
	 * event and activity_create in that order, and then raises the first resume. Globals must come
	 * before activity_create, because activity_create calls Initialize on the wrappers that
	 * _globals creates.
	 */
	private void afterFirstLayout() {
        // A poll that finishes after another instance has become current is ignored.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.jaldarel.kaos", "com.jaldarel.kaos.web");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view ids at 0 for the views this creation adds.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, the SHELL and CREATE events hand the new BA objects to the shell before
        // the normal events run.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.jaldarel.kaos.web", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (web) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can start another activity or lose focus, so the check is repeated
		// before resuming.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (web) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Forces Android to rebuild the options menu, so items added during activity_create
        // appear. It is called by reflection on API 11 and later, and a failure is only logged.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Creates the list on first use. Items keep the order in which they were added, and that is
	 * the order onCreateOptionsMenu shows them.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is turned on only when an activity_actionbarhomeclick
            // handler exists, and it is reached by reflection. Errors are printed and the menu is
            // still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true has built the menu itself, so the items below are skipped.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false with no items tells Android to show no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so an item marked
				        // addToBar goes in the action bar when there is room.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul. A click then raises "<name>_click", which
			// matches the lower-case event lookup.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // android.R.id.home is the action bar home button. It raises activity_actionbarhomeclick and
    // is reported as handled. Other items go to the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The hook can change the menu before each display, and returning true always lets the menu
    // show.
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
       // The event is raised only when its handler exists, to avoid an event for every focus
       // change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
	/**
	 * One listener per menu item. It carries the lower-case event name and passes the item title
	 * as the sender.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Handed to each download job as its target, so job completion events reach _jobdone in this
     * class.
     */
    public static Class<?> getObject() {
		return web.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before any handler sees it.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // With a keypress handler, Back on API 18 and later is consumed at once and handled in
            // a posted runnable. Other keys are handled directly, and they reach super only when
            // the handler returns False.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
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
	 * Raises activity_keypress either at once (runDirectly) or later from the handler queue (run),
	 * with kc holding the key code.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or True result means the handler consumed the key. For example, Back while
			// _estado is 2 gives True, so the screen stays and goes back to the group list.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
                return true;
            }
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Same pattern as onKeyDown: a hook first, then a cached check for activity_keyup, whose
        // null or True result consumes the key.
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
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Makes getIntent() return the newest intent instead of the one that created the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout has run, so a pause before that raises no
        // event.
        if (_activity == null)
            return;
		// A replaced instance raises no pause event, so the current one is not affected.
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before activity_pause, so they are not left over the
		// next screen.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (web) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // With mostCurrent null, queued ResumeMessage or WaitForLayout runnables return at once.
        mostCurrent = null;
        // An instance that is not finishing is remembered, so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // The instance becomes current again before the resume event is posted.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// activity_resume is posted instead of raised here, so it runs after onResume returns.
        	// The first resume is raised by afterFirstLayout instead.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly and raises activity_resume only if that activity is still current
     * when the message runs. A pause in between clears mostCurrent and cancels it.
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
            BA.LogInfo("** Activity (web) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes first to processBA, which hands it to the wrapper that started the
		// request. The hook then sees only the codes, not the data.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises "globals", which runs _globals and creates fresh wrappers for every view and list
	 * field.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event per permission. It passes the name and whether its
        // result is 0, which is PackageManager.PERMISSION_GRANTED. It expects both arrays to have
        // the same length.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
    /**
     * Calls initializeProcessGlobals on the main class of this package by reflection. Any failure
     * is rethrown unchecked, which stops the creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Reads the downloaded G.jpg, samples a 24 x 5 grid on a mutable copy to build 120 bits, and turns
 * each group of five bits into one character with _cincopixel. It then saves the copy back over
 * G.jpg, frees both bitmaps and starts montar.
 */
public static String  _abrirmontar() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _original = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _copia = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
int _filas = 0;
int _colum = 0;
int _anchocelda = 0;
int _altocelda = 0;
double _valor = 0;
anywheresoftware.b4a.objects.collections.List _rgb = null;
String _bits = "";
int _j = 0;
int _k = 0;
String _frase = "";
int _i = 0;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
// The file name is stored in main, where later code can read it. The image is always loaded from
// main's _mipath under this name.
mostCurrent._main._nombrearchivo = "G.jpg";
_original = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_original.Initialize(mostCurrent._main._mipath,mostCurrent._main._nombrearchivo);
_copia = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// listrgb writes to the bitmap it samples, and a loaded bitmap may not be mutable, so the image is
// drawn onto a mutable copy of the same size.
_copia.InitializeMutable(_original.getWidth(),_original.getHeight());
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_canvas.Initialize2((android.graphics.Bitmap)(_copia.getObject()));
_rect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rect.Initialize((int) (0),(int) (0),_copia.getWidth(),_copia.getHeight());
// A null source rectangle draws the whole original into the full destination rectangle, so the
// copy matches it pixel for pixel.
_canvas.DrawBitmap((android.graphics.Bitmap)(_original.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_rect.getObject()));
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(_original.getObject());
// The original is not needed after drawing, so it is recycled at once to free its pixel memory.
_jo.RunMethod("recycle",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_filas = (int) (24);
_colum = (int) (5);
// Cell sizes are rounded down. For example, a 500 x 1200 image gives cells 100 wide and 50 high,
// and the sample for row 2, column 3 is taken at (300, 100), the top-left corner of that cell.
_anchocelda = (int) (_copia.getWidth()/(double)_colum);
_altocelda = (int) (_copia.getHeight()/(double)_filas);
_rgb = new anywheresoftware.b4a.objects.collections.List();
_bits = "";
// Sample a grid of cells: dark cells become "1", light cells "0".
{
final int step56 = 1;
final int limit56 = (int) (_filas-1);
_j = (int) (0) ;
// Rows are the outer loop and columns the inner one, so _bits is built row by row. 24 rows of 5
// columns give a 120-character string of "0" and "1".
for (;_j <= limit56 ;_j = _j + step56 ) {
{
final int step57 = 1;
final int limit57 = (int) (_colum-1);
_k = (int) (0) ;
for (;_k <= limit57 ;_k = _k + step57 ) {
// _rgb wraps the three-item list returned for this sample, so only indexes 0 to 2 are read.
_rgb.setObject((java.util.List)(mostCurrent._nativeme.RunMethod("listrgb",new Object[]{_copia.getObject(),(Object)(_k*_anchocelda),(Object)(_j*_altocelda)})));
// Brightness is the mean of the three channels. For example, red 200, green 100, blue 60 gives
// 120, which is not above 127, so the cell adds "1".
_valor = ((int) BA.ObjectToNumber(_rgb.Get((int) (0)))+(int) BA.ObjectToNumber(_rgb.Get((int) (1)))+(int) BA.ObjectToNumber(_rgb.Get((int) (2))))/(double)3;
if (_valor>127) { 
_bits = _bits+"0";
 }else {
_bits = _bits+"1";
 };
 }
};
 }
};
_frase = "";
// Every group of five cells encodes one character.
{
// _i takes the values 1, 6, 11 and so on up to 116. That makes 24 five-character slices, one for
// each grid row, each passed to _cincopixel and appended to the phrase.
final int step100 = 5;
final int limit100 = _bits.length();
_i = (int) (1) ;
for (;_i <= limit100 ;_i = _i + step100 ) {
_frase = _frase+mostCurrent._varios._cincopixel(mostCurrent.activityBA,mostCurrent._varios._mid(mostCurrent.activityBA,_bits,_i,(int) (5)));
 }
};
mostCurrent._main._frasekaos = _frase;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// False opens the file without append, so the copy replaces the downloaded image under the same
// name.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(mostCurrent._main._mipath,mostCurrent._main._nombrearchivo,anywheresoftware.b4a.keywords.Common.False);
// The saved JPEG is the sampled copy at quality 100. It includes the pixels that listrgb overwrote
// at each sample point.
_copia.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
_out.Close();
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(_copia.getObject());
// The copy is recycled only after it is written, because WriteToStream still needs its pixels.
_jo.RunMethod("recycle",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._montar.getObject()));
return "";
}
/**
 * Sets up the tool and title panels below the ad, the logo image and the title style. It then sets
 * _estado to 0 and downloads the group list, which _jobdone handles, and finally adds the ad
 * banner at the top and loads an ad.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _j = null;
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_altopublicidad = mostCurrent._varios._activar_publicidad(mostCurrent.activityBA);
// _listsubgroups is not initialized here, because step 1 of _jobdone replaces it with the list
// read from the file.
mostCurrent._listgroups.Initialize();
mostCurrent._listlinkthumbnail.Initialize();
mostCurrent._listdescripcion.Initialize();
mostCurrent._listlinkimage.Initialize();
mostCurrent._tf.setObject(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets("OpenSans-Semibold.ttf"));
mostCurrent._panelherramientas.Initialize(mostCurrent.activityBA,"");
mostCurrent._paneltitulo.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbltitulo.Initialize(mostCurrent.activityBA,"");
mostCurrent._imcollection.Initialize(mostCurrent.activityBA,"");
// Tool panel: full width, 92 dip high, its top just below the ad area.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelherramientas.getObject()),(int) (0),_altopublicidad,mostCurrent._activity.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (46+46)));
// Title panel goes right under the tool panel. Its top uses the tool panel's height as it was just
// set.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._paneltitulo.getObject()),(int) (0),mostCurrent._panelherramientas.getHeight()+_altopublicidad,mostCurrent._activity.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
mostCurrent._paneltitulo.AddView((android.view.View)(mostCurrent._lbltitulo.getObject()),(int) (0),(int) (0),mostCurrent._paneltitulo.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56-10)));
mostCurrent._panelherramientas.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (218),(int) (211),(int) (190)));
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._imcollection.getObject()),(int) (0),(int) (0),mostCurrent._panelherramientas.getWidth(),mostCurrent._panelherramientas.getHeight());
// The logo is set before _escalar, because _escalar reads both this bitmap and the view size.
mostCurrent._imcollection.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"collection.png").getObject()));
mostCurrent._imcollection.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_escalar();
mostCurrent._lbltitulo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
mostCurrent._lbltitulo.setTypeface((android.graphics.Typeface)(mostCurrent._tf.getObject()));
mostCurrent._lbltitulo.setTextSize((float) (16));
mostCurrent._lbltitulo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (236),(int) (233),(int) (221)));
mostCurrent._lbltitulo.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._paneltitulo.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (236),(int) (233),(int) (221)));
// Hidden while folders are shown; step 1 of _jobdone makes it visible when a group opens.
mostCurrent._paneltitulo.setVisible(anywheresoftware.b4a.keywords.Common.False);
_estado = (int) (0);
// The dialog stays up until _jobdone hides it, on success or on failure.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._varios._traducirdownloading(mostCurrent.activityBA)));
_j = new anywheresoftware.b4a.samples.httputils2.httpjob();
// Job name "j" with this class as target, so the result comes back to _jobdone, which branches on
// _estado and not on the name.
_j._initialize(processBA,"j",getObject());
_j._download("https://catalog.example/Groups?attredirects=0&d=1");
mostCurrent._nativeme.InitializeContext(processBA);
mostCurrent._adview1.Initialize2(mostCurrent.activityBA,"Ad","ca-app-pub-0000000000000000/0000000000",mostCurrent._adview1.SIZE_SMART_BANNER);
// The banner takes the full width and the top _altopublicidad pixels, the strip kept free above
// the panels.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_altopublicidad);
mostCurrent._adview1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._adview1.LoadAd();
return "";
}
/**
 * Back in any step from 1 to 4 hides the title, goes back to step 0 and downloads the group list
 * again, returning True so the screen stays. In every other case it returns False, and
 * HandleKeyDelayed then closes the screen for Back.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _j = null;
if (_keycode==anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK && (_estado==1 || _estado==2 || _estado==3 || _estado==4)) { 
mostCurrent._paneltitulo.setVisible(anywheresoftware.b4a.keywords.Common.False);
_estado = (int) (0);
_j = new anywheresoftware.b4a.samples.httputils2.httpjob();
_j._initialize(processBA,"j",getObject());
_j._download("https://catalog.example/Groups?attredirects=0&d=1");
return anywheresoftware.b4a.keywords.Common.True;
 }
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _ad_adscreendismissed() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("screen dismissed");
return "";
}
public static String  _ad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("failed: "+_errorcode);
// Each failed ad load asks for a new ad right away.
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
 * Fits the logo view to the bitmap's aspect ratio. Only the view's size and position change; the
 * bitmap itself is left as it is.
 */
public static String  _escalar() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _fondo = null;
int _nuevoalto = 0;
int _arriba = 0;
int _nuevoancho = 0;
int _iz = 0;
// Shrink the logo view to the bitmap's aspect ratio and center it.
_fondo = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_fondo.Initialize3((android.graphics.Bitmap)(mostCurrent._imcollection.getBitmap()));
// The width/height ratios are compared. A bitmap wider than the view keeps the full width, and
// the view moves down by half the space saved. For example, a 400 x 100 bitmap in a 300 x 300
// view gives a height of 75 and a top shift of 112.
if ((double)(_fondo.getWidth())/(double)_fondo.getHeight()>(double)(mostCurrent._imcollection.getWidth())/(double)mostCurrent._imcollection.getHeight()) { 
_nuevoalto = (int) ((_fondo.getHeight()/(double)_fondo.getWidth())*mostCurrent._imcollection.getWidth());
_arriba = (int) ((mostCurrent._imcollection.getHeight()-_nuevoalto)/(double)2);
mostCurrent._imcollection.setHeight(_nuevoalto);
mostCurrent._imcollection.setTop(mostCurrent._imcollection.getTop()+_arriba);
 }else {
// The narrower case keeps the full height and moves the view right by half the width saved. For
// example, a 100 x 400 bitmap in a 300 x 300 view gives a width of 75 and a left shift of 112.
_nuevoancho = (int) ((_fondo.getWidth()/(double)_fondo.getHeight())*mostCurrent._imcollection.getHeight());
_iz = (int) ((mostCurrent._imcollection.getWidth()-_nuevoancho)/(double)2);
mostCurrent._imcollection.setWidth(_nuevoancho);
mostCurrent._imcollection.setLeft(mostCurrent._imcollection.getLeft()+_iz);
 };
return "";
}
/**
 * Same fitting rule as _escalar, applied to the given thumbnail view and bitmap. Step 2 of
 * _jobdone calls it once for each thumbnail that arrives.
 */
public static String  _escalarthum(anywheresoftware.b4a.objects.ImageViewWrapper _im,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _fondo) throws Exception{
int _nuevoalto = 0;
int _arriba = 0;
int _nuevoancho = 0;
int _iz = 0;
if ((double)(_fondo.getWidth())/(double)_fondo.getHeight()>(double)(_im.getWidth())/(double)_im.getHeight()) { 
_nuevoalto = (int) ((_fondo.getHeight()/(double)_fondo.getWidth())*_im.getWidth());
_arriba = (int) ((_im.getHeight()-_nuevoalto)/(double)2);
_im.setHeight(_nuevoalto);
_im.setTop((int) (_im.getTop()+_arriba));
 }else {
_nuevoancho = (int) ((_fondo.getWidth()/(double)_fondo.getHeight())*_im.getHeight());
_iz = (int) ((_im.getWidth()-_nuevoancho)/(double)2);
_im.setWidth(_nuevoancho);
_im.setLeft((int) (_im.getLeft()+_iz));
 };
return "";
}
/**
 * Runs on every creation through the "globals" event. It replaces all view and list wrappers and
 * sets the static step and counter to 0, even though those two fields are static.
 */
public static String  _globals() throws Exception{
mostCurrent._adview1 = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
_altopublicidad = 0;
mostCurrent._scv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._listgroups = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._listsubgroups = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._listlinkthumbnail = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._listdescripcion = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._listlinkimage = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._tf = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
mostCurrent._panelherramientas = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._paneltitulo = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbltitulo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imcollection = new anywheresoftware.b4a.objects.ImageViewWrapper();
// 0 = groups, 1 = group contents, 2 = thumbnails, 3 = full image, 4 = full image received
_estado = (int) (0);
_thumbnaildescargados = (int) (0);
mostCurrent._nativeme = new anywheresoftware.b4j.object.JavaObject();
return "";
}
/**
 * Shows the progress dialog, removes any earlier G.jpg, moves to step 3 and downloads the full
 * image of the tapped thumbnail.
 */
public static String  _imthumbnail_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _im = null;
anywheresoftware.b4a.samples.httputils2.httpjob _j = null;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._varios._traducirdownloading(mostCurrent.activityBA)));
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._mipath,"G.jpg")) { 
// Any earlier G.jpg is removed before the new download writes that file again.
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._mipath,"G.jpg");};
_estado = (int) (3);
_im = new anywheresoftware.b4a.objects.ImageViewWrapper();
// Sender is the tapped thumbnail view. Its tag was set to the image link alone when its thumbnail
// arrived in step 2.
_im.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_j = new anywheresoftware.b4a.samples.httputils2.httpjob();
_j._initialize(processBA,"j",getObject());
// The tag holds the link of the full image.
_j._download(BA.ObjectToString(_im.getTag()));
return "";
}
/**
 * Handles each finished download according to _estado. Step 0 builds the folder list, step 1
 * builds one group's rows and starts every thumbnail download, step 2 places each arriving
 * thumbnail, and step 3 saves the full image and schedules _abrirmontar. Any exception resets to
 * step 0 and downloads the group list again.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _fondo = null;
anywheresoftware.b4a.objects.ImageViewWrapper _im = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
String[] _pedazoslink = null;
String[] _pedazosdescripcion = null;
anywheresoftware.b4a.objects.LabelWrapper[] _lbldescrip = null;
anywheresoftware.b4a.objects.LabelWrapper _lblfolder = null;
anywheresoftware.b4a.objects.PanelWrapper _pgroup = null;
anywheresoftware.b4a.objects.PanelWrapper _pgroupimage = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
anywheresoftware.b4a.samples.httputils2.httpjob _j = null;
int _i = 0;
int _my = 0;
int _dis = 0;
int _iniciodis = 0;
int _d = 0;
try {
// switchObjectToInt returns the index of the first argument equal to True, so each step from 0 to
// 3 maps to the case with that number. Step 4 matches no case, so the job is neither handled nor
// released.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,(_estado==0),(_estado==1),(_estado==2),(_estado==3))) {
case 0: {
if (_job._success) { 
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// The response is written to a file only so that ReadList can split it into lines. The file is
// deleted right after.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(mostCurrent._main._mipath,"Groups",anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_job._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
mostCurrent._listgroups = anywheresoftware.b4a.keywords.Common.File.ReadList(mostCurrent._main._mipath,"Groups");
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._mipath,"Groups");
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(mostCurrent._listgroups));
// Any earlier scroll view is removed before a new one is built, so the lists never stack.
if (mostCurrent._scv.IsInitialized()) { 
mostCurrent._scv.RemoveView();};
mostCurrent._scv.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// The scroll view fills the screen below the ad and the tool panel.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scv.getObject()),(int) (0),(int) (_altopublicidad+mostCurrent._panelherramientas.getHeight()),mostCurrent._activity.getWidth(),(int) (mostCurrent._activity.getHeight()-(_altopublicidad+mostCurrent._panelherramientas.getHeight())));
_pgroup = new anywheresoftware.b4a.objects.PanelWrapper();
_my = 0;
_pgroup = mostCurrent._scv.getPanel();
_pgroup.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_pgroup.setWidth(mostCurrent._scv.getWidth());
mostCurrent._scv.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (218),(int) (211),(int) (190)));
{
final int step103 = 1;
final int limit103 = (int) (mostCurrent._listgroups.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit103 ;_i = _i + step103 ) {
// Each line: id-kind-name; kind 2 is hidden, 0 is a folder, anything else is new.
_pedazoslink = anywheresoftware.b4a.keywords.Common.Regex.Split("-",BA.ObjectToString(mostCurrent._listgroups.Get(_i)));
// Example line "7-0-Name": kind "0" gets the folder icon, the label shows "Name" and keeps "7" as
// its tag, and a click on it downloads the group file named "G7". A name containing "-" is split
// further, so only its first piece is shown.
if ((_pedazoslink[(int) (1)]).equals(BA.NumberToString(2)) == false) { 
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_pgroup.AddView((android.view.View)(_p.getObject()),(int) (0),_my,mostCurrent._scv.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (46)));
_p.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (236),(int) (233),(int) (221)));
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.Initialize(mostCurrent.activityBA,"");
// A 30 dip icon at (24, 8) dip, centered inside the 46 dip row.
_p.AddView((android.view.View)(_iv.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_iv.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (236),(int) (233),(int) (221)));
_iv.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_lblfolder = new anywheresoftware.b4a.objects.LabelWrapper();
_lblfolder.Initialize(mostCurrent.activityBA,"labelFolder");
// The label starts at 62 dip, to the right of the icon, and fills the rest of the row.
_p.AddView((android.view.View)(_lblfolder.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (44+18)),(int) (0),(int) (_p.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (44+18))),_p.getHeight());
_lblfolder.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_lblfolder.setTypeface((android.graphics.Typeface)(mostCurrent._tf.getObject()));
_lblfolder.setTextSize((float) (16));
_lblfolder.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblfolder.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (236),(int) (233),(int) (221)));
_lblfolder.setTag((Object)(_pedazoslink[(int) (0)]));
_lblfolder.setText(BA.ObjectToCharSequence(_pedazoslink[(int) (2)]));
if ((_pedazoslink[(int) (1)]).equals(BA.NumberToString(0))) { 
_iv.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"folder.png").getObject()));
 }else {
_iv.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"new.png").getObject()));
 };
// Rows are 46 dip with a 3 dip gap. The inner panel height is updated after each row, so the
// scroll range covers every row.
_my = (int) (_my+_p.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_pgroup.setHeight(_my);
 };
 }
};
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 }else {
anywheresoftware.b4a.keywords.Common.Log("Error: "+_job._errormessage);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
_job._release();
 break; }
case 1: {
if (_job._success) { 
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(mostCurrent._main._mipath,"G",anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_job._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
mostCurrent._listsubgroups = anywheresoftware.b4a.keywords.Common.File.ReadList(mostCurrent._main._mipath,"G");
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._mipath,"G");
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(mostCurrent._listsubgroups));
mostCurrent._listlinkthumbnail.Clear();
mostCurrent._listdescripcion.Clear();
mostCurrent._listlinkimage.Clear();
// The file holds three equal blocks: thumbnail links, descriptions and image links.
{
final int step153 = 1;
// With 9 lines, _i runs from 0 to 2. Thumbnail link i is line i, its description is line i + 3,
// and its image link is line i + 6.
final int limit153 = (int) (mostCurrent._listsubgroups.getSize()/(double)3-1);
_i = (int) (0) ;
for (;_i <= limit153 ;_i = _i + step153 ) {
mostCurrent._listlinkthumbnail.Add(mostCurrent._listsubgroups.Get(_i));
mostCurrent._listdescripcion.Add(mostCurrent._listsubgroups.Get((int) (_i+mostCurrent._listsubgroups.getSize()/(double)3)));
mostCurrent._listlinkimage.Add(mostCurrent._listsubgroups.Get((int) (_i+mostCurrent._listsubgroups.getSize()/(double)3*2)));
 }
};
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(mostCurrent._listlinkthumbnail));
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(mostCurrent._listdescripcion));
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(mostCurrent._listlinkimage));
if (mostCurrent._scv.IsInitialized()) { 
mostCurrent._scv.RemoveView();};
mostCurrent._scv.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._paneltitulo.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The scroll view now also starts below the title panel, which is visible from this step on.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scv.getObject()),(int) (0),(int) (_altopublicidad+mostCurrent._panelherramientas.getHeight()+mostCurrent._paneltitulo.getHeight()),mostCurrent._activity.getWidth(),(int) (mostCurrent._activity.getHeight()-(_altopublicidad+mostCurrent._panelherramientas.getHeight())-mostCurrent._paneltitulo.getHeight()));
_pgroupimage = new anywheresoftware.b4a.objects.PanelWrapper();
_my = 0;
_pgroupimage = mostCurrent._scv.getPanel();
_pgroupimage.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_pgroupimage.setWidth(mostCurrent._scv.getWidth());
mostCurrent._scv.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (236),(int) (233),(int) (221)));
{
final int step168 = 1;
final int limit168 = (int) (mostCurrent._listlinkthumbnail.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit168 ;_i = _i + step168 ) {
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
// Each row is 150 dip high, with a 145 dip thumbnail at (5, 5) dip and text labels to its right.
_pgroupimage.AddView((android.view.View)(_p.getObject()),(int) (0),_my,mostCurrent._scv.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)));
_p.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (236),(int) (233),(int) (221)));
_im = new anywheresoftware.b4a.objects.ImageViewWrapper();
_im.Initialize(mostCurrent.activityBA,"imThumbnail");
_p.AddView((android.view.View)(_im.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (145)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (145)));
_im.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (236),(int) (233),(int) (221)));
_im.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_pedazosdescripcion = new String[(int) (0)];
java.util.Arrays.fill(_pedazosdescripcion,"");
// Pieces are read by position: piece 0 is shown as it is, piece 1 after a "©", piece 2 before
// "Kb", and an optional piece 3 goes in the clickable label. Fewer than three pieces throws, which
// the catch block turns into a return to step 0.
_pedazosdescripcion = anywheresoftware.b4a.keywords.Common.Regex.Split(";",BA.ObjectToString(mostCurrent._listdescripcion.Get(_i)));
_lbldescrip = new anywheresoftware.b4a.objects.LabelWrapper[(int) (4)];
{
int d0 = _lbldescrip.length;
for (int i0 = 0;i0 < d0;i0++) {
_lbldescrip[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
// Each label is 25 dip high, starting 30 dip down, so their tops are at 30, 55, 80 and 105 dip.
_dis = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25));
_iniciodis = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
{
final int step179 = 1;
final int limit179 = (int) (3);
_d = (int) (0) ;
for (;_d <= limit179 ;_d = _d + step179 ) {
// The fourth label holds a web address and opens it when clicked.
if (_d==3) { 
_lbldescrip[_d].Initialize(mostCurrent.activityBA,"lblDescripcion");
_lbldescrip[_d].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (6),(int) (69),(int) (173)));
 }else {
_lbldescrip[_d].Initialize(mostCurrent.activityBA,"");
_lbldescrip[_d].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
_p.AddView((android.view.View)(_lbldescrip[_d].getObject()),(int) (_im.getLeft()+_im.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_iniciodis+(_dis*_d)),(int) (_p.getWidth()-(_im.getLeft()+_im.getWidth())-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_dis);
_lbldescrip[_d].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_lbldescrip[_d].setTypeface((android.graphics.Typeface)(mostCurrent._tf.getObject()));
_lbldescrip[_d].setTextSize((float) (16));
_lbldescrip[_d].setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (236),(int) (233),(int) (221)));
 }
};
_lbldescrip[(int) (0)].setText(BA.ObjectToCharSequence(_pedazosdescripcion[(int) (0)]));
_lbldescrip[(int) (1)].setText(BA.ObjectToCharSequence("\u00a9 "+_pedazosdescripcion[(int) (1)]));
_lbldescrip[(int) (2)].setText(BA.ObjectToCharSequence(_pedazosdescripcion[(int) (2)]+"Kb"));
if (_pedazosdescripcion.length==4) { 
_lbldescrip[(int) (3)].setText(BA.ObjectToCharSequence(_pedazosdescripcion[(int) (3)]));
 };
// Tag: thumbnail link;image link
_im.setTag((Object)(BA.ObjectToString(mostCurrent._listlinkthumbnail.Get(_i))+";"+BA.ObjectToString(mostCurrent._listlinkimage.Get(_i))));
_my = (int) (_my+_p.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
_pgroupimage.setHeight(_my);
// Set inside the loop, so when the first thumbnail download finishes, the step is already 2.
_estado = (int) (2);
_j = new anywheresoftware.b4a.samples.httputils2.httpjob();
// All thumbnail downloads start together and may finish in any order, which is why step 2 matches
// each result to its view.
_j._initialize(processBA,BA.ObjectToString(mostCurrent._listlinkthumbnail.Get(_i)),getObject());
_j._download(BA.ObjectToString(mostCurrent._listlinkthumbnail.Get(_i)));
 }
};
 }else {
anywheresoftware.b4a.keywords.Common.Log("Error: "+_job._errormessage);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
_job._release();
 break; }
case 2: {
if (_job._success) { 
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
// Walks every view inside the scroll panel. Only ImageViews have tags in the "thumbnail;image"
// form.
final anywheresoftware.b4a.BA.IterableList group214 = mostCurrent._scv.getPanel().GetAllViewsRecursive();
final int groupLen214 = group214.getSize()
;int index214 = 0;
;
for (; index214 < groupLen214;index214++){
_v.setObject((android.view.View)(group214.Get(index214)));
if (_v.getObjectOrNull() instanceof android.widget.ImageView) { 
_pedazoslink = new String[(int) (0)];
java.util.Arrays.fill(_pedazoslink,"");
_pedazoslink = anywheresoftware.b4a.keywords.Common.Regex.Split(";",BA.ObjectToString(_v.getTag()));
// The job is named after the thumbnail link it downloads.
if ((_pedazoslink[(int) (0)]).equals(_job._jobname)) { 
_fondo = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_fondo = _job._getbitmap();
// The thumbnail is set as the background and then fitted by _escalarthum, so it keeps its aspect
// ratio.
_v.SetBackgroundImageNew((android.graphics.Bitmap)(_fondo.getObject()));
_escalarthum((anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_v.getObject())),_fondo);
// The tag becomes just the image link. A tap then downloads the full image, and the view can no
// longer match another thumbnail job.
_v.setTag((Object)(_pedazoslink[(int) (1)]));
_thumbnaildescargados = (int) (_thumbnaildescargados+1);
// The dialog is hidden only after the last thumbnail. For example, with 6 links the 6th arrival
// hides it and sets the counter back to 0.
if (_thumbnaildescargados==mostCurrent._listlinkthumbnail.getSize()) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_thumbnaildescargados = (int) (0);
 };
// Stops at the first matching view, because each thumbnail link belongs to one row.
break;
 };
 };
 }
};
 }else {
// One failed thumbnail resets the counter and hides the dialog. The other downloads still arrive
// and are placed.
_thumbnaildescargados = (int) (0);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Log("Error: "+_job._errormessage);
 };
_job._release();
 break; }
case 3: {
// Moves to step 4 before saving, so Back still works and a late result matches no case.
_estado = (int) (4);
if (_job._success) { 
anywheresoftware.b4a.keywords.Common.Log(_job._jobname);
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(mostCurrent._main._mipath,"G.jpg",anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_job._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
// CallSubDelayed runs abrirMontar later from the message queue, after this handler has returned.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,getObject(),"abrirMontar");
 };
// The dialog is hidden whether or not the download succeeded.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_job._release();
 break; }
}
;
 } 
       catch (Exception e1) {
			// Any exception in the steps above is recorded, and the screen goes back to step 0
			// with the group list downloaded again.
			processBA.setLastException(e1);
_estado = (int) (0);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._varios._traducirdownloading(mostCurrent.activityBA)));
_j = new anywheresoftware.b4a.samples.httputils2.httpjob();
_j._initialize(processBA,"j",getObject());
_j._download("https://catalog.example/Groups?attredirects=0&d=1");
 };
return "";
}
/**
 * Shows the tapped folder name in the title, moves to step 1 and downloads that group's file,
 * named "G" plus the label's tag.
 */
public static String  _labelfolder_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
anywheresoftware.b4a.samples.httputils2.httpjob _j = null;
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._lbltitulo.setText(BA.ObjectToCharSequence(_lb.getText()));
_estado = (int) (1);
_j = new anywheresoftware.b4a.samples.httputils2.httpjob();
_j._initialize(processBA,"j",getObject());
_j._download("https://catalog.example/G"+BA.ObjectToString(_lb.getTag())+"?attredirects=0&d=1");
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._varios._traducirdownloading(mostCurrent.activityBA)));
return "";
}
public static String  _lbldescripcion_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
if (_lbl.getText().length()!=0) { 
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.VIEW","http://www."+_lbl.getText());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}

/**
 * Returns the red channel, 0 to 255, of one pixel.
 */
public int rojo(Bitmap bitmap,int x,int y) {
return android.graphics.Color.red(bitmap.getPixel(x, y))    ;}
/**
 * Returns the red, green and blue values of one pixel as strings, which _abrirmontar reads back
 * with ObjectToNumber.
 */
public java.util.List listrgb(Bitmap bitmap, int x, int y) {
	java.util.ArrayList<String> l = new java.util.ArrayList<String>();
	int c = bitmap.getPixel(x, y);
	l.add(String.valueOf(android.graphics.Color.red(c)));
	l.add(String.valueOf(android.graphics.Color.green(c)));
	l.add(String.valueOf(android.graphics.Color.blue(c)));
	// Overwrites the sampled pixel with its right neighbour. The bitmap must be mutable, and x + 1
	// must lie inside it. In _abrirmontar the largest x is four cell widths, which is the left
	// edge of the last column.
	bitmap.setPixel(x, y, bitmap.getPixel(x + 1, y));
	return l;
}
}
