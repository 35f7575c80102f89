/*
 * Runs the camera screen. The lifecycle methods turn Android callbacks into named runtime events
 * raised through processBA, and the static underscore subs handle those events using the widgets
 * of the instance in mostCurrent. activity_create lays out a tool bar, a camera panel and a
 * shutter button. Each activity_resume opens the camera through cameraexclass, whose Camera1_Ready
 * event fits the panel to the preview ratio, reopens the camera once, starts the preview and loads
 * the flash and filter choices. Tool bar clicks open one sub-menu at a time, tracked by four
 * shared flags, and a countdown timer can fire the shutter. Camera1_PictureTaken saves and rotates
 * the JPEG, stores its location in main's fields and starts pintar.
 */
package com.jaldarel.kaos;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class camara extends Activity implements B4AActivity{
	/**
	 * The instance whose widgets the static event subs use. onCreate and onResume set it and
	 * onPause clears it, so while the screen is paused no instance is current.
	 */
	public static camara mostCurrent;
	/**
	 * True once WaitForLayout has run the create sequence. onCreate resets it, so each new
	 * instance runs that sequence at most once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until activity_create has run once in this process. Its value is passed to
	 * activity_create as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime context, created by the first onCreate and kept across activity
	 * recreations. Every event in this class is raised through it.
	 */
	public static BA processBA;
    /**
     * Per-instance context bound to the root layout. It stays null until afterFirstLayout, which
     * is how onResume tells a first start from a later resume.
     */
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
    /**
     * Cached answer to whether an activity_keypress sub exists. Null means the lookup has not been
     * made yet, so it is done on the first key press only.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it,
     * so two camera screens do not stay alive together.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Chooses which camera cameraexclass opens. The selfie button toggles it, and because it is
     * static it outlives activity recreation.
     */
    public static boolean _frontcamera = false;
/**
 * Index of the selected mode in _listflash, or -1 when none is known. The flash sub-menu marks
 * this index, and the shutter uses it to leave torch mode.
 */
public static int _flash = 0;
/**
 * Index of the selected entry in _listfiltro, or -1 when none is chosen. The filter menu colours
 * this row red.
 */
public static int _filtro = 0;
/**
 * Seconds left in a running countdown, decremented by tm_tick. It starts at -1 and is set from
 * _timertiempo by BtOk.
 */
public static int _timerr = 0;
public static anywheresoftware.b4a.objects.Timer _tm = null;
/**
 * Chosen countdown length, kept as text because it also names the number image "<n>a.png" in the
 * assets. It starts at "9", and the plus and minus buttons keep it between 1 and 9.
 */
public static String _timertiempo = "";
public static anywheresoftware.b4a.audio.SoundPoolWrapper _sounds = null;
/**
 * Vertical space left free above the panels. activity_create sets it to 0, so every offset that
 * adds it starts at the top edge.
 */
public static int _altopublicidad = 0;
/**
 * Thickness of the tool bar, 46 dip. It is also the spacing between the five tool buttons and the
 * thickness of the sub-tool bar.
 */
public static int _espaciopanel = 0;
/**
 * These four flags say which sub-menu is open: timer, flash, filter or picture size. Every tool
 * bar click handler clears the other three, so after such a click at most one is set.
 */
public static boolean _timereando = false;
public static boolean _flasheando = false;
public static boolean _filtreando = false;
public static boolean _sizeando = false;
/**
 * Sound ids returned by the pool's Load. The first is played on each countdown tick, the second
 * when the countdown reaches zero.
 */
public static int _s0 = 0;
public static int _s01 = 0;
/**
 * Zoom support, its maximum step and the current step. Camera1_Ready reads them and the pinch
 * handlers use them.
 */
public static boolean _hayzoom = false;
public static int _maxzoom = 0;
public static int _actualzoom = 0;
/**
 * Set when another finger touches down, so the next pinch event uses a zero distance change.
 */
public static boolean _ignore = false;
/**
 * True while the camera is being opened for a fresh panel. The first Camera1_Ready after that
 * resizes the panel, clears the flag and reopens the camera so it uses the new size.
 */
public static boolean _primeravez = false;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelherramientas = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelsubherramientas = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelcamara = null;
public com.jaldarel.kaos.cameraexclass _camex = null;
public anywheresoftware.b4a.objects.collections.List _listflash = null;
public anywheresoftware.b4a.objects.collections.List _listfiltro = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scv = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btselfie = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bttimer = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btflash = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btfiltros = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btpicturesize = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btfoto = null;
public anywheresoftware.b4a.objects.AnimationWrapper _a1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imanimation = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _paneltimernumero = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _tf = null;
public flm.b4a.gesturedetector.GestureDetectorForB4A _gd = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
/**
 * Other modules used here: main supplies the storage path and receives the saved photo's location,
 * pintar is started after each picture, and varios builds button backgrounds, reads EXIF
 * orientation and rotates bitmaps.
 */
public com.jaldarel.kaos.main _main = null;
public com.jaldarel.kaos.desmontar _desmontar = null;
public com.jaldarel.kaos.montar _montar = null;
public com.jaldarel.kaos.pintar _pintar = null;
public com.jaldarel.kaos.web _web = null;
public com.jaldarel.kaos.varios _varios = null;
public com.jaldarel.kaos.starter _starter = null;
public com.jaldarel.kaos.modinter _modinter = null;
public com.jaldarel.kaos.firebasemessaging _firebasemessaging = null;

    /**
     * Creates the process context on first use, or finishes a stale paused instance, then installs
     * an empty root layout and starts polling for its first measurement. The create and resume
     * events wait for that measurement.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA is null only on the first creation in the process. This branch loads the table
		// of subs from this class and records the display density used for dip conversions.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.jaldarel.kaos", "com.jaldarel.kaos.camara");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (camara).");
				previous.finish();
			}
		}
        // Events are treated as paused until afterFirstLayout has raised activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Window features must be requested before setContentView, otherwise Android throws, so
        // this call comes before the layout is set.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Drops the shared reference to the old instance's context; afterFirstLayout installs the
        // new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // Only when the starter helper returns true is the layout poll started here, 5 ms later.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, waitForLayout, false))
		    BA.handler.postDelayed(waitForLayout, 5);
	}
	/**
	 * Polls every 5 ms until the root layout has a width. activity_create places every view from
	 * the activity's width and height, which are zero before measurement. Once measured, the
	 * layout params are pinned to that size and afterFirstLayout runs.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Nothing is done if the sequence already ran, or if no instance is current because
			// the screen was paused meanwhile.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			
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
	/**
	 * Builds the per-instance context, runs the process and activity globals, raises
	 * activity_create with the first-time flag and then activity_resume, and finally refreshes the
	 * options menu.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout; only the
        // current one runs the sequence.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.jaldarel.kaos", "com.jaldarel.kaos.camara");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids are numbered from zero again for this instance's views.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the shell receives the create parameters, and the activity wrapper is
        // rebound before the normal sequence continues.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.jaldarel.kaos.camara", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Globals must run before activity_create. _globals allocates the wrappers that
        // activity_create initializes, and without it those fields would still be null.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (camara) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because activity_create can lead to another instance becoming current, and
		// then resume must not be raised for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (camara) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the menu is invalidated by reflection, so items added during
        // activity_create appear.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
	/**
	 * Menu items keep the order in which they are added, and that becomes their order in the
	 * options menu. The list is created on the first call.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button when an activity_actionbarhomeclick sub exists and lets a
	 * hook take over. Otherwise it adds each stored item, whose click raises "<event name>_click"
	 * in lower case. It returns false when no item was ever added, so no menu is shown.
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
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged for the bar show
				        // there when space allows.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 /**
  * The home button raises activity_actionbarhomeclick and is consumed; other items get the default
  * handling.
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
 * Returns true so the menu is shown; a hook may still change it first.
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
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when the matching sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// The item title is passed as the sender, and the event name ends in "_click".
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class itself. The camera subs pass it to cameraexclass as the owner of the
     * Camera1 events.
     */
    public static Class<?> getObject() {
		return camara.class;
	}
	/**
	 * A hook sees the key first. If an activity_keypress sub exists, Back on API 18 and later is
	 * posted to run later and reported as handled at once, while other keys call the sub now. Keys
	 * the sub does not consume go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK && 
					Build.VERSION.SDK_INT >= 18) {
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
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result means the sub consumed the key. False with Back finishes the
			// activity; false with any other key returns false, so onKeyDown passes the key on.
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
    /**
     * Same pattern for key release: the key is consumed when activity_keyup returns null or true.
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
		// Stores the new intent so later getIntent calls return it instead of the one that created
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Only an initialized, current instance reports a pause. Open message boxes are dismissed and
     * activity_pause gets whether the activity is finishing. The instance then stops being
     * current, and if it is not finishing it is remembered so the next onCreate can finish it.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (camara) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance must not be finished by the next onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this instance current. On a first start activityBA is still null and afterFirstLayout
     * raises resume itself, so only later resumes post a ResumeMessage.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly and raises activity_resume only if that same activity is still
     * current when the message runs. A quick pause or replacement therefore drops the event.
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
            BA.LogInfo("** Activity (camara) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result is passed to the runtime first and then to hooks.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which runs _globals below.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult per permission, with its name and whether its result
     * equals 0, which is PackageManager.PERMISSION_GRANTED.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Runs the process globals of the package's main class by reflection. Any failure, including a
 * missing method, is rethrown unchecked, so activity creation stops there.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

/**
 * Builds the whole screen from the measured activity size; portrait means width below height. For
 * 1080 x 1920 at density 3, _espaciopanel is 138, the tool bar spans 1080 x 138 at the top and the
 * camera panel fills 1080 x 1782 below it. In landscape the tool bar is a 138-wide column on the
 * left and the camera panel fills the rest.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._tf.setObject(mostCurrent._tf.LoadFromAssets("OpenSans-Semibold.ttf"));
// The pool is created for one stream, and both sounds are loaded from the assets.
_sounds.Initialize((int) (1));
_s0 = _sounds.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"alarm.mp3");
_s01 = _sounds.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"camera.mp3");
_altopublicidad = (int) (0);
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._panelherramientas.Initialize(mostCurrent.activityBA,"");
mostCurrent._panelsubherramientas.Initialize(mostCurrent.activityBA,"");
mostCurrent._panelcamara.Initialize(mostCurrent.activityBA,"");
if (mostCurrent._activity.getWidth()<mostCurrent._activity.getHeight()) { 
_espaciopanel = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (46));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelherramientas.getObject()),(int) (0),_altopublicidad,mostCurrent._activity.getWidth(),_espaciopanel);
// The camera panel starts just below the tool bar, whose top and height are read after the bar was
// added.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelcamara.getObject()),(int) (0),(int) (mostCurrent._panelherramientas.getTop()+mostCurrent._panelherramientas.getHeight()),mostCurrent._activity.getWidth(),(int) (mostCurrent._activity.getHeight()-_altopublicidad-_espaciopanel));
 }else {
_espaciopanel = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (46));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelherramientas.getObject()),(int) (0),_altopublicidad,_espaciopanel,(int) (mostCurrent._activity.getHeight()-_altopublicidad));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelcamara.getObject()),_espaciopanel,_altopublicidad,(int) (mostCurrent._activity.getWidth()-_espaciopanel),(int) (mostCurrent._activity.getHeight()-_altopublicidad));
 };
// Touches on the camera panel raise the Gesture_* subs below, which drive the zoom.
mostCurrent._gd.SetOnGestureListener(processBA,(android.view.View)(mostCurrent._panelcamara.getObject()),"Gesture");
mostCurrent._panelherramientas.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// Each button's event prefix names its click sub; for example BtFlash raises _btflash_click.
mostCurrent._btselfie.Initialize(mostCurrent.activityBA,"BtSelfie");
mostCurrent._bttimer.Initialize(mostCurrent.activityBA,"BtTimer");
mostCurrent._btflash.Initialize(mostCurrent.activityBA,"BtFlash");
mostCurrent._btfiltros.Initialize(mostCurrent.activityBA,"BtFiltros");
mostCurrent._btpicturesize.Initialize(mostCurrent.activityBA,"BTPicturesize");
mostCurrent._btfoto.Initialize(mostCurrent.activityBA,"BtFoto");
mostCurrent._paneltimernumero.Initialize(mostCurrent.activityBA,"");
if (mostCurrent._activity.getWidth()<mostCurrent._activity.getHeight()) { 
int _lado = mostCurrent._panelherramientas.getHeight();
// Offset that centres the five tool buttons in the toolbar
final int _espaciox = (int) (mostCurrent._panelherramientas.getWidth()/(double)2-_espaciopanel*(5/(double)2));
// Button i sits at _espaciox plus i times _espaciopanel, shifted to centre a square of side _lado
// in its slot. With width 1080 and side 138, _espaciox is 540 - 345 = 195. The lefts are then 195,
// 333, 471, 609 and 747, leaving margins of 195 on both sides.
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._btselfie.getObject()),(int) (0*_espaciopanel+_espaciox+_espaciopanel/(double)2-_lado/(double)2),(int) (0),_lado,_lado);
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._bttimer.getObject()),(int) (1*_espaciopanel+_espaciox+_espaciopanel/(double)2-_lado/(double)2),(int) (0),_lado,_lado);
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._btflash.getObject()),(int) (2*_espaciopanel+_espaciox+_espaciopanel/(double)2-_lado/(double)2),(int) (0),_lado,_lado);
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._btfiltros.getObject()),(int) (3*_espaciopanel+_espaciox+_espaciopanel/(double)2-_lado/(double)2),(int) (0),_lado,_lado);
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._btpicturesize.getObject()),(int) (4*_espaciopanel+_espaciox+_espaciopanel/(double)2-_lado/(double)2),(int) (0),_lado,_lado);
// The shutter is 75 dip square, centred horizontally, with a fifth of its size free below it. At
// density 3 on a 1080 x 1920 screen it is 225 px, at left 427 and top 1650.
final int _ladobtfoto = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btfoto.getObject()),(int) (mostCurrent._activity.getWidth()/(double)2-_ladobtfoto/(double)2),(int) (mostCurrent._activity.getHeight()-_ladobtfoto-_ladobtfoto/(double)5),_ladobtfoto,_ladobtfoto);
// The sub-tool bar lies directly under the tool bar with the same height and holds the flash and
// timer choices.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelsubherramientas.getObject()),(int) (0),_altopublicidad+_espaciopanel,mostCurrent._activity.getWidth(),_espaciopanel);
// The countdown number image is half the width wide and as tall as the width, centred on the
// screen. On 1080 x 1920 it is 540 x 1080 at (270, 420), so its centre is (540, 960).
mostCurrent._activity.AddView((android.view.View)(mostCurrent._paneltimernumero.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
 }else {
final int _lado = mostCurrent._panelherramientas.getWidth();
// Same centring as portrait, measured along the height because the tool bar is vertical.
final int _espaciox = (int) (mostCurrent._panelherramientas.getHeight()/(double)2-_espaciopanel*(5/(double)2));
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._btselfie.getObject()),(int) (0),(int) (0*_espaciopanel+_espaciox+_espaciopanel/(double)2-_lado/(double)2),_lado,_lado);
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._bttimer.getObject()),(int) (0),(int) (1*_espaciopanel+_espaciox+_espaciopanel/(double)2-_lado/(double)2),_lado,_lado);
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._btflash.getObject()),(int) (0),(int) (2*_espaciopanel+_espaciox+_espaciopanel/(double)2-_lado/(double)2),_lado,_lado);
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._btfiltros.getObject()),(int) (0),(int) (3*_espaciopanel+_espaciox+_espaciopanel/(double)2-_lado/(double)2),_lado,_lado);
mostCurrent._panelherramientas.AddView((android.view.View)(mostCurrent._btpicturesize.getObject()),(int) (0),(int) (4*_espaciopanel+_espaciox+_espaciopanel/(double)2-_lado/(double)2),_lado,_lado);
final int _ladobtfoto = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btfoto.getObject()),(int) (mostCurrent._activity.getWidth()-_ladobtfoto-_ladobtfoto/(double)5),(int) (mostCurrent._activity.getHeight()/(double)2-_ladobtfoto/(double)2),_ladobtfoto,_ladobtfoto);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelsubherramientas.getObject()),_espaciopanel,_altopublicidad,_espaciopanel,(int) (mostCurrent._activity.getHeight()-_altopublicidad));
// In landscape the number image is half the height wide and the full height tall, starting at the
// top and centred horizontally.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._paneltimernumero.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (25),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
 };
mostCurrent._panelsubherramientas.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (209),(int) (202),(int) (173)));
// Both stay hidden until a sub-menu or the timer is opened.
mostCurrent._panelsubherramientas.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._paneltimernumero.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The two file names set the idle and pressed looks. Handlers pass them in the opposite order to
// show a tool as active.
mostCurrent._btselfie.setBackground(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"selfie.png","Pressedselfie.png").getObject());
mostCurrent._bttimer.setBackground(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"timer.png","Pressedtimer.png").getObject());
mostCurrent._btflash.setBackground(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"flash.png","Pressedflash.png").getObject());
mostCurrent._btfiltros.setBackground(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"filter.png","Pressedfilter.png").getObject());
mostCurrent._btpicturesize.setBackground(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"picturesize.png","Pressedpicturesize.png").getObject());
mostCurrent._btfoto.setBackground(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"camera.png","pressedcamera.png").getObject());
mostCurrent._btfoto.BringToFront();
mostCurrent._listflash.Initialize();
mostCurrent._listfiltro.Initialize();
// Ticks every 1000 ms into tm_tick. It stays disabled until BtOk starts a countdown.
_tm.Initialize(processBA,"tm",(long) (1000));
_tm.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imanimation.Initialize(mostCurrent.activityBA,"");
if (mostCurrent._activity.getWidth()<mostCurrent._activity.getHeight()) { 
// The countdown animation image uses the same rectangle as the number image, so the two overlap.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._imanimation.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
 }else {
mostCurrent._activity.AddView((android.view.View)(mostCurrent._imanimation.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (25),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
 };
mostCurrent._imanimation.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Puts the shutter back to its idle look, which tm_tick changed, and releases the camera;
 * activity_resume opens it again.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._btfoto.setBackground(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"camera.png","pressedcamera.png").getObject());
mostCurrent._camex._release();
return "";
}
public static String  _activity_resume() throws Exception{
// The camera is opened on every resume, so Camera1_Ready runs again after each return to the
// screen.
_initializecamera();
return "";
}
/**
 * Nothing happens while the filter list is not loaded or has a single entry. Otherwise the flag is
 * toggled and the other menus are closed. When opening, it builds a scroll list of 34-dip rows,
 * one per filter, with the selected index in red and each label tagged with its index for
 * _labelfiltro_click.
 */
public static String  _btfiltros_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _newpanel = null;
anywheresoftware.b4a.objects.LabelWrapper _labelfiltros = null;
anywheresoftware.b4a.objects.PanelWrapper _panelaux = null;
if (mostCurrent._listfiltro.IsInitialized()==anywheresoftware.b4a.keywords.Common.False || mostCurrent._listfiltro.getSize()==1) { 
if (true) return "";};
_filtreando = anywheresoftware.b4a.keywords.Common.Not(_filtreando);
mostCurrent._panelsubherramientas.RemoveAllViews();
mostCurrent._panelsubherramientas.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._scv.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._scv.RemoveView();
 };
if (_sizeando==anywheresoftware.b4a.keywords.Common.True) { 
_sizeando = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._btpicturesize.setBackground(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"picturesize.png","Pressedpicturesize.png").getObject());
 };
if (_flasheando==anywheresoftware.b4a.keywords.Common.True) { 
_flasheando = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._btflash.setBackground(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"flash.png","Pressedflash.png").getObject());
 };
if (_timereando==anywheresoftware.b4a.keywords.Common.True) { 
_timereando = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._bttimer.setBackground(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"timer.png","Pressedtimer.png").getObject());
mostCurrent._paneltimernumero.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
if (mostCurrent._scv.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._scv.RemoveView();
 };
if (_filtreando==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._btfiltros.setBackground(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"Pressedfilter.png","filter.png").getObject());
// The inner panel starts 50 dip high and is grown row by row below.
mostCurrent._scv.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
if (mostCurrent._activity.getWidth()<mostCurrent._activity.getHeight()) { 
// The list is 3/8 of the width, centred under the filter button, and runs from under the tool bar
// to the bottom. On a 1080-wide screen it is 405 wide; the button centre is 609 + 69 = 678, so the
// left edge is 678 - 202.5, truncated to 475.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scv.getObject()),(int) (mostCurrent._btfiltros.getLeft()+mostCurrent._btfiltros.getWidth()/(double)2-(mostCurrent._activity.getWidth()/(double)2-mostCurrent._activity.getWidth()/(double)8)/(double)2),(int) (_espaciopanel+_altopublicidad),(int) (mostCurrent._activity.getWidth()/(double)2-mostCurrent._activity.getWidth()/(double)8),(int) (mostCurrent._activity.getHeight()-(_espaciopanel+_altopublicidad)));
 }else {
// In landscape the list sits right of the tool bar column, 3/8 of the height wide and the full
// height tall.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scv.getObject()),_espaciopanel,_altopublicidad,(int) (mostCurrent._activity.getHeight()/(double)2-mostCurrent._activity.getHeight()/(double)8),mostCurrent._activity.getHeight());
 };
_newpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_newpanel = mostCurrent._scv.getPanel();
_newpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_labelfiltros = new anywheresoftware.b4a.objects.LabelWrapper();
_panelaux = new anywheresoftware.b4a.objects.PanelWrapper();
int _id = (int) (0);
int _altura = (int) (0);
{
final int step29 = 1;
final int limit29 = (int) (mostCurrent._listfiltro.getSize()-1);
for (_id = (int) (0) ; (step29 > 0 && _id <= limit29) || (step29 < 0 && _id >= limit29); _id = ((int)(0 + _id + step29))) {
// Initializing the same wrapper again gives a new row panel and label on each pass, so earlier
// rows stay in the list.
_panelaux.Initialize(mostCurrent.activityBA,"");
_newpanel.setWidth(mostCurrent._scv.getWidth());
_newpanel.AddView((android.view.View)(_panelaux.getObject()),(int) (0),_altura,mostCurrent._scv.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (34)));
_panelaux.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (209),(int) (202),(int) (173)));
_labelfiltros.Initialize(mostCurrent.activityBA,"labelFiltro");
_panelaux.AddView((android.view.View)(_labelfiltros.getObject()),(int) (0),(int) (0),_panelaux.getWidth(),_panelaux.getHeight());
_labelfiltros.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_labelfiltros.setTypeface((android.graphics.Typeface)(mostCurrent._tf.getObject()));
_labelfiltros.setTextSize((float) (16));
// The index tag lets _labelfiltro_click find the chosen entry.
_labelfiltros.setTag((Object)(_id));
if (_filtro==_id) { 
_labelfiltros.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (180),(int) (12),(int) (16)));
 }else {
_labelfiltros.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
_labelfiltros.setText(BA.ObjectToCharSequence(mostCurrent._listfiltro.Get(_id)));
// Each row starts where the previous one ended. Five rows of 102 px make the inner panel 510 px
// high, which the scroll view can scroll.
_altura = (int) (_altura+_panelaux.getHeight());
_newpanel.setHeight(_altura);
 }
};
// Stretches the scroll view from its top to the bottom of the activity.
mostCurrent._scv.setHeight((int) (mostCurrent._activity.getHeight()-mostCurrent._scv.getTop()));
 }else {
mostCurrent._btfiltros.setBackground(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"filter.png","Pressedfilter.png").getObject());
 };
return "";
}
/**
 * Does nothing while the flash list is not loaded or holds one mode. Otherwise the flag is toggled
 * and the other menus are closed. When opening, one square button per mode is laid out in the
 * sub-tool bar, tagged with its index for _btflashopcion_click.
 */
public static String  _btflash_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _newbutton = null;
int _id = 0;
if (mostCurrent._listflash.IsInitialized()==anywheresoftware.b4a.keywords.Common.False || mostCurrent._listflash.getSize()==1) { 
if (true) return "";};
_flasheando = anywheresoftware.b4a.keywords.Common.Not(_flasheando);
if (mostCurrent._scv.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._scv.RemoveView();
 };
if (_sizeando==anywheresoftware.b4a.keywords.Common.True) { 
_sizeando = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._btpicturesize.setBackground(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"picturesize.png","Pressedpicturesize.png").getObject());
 };
if (_timereando==anywheresoftware.b4a.keywords.Common.True) { 
_timereando = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._bttimer.setBackground(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"timer.png","Pressedtimer.png").getObject());
mostCurrent._paneltimernumero.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
if (_filtreando==anywheresoftware.b4a.keywords.Common.True) { 
_filtreando = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._btfiltros.setBackground(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"filter.png","Pressedfilter.png").getObject());
 };
mostCurrent._panelsubherramientas.RemoveAllViews();
if (_flasheando) { 
mostCurrent._btflash.setBackground(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"Pressedflash.png","flash.png").getObject());
mostCurrent._panelsubherramientas.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (mostCurrent._activity.getWidth()<mostCurrent._activity.getHeight()) { 
int _lado = mostCurrent._panelherramientas.getHeight();
{
final int step14 = 1;
final int limit14 = (int) (mostCurrent._listflash.getSize()-1);
for (_id = (int) (0) ; (step14 > 0 && _id <= limit14) || (step14 < 0 && _id >= limit14); _id = ((int)(0 + _id + step14))) {
_newbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_newbutton.Initialize(mostCurrent.activityBA,"BtFlashOpcion");
// Buttons start half a button in and follow each other; with a 138 px tool bar the lefts are 69,
// 207, 345 and so on.
mostCurrent._panelsubherramientas.AddView((android.view.View)(_newbutton.getObject()),(int) (mostCurrent._panelherramientas.getHeight()/(double)2+mostCurrent._panelherramientas.getHeight()*_id),(int) (0),_lado,_lado);
if (_flash==_id) { 
// Images are named after the mode string, "flash" plus the mode plus ".png". The selected mode
// gets the pressed image as its idle look.
_newbutton.setBackground(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"Pressedflash"+BA.ObjectToString(mostCurrent._listflash.Get(_id))+".png","flash"+BA.ObjectToString(mostCurrent._listflash.Get(_id))+".png").getObject());
 }else {
_newbutton.setBackground(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"flash"+BA.ObjectToString(mostCurrent._listflash.Get(_id))+".png","Pressedflash"+BA.ObjectToString(mostCurrent._listflash.Get(_id))+".png").getObject());
 };
_newbutton.setTag((Object)(_id));
 }
};
// Ends the portrait layout; the loop below is the landscape one, stacking the buttons down the
// column.
if (true) return "";
 };
int _lado = mostCurrent._panelherramientas.getWidth();
{
final int step22 = 1;
final int limit22 = (int) (mostCurrent._listflash.getSize()-1);
for (_id = (int) (0) ; (step22 > 0 && _id <= limit22) || (step22 < 0 && _id >= limit22); _id = ((int)(0 + _id + step22))) {
_newbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_newbutton.Initialize(mostCurrent.activityBA,"BtFlashOpcion");
mostCurrent._panelsubherramientas.AddView((android.view.View)(_newbutton.getObject()),(int) (0),(int) (mostCurrent._panelherramientas.getWidth()/(double)2+mostCurrent._panelherramientas.getWidth()*_id),_lado,_lado);
if (_flash==_id) { 
_newbutton.setBackground(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"Pressedflash"+BA.ObjectToString(mostCurrent._listflash.Get(_id))+".png","flash"+BA.ObjectToString(mostCurrent._listflash.Get(_id))+".png").getObject());
 }else {
_newbutton.setBackground(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"flash"+BA.ObjectToString(mostCurrent._listflash.Get(_id))+".png","Pressedflash"+BA.ObjectToString(mostCurrent._listflash.Get(_id))+".png").getObject());
 };
_newbutton.setTag((Object)(_id));
 }
};
 }else {
// Closing the menu restores the idle icon and hides the sub-tool bar.
mostCurrent._btflash.setBackground(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"flash.png","Pressedflash.png").getObject());
mostCurrent._panelsubherramientas.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * The sender's tag gives the mode index, and the mode is applied and committed before the menu
 * closes. If the camera rejects it, the exception is only logged and the menu stays open.
 */
public static String  _btflashopcion_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _boton = null;
_boton = new anywheresoftware.b4a.objects.ButtonWrapper();
_boton.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_flash = (int) (BA.ObjectToNumber(_boton.getTag()));
try {
mostCurrent._camex._setflashmode(BA.ObjectToString(mostCurrent._listflash.Get(_flash)));
mostCurrent._camex._commitparameters();
mostCurrent._btflash.setBackground(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"flash.png","Pressedflash.png").getObject());
mostCurrent._panelsubherramientas.RemoveAllViews();
mostCurrent._panelsubherramientas.setVisible(anywheresoftware.b4a.keywords.Common.False);
_flasheando = anywheresoftware.b4a.keywords.Common.False;
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
public static String  _btfoto_click() throws Exception{
int _id = 0;
// The saved image comes back through Camera1_PictureTaken.
mostCurrent._camex._takepicture();
// After the shot, switch a torch-mode flash back off
if (_flash>-1 && mostCurrent._listflash.getSize()>0) { 
// With a list such as off, on, auto, torch and _flash at 3, the loop finds off at index 0, stores
// 0 and applies it. The guard above skips this when no mode is selected.
if (mostCurrent._listflash.Get(_flash).equals((Object)("torch"))) { 
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._listflash.getSize()-1);
for (_id = (int) (0) ; (step3 > 0 && _id <= limit3) || (step3 < 0 && _id >= limit3); _id = ((int)(0 + _id + step3))) {
if (mostCurrent._listflash.Get(_id).equals((Object)("off"))) { 
_flash = _id;
mostCurrent._camex._setflashmode(BA.ObjectToString(mostCurrent._listflash.Get(_flash)));
mostCurrent._camex._commitparameters();
if (true) return "";
 };
 }
};
 };
 };
return "";
}
/**
 * Raises the countdown by one, up to 9. For example "4" is parsed, becomes 5 and is stored back as
 * text, and the image 5a.png is shown.
 */
public static String  _btmas_click() throws Exception{
if ((double)(Double.parseDouble(_timertiempo))<9) { 
_timertiempo = BA.NumberToString((double)(Double.parseDouble(_timertiempo))+1);
mostCurrent._paneltimernumero.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_timertiempo+"a.png").getObject());
mostCurrent._paneltimernumero.Invalidate();
 };
return "";
}
/**
 * Lowers the countdown by one but not below 1, updating the number image the same way.
 */
public static String  _btmenos_click() throws Exception{
if ((double)(Double.parseDouble(_timertiempo))>1) { 
_timertiempo = BA.NumberToString((double)(Double.parseDouble(_timertiempo))-1);
mostCurrent._paneltimernumero.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_timertiempo+"a.png").getObject());
mostCurrent._paneltimernumero.Invalidate();
 };
return "";
}
/**
 * Closes the timer menu and starts a countdown of _timertiempo seconds. The number image is shown
 * with a shrink animation, a tick sounds, the shutter button hides and the 1-second timer starts.
 */
public static String  _btok_click() throws Exception{
_timereando = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._bttimer.setBackground(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"timer.png","Pressedtimer.png").getObject());
mostCurrent._panelsubherramientas.RemoveAllViews();
mostCurrent._panelsubherramientas.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._paneltimernumero.setVisible(anywheresoftware.b4a.keywords.Common.False);
_timerr = (int) (Double.parseDouble(_timertiempo));
if (_timerr!=0) { 
mostCurrent._imanimation.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),BA.NumberToString(_timerr)+"a.png",mostCurrent._imanimation.getWidth(),mostCurrent._imanimation.getHeight()).getObject());
mostCurrent._imanimation.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (mostCurrent._a1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
// Created once and reused. It scales the image from full size to nothing around its centre over
// 1000 ms, so each number shrinks away within one tick.
mostCurrent._a1.InitializeScaleCenter(mostCurrent.activityBA,"",(float) (1),(float) (1),(float) (0),(float) (0),(android.view.View)(mostCurrent._imanimation.getObject()));
mostCurrent._a1.setDuration((long) (1000));
mostCurrent._a1.setRepeatCount((int) (0));
mostCurrent._a1.setRepeatMode(mostCurrent._a1.REPEAT_REVERSE);
 };
_sounds.Play(_s0,1,1,(int) (1),(int) (0),1);
mostCurrent._a1.Start((android.view.View)(mostCurrent._imanimation.getObject()));
// The shutter stays hidden until tm_tick fires it at the end of the countdown.
mostCurrent._btfoto.setVisible(anywheresoftware.b4a.keywords.Common.False);
_tm.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Toggles the picture size list after closing the other menus. When opening, it lists every
 * supported size as a "width x height" row, marks the current size in red and tags each label with
 * its size object for _labelpicturesize_click.
 */
public static String  _btpicturesize_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _newpanel = null;
com.jaldarel.kaos.cameraexclass._camerasize[] _listcamerasize = null;
com.jaldarel.kaos.cameraexclass._camerasize _cs = null;
anywheresoftware.b4a.objects.LabelWrapper _labelpicturesize = null;
anywheresoftware.b4a.objects.PanelWrapper _panelaux = null;
int _altura = 0;
int _id = 0;
_sizeando = anywheresoftware.b4a.keywords.Common.Not(_sizeando);
mostCurrent._panelsubherramientas.RemoveAllViews();
mostCurrent._panelsubherramientas.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (_flasheando==anywheresoftware.b4a.keywords.Common.True) { 
_flasheando = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._btflash.setBackground(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"flash.png","Pressedflash.png").getObject());
 };
if (_timereando==anywheresoftware.b4a.keywords.Common.True) { 
_timereando = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._bttimer.setBackground(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"timer.png","Pressedtimer.png").getObject());
mostCurrent._paneltimernumero.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
if (_filtreando==anywheresoftware.b4a.keywords.Common.True) { 
_filtreando = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._btfiltros.setBackground(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"filter.png","Pressedfilter.png").getObject());
 };
if (mostCurrent._scv.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._scv.RemoveView();
 };
if (_sizeando==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._btpicturesize.setBackground(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"Pressedpicturesize.png","picturesize.png").getObject());
mostCurrent._scv.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
if (mostCurrent._activity.getWidth()<mostCurrent._activity.getHeight()) { 
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scv.getObject()),(int) (mostCurrent._btpicturesize.getLeft()+mostCurrent._btpicturesize.getWidth()/(double)2-(mostCurrent._activity.getWidth()/(double)2-mostCurrent._activity.getWidth()/(double)8)/(double)2),(int) (_espaciopanel+_altopublicidad),(int) (mostCurrent._activity.getWidth()/(double)2-mostCurrent._activity.getWidth()/(double)8),(int) (mostCurrent._activity.getHeight()-(_espaciopanel+_altopublicidad)));
 }else {
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scv.getObject()),_espaciopanel,_altopublicidad,(int) (mostCurrent._activity.getHeight()/(double)2-mostCurrent._activity.getHeight()/(double)8),(int) (mostCurrent._activity.getHeight()-_altopublicidad));
 };
_newpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_newpanel = mostCurrent._scv.getPanel();
_newpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_listcamerasize = mostCurrent._camex._getsupportedpicturessizes();
_cs = mostCurrent._camex._getpicturesize();
_labelpicturesize = new anywheresoftware.b4a.objects.LabelWrapper();
_panelaux = new anywheresoftware.b4a.objects.PanelWrapper();
_id = (int) (0);
_altura = (int) (0);
{
final int step19 = 1;
final int limit19 = (int) (_listcamerasize.length-1);
for (_id = (int) (0) ; (step19 > 0 && _id <= limit19) || (step19 < 0 && _id >= limit19); _id = ((int)(0 + _id + step19))) {
_panelaux.Initialize(mostCurrent.activityBA,"");
_newpanel.setWidth(mostCurrent._scv.getWidth());
_newpanel.AddView((android.view.View)(_panelaux.getObject()),(int) (0),_altura,mostCurrent._scv.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (34)));
_panelaux.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (209),(int) (202),(int) (173)));
_labelpicturesize.Initialize(mostCurrent.activityBA,"labelPicturesize");
_panelaux.AddView((android.view.View)(_labelpicturesize.getObject()),(int) (0),(int) (0),_panelaux.getWidth(),_panelaux.getHeight());
_labelpicturesize.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_labelpicturesize.setTypeface((android.graphics.Typeface)(mostCurrent._tf.getObject()));
_labelpicturesize.setTextSize((float) (16));
_labelpicturesize.setTag((Object)(_listcamerasize[_id]));
// A size counts as current only when both width and height match.
if (_cs.Height==_listcamerasize[_id].Height && _cs.Width==_listcamerasize[_id].Width) { 
_labelpicturesize.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (180),(int) (12),(int) (16)));
 }else {
_labelpicturesize.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
_labelpicturesize.setText(BA.ObjectToCharSequence(BA.NumberToString(_listcamerasize[_id].Width)+" x "+BA.NumberToString(_listcamerasize[_id].Height)));
_altura = (int) (_altura+_panelaux.getHeight());
_newpanel.setHeight(_altura);
 }
};
// In portrait the list's height stops at the tool bar; otherwise it uses the full height below the
// free top space.
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)<anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
mostCurrent._scv.setHeight((int) (mostCurrent._activity.getHeight()-(_espaciopanel+_altopublicidad)));
 }else {
mostCurrent._scv.setHeight((int) (mostCurrent._activity.getHeight()-_altopublicidad));
 };
 }else {
mostCurrent._btpicturesize.setBackground(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"picturesize.png","Pressedpicturesize.png").getObject());
 };
return "";
}
/**
 * Closes any open menu, forgets the flash and filter choices, releases the camera, flips
 * _frontcamera and opens the other camera.
 */
public static String  _btselfie_click() throws Exception{
if (mostCurrent._scv.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._scv.RemoveView();
 };
mostCurrent._panelsubherramientas.RemoveAllViews();
mostCurrent._panelsubherramientas.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (_sizeando==anywheresoftware.b4a.keywords.Common.True) { 
_sizeando = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._btpicturesize.setBackground(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"picturesize.png","Pressedpicturesize.png").getObject());
 };
if (_filtreando==anywheresoftware.b4a.keywords.Common.True) { 
_filtreando = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._btfiltros.setBackground(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"filter.png","Pressedfilter.png").getObject());
 };
if (_timereando==anywheresoftware.b4a.keywords.Common.True) { 
_timereando = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._bttimer.setBackground(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"timer.png","Pressedtimer.png").getObject());
mostCurrent._paneltimernumero.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
if (_flasheando==anywheresoftware.b4a.keywords.Common.True) { 
_flasheando = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._btflash.setBackground(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"flash.png","Pressedflash.png").getObject());
 };
// Flash and filter indexes are reset because the other camera has its own lists. camera1_ready
// sets the flash index again; the filter index stays -1 until a filter is picked.
_flash = (int) (-1);
_filtro = (int) (-1);
// The camera is released before the other one is opened.
mostCurrent._camex._release();
_frontcamera = anywheresoftware.b4a.keywords.Common.Not(_frontcamera);
_initializecamera();
return "";
}
/**
 * Toggles the timer menu after closing the others. When opening, it places the OK, plus and minus
 * buttons in the sub-tool bar and shows the current countdown number over the preview.
 */
public static String  _bttimer_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btmas = null;
anywheresoftware.b4a.objects.ButtonWrapper _btmenos = null;
anywheresoftware.b4a.objects.ButtonWrapper _btok = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _salir = null;
int _altobuttontime = 0;
_timereando = anywheresoftware.b4a.keywords.Common.Not(_timereando);
if (mostCurrent._scv.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._scv.RemoveView();
 };
if (_sizeando==anywheresoftware.b4a.keywords.Common.True) { 
_sizeando = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._btpicturesize.setBackground(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"picturesize.png","Pressedpicturesize.png").getObject());
 };
if (_flasheando==anywheresoftware.b4a.keywords.Common.True) { 
_flasheando = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._btflash.setBackground(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"flash.png","Pressedflash.png").getObject());
 };
if (_filtreando==anywheresoftware.b4a.keywords.Common.True) { 
_filtreando = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._btfiltros.setBackground(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"filter.png","Pressedfilter.png").getObject());
 };
mostCurrent._panelsubherramientas.RemoveAllViews();
if (_timereando) { 
mostCurrent._bttimer.setBackground(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"Pressedtimer.png","timer.png").getObject());
mostCurrent._panelsubherramientas.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btmas = new anywheresoftware.b4a.objects.ButtonWrapper();
_btmenos = new anywheresoftware.b4a.objects.ButtonWrapper();
_btok = new anywheresoftware.b4a.objects.ButtonWrapper();
_btok.Initialize(mostCurrent.activityBA,"BtOk");
_btmas.Initialize(mostCurrent.activityBA,"BtMas");
_btmenos.Initialize(mostCurrent.activityBA,"BtMenos");
_salir = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
if (mostCurrent._activity.getWidth()<mostCurrent._activity.getHeight()) { 
// Portrait buttons are the tool bar height less 16 dip, placed 8 dip from the top. With a 138 px
// bar they are 90 px: OK is 180 wide at 450, plus sits at 270 and minus at 720, leaving 90 px
// gaps.
_altobuttontime = (int) (mostCurrent._panelherramientas.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)));
mostCurrent._panelsubherramientas.AddView((android.view.View)(_btok.getObject()),(int) (mostCurrent._panelherramientas.getWidth()/(double)2-_altobuttontime),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),_altobuttontime*2,_altobuttontime);
mostCurrent._panelsubherramientas.AddView((android.view.View)(_btmas.getObject()),(int) (mostCurrent._panelherramientas.getWidth()/(double)2-_altobuttontime*3),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),_altobuttontime,_altobuttontime);
mostCurrent._panelsubherramientas.AddView((android.view.View)(_btmenos.getObject()),(int) (mostCurrent._panelherramientas.getWidth()/(double)2+_altobuttontime*2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),_altobuttontime,_altobuttontime);
// OK is twice as wide in portrait and twice as tall in landscape, so each orientation loads its
// own image.
_salir.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ok.png").getObject()));
 }else {
// Landscape mirrors this down the column: plus above, OK centred, minus below.
_altobuttontime = (int) (mostCurrent._panelherramientas.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)));
mostCurrent._panelsubherramientas.AddView((android.view.View)(_btok.getObject()),(int) (mostCurrent._panelherramientas.getWidth()/(double)2-_altobuttontime/(double)2),(int) (mostCurrent._panelherramientas.getHeight()/(double)2-_altobuttontime*2/(double)2),_altobuttontime,_altobuttontime*2);
mostCurrent._panelsubherramientas.AddView((android.view.View)(_btmas.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (mostCurrent._panelherramientas.getHeight()/(double)2-_altobuttontime*3),_altobuttontime,_altobuttontime);
mostCurrent._panelsubherramientas.AddView((android.view.View)(_btmenos.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (mostCurrent._panelherramientas.getHeight()/(double)2+_altobuttontime*2),_altobuttontime,_altobuttontime);
_salir.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ok1.png").getObject()));
 };
// FILL stretches the image over the whole button.
_salir.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_btok.setBackground(_salir.getObject());
_btmas.setBackground(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"mas.png","Pressedmas.png").getObject());
_btmenos.setBackground(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"menos.png","Pressedmenos.png").getObject());
mostCurrent._paneltimernumero.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_timertiempo+"a.png").getObject());
mostCurrent._paneltimernumero.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._paneltimernumero.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._bttimer.setBackground(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"timer.png","Pressedtimer.png").getObject());
mostCurrent._paneltimernumero.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelsubherramientas.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Handles the JPEG bytes from the camera. It saves them under <main path>/Photos/ named by the
 * current time in milliseconds, reloads the file, and rotates and mirrors it from its EXIF
 * orientation. It then writes it back at quality 100, stores its folder and name in main and
 * starts pintar.
 */
public static String  _camera1_picturetaken(byte[] _data) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
String _fecha = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bw = null;
int _deviceorientation = 0;
// Sets main's option to 0 before the editor is opened.
mostCurrent._main._opcion = (int) (0);
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_fecha = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._camex._savepicturetofile(_data,mostCurrent._main._mipath+"/Photos/",_fecha+".jpg");
_bw = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bw.Initialize(mostCurrent._main._mipath+"/Photos/",_fecha+".jpg");
_deviceorientation = mostCurrent._varios._get_exif_orientation(mostCurrent.activityBA,mostCurrent._main._mipath+"/Photos/",_fecha+".jpg");
anywheresoftware.b4a.keywords.Common.Log("Before processing:"+BA.NumberToString(_bw.getWidth())+" "+BA.NumberToString(_bw.getHeight()));
anywheresoftware.b4a.keywords.Common.Log("Original Exif is: "+BA.NumberToString(_deviceorientation));
// Rotation in degrees and whether to mirror, indexed by EXIF orientation
final int[] _degrees = {0,0,0,180,0,-90,90,90,-90};
// The flip is the table's mirror flag, reversed for the front camera. Orientation 6 on the back
// camera rotates 90 degrees with no flip. Orientation 2 flips on the back camera but not on the
// front one, and orientation 8 on the front camera rotates -90 and flips. The tables have nine
// entries, indexed 0 to 8.
final boolean[] _mirror = {false,false,true,false,true,true,false,true,false};
boolean _flip = _mirror[_deviceorientation] ? anywheresoftware.b4a.keywords.Common.Not(_frontcamera) : _frontcamera;
_bw = mostCurrent._varios._rotateimage(mostCurrent.activityBA,_bw,_degrees[_deviceorientation],_flip);
// Opened without append, so the rotated image replaces the saved file under the same name.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(mostCurrent._main._mipath+"/Photos/",_fecha+".jpg",anywheresoftware.b4a.keywords.Common.False);
_bw.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(Bitmap.CompressFormat.class,"JPEG"));
_out.Close();
anywheresoftware.b4a.keywords.Common.Log("After processing:"+BA.NumberToString(_bw.getWidth())+" "+BA.NumberToString(_bw.getHeight()));
anywheresoftware.b4a.keywords.Common.Log("Modified Exif is: "+BA.NumberToString(mostCurrent._varios._get_exif_orientation(mostCurrent.activityBA,mostCurrent._main._mipath+"/Photos/",_fecha+".jpg")));
// pintar opens the file named by these two fields.
mostCurrent._main._directorio = mostCurrent._main._mipath+"/Photos/";
mostCurrent._main._nombrearchivo = _fecha+".jpg";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._pintar.getObject()));
return "";
}
/**
 * On success it picks a preview size with the picture's aspect ratio, fits the camera panel to it
 * and reopens the camera once for the fitted panel. On the following call it sets focus, starts
 * the preview, reads the zoom limits and loads the flash and filter choices. On failure it shows a
 * toast.
 */
public static String  _camera1_ready(boolean _success) throws Exception{
boolean _encontrado = false;
int _id = 0;
com.jaldarel.kaos.cameraexclass._camerasize _cs = null;
com.jaldarel.kaos.cameraexclass._camerasize[] _listcs = null;
int _w = 0;
int _h = 0;
com.jaldarel.kaos.cameraexclass._camerasize _currentcs = null;
int _newheight = 0;
int _newx = 0;
int _newwidth = 0;
int _newy = 0;
String _currentflash = "";
if (_success) { 
_encontrado = anywheresoftware.b4a.keywords.Common.False;
_id = 0;
_cs = mostCurrent._camex._getpicturesize();
_listcs = mostCurrent._camex._getsupportedpreviewsizes();
// Use the first preview size with the same aspect ratio as the picture size
{
final int step4 = 1;
final int limit4 = (int) (_listcs.length-1);
for (_id = (int) (0) ; (step4 > 0 && _id <= limit4) || (step4 < 0 && _id >= limit4); _id = ((int)(0 + _id + step4))) {
// Ratios are compared as doubles and must be exactly equal. For a 4000 x 3000 picture, 1920 x 1080
// is skipped and 1440 x 1080 is chosen. With no exact match, the picture size is used for the fit
// instead.
if ((double)(_listcs[_id].Width)/(double)_listcs[_id].Height==(double)(_cs.Width)/(double)_cs.Height) { 
_encontrado = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._camex._setpreviewsize(_listcs[_id].Width,_listcs[_id].Height);
mostCurrent._camex._commitparameters();
if (true) break;
 };
 }
};
_w = 0;
_h = 0;
if (_encontrado==anywheresoftware.b4a.keywords.Common.True) { 
_currentcs = mostCurrent._camex._getpreviewsize();
// Camera sizes are given in sensor orientation, wider than tall, so in portrait width and height
// are swapped.
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)<anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
_w = _currentcs.Height;
_h = _currentcs.Width;
 }else {
_h = _currentcs.Height;
_w = _currentcs.Width;
 };
 }else {
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)<anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
_w = _cs.Height;
_h = _cs.Width;
 }else {
_w = _cs.Width;
_h = _cs.Height;
 };
 };
// Shrink the camera panel to the preview aspect ratio, keeping it centred
if ((double)(_w)/(double)_h>(double)(mostCurrent._panelcamara.getWidth())/(double)mostCurrent._panelcamara.getHeight()) { 
// Example: a portrait panel of 1080 x 1782 starting at 138, with a 1440 x 1080 preview swapped to
// w 1080 and h 1440. Since 0.75 exceeds 0.606, the height becomes 1440, the offset is (1782 -
// 1440) / 2 = 171 and the new top is 309.
_newheight = (int) (((double)(_h)/(double)_w)*mostCurrent._panelcamara.getWidth());
_newy = (int) ((mostCurrent._panelcamara.getHeight()-_newheight)/(double)2);
mostCurrent._panelcamara.setHeight(_newheight);
mostCurrent._panelcamara.setTop((int) (mostCurrent._panelcamara.getTop()+_newy));
 }else {
// Otherwise the panel is too wide: its width is cut to the preview ratio and it moves right by
// half of what was removed.
_newwidth = (int) (((double)(_w)/(double)_h)*mostCurrent._panelcamara.getHeight());
_newx = (int) ((mostCurrent._panelcamara.getWidth()-_newwidth)/(double)2);
mostCurrent._panelcamara.setWidth(_newwidth);
mostCurrent._panelcamara.setLeft((int) (mostCurrent._panelcamara.getLeft()+_newx));
 };
// The first time the camera is reopened so that it uses the resized panel
if (_primeravez==anywheresoftware.b4a.keywords.Common.True) { 
_primeravez = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._camex._release();
// The same "Camera1" prefix makes this call end in another Camera1_Ready. With _primeravez now
// false, that call skips the resize and goes on to start the preview.
mostCurrent._camex._initialize(mostCurrent.activityBA,mostCurrent._panelcamara,_frontcamera,(Object)(camara.getObject()),"Camera1");
if (true) return "";
 };
try {
// Not every camera offers continuous focus, so a failure here is only logged.
mostCurrent._camex._setcontinuousautofocus();
 } 
       catch (Exception e39) {
			processBA.setLastException(e39);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
mostCurrent._camex._commitparameters();
mostCurrent._camex._startpreview();
// The JPEG quality is committed by the commitparameters near the end.
mostCurrent._camex._setjpegquality((int) (90));
if (mostCurrent._camex._iszoomsupported()==anywheresoftware.b4a.keywords.Common.True) { 
_hayzoom = anywheresoftware.b4a.keywords.Common.True;
_maxzoom = mostCurrent._camex._getmaxzoom();
_actualzoom = mostCurrent._camex._getzoom();
 }else {
_hayzoom = anywheresoftware.b4a.keywords.Common.False;
 };
// Flash modes are read only at this point. When the list holds one mode or is not loaded, the
// flash button does nothing. Otherwise _flash is set to the index of the camera's current mode.
mostCurrent._listflash = mostCurrent._camex._getsupportedflashmodes();
if (mostCurrent._listflash.IsInitialized()==anywheresoftware.b4a.keywords.Common.True && mostCurrent._listflash.getSize()>1) { 
_currentflash = mostCurrent._camex._getflashmode();
{
final int step52 = 1;
final int limit52 = (int) (mostCurrent._listflash.getSize()-1);
for (_id = (int) (0) ; (step52 > 0 && _id <= limit52) || (step52 < 0 && _id >= limit52); _id = ((int)(0 + _id + step52))) {
if (mostCurrent._listflash.Get(_id).equals((Object)(_currentflash))) { 
_flash = _id;
mostCurrent._camex._setflashmode(BA.ObjectToString(mostCurrent._listflash.Get(_flash)));
mostCurrent._camex._commitparameters();
if (true) break;
 };
 }
};
 };
// Without usable colour effects the list is read from the bundled "filters" file
mostCurrent._listfiltro = mostCurrent._camex._getsupportedcoloreffects();
// The device list is used when it has more than one entry. When it has one entry or is not loaded,
// the list comes from the "filters" file under main's path, which is copied from the assets the
// first time.
if (mostCurrent._listfiltro.IsInitialized()) { 
if (mostCurrent._listfiltro.getSize()==1) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._mipath,"filters")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"filters",mostCurrent._main._mipath,"filters");
 };
mostCurrent._listfiltro = anywheresoftware.b4a.keywords.Common.File.ReadList(mostCurrent._main._mipath,"filters");
 };
 }else {
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._mipath,"filters")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"filters",mostCurrent._main._mipath,"filters");
 };
mostCurrent._listfiltro = anywheresoftware.b4a.keywords.Common.File.ReadList(mostCurrent._main._mipath,"filters");
 };
mostCurrent._camex._commitparameters();
if (true) return "";
 };
// Reached only when the camera did not open.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Cannot open camera."),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Pinching in lowers the zoom. The distance change is scaled so that half the panel's width
 * (portrait) or height (landscape) spans the whole zoom range. With max 30 and a 1080-wide panel,
 * 54 px is 54 x 30 / 540 = 3 steps, so zoom 10 becomes 7. It never goes below 0.
 */
public static String  _gesture_onpinchclose(float _distanciaanterior,float _distanciaactual,Object _event) throws Exception{
double _dist = 0;
int _aux = 0;
if (_hayzoom==anywheresoftware.b4a.keywords.Common.True) { 
// After a pointer down, the first pinch event takes no step, so a finger landing causes no jump;
// the flag is then cleared.
if (_ignore==anywheresoftware.b4a.keywords.Common.True) { 
_ignore = anywheresoftware.b4a.keywords.Common.Not(_ignore);
_distanciaanterior = _distanciaactual;
 };
_dist = anywheresoftware.b4a.keywords.Common.Abs(_distanciaanterior-_distanciaactual);
_aux = 0;
// Map the pinch distance to zoom steps relative to half the panel size
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)<anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
_aux = (int) ((_dist*_maxzoom)/(double)(mostCurrent._panelcamara.getWidth()/(double)2));
 }else {
_aux = (int) ((_dist*_maxzoom)/(double)(mostCurrent._panelcamara.getHeight()/(double)2));
 };
if ((_actualzoom-_aux)<0) { 
mostCurrent._camex._setzoom((int) (0));
_actualzoom = (int) (0);
mostCurrent._camex._commitparameters();
 }else {
mostCurrent._camex._setzoom((int) (_actualzoom-_aux));
_actualzoom = (int) (_actualzoom-_aux);
mostCurrent._camex._commitparameters();
 };
 };
return "";
}
/**
 * Pinching out raises the zoom with the same scaling, stopping at _maxzoom. From 28, a 3-step
 * pinch with max 30 ends at 30.
 */
public static String  _gesture_onpinchopen(float _distanciaanterior,float _distanciaactual,Object _event) throws Exception{
double _dist = 0;
int _aux = 0;
if (_hayzoom==anywheresoftware.b4a.keywords.Common.True) { 
if (_ignore==anywheresoftware.b4a.keywords.Common.True) { 
_ignore = anywheresoftware.b4a.keywords.Common.Not(_ignore);
_distanciaanterior = _distanciaactual;
 };
_dist = anywheresoftware.b4a.keywords.Common.Abs(_distanciaanterior-_distanciaactual);
_aux = 0;
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)<anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
_aux = (int) ((_dist*_maxzoom)/(double)(mostCurrent._panelcamara.getWidth()/(double)2));
 }else {
_aux = (int) ((_dist*_maxzoom)/(double)(mostCurrent._panelcamara.getHeight()/(double)2));
 };
if ((_actualzoom+_aux)>_maxzoom) { 
mostCurrent._camex._setzoom(_maxzoom);
_actualzoom = _maxzoom;
mostCurrent._camex._commitparameters();
 }else {
mostCurrent._camex._setzoom((int) (_actualzoom+_aux));
_actualzoom = (int) (_actualzoom+_aux);
mostCurrent._camex._commitparameters();
 };
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_actualzoom));
 };
return "";
}
public static String  _gesture_onpointerdown(int _id,int _action,Object _event) throws Exception{
if (_hayzoom==anywheresoftware.b4a.keywords.Common.True) { 
// A new finger makes the next pinch event start fresh.
_ignore = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
/**
 * The return value tells the gesture detector whether the touch was handled, which is true only
 * when zoom is supported.
 */
public static boolean  _gesture_ontouch(int _action,float _x,float _y,Object _event) throws Exception{
return _hayzoom;
}
/**
 * Runs for a new instance before activity_create, giving it fresh wrappers and clearing the menu
 * and zoom state; _primeravez starts true.
 */
public static String  _globals() throws Exception{
mostCurrent._panelherramientas = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelsubherramientas = new anywheresoftware.b4a.objects.PanelWrapper();
_altopublicidad = 0;
mostCurrent._panelcamara = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._camex = new com.jaldarel.kaos.cameraexclass();
mostCurrent._listflash = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._listfiltro = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._scv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._btselfie = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._bttimer = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btflash = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btfiltros = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btpicturesize = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btfoto = new anywheresoftware.b4a.objects.ButtonWrapper();
_espaciopanel = 0;
mostCurrent._a1 = new anywheresoftware.b4a.objects.AnimationWrapper();
mostCurrent._imanimation = new anywheresoftware.b4a.objects.ImageViewWrapper();
_timereando = false;
_flasheando = false;
_filtreando = false;
_sizeando = false;
mostCurrent._paneltimernumero = new anywheresoftware.b4a.objects.ImageViewWrapper();
_s0 = 0;
_s01 = 0;
mostCurrent._tf = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_hayzoom = false;
_maxzoom = 0;
_actualzoom = 0;
mostCurrent._gd = new flm.b4a.gesturedetector.GestureDetectorForB4A();
_ignore = false;
_primeravez = true;
return "";
}
/**
 * Opens the selected camera on the camera panel, with Camera1 events handled by this class.
 * _primeravez makes the next Ready fit the panel and reopen the camera.
 */
public static String  _initializecamera() throws Exception{
_primeravez = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._camex._initialize(mostCurrent.activityBA,mostCurrent._panelcamara,_frontcamera,(Object)(camara.getObject()),"Camera1");
return "";
}
/**
 * Applies the tapped filter by its index tag. If the camera rejects the effect, the entry is
 * removed, the list is written to and reread from the "filters" file, and the menu is reopened.
 * _filtreando is cleared first, so _btfiltros_click toggles it back on.
 */
public static String  _labelfiltro_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _labelfiltro = null;
_labelfiltro = new anywheresoftware.b4a.objects.LabelWrapper();
_labelfiltro.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_filtro = (int) (BA.ObjectToNumber(_labelfiltro.getTag()));
try {
mostCurrent._camex._setcoloreffect(BA.ObjectToString(mostCurrent._listfiltro.Get(_filtro)));
mostCurrent._camex._commitparameters();
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
// The effect is not supported: drop it from the stored list and reopen the menu
mostCurrent._listfiltro.RemoveAt(_filtro);
anywheresoftware.b4a.keywords.Common.File.WriteList(mostCurrent._main._mipath,"filters",mostCurrent._listfiltro);
mostCurrent._listfiltro = anywheresoftware.b4a.keywords.Common.File.ReadList(mostCurrent._main._mipath,"filters");
_filtreando = anywheresoftware.b4a.keywords.Common.False;
_btfiltros_click();
if (true) return "";
 };
// On success the list closes and the filter icon returns to idle.
mostCurrent._scv.RemoveView();
_filtreando = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._btfiltros.setBackground(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"filter.png","Pressedfilter.png").getObject());
return "";
}
/**
 * Closes the size list and applies the chosen size from the label's tag. It then releases the
 * camera, restores the camera panel to its full area (Camera1_Ready had shrunk it) and reopens the
 * camera, so the panel is fitted to the new ratio. Failures are only logged.
 */
public static String  _labelpicturesize_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _labelpicturesize = null;
com.jaldarel.kaos.cameraexclass._camerasize _cs = null;
mostCurrent._scv.RemoveView();
_sizeando = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._btpicturesize.setBackground(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"picturesize.png","Pressedpicturesize.png").getObject());
_labelpicturesize = new anywheresoftware.b4a.objects.LabelWrapper();
_labelpicturesize.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_cs = (com.jaldarel.kaos.cameraexclass._camerasize)(_labelpicturesize.getTag());
try {
mostCurrent._camex._setpicturesize(_cs.Width,_cs.Height);
mostCurrent._camex._commitparameters();
mostCurrent._camex._release();
_primeravez = anywheresoftware.b4a.keywords.Common.True;
if (mostCurrent._activity.getWidth()<mostCurrent._activity.getHeight()) { 
mostCurrent._panelcamara.SetLayout((int) (0),(int) (mostCurrent._panelherramientas.getTop()+mostCurrent._panelherramientas.getHeight()),mostCurrent._activity.getWidth(),(int) (mostCurrent._activity.getHeight()-_altopublicidad-_espaciopanel));
 }else {
mostCurrent._panelcamara.SetLayout(_espaciopanel,_altopublicidad,(int) (mostCurrent._activity.getWidth()-_espaciopanel),(int) (mostCurrent._activity.getHeight()-_altopublicidad));
 };
mostCurrent._camex._initialize(mostCurrent.activityBA,mostCurrent._panelcamara,_frontcamera,(Object)(camara.getObject()),"Camera1");
 } 
       catch (Exception e23) {
			processBA.setLastException(e23);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
/**
 * Sets the process-wide defaults: back camera, no flash or filter chosen, no countdown, 9 seconds
 * as the default length, plus a fresh timer and sound pool.
 */
public static String  _process_globals() throws Exception{
_frontcamera = anywheresoftware.b4a.keywords.Common.False;
_flash = (int) (-1);
_filtro = (int) (-1);
_timerr = (int) (-1);
_tm = new anywheresoftware.b4a.objects.Timer();
_timertiempo = BA.NumberToString((int) (9));
_sounds = new anywheresoftware.b4a.audio.SoundPoolWrapper();
return "";
}
/**
 * Each tick stops the previous shrink animation and counts down. With 3 seconds, the ticks show 2
 * and 1 with a tick sound, then 0 with the shutter sound. The fourth tick, about four seconds
 * after OK, hides the image, shows the shutter and takes the picture.
 */
public static String  _tm_tick() throws Exception{
mostCurrent._a1.Stop((android.view.View)(mostCurrent._imanimation.getObject()));
if (_timerr==-1) { 
_tm.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imanimation.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// Count down one second; at zero the picture is taken
if (_timerr>0) { 
_timerr = (int) (_timerr-1);
mostCurrent._imanimation.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),BA.NumberToString(_timerr)+"a.png",mostCurrent._imanimation.getWidth(),mostCurrent._imanimation.getHeight()).getObject());
mostCurrent._a1.Start((android.view.View)(mostCurrent._imanimation.getObject()));
if (_timerr!=0) { 
_sounds.Play(_s0,1,1,(int) (1),(int) (0),1);
 }else {
_sounds.Play(_s01,1,1,(int) (1),(int) (0),1);
 };
 }else {
// Countdown finished: the timer is off, the image is hidden and the shutter is visible again.
_tm.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imanimation.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btfoto.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The shutter keeps its pressed look until activity_pause restores it.
mostCurrent._btfoto.setBackground(mostCurrent._varios._statelistdrawabler(mostCurrent.activityBA,"pressedcamera.png","camera.png").getObject());
_btfoto_click();
 };
return "";
}
}
