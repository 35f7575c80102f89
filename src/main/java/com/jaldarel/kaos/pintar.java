/*
 * Lets the user draw red strokes with one or more fingers over a picture or a white note, then
 * saves the result as a JPEG and hands it to desmontar. The lifecycle half is the same B4A
 * activity shell as modinter: onCreate waits for the first layout, then afterFirstLayout runs
 * _globals and raises activity_create, and mostCurrent marks the instance whose events count.
 * _activity_create lays out the toolbar and the drawing panel, loads the picture and fits it
 * through _escalar, and ties a gesture detector to the panel so touches reach _gesture_ontouch.
 * Strokes are drawn straight onto the canvas _cv over the panel, with _listpoint holding each
 * finger's last position. _btok_click writes that canvas to a file and points main's directorio
 * and nombrearchivo at it.
 */
package com.jaldarel.kaos;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class pintar extends Activity implements B4AActivity{
	/**
	 * The instance that owns events. It is null while paused, and every static sub below reads the
	 * screen through it.
	 */
	public static pintar mostCurrent;
	/**
	 * Static and reset in each onCreate, so a new instance waits for its own first layout.
	 */
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * An instance paused without finishing; the next onCreate finishes it, so only one drawing
     * screen stays alive.
     */
    public static WeakReference<Activity> previousOne;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
        mostCurrent = this;
		// The process BA is built only by the first instance; later ones reuse it and check for an
		// older instance to finish.
		if (processBA == null) {		
            processBA = new BA(this.getApplicationContext(), null, null, "com.jaldarel.kaos", "com.jaldarel.kaos.pintar");
            processBA.loadHtSubs(this.getClass());
            anywheresoftware.b4a.BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (pintar).");
				p.finish();
			}
		}
        // Events stay marked paused until afterFirstLayout has raised activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	// Window features must be requested before setContentView, or the platform rejects
        	// them.
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        
		            processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// Width 0 means the root has not been measured yet, so the check is posted again every
			// 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the root's layout size to what this first pass measured.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // An instance that was replaced before its layout arrived does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.jaldarel.kaos", "com.jaldarel.kaos.pintar");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.jaldarel.kaos.pintar", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // This order matters: _globals must create the wrappers before _activity_create
        // initializes them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (pintar) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If activity_create finished this instance or another took its place, no resume is
		// raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (pintar) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	 @Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		 super.onCreateOptionsMenu(menu);
	        try {
                if (processBA.subExists("activity_actionbarhomeclick")) {
	            	Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
	            			getClass().getMethod("getActionBar").invoke(this), true);
                }
            } catch (Exception e) {
            	e.printStackTrace();
			}
                   // A hook returning true has built the menu itself.
                   if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
                       return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased before _click is added.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
			
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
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
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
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
    public static Class<?> getObject() {
		return pintar.class;
	}
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        // Looked up once per instance and cached.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
		    // Back on API 18 and later is posted and reported handled at once; the handler's
		    // answer later decides whether to finish.
		    if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
		            android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // Other keys are handled inline, so a false answer lets the key reach the
                // platform.
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    @Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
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
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true answer consumes the key; false on Back finishes, and false on other
			// keys returns false.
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
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Null until the first layout has built the wrapper, so there is nothing to pause yet.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (pintar) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Cleared so a pending ResumeMessage and late callbacks from this instance do nothing.
        mostCurrent = null;

        // Kept only if not finishing, so a later onCreate can finish it.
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
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posted, and dropped if another instance has become current before it runs.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     @Override
     protected void onActivityResult(int requestCode, int resultCode,
         android.content.Intent data) {
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
     }
     private static void initializeGlobals() {
         processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
     }
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult per permission, in the platform's order.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }


public static void initializeProcessGlobals() {
    try {
        // A failure to find or run main's process globals is rethrown unchecked and stops the
        // activity.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.jaldarel.kaos.main _main = null;
public com.jaldarel.kaos.camara _camara = null;
public com.jaldarel.kaos.desmontar _desmontar = null;
public com.jaldarel.kaos.montar _montar = null;
public com.jaldarel.kaos.web _web = null;
public com.jaldarel.kaos.varios _varios = null;
public com.jaldarel.kaos.starter _starter = null;
public com.jaldarel.kaos.modinter _modinter = null;
public com.jaldarel.kaos.firebasemessaging _firebasemessaging = null;

private static class ResumeMessage implements Runnable {
    private  final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    public void run() {
        if (mostCurrent == null || mostCurrent != this.activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (pintar) Resume **");
        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
    }
}


/**
 * A finger being tracked: ID is its MotionEvent pointer ID, and X and Y are the end of its last
 * drawn segment in panel coordinates.
 */
public static class _point{
public boolean IsInitialized;
public int ID;
public float X;
public float Y;
public void Initialize() {
IsInitialized = true;
ID = 0;
X = 0f;
Y = 0f;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}

public anywheresoftware.b4a.objects.PanelWrapper _panelherramientas = null;
/**
 * 46 dip in pixels, the toolbar's thickness: its height in portrait, its width in landscape. It is
 * static, so _globals resets it.
 */
public static int _espaciopanel = 0;
public anywheresoftware.b4a.objects.ButtonWrapper _btok = null;
public anywheresoftware.b4a.objects.PanelWrapper _ivvisu = null;
/**
 * Draws on IvVisu itself, so everything drawn there, picture or white background plus strokes, is
 * what _btok_click saves.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
public flm.b4a.gesturedetector.GestureDetectorForB4A _gd = null;
/**
 * One _point per finger now on the panel, matched to move events by pointer ID.
 */
public anywheresoftware.b4a.objects.collections.List _listpoint = null;
/**
 * Builds the screen as desmontar does: a black toolbar 46 dip tall at the top (a column on the left
 * in landscape) holding OK, and the drawing panel under it. The panel shows a white note when main
 * opened pintar from the pencil, else the picture main points at, fitted to the panel.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _w = 0;
boolean _blanco = false;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
mostCurrent._panelherramientas.Initialize(mostCurrent.activityBA,"");
mostCurrent._btok.Initialize(mostCurrent.activityBA,"BtOk");
mostCurrent._ivvisu.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_espaciopanel = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (46));
// Portrait when the screen is narrower than it is tall; a square screen takes the landscape
// branch.
if (mostCurrent._activity.getWidth()<mostCurrent._activity.getHeight()) { 
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelherramientas.getObject()),(int) (0),(int) (0),mostCurrent._activity.getWidth(),_espaciopanel);
// OK is twice as wide as tall and centred, as desmontar's OK.
_w = (int) (mostCurrent._panelherramientas.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)));
// At density 2 the toolbar is 92 px tall and _w = 92 - 32 = 60. OK is then 120 by 60 with 16 px
// above and below, and on a 720 px screen its left edge is 360 - 60 = 300.
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._btok.getObject()),(int) (mostCurrent._panelherramientas.getWidth()/(double)2-_w),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),_w*2,_w);
mostCurrent._btok.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"ok.png","ok.png").getObject()));
// The drawing panel keeps a 5 dip margin on every side below the toolbar: 100%x less 10 dip wide,
// and 100%y less 46 and 10 dip tall.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._ivvisu.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_espaciopanel+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_espaciopanel-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
 }else {
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelherramientas.getObject()),(int) (0),(int) (0),_espaciopanel,mostCurrent._activity.getHeight());
_w = (int) (mostCurrent._panelherramientas.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)));
// In landscape the button stands upright, _w wide and 2 * _w tall, centred in the column. A 92 px
// column gives 60 by 120, with 16 px on each side.
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._btok.getObject()),(int) (mostCurrent._panelherramientas.getWidth()/(double)2-_w/(double)2),(int) (mostCurrent._panelherramientas.getHeight()/(double)2-_w),_w,_w*2);
mostCurrent._btok.setBackground((android.graphics.drawable.Drawable)(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"ok1.png","ok1.png").getObject()));
// In landscape the panel fills the rest of the screen, with no margin.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._ivvisu.getObject()),_espaciopanel,(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_espaciopanel),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
 };
mostCurrent._panelherramientas.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// Starts empty; a touch down adds to it.
mostCurrent._listpoint.Initialize();
// montar's drawing button sets vienedemontar with the solved picture in directorio, whatever the
// option left from before; it is cleared so the next opening follows the option again.
if (mostCurrent._main._vienedemontar==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._main._vienedemontar = anywheresoftware.b4a.keywords.Common.False;
 }else {
// _blanco stays false when the screen comes from montar, so montar's picture is always shown;
// otherwise only option 2 gives the white note.
_blanco = mostCurrent._main._opcion==2;
 };
if (_blanco) { 
// The white note keeps the panel's full size and is not fitted.
mostCurrent._cv.Initialize((android.view.View)(mostCurrent._ivvisu.getObject()));
mostCurrent._cv.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
// If the picture cannot be loaded, the activity finishes, as desmontar does.
try {
// Sampled down while both sides stay at least the panel's.
mostCurrent._bmp = anywheresoftware.b4a.keywords.Common.LoadBitmapSample(mostCurrent._main._directorio,mostCurrent._main._nombrearchivo,mostCurrent._ivvisu.getWidth(),mostCurrent._ivvisu.getHeight());
// Fitting comes before the canvas is set up, so the canvas takes the panel's final size.
_escalar();
mostCurrent._cv.Initialize((android.view.View)(mostCurrent._ivvisu.getObject()));
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// With a null source the whole bitmap is stretched into the whole panel. _escalar gave the panel
// the picture's ratio, so the picture is not distorted.
_r.Initialize((int) (0),(int) (0),mostCurrent._ivvisu.getWidth(),mostCurrent._ivvisu.getHeight());
mostCurrent._cv.DrawBitmap((android.graphics.Bitmap)(mostCurrent._bmp.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r.getObject()));
 } 
       catch (Exception e40) {
			processBA.setLastException(e40);
anywheresoftware.b4a.keywords.Common.Log("PINTAR : "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
mostCurrent._activity.Finish();
 };
 };
// Touches on IvVisu raise the Gesture_ subs, handled by _gesture_ontouch.
mostCurrent._gd.SetOnGestureListener(processBA,(android.view.View)(mostCurrent._ivvisu.getObject()),"Gesture");
return "";
}
/**
 * Back finishes without saving. Other keys are left to the activity.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
 };
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Saves the drawn picture as mipath/<now>.jpg, points main at it and hands it to desmontar.
 */
public static String  _btok_click() throws Exception{
String _ahora = "";
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
// Milliseconds since the epoch name the file, so two saves made a moment apart get different
// names.
_ahora = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// False: an existing file with that name is replaced.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(mostCurrent._main._mipath,_ahora+".jpg",anywheresoftware.b4a.keywords.Common.False);
// A quality-100 JPEG of the canvas bitmap, which holds the picture or white background with every
// stroke on it.
mostCurrent._cv.getBitmap().WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
_out.Close();
// main now points at the new file, so desmontar opens the drawing rather than the picture it
// started from.
mostCurrent._main._directorio = mostCurrent._main._mipath;
mostCurrent._main._nombrearchivo = _ahora+".jpg";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._desmontar.getObject()));
// Finished so that Back from desmontar does not return to this screen.
mostCurrent._activity.Finish();
return "";
}
/**
 * Shrinks IvVisu along one axis to the picture's aspect ratio and centres it in its original box,
 * as desmontar's _escalar.
 */
public static String  _escalar() throws Exception{
int _h = 0;
int _top = 0;
int _w = 0;
int _left = 0;
if ((mostCurrent._bmp.getWidth()/(double)mostCurrent._bmp.getHeight())>(mostCurrent._ivvisu.getWidth()/(double)mostCurrent._ivvisu.getHeight())) { 
// A 1600 x 1200 picture (ratio 1.33) in a 700 x 1000 panel (0.7) takes this branch: _h = 0.75 *
// 700 = 525 and _top = (1000 - 525) / 2 = 237 after truncation, so the panel becomes 700 x 525 and
// moves 237 px down.
_h = (int) ((mostCurrent._bmp.getHeight()/(double)mostCurrent._bmp.getWidth())*mostCurrent._ivvisu.getWidth());
_top = (int) ((mostCurrent._ivvisu.getHeight()-_h)/(double)2);
mostCurrent._ivvisu.setHeight(_h);
mostCurrent._ivvisu.setTop((int) (_top+mostCurrent._ivvisu.getTop()));
 }else {
// A taller or equal ratio lands here: 600 x 1200 (0.5) in 700 x 1000 gives _w = 0.5 * 1000 = 500
// and _left = 100. With equal ratios the width stays as it is and 0 is added to the left edge.
_w = (int) ((mostCurrent._bmp.getWidth()/(double)mostCurrent._bmp.getHeight())*mostCurrent._ivvisu.getHeight());
_left = (int) ((mostCurrent._ivvisu.getWidth()-_w)/(double)2);
mostCurrent._ivvisu.setWidth(_w);
mostCurrent._ivvisu.setLeft((int) (_left+mostCurrent._ivvisu.getLeft()));
 };
return "";
}
/**
 * One stroke per finger: a finger going down gets a _point with its pointer ID and position, each
 * move draws a line from every finger's last point to its new one, and a finger going up drops
 * its _point. Action codes are the masked MotionEvent values: 0 down, 1 up, 2 move, 5 another
 * finger down, 6 another finger up.
 */
public static boolean  _gesture_ontouch(int _action,float _x,float _y,Object _motionevent) throws Exception{
com.jaldarel.kaos.pintar._point _p = null;
android.view.MotionEvent _ev = null;
int _i = 0;
int _j = 0;
_ev = (android.view.MotionEvent)(_motionevent);
// switchObjectToInt gives the position of _action in the list: case 0 is down (0), case 1 another
// finger down (5), case 2 move (2), case 3 up (1) and case 4 another finger up (6).
switch (BA.switchObjectToInt(_action,(int) (0),(int) (5),(int) (2),(int) (1),(int) (6))) {
case 0: 
case 1: {
// A first finger down starts afresh, in case an up was never seen.
if (_action==0) { 
mostCurrent._listpoint.Clear();};
_p = new com.jaldarel.kaos.pintar._point();
_p.Initialize();
// getActionIndex picks the finger that just went down, which for action 5 need not be the first
// one. Its ID stays the same while it moves, even when indexes shift.
_p.ID = _ev.getPointerId(_ev.getActionIndex());
_p.X = _ev.getX(_ev.getActionIndex());
_p.Y = _ev.getY(_ev.getActionIndex());
mostCurrent._listpoint.Add((Object)(_p));
 break; }
case 2: {
for (_i = 0; _i < _ev.getPointerCount(); _i++) {
for (_j = 0; _j < mostCurrent._listpoint.getSize(); _j++) {
_p = (com.jaldarel.kaos.pintar._point)(mostCurrent._listpoint.Get(_j));
if (_p.ID==_ev.getPointerId(_i)) { 
mostCurrent._cv.DrawLine(_p.X,_p.Y,_ev.getX(_i),_ev.getY(_i),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (0),(int) (0)),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
_p.X = _ev.getX(_i);
_p.Y = _ev.getY(_i);
 };
 }
 }
// Drawing on the canvas does not repaint the panel by itself; this makes the new lines show.
mostCurrent._ivvisu.Invalidate();
 break; }
// The last finger has lifted, so every stroke ends.
case 3: {
mostCurrent._listpoint.Clear();
 break; }
case 4: {
// Walks backwards so RemoveAt never shifts an unvisited item into an index already checked; every
// point with the lifted finger's ID is removed.
for (_j = mostCurrent._listpoint.getSize()-1; _j >= 0; _j--) {
_p = (com.jaldarel.kaos.pintar._point)(mostCurrent._listpoint.Get(_j));
if (_p.ID==_ev.getPointerId(_ev.getActionIndex())) { 
mostCurrent._listpoint.RemoveAt(_j);};
 }
 break; }
}
;
// True tells the gesture detector that the event was consumed.
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
public static String  _globals() throws Exception{
// Runs before activity_create for each instance, so every screen starts with fresh wrappers and an
// empty point list.
mostCurrent._panelherramientas = new anywheresoftware.b4a.objects.PanelWrapper();
_espaciopanel = 0;
mostCurrent._btok = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._ivvisu = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._gd = new flm.b4a.gesturedetector.GestureDetectorForB4A();
mostCurrent._listpoint = new anywheresoftware.b4a.objects.collections.List();
return "";
}

public static String  _process_globals() throws Exception{
return "";
}
}
