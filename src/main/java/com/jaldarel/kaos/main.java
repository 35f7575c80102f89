/*
 * Runs the app's start screen: it draws a background image scaled to keep its aspect ratio, places
 * four pulsing icons, and maps taps on regions of that background to actions such as the camera,
 * drawing, web and image-chooser screens and language or policy web pages. Images picked in the
 * chooser or shared to the app are copied under _mipath and sampled on a 5 by 24 pixel grid; text
 * framed by KAOS opens montar, anything else opens pintar, while a notification download goes
 * straight to montar. The lifecycle methods build processBA once per process, wait for the first
 * real layout before raising activity_create, and keep mostCurrent pointing at the visible
 * instance, which every static handler reads. The touch handler is a resumable state machine so it
 * can pause while the camera permission request is answered.
 */
package com.jaldarel.kaos;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.AnimationWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.samples.httputils2.httpjob;
import anywheresoftware.b4a.samples.httputils2.httputils2service;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Static fields hold process-wide state shared by every instance; the instance fields are only
 * meaningful for the instance currently referenced by mostCurrent.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; the static handlers below dereference
	 * it, so they assume an instance is visible.
	 */
	public static main mostCurrent;
	/**
	 * Reset to false by each onCreate and set by WaitForLayout once the layout has a real width;
	 * it keeps afterFirstLayout from running twice for one instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create of the process; it is passed there as _firsttime and
	 * cleared right after, so one-time setup such as the chooser runs once.
	 */
	static boolean isFirst = true;
    /**
     * Makes initializeProcessGlobals reset every module's process globals at most once per
     * process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created on the first onCreate of the process and reused by every later instance, so it
	 * outlives individual activities.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem and turned into real menu entries in onCreateOptionsMenu; it stays
     * null when no item was added, which makes that method return false.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance paused without finishing; the next onCreate finishes it if it
     * is still alive, so at most one old instance lingers. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    
/**
 * Keeps the touch handler's locals as fields so they survive between resume calls; state selects
 * the next step, and catchState names the step to jump to when an exception is thrown inside a try
 * region, with 0 meaning rethrow.
 */
public static class ResumableSub_Activity_Touch extends BA.ResumableSub {
public ResumableSub_Activity_Touch(com.jaldarel.kaos.main parent,int _action,float _x,float _y) {
this.parent = parent;
this._action = _action;
this._x = _x;
this._y = _y;
}
com.jaldarel.kaos.main parent;
int _action;
float _x;
float _y;
/**
 * Offsets of the centred _imtotal inside the activity; every hotspot rectangle below is built
 * relative to them.
 */
int _left = 0;
int _top = 0;
/**
 * _espacioblanco is the blank margin strip (7.3 percent of the long side of _imtotal), _altoboton
 * and _anchoboton the size of one button cell, and _uncuadro one sixth of the length left between
 * the two margins.
 */
int _espacioblanco = 0;
int _altoboton = 0;
int _anchoboton = 0;
int _uncuadro = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpmensaje = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _d = null;
int _anchoinfo = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rectidioma = null;
anywheresoftware.b4a.objects.IntentWrapper _intent1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rectinfo = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _recpolicy = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect1 = null;
String _permission = "";
boolean _presult = false;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect3 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect4 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Loops until a step returns: steps that continue set state and break, while steps that end
    // the touch, by firing an action or by waiting on WaitFor, return directly.
    while (true) {
try {

	switch (state) {
		// The finished state, reached through 122; a resume call in this state does nothing.
		case -1: 
			return;
			
		case 0: 
			state = 1;
			break;

		// Only ACTION_UP events are handled; any other action goes straight to 122 and ends.
		case 1:
			//C
			state = 122;
			//if
			if (_action == mostCurrent._activity.ACTION_UP) { 
state = 3;
 } 
			break;

case 3:
//C
state = 4;
 
_left=0;
_top=0;
 
// Centring offsets: an activity 720 wide holding an _imtotal 600 wide gives _left = (720 - 600) /
// 2 = 60.
_left=(int) ((mostCurrent._activity.getWidth() - mostCurrent._imtotal.getWidth())/ 2.0);
_top=(int) ((mostCurrent._activity.getHeight() - mostCurrent._imtotal.getHeight())/ 2.0);
 
_espacioblanco=0;
_altoboton=0;
_anchoboton=0;
break;

case 4:
//if
state = 121;
// Portrait, where 100 percent of the width is less than 100 percent of the height, uses the
// three-row grid from state 6; landscape or square uses the three-column grid from state 64.
if ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA) < anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA))) { 
state = 6;
}else 
{ 
state = 64;
}
break;

case 6:
//C
state = 7;
 
// Portrait grid: an _imtotal of 600x1000 gives _espacioblanco 73, _anchoboton 300, _altoboton
// (1000 - 146) / 3 = 284 and _uncuadro 854 / 6 = 142.
_espacioblanco=(int) (mostCurrent._imtotal.getHeight() * 7.3 / 100);
_anchoboton=(int) (mostCurrent._imtotal.getWidth() /2.0);
_altoboton=(int) ((mostCurrent._imtotal.getHeight() - _espacioblanco*2) / 3.0);
_uncuadro=0;
 
_uncuadro=(int) ((mostCurrent._imtotal.getHeight() - _espacioblanco*2) / 6.0);
break;

case 7:
//if
state = 10;
// Central message hotspot: with the numbers above it spans y from _top+357 to _top+641 and x from
// _left+142 to _left+426, the middle row of the grid. It is tested first, so it wins over every
// rectangle checked later.
if (_y>_top + _espacioblanco+_uncuadro*2 && _y<_top+_espacioblanco+_uncuadro*4 && _x> _left+_uncuadro && _x<_left+_uncuadro*3) { 
state = 9;
}
break;

case 9:
//C
state = 10;
 
// The panel is sized to 3 by 2 grid units, 426 by 284 in the example, and centred in the activity
// before its image is applied.
mostCurrent._panelmensaje.setWidth(_uncuadro*3);
mostCurrent._panelmensaje.setHeight(_uncuadro*2);
mostCurrent._panelmensaje.setTop((int) (mostCurrent._activity.getHeight() / 2.0 - mostCurrent._panelmensaje.getHeight()/2.0));
mostCurrent._panelmensaje.setLeft((int) (mostCurrent._activity.getWidth() / 2.0 -  mostCurrent._panelmensaje.getWidth()/2.0));
 
_bmpmensaje=new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
 
// The asset name depends on _idi, which activity_create restricts to six codes, so one message
// image per code is expected.
_bmpmensaje.Initialize(File.getDirAssets(),"mensaje" + _idi + ".png");
 
_d=new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
 
_d.Initialize((android.graphics.Bitmap)(_bmpmensaje.getObject()));
 
_d.setGravity(Gravity.FILL);
 
mostCurrent._panelmensaje.setBackground((android.graphics.drawable.Drawable)(_d.getObject()));
 
mostCurrent._panelmensaje.setVisible(anywheresoftware.b4a.keywords.Common.True);
 
// Returning here skips every other hotspot, so a single tap triggers at most one action.
mostCurrent._activity.Invalidate();
return;

case 10:
//C
state = 11;
 
_anchoinfo=0;
// _anchoinfo is 12.5 percent of the width; in portrait the top margin strip is split so its left
// part is the language hotspot and its rightmost _anchoinfo pixels the info hotspot.
_anchoinfo=(int) (12.5 * mostCurrent._imtotal.getWidth() / 100);
 
_rectidioma=new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
 
// Top margin strip from _left to the start of the info area, x 60 to 585 for _left 60, width 600
// and _anchoinfo 75.
_rectidioma.Initialize(_left,_top,_left+mostCurrent._imtotal.getWidth()-_anchoinfo,_espacioblanco+_top);
break;

case 11:
//if
state = 26;
if (_x>_rectidioma.getLeft() && _x<_rectidioma.getRight() && _y>_rectidioma.getTop()  && _y<_rectidioma.getBottom()) { 
state = 13;
}
break;

case 13:
//C
state = 14;
break;

case 14:
//Try
state = 25;
// Entering the try region: until state 25 any exception jumps to state 24, which logs it instead
// of propagating it.
catchState = 24;
state = 16;
break;

case 16:
//C
state = 17;
catchState = 24;
 
_intent1=new anywheresoftware.b4a.objects.IntentWrapper();
break;

case 17:
//if
state = 22;
// Opens the page for the current language code, falling back to the English page for any other
// code.
if (_idi.equals("es") || _idi.equals("en") || _idi.equals("fr") || _idi.equals("it") || _idi.equals("de") || _idi.equals("pt")) { 
state = 19;
}else 
{ 
state = 21;
}
break;

case 19:
//C
state = 22;
 
_intent1.Initialize("android.intent.action.VIEW","https://puzzle-app.example/" + _idi);
break;

case 21:
//C
state = 22;
 
_intent1.Initialize("android.intent.action.VIEW","https://puzzle-app.example/en");
break;

case 22:
//C
state = 25;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA, (Object)(_intent1.getObject()));
break;

case 24:
//C
state = 25;
catchState = 0;
// Catch step: the exception recorded by the outer handler is logged and the touch then ends
// without testing further hotspots.
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
break;

case 25:
//C
state = 26;
catchState = 0;
// Whether the browser opened or the attempt failed, the touch is finished.
return;

case 26:
//C
state = 27;
 
_rectinfo=new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
 
// Because _left is the centring offset, activity width minus _left is the right edge of _imtotal;
// with the example numbers the info area is x 585 to 660, right next to the language strip.
_rectinfo.Initialize(mostCurrent._activity.getWidth()-_left-_anchoinfo,_top,mostCurrent._activity.getWidth()-_left,_espacioblanco+_top);
break;

case 27:
//if
state = 30;
if (_x>_rectinfo.getLeft() && _x<_rectinfo.getRight() && _y>_rectinfo.getTop()  && _y<_rectinfo.getBottom()) { 
state = 29;
}
break;

case 29:
//C
state = 30;
 
// Shows the start panel again, the same one activity_resume shows while the Inicio file holds 0.
_mostrarpaneliniciorojo();
return;

case 30:
//C
state = 31;
 
_recpolicy=new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
 
// Bottom margin strip: activity height minus _top is the bottom edge of _imtotal, so the rectangle
// covers its last _espacioblanco pixels.
_recpolicy.Initialize(_left+0,mostCurrent._activity.getHeight()-_top-_espacioblanco,_left+mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight()-_top);
break;

case 31:
//if
state = 40;
if (_x>_recpolicy.getLeft() && _x<_recpolicy.getRight() && _y>_recpolicy.getTop()  && _y<_recpolicy.getBottom()) { 
state = 33;
}
break;

case 33:
//C
state = 34;
break;

case 34:
//Try
state = 39;
catchState = 38;
state = 36;
break;

case 36:
//C
state = 39;
catchState = 38;
 
_intent1=new anywheresoftware.b4a.objects.IntentWrapper();
 
// The policy page has one address for every language.
_intent1.Initialize("android.intent.action.VIEW","https://puzzle-app.example/pri");
 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA, (Object)(_intent1.getObject()));
break;

case 38:
//C
state = 39;
catchState = 0;
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
break;

case 39:
//C
state = 40;
catchState = 0;
return;

case 40:
//C
state = 41;
 
_rect1=new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
 
// Top-left button cell, below the top margin: x _left to _left+300 and y _top+73 to _top+357 in
// the example.
_rect1.Initialize(_left+0,_espacioblanco+_top,_anchoboton+_left,_altoboton+_espacioblanco+_top);
break;

case 41:
//if
state = 50;
if (_x>_rect1.getLeft() && _x<_rect1.getRight() && _y>_rect1.getTop()  && _y<_rect1.getBottom()) { 
state = 43;
}
break;

case 43:
//C
state = 44;
 
// Requests the camera permission and suspends on WaitFor; when activity_permissionresult fires,
// resume is called again with the permission name and the granted flag, which state 123 reads.
_rp.CheckAndRequest(processBA,"android.permission.CAMERA");
 
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 123;
return;

case 123:
//C
this.state = 44;
// result[0] and result[1] are the two values onRequestPermissionsResult packs for each permission.
_permission = (String) result[0];
_presult = (Boolean) result[1];
break;

case 44:
//if
state = 49;
// The camera screen opens only when the permission is granted; a refusal ends the touch with no
// action.
if (_presult) { 
state = 46;
}else 
{ 
state = 48;
}
break;

case 46:
//C
state = 49;
 
_btfoto();
return;

case 48:
//C
state = 49;
return;

case 49:
//C
state = 50;
break;

case 50:
//C
state = 51;
 
_rect2=new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
 
// Top-right button cell, next to rect1 in the same row.
_rect2.Initialize(_anchoboton+_left,_espacioblanco+_top,_anchoboton*2+_left,_altoboton+_espacioblanco+_top);
break;

case 51:
//if
state = 54;
if (_x>_rect2.getLeft() && _x<_rect2.getRight() && _y>_rect2.getTop()  && _y<_rect2.getBottom()) { 
state = 53;
}
break;

case 53:
//C
state = 54;
 
_btposit();
return;

case 54:
//C
state = 55;
 
_rect3=new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
 
// Bottom-left button cell in the third row, skipping the middle row that holds the message
// hotspot.
_rect3.Initialize(_left+0,_altoboton*2+_espacioblanco+_top,_anchoboton+_left,_altoboton*3+_espacioblanco+_top);
break;

case 55:
//if
state = 58;
if (_x>_rect3.getLeft() && _x<_rect3.getRight() && _y>_rect3.getTop()  && _y<_rect3.getBottom()) { 
state = 57;
}
break;

case 57:
//C
state = 58;
 
_btweb();
return;

case 58:
//C
state = 59;
 
_rect4=new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
 
// Bottom-right button cell, completing the two by two arrangement of button cells.
_rect4.Initialize(_anchoboton+_left,_altoboton*2+_espacioblanco+_top,_anchoboton*2+_left,_altoboton*3+_espacioblanco+_top);
break;

case 59:
//if
state = 62;
if (_x>_rect4.getLeft() && _x<_rect4.getRight() && _y>_rect4.getTop()  && _y<_rect4.getBottom()) { 
state = 61;
}
break;

case 61:
//C
state = 62;
 
_btabrir();
return;

// No hotspot matched; the portrait path ends through 121 and 122.
case 62:
//C
state = 121;
break;

case 64:
//C
state = 65;
 
// The landscape grid mirrors the portrait one with the axes swapped: an _imtotal of 1000x600 gives
// _espacioblanco 73, _anchoboton 284, _altoboton 300 and _uncuadro 142.
_espacioblanco=(int) (mostCurrent._imtotal.getWidth() * 7.3 / 100);
_anchoboton=(int) ((mostCurrent._imtotal.getWidth() - _espacioblanco*2)/ 3.0);
_altoboton=(int) (mostCurrent._imtotal.getHeight() /2.0);
_uncuadro=0;
 
_uncuadro=(int) ((mostCurrent._imtotal.getWidth() - _espacioblanco*2) / 6.0);
break;

case 65:
//if
state = 68;
// Central message hotspot in the middle column: x _left+357 to _left+641 and y _top+142 to
// _top+426 with those numbers.
if (_x>_left+_espacioblanco+_uncuadro*2 && _x<_left+_espacioblanco+_uncuadro*4 && _y>_top + _uncuadro && _y<_top+_uncuadro*3) { 
state = 67;
}
break;

case 67:
//C
state = 68;
 
mostCurrent._panelmensaje.setWidth(_uncuadro*3);
mostCurrent._panelmensaje.setHeight(_uncuadro*2);
mostCurrent._panelmensaje.setTop((int) (mostCurrent._activity.getHeight() / 2.0 - mostCurrent._panelmensaje.getHeight()/2.0));
mostCurrent._panelmensaje.setLeft((int) (mostCurrent._activity.getWidth() / 2.0 -  mostCurrent._panelmensaje.getWidth()/2.0));
 
_bmpmensaje=new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
 
_bmpmensaje.Initialize(File.getDirAssets(),"mensaje" + _idi + ".png");
 
_d=new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
 
_d.Initialize((android.graphics.Bitmap)(_bmpmensaje.getObject()));
 
_d.setGravity(Gravity.FILL);
 
mostCurrent._panelmensaje.setBackground((android.graphics.drawable.Drawable)(_d.getObject()));
 
mostCurrent._panelmensaje.setVisible(anywheresoftware.b4a.keywords.Common.True);
 
mostCurrent._activity.Invalidate();
return;

case 68:
//C
state = 69;
 
_rectidioma=new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
 
// The landscape language hotspot is the left margin strip over the full height.
_rectidioma.Initialize(_left,0,_left+_espacioblanco,mostCurrent._activity.getHeight()+_top);
break;

case 69:
//if
state = 84;
if (_x>_rectidioma.getLeft() && _x<_rectidioma.getRight() && _y>_rectidioma.getTop()  && _y<_rectidioma.getBottom()) { 
state = 71;
}
break;

case 71:
//C
state = 72;
break;

case 72:
//Try
state = 83;
catchState = 82;
state = 74;
break;

case 74:
//C
state = 75;
catchState = 82;
 
_intent1=new anywheresoftware.b4a.objects.IntentWrapper();
break;

case 75:
//if
state = 80;
if (_idi.equals("es") || _idi.equals("en") || _idi.equals("fr") || _idi.equals("it") || _idi.equals("de") || _idi.equals("pt")) { 
state = 77;
}else 
{ 
state = 79;
}
break;

case 77:
//C
state = 80;
 
_intent1.Initialize("android.intent.action.VIEW","https://puzzle-app.example/" + _idi);
break;

case 79:
//C
state = 80;
 
_intent1.Initialize("android.intent.action.VIEW","https://puzzle-app.example/en");
break;

case 80:
//C
state = 83;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA, (Object)(_intent1.getObject()));
break;

case 82:
//C
state = 83;
catchState = 0;
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
break;

case 83:
//C
state = 84;
catchState = 0;
return;

case 84:
//C
state = 85;
 
_anchoinfo=0;
// Here _anchoinfo is 12.5 percent of the height: the right margin strip is split into the info
// area on top and the policy area below it.
_anchoinfo=(int) (12.5 * mostCurrent._imtotal.getHeight() / 100);
 
_recpolicy=new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
 
// Right margin strip below the info area, from _top+_anchoinfo to the bottom edge of _imtotal.
_recpolicy.Initialize(mostCurrent._activity.getWidth()-_left-_espacioblanco,_top+_anchoinfo,mostCurrent._activity.getWidth()-_left,mostCurrent._activity.getHeight()-_top);
break;

case 85:
//if
state = 94;
if (_x>_recpolicy.getLeft() && _x<_recpolicy.getRight() && _y>_recpolicy.getTop()  && _y<_recpolicy.getBottom()) { 
state = 87;
}
break;

case 87:
//C
state = 88;
break;

case 88:
//Try
state = 93;
catchState = 92;
state = 90;
break;

case 90:
//C
state = 93;
catchState = 92;
 
_intent1=new anywheresoftware.b4a.objects.IntentWrapper();
 
_intent1.Initialize("android.intent.action.VIEW","https://puzzle-app.example/pri");
 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA, (Object)(_intent1.getObject()));
break;

case 92:
//C
state = 93;
catchState = 0;
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
break;

case 93:
//C
state = 94;
catchState = 0;
return;

case 94:
//C
state = 95;
 
_rectinfo=new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
 
// Top-right square of side _anchoinfo; since the policy strip starts at _top+_anchoinfo, the two
// areas do not overlap vertically.
_rectinfo.Initialize(mostCurrent._activity.getWidth()-_left-_anchoinfo,_top,mostCurrent._activity.getWidth()-_left,_anchoinfo+_top);
break;

case 95:
//if
state = 98;
if (_x>_rectinfo.getLeft() && _x<_rectinfo.getRight() && _y>_rectinfo.getTop()  && _y<_rectinfo.getBottom()) { 
state = 97;
}
break;

case 97:
//C
state = 98;
 
_mostrarpaneliniciorojo();
return;

case 98:
//C
state = 99;
 
_rect1=new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
 
// Left column of the top row, starting after the left margin.
_rect1.Initialize(_espacioblanco+_left,0+_top,_espacioblanco+_anchoboton+_left,_altoboton+_top);
break;

case 99:
//if
state = 108;
if (_x>_rect1.getLeft() && _x<_rect1.getRight() && _y>_rect1.getTop()  && _y<_rect1.getBottom()) { 
state = 101;
}
break;

case 101:
//C
state = 102;
 
_rp.CheckAndRequest(processBA,"android.permission.CAMERA");
 
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 124;
return;

case 124:
//C
this.state = 102;
_permission = (String) result[0];
_presult = (Boolean) result[1];
break;

case 102:
//if
state = 107;
if (_presult) { 
state = 104;
}else 
{ 
state = 106;
}
break;

case 104:
//C
state = 107;
 
_btfoto();
return;

case 106:
//C
state = 107;
return;

case 107:
//C
state = 108;
break;

case 108:
//C
state = 109;
 
_rect2=new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
 
// Right column of the top row; the middle column between the two is left to the message hotspot.
_rect2.Initialize(_espacioblanco+_anchoboton*2+_left,0+_top,_anchoboton*3+_espacioblanco+_left,_altoboton+_top);
break;

case 109:
//if
state = 112;
if (_x>_rect2.getLeft() && _x<_rect2.getRight() && _y>_rect2.getTop()  && _y<_rect2.getBottom()) { 
state = 111;
}
break;

case 111:
//C
state = 112;
 
_btposit();
return;

case 112:
//C
state = 113;
 
_rect3=new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
 
// Left column, bottom row.
_rect3.Initialize(_espacioblanco+_left,_altoboton+_top,_espacioblanco+_anchoboton+_left,_altoboton*2+_top);
break;

case 113:
//if
state = 116;
if (_x>_rect3.getLeft() && _x<_rect3.getRight() && _y>_rect3.getTop()  && _y<_rect3.getBottom()) { 
state = 115;
}
break;

case 115:
//C
state = 116;
 
_btweb();
return;

case 116:
//C
state = 117;
 
_rect4=new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
 
// Right column, bottom row.
_rect4.Initialize(_espacioblanco+_anchoboton*2+_left,_altoboton+_top,_anchoboton*3+_espacioblanco+_left,_altoboton*2+_top);
break;

case 117:
//if
state = 120;
if (_x>_rect4.getLeft() && _x<_rect4.getRight() && _y>_rect4.getTop()  && _y<_rect4.getBottom()) { 
state = 119;
}
break;

case 119:
//C
state = 120;
 
_btabrir();
return;

case 120:
//C
state = 121;
break;

case 121:
//C
state = 122;
break;

case 122:
//C
state = -1;
break;

default:
	 break;
	}
} catch (Exception e) {
	// Outside a try region the exception reaches the caller; inside one, control moves to its
	// catch step and the exception is recorded so LastException can report it there.
	if (catchState == 0)
		throw e;
	state = catchState;
	processBA.setLastException(e);
}
    }
}
}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
        // Set before anything else so static code and the layout poll see this instance.
        mostCurrent = this;
		// processBA is static, so it is built only on the first onCreate of the process; later
		// instances reuse it and instead finish any earlier instance that was paused without
		// finishing.
		if (processBA == null) {		
            processBA = new BA(this.getApplicationContext(), null, null, "com.jaldarel.kaos", "com.jaldarel.kaos.main");
            processBA.loadHtSubs(this.getClass());
            anywheresoftware.b4a.BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Stays marked paused until afterFirstLayout has raised activity_create and
        // activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// includeTitle is a constant false, so the title bar is always removed; requestFeature has
		// to come before setContentView.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        
		            // Clears the activity-level reference until afterFirstLayout installs the new
		            // one.
		            processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so WaitForLayout, which returns at once while the flag is true, runs again for
		// this instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true the layout poll is scheduled here after 5 ms;
        // otherwise this method schedules nothing.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then pins the layout params to
	 * the measured size before the activity code sizes views from it.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// Stops polling if the instance was paused meanwhile, since onPause clears
			// mostCurrent.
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
	 * Runs once per instance after the first real layout: builds activityBA, creates the globals
	 * and view wrappers, then raises activity_create followed by activity_resume.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout was pending.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.jaldarel.kaos", "com.jaldarel.kaos.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from zero for each new activity layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.jaldarel.kaos.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are reset only on the first call of the process, while the globals event
        // runs for every instance, before activity_create uses the wrappers it allocates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because activity_create runs app code during which this instance can stop
		// being the current one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt by reflection so items added during
        // activity_create appear.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
	/**
	 * Items are only collected here; Android asks for them later through onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	 @Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		 super.onCreateOptionsMenu(menu);
	        try {
                // The home button is enabled only when an activity_actionbarhomeclick handler
                // exists; reflection keeps this code loadable on APIs without ActionBar.
                if (processBA.subExists("activity_actionbarhomeclick")) {
	            	Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
	            			getClass().getMethod("getActionBar").invoke(this), true);
                }
            } catch (Exception e) {
            	e.printStackTrace();
			}
                   // A hook returning true takes over menu creation entirely.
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
				// setShowAsAction(1) is called only for items flagged addToBar, and only on API 11
				// or later.
				android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each click raises the item's lowercased event name plus _click, with the item title
			// as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
			
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This id is treated as the action-bar home button and forwarded as
    // activity_actionbarhomeclick; every other item gets the default handling.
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
    
    
    // Returns true regardless of the hook, so the menu is always allowed to show.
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
       // The focus event is raised only when a handler for it exists.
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
		return main.class;
	}
    /**
     * Cached results of subExists: null means not looked up yet, so each lookup happens once per
     * instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
		// Back on API 18 and later is posted to the handler and reported as consumed at once;
		// other keys are handled synchronously and reach the default handling only when the
		// handler returns false.
		if (onKeySubExist) {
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
    @Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null) 
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            // A null result is treated like true, so the key-up counts as consumed unless the
            // handler returns false.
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
		/**
		 * Returns true when the key was consumed. If activity_keypress returns false for Back, the
		 * activity finishes itself, which is how a posted Back event still closes it; other keys
		 * return false to the caller.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
		// Replacing the intent lets GetStartingIntent in activity_resume see the new one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout, so a pause before the first layout raises
        // nothing.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Cleared so the static handlers, ResumeMessage and WaitForLayout stop acting on this
        // instance.
        mostCurrent = null;

        // Remembered only when it is not finishing, so the next onCreate can finish it.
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
        // During the first resume activityBA is still null and afterFirstLayout raises
        // activity_resume itself; later resumes post it through ResumeMessage.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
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
        for (int i = 0;i < permissions.length;i++) {
            // Each permission becomes one activity_permissionresult event whose flag is true when
            // the grant result is 0, PERMISSION_GRANTED; the resumable touch handler waits on this
            // event.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * True when any of the listed activities currently has a non-null mostCurrent, that is, is between
 * resume and pause.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (camara.mostCurrent != null);
vis = vis | (desmontar.mostCurrent != null);
vis = vis | (montar.mostCurrent != null);
vis = vis | (pintar.mostCurrent != null);
vis = vis | (web.mostCurrent != null);
vis = vis | (modinter.mostCurrent != null);
return vis;}

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imtotal = null;
public anywheresoftware.b4j.object.JavaObject _nativeme = null;
public anywheresoftware.b4a.objects.PanelWrapper _paneliniciorojo = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelinicio = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelmensaje = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imcamera = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _impencil = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _impuzzle = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgaleria = null;
public anywheresoftware.b4a.objects.AnimationWrapper _a0 = null;
public anywheresoftware.b4a.objects.AnimationWrapper _a1 = null;
public anywheresoftware.b4a.objects.AnimationWrapper _a2 = null;
public anywheresoftware.b4a.objects.AnimationWrapper _a3 = null;
/**
 * _mipath is the folder holding the working images and the Inicio file; it starts empty.
 */
public static String _mipath = "";
public static String _directorio = "";
/**
 * _nombrearchivo names the current working image: G.jpg for downloads, a time-based name for
 * chosen or shared images.
 */
public static String _nombrearchivo = "";
public static anywheresoftware.b4a.phone.Phone.ContentChooser _chooser = null;
/**
 * _opcion is set to 1 when an image is imported or downloaded and to 2 when the drawing screen
 * opens from the grid.
 */
public static int _opcion = 0;
/**
 * _oldintent remembers the last starting intent that was acted on, so resuming with the same
 * intent does not import it again.
 */
public static anywheresoftware.b4a.objects.IntentWrapper _oldintent = null;
public static int _sublevel = 0;
/**
 * _frasekaos receives the text decoded from an image's pixel grid.
 */
public static String _frasekaos = "";
public static boolean _vienedemontar = false;
/**
 * _idi is the language code used in asset names, kept within six codes by activity_create.
 */
public static String _idi = "";
public static String _pais = "";
public static anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public httputils2service _httputils2service = null;
public com.jaldarel.kaos.camara _camara = null;
public com.jaldarel.kaos.desmontar _desmontar = null;
public com.jaldarel.kaos.montar _montar = null;
public com.jaldarel.kaos.pintar _pintar = null;
public com.jaldarel.kaos.web _web = null;
public com.jaldarel.kaos.varios _varios = null;
public com.jaldarel.kaos.starter _starter = null;
public com.jaldarel.kaos.modinter _modinter = null;
public com.jaldarel.kaos.firebasemessaging _firebasemessaging = null;

/**
 * Posted by onResume; it does nothing if another instance became current or this one was paused
 * before it ran, since the weak reference then no longer matches mostCurrent.
 */
private static class ResumeMessage implements Runnable {
    private  final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    public void run() {
        if (mostCurrent == null || mostCurrent != this.activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
    }
}

/**
 * Called delayed from _jobdone once the download is saved: decodes the pixel grid of G.jpg into
 * _frasekaos without the size or KAOS checks of _comprobarsieskaos, writes the bitmap back over
 * G.jpg as JPEG at quality 100 and opens montar.
 */
public static String  _abrirmontar() throws Exception{
_nombrearchivo = "G.jpg";
CanvasWrapper.BitmapWrapper _bmp = new CanvasWrapper.BitmapWrapper();
_bmp.Initialize(_mipath, _nombrearchivo);
CanvasWrapper.BitmapWrapper _bmpmutable = new CanvasWrapper.BitmapWrapper();
// Drawing into a mutable copy gives a bitmap that can be sampled and re-encoded; the decoded
// original is recycled right after to free its memory.
_bmpmutable.InitializeMutable(_bmp.getWidth(), _bmp.getHeight());
CanvasWrapper _cnv = new CanvasWrapper();
_cnv.Initialize2((android.graphics.Bitmap)(_bmpmutable.getObject()));
CanvasWrapper.RectWrapper _rect = new CanvasWrapper.RectWrapper();
_rect.Initialize(0, 0, _bmpmutable.getWidth(), _bmpmutable.getHeight());
_cnv.DrawBitmap((android.graphics.Bitmap)(_bmp.getObject()), (Rect) Common.Null, (Rect)(_rect.getObject()));
JavaObject _jo = new JavaObject();
_jo.setObject(_bmp.getObject());
_jo.RunMethod("recycle", (Object[]) Common.Null);
// sample a 5 x 24 grid of pixels, dark ones give "1"
int _anchocelda = (int) (_bmpmutable.getWidth() / 5.0);
// Cells are width/5 by height/24, truncated, so 800x960 gives 160 by 40; the sample is the
// top-left pixel of each cell, row by row, giving 120 bits.
int _altocelda = (int) (_bmpmutable.getHeight() / 24.0);
List _rgb = new List();
String _bits = "";
for (int _fila = 0; _fila <= 23; _fila++) {
for (int _col = 0; _col <= 4; _col++) {
_rgb.setObject((java.util.List)(mostCurrent._nativeme.RunMethod("listrgb", new Object[]{_bmpmutable.getObject(), _col * _anchocelda, _fila * _altocelda})));
// The three components arrive as strings from listrgb; an average above 127 counts as light and
// adds 0, otherwise 1, so 200,200,200 gives 0 and 30,60,90, averaging 60, gives 1.
if (((int) BA.ObjectToNumber(_rgb.Get(0)) + (int) BA.ObjectToNumber(_rgb.Get(1)) + (int) BA.ObjectToNumber(_rgb.Get(2))) / 3.0 > 127.0) {
_bits = _bits + "0";
} else {
_bits = _bits + "1";
}
}
}
String _texto = "";
int _total = _bits.length();
// Start positions are 1-based, 1, 6, up to 116, so the 120 bits become 24 five-bit slices, each
// passed to varios._cincopixel and appended.
for (int _pos = 1; _pos <= _total; _pos += 5) {
_texto = _texto + varios._cincopixel(mostCurrent.activityBA, varios._mid(mostCurrent.activityBA, _bits, _pos, 5));
}
_frasekaos = _texto;
File.OutputStreamWrapper _out = File.OpenOutput(_mipath, _nombrearchivo, false);
// Overwrites the source file, so the saved G.jpg is the re-encoded copy.
_bmpmutable.WriteToStream((java.io.OutputStream)(_out.getObject()), 100, BA.getEnumFromString(Bitmap.CompressFormat.class, "JPEG"));
_out.Close();
JavaObject _jo1 = new JavaObject();
_jo1.setObject(_bmpmutable.getObject());
_jo1.RunMethod("recycle", (Object[]) Common.Null);
Common.StartActivity(processBA, (Object)(montar.getObject()));
return "";
}

/**
 * Builds the start screen once the layout exists: the fitted background, four icon views with
 * pulsing animations, the language code and the hidden message and start panels.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.setColor(Colors.RGB(218, 211, 190));
CanvasWrapper.BitmapWrapper _bmp;
// Picks the portrait or landscape background by comparing the activity sides.
if (mostCurrent._activity.getWidth() < mostCurrent._activity.getHeight()) {
_bmp = Common.LoadBitmap(File.getDirAssets(), "k_ok1v.png");
} else {
_bmp = Common.LoadBitmap(File.getDirAssets(), "k_ok1h.png");
}
mostCurrent._imtotal.Initialize(mostCurrent.activityBA, "");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._imtotal.getObject()), 0, 0, Common.PerXToCurrent((float) (100), mostCurrent.activityBA), Common.PerYToCurrent((float) (100), mostCurrent.activityBA));
// keep the background's aspect ratio, centered
if ((double) _bmp.getWidth() / _bmp.getHeight() > (double) mostCurrent._imtotal.getWidth() / mostCurrent._imtotal.getHeight()) {
// The bitmap is relatively wider than the view, so the width is kept and the height scaled down,
// with the leftover split evenly above and below.
int _alto = (int) ((double) _bmp.getHeight() / _bmp.getWidth() * mostCurrent._imtotal.getWidth());
int _margen = (int) ((mostCurrent._imtotal.getHeight() - _alto) / 2.0);
mostCurrent._imtotal.setHeight(_alto);
mostCurrent._imtotal.setTop(_margen + mostCurrent._imtotal.getTop());
} else {
// Otherwise the height is kept: a 1000x2000 bitmap in a 1080x1920 view gives width 0.5 x 1920 =
// 960 and a left margin of (1080 - 960) / 2 = 60.
int _ancho = (int) ((double) _bmp.getWidth() / _bmp.getHeight() * mostCurrent._imtotal.getHeight());
int _margen = (int) ((mostCurrent._imtotal.getWidth() - _ancho) / 2.0);
mostCurrent._imtotal.setWidth(_ancho);
mostCurrent._imtotal.setLeft(_margen + mostCurrent._imtotal.getLeft());
}
mostCurrent._imtotal.setGravity(Gravity.FILL);
CanvasWrapper _cnv = new CanvasWrapper();
_cnv.Initialize((android.view.View)(mostCurrent._imtotal.getObject()));
CanvasWrapper.RectWrapper _rect = new CanvasWrapper.RectWrapper();
_rect.Initialize(0, 0, mostCurrent._imtotal.getWidth(), mostCurrent._imtotal.getHeight());
// The background is drawn into the view through a canvas, stretched into the already
// aspect-corrected rectangle.
_cnv.DrawBitmap((android.graphics.Bitmap)(_bmp.getObject()), (Rect) Common.Null, (Rect)(_rect.getObject()));
JavaObject _jo = new JavaObject();
_jo.setObject(_bmp.getObject());
_jo.RunMethod("recycle", (Object[]) Common.Null);
if (mostCurrent._activity.getWidth() < mostCurrent._activity.getHeight()) {
// Portrait placement: two squares of side _lado per row, inset 1.32 percent of the width from each
// side and 7.3 percent of the height from the top; _top2 mirrors _top so the lower row ends as far
// above the bottom. An _imtotal of 960x1920 at left 60, top 0 gives _top 140, _left 72, _lado 467,
// _left2 540, _top2 1313.
int _top = (int) (mostCurrent._imtotal.getHeight() * 7.3 / 100.0 + mostCurrent._imtotal.getTop());
int _left = (int) (mostCurrent._imtotal.getWidth() * 1.32 / 100.0 + mostCurrent._imtotal.getLeft());
int _lado = (int) (mostCurrent._imtotal.getWidth() / 2.0 - mostCurrent._imtotal.getWidth() * 1.32 / 100.0);
int _left2 = (int) (mostCurrent._imtotal.getWidth() - mostCurrent._imtotal.getWidth() * 1.32 / 100.0 - _lado + mostCurrent._imtotal.getLeft());
int _top2 = mostCurrent._imtotal.getHeight() + 2 * mostCurrent._imtotal.getTop() - _top - _lado;
mostCurrent._imcamera.Initialize(mostCurrent.activityBA, "");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._imcamera.getObject()), _left, _top, _lado, _lado);
mostCurrent._imcamera.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(), "IniCamera.png").getObject()));
mostCurrent._imcamera.setGravity(Gravity.FILL);
mostCurrent._impencil.Initialize(mostCurrent.activityBA, "");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._impencil.getObject()), _left2, _top, _lado, _lado);
mostCurrent._impencil.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(), "IniPencil.png").getObject()));
mostCurrent._impencil.setGravity(Gravity.FILL);
mostCurrent._impuzzle.Initialize(mostCurrent.activityBA, "");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._impuzzle.getObject()), _left, _top2, _lado, _lado);
mostCurrent._impuzzle.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(), "IniPuzzle.png").getObject()));
mostCurrent._impuzzle.setGravity(Gravity.FILL);
mostCurrent._imgaleria.Initialize(mostCurrent.activityBA, "");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._imgaleria.getObject()), _left2, _top2, _lado, _lado);
mostCurrent._imgaleria.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(), "IniGaleria.png").getObject()));
mostCurrent._imgaleria.setGravity(Gravity.FILL);
} else {
// Landscape placement: squares of side half the height minus a 1.32 percent top inset, the second
// column two sides to the right of the first, leaving one side of gap between them.
int _top = (int) (mostCurrent._imtotal.getHeight() * 1.32 / 100.0);
int _top2 = (int) (mostCurrent._imtotal.getHeight() / 2.0);
int _left = (int) (mostCurrent._imtotal.getWidth() * 7.3 / 100.0 + mostCurrent._imtotal.getLeft());
int _lado = (int) (mostCurrent._imtotal.getHeight() / 2.0 - _top);
int _left2 = _left + _lado * 2;
mostCurrent._imcamera.Initialize(mostCurrent.activityBA, "");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._imcamera.getObject()), _left, _top, _lado, _lado);
mostCurrent._imcamera.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(), "IniCamera.png").getObject()));
mostCurrent._imcamera.setGravity(Gravity.FILL);
mostCurrent._impencil.Initialize(mostCurrent.activityBA, "");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._impencil.getObject()), _left2, _top, _lado, _lado);
mostCurrent._impencil.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(), "IniPencil.png").getObject()));
mostCurrent._impencil.setGravity(Gravity.FILL);
mostCurrent._impuzzle.Initialize(mostCurrent.activityBA, "");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._impuzzle.getObject()), _left, _top2, _lado, _lado);
mostCurrent._impuzzle.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(), "IniPuzzle.png").getObject()));
mostCurrent._impuzzle.setGravity(Gravity.FILL);
mostCurrent._imgaleria.Initialize(mostCurrent.activityBA, "");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._imgaleria.getObject()), _left2, _top2, _lado, _lado);
mostCurrent._imgaleria.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(), "IniGaleria.png").getObject()));
mostCurrent._imgaleria.setGravity(Gravity.FILL);
}
// Each icon scales about its centre between full size and 90 percent over 600 ms, repeating
// forever (-1) and reversing each time, so it pulses.
mostCurrent._a0.InitializeScaleCenter(mostCurrent.activityBA, "", (float) (1), (float) (1), (float) (0.9), (float) (0.9), (android.view.View)(mostCurrent._imcamera.getObject()));
mostCurrent._a0.setDuration((long) (600));
mostCurrent._a0.setRepeatCount((int) (-1));
mostCurrent._a0.setRepeatMode(mostCurrent._a0.REPEAT_REVERSE);
mostCurrent._a0.Start((android.view.View)(mostCurrent._imcamera.getObject()));
mostCurrent._a1.InitializeScaleCenter(mostCurrent.activityBA, "", (float) (1), (float) (1), (float) (0.9), (float) (0.9), (android.view.View)(mostCurrent._impencil.getObject()));
mostCurrent._a1.setDuration((long) (600));
mostCurrent._a1.setRepeatCount((int) (-1));
mostCurrent._a1.setRepeatMode(mostCurrent._a1.REPEAT_REVERSE);
mostCurrent._a1.Start((android.view.View)(mostCurrent._impencil.getObject()));
mostCurrent._a2.InitializeScaleCenter(mostCurrent.activityBA, "", (float) (1), (float) (1), (float) (0.9), (float) (0.9), (android.view.View)(mostCurrent._impuzzle.getObject()));
mostCurrent._a2.setDuration((long) (600));
mostCurrent._a2.setRepeatCount((int) (-1));
mostCurrent._a2.setRepeatMode(mostCurrent._a2.REPEAT_REVERSE);
mostCurrent._a2.Start((android.view.View)(mostCurrent._impuzzle.getObject()));
mostCurrent._a3.InitializeScaleCenter(mostCurrent.activityBA, "", (float) (1), (float) (1), (float) (0.9), (float) (0.9), (android.view.View)(mostCurrent._imgaleria.getObject()));
mostCurrent._a3.setDuration((long) (600));
mostCurrent._a3.setRepeatCount((int) (-1));
mostCurrent._a3.setRepeatMode(mostCurrent._a3.REPEAT_REVERSE);
mostCurrent._a3.Start((android.view.View)(mostCurrent._imgaleria.getObject()));
mostCurrent._activity.Invalidate();
// The chooser is a process global, so it is set up only on the first create of the process; its
// events use the chooser prefix.
if (_firsttime) {
_chooser.Initialize("chooser");
}
mostCurrent._nativeme.InitializeContext(processBA);
// Language and country come from the default Locale through Idiomaa and Pais, called by name on
// _nativeme.
_idi = BA.ObjectToString(mostCurrent._nativeme.RunMethod("Idiomaa", (Object[]) Common.Null));
_pais = BA.ObjectToString(mostCurrent._nativeme.RunMethod("Pais", (Object[]) Common.Null));
// ca, gl and eu map to es, then anything outside es, en, fr, it, de and pt becomes en, so ja gives
// en.
if (_idi.equals("ca") || _idi.equals("gl") || _idi.equals("eu")) {
_idi = "es";
}
if (Common.Not(_idi.equals("es") || _idi.equals("en") || _idi.equals("fr") || _idi.equals("it") || _idi.equals("de") || _idi.equals("pt"))) {
_idi = "en";
}
mostCurrent._panelmensaje.Initialize(mostCurrent.activityBA, "PanelMensaje");
// Created small and hidden; the touch handler sizes, centres and fills it before showing it.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelmensaje.getObject()), 0, 0, Common.PerXToCurrent((float) (10), mostCurrent.activityBA), Common.PerYToCurrent((float) (10), mostCurrent.activityBA));
mostCurrent._panelmensaje.setVisible(Common.False);
mostCurrent._paneliniciorojo.Initialize(mostCurrent.activityBA, "");
// Full-screen backdrop holding the start panel; it stays hidden until _mostrarpaneliniciorojo
// shows it.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._paneliniciorojo.getObject()), 0, 0, Common.PerXToCurrent((float) (100), mostCurrent.activityBA), Common.PerYToCurrent((float) (100), mostCurrent.activityBA));
mostCurrent._paneliniciorojo.setColor(Colors.RGB(235, 233, 221));
mostCurrent._panelinicio.Initialize(mostCurrent.activityBA, "PanelInicio");
mostCurrent._paneliniciorojo.AddView((android.view.View)(mostCurrent._panelinicio.getObject()), 0, 0, Common.PerXToCurrent((float) (100), mostCurrent.activityBA), Common.PerYToCurrent((float) (100), mostCurrent.activityBA));
mostCurrent._panelinicio.setColor(Colors.RGB(235, 233, 221));
mostCurrent._paneliniciorojo.setVisible(Common.False);
varios._buscarpath(mostCurrent.activityBA);
return "";
}

/**
 * Back hides the start panel when it is visible and reports the key as consumed; in every other
 * case it returns false, which lets Back finish the activity.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode == KeyCodes.KEYCODE_BACK) {
if (mostCurrent._paneliniciorojo.getVisible()) {
mostCurrent._paneliniciorojo.setVisible(Common.False);
mostCurrent._activity.Invalidate();
return true;
}
return false;
}
return false;
}

public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}

/**
 * Runs on every resume: shows the start panel unless the Inicio file holds something other than 0,
 * then handles a notification intent or an image shared to the app.
 */
public static String  _activity_resume() throws Exception{
String _inicio = "0";
// A missing file counts as 0, so the panel is shown.
if (File.Exists(_mipath, "Inicio")) {
_inicio = File.ReadString(_mipath, "Inicio");
}
if (_inicio.equals("0")) {
_mostrarpaneliniciorojo();
}
IntentWrapper _in = mostCurrent._activity.GetStartingIntent();
// Acts on a notification tag only once per intent, by comparing with _oldintent.
if (_in.IsInitialized() && !_in.equals(_oldintent) && _in.HasExtra("Notification_Tag")) {
_oldintent = _in;
Common.Log("Activity started from notification. Tag: " + BA.ObjectToString(_in.GetExtra("Notification_Tag")));
try {
// The tag is split on <EOF>; only a first part of 0 is handled, and its second part is the
// download address. A tag without a second part throws, and the catch hides the progress dialog.
String[] _data = Regex.Split("<EOF>", BA.ObjectToString(_in.GetExtra("Notification_Tag")));
switch (BA.switchObjectToInt(true, _data[0].equals("0"))) {
case 0: {
// The previous image is deleted before the download starts, so none remains if the download fails.
if (File.Exists(_mipath, "G.jpg")) {
File.Delete(_mipath, "G.jpg");
}
_opcion = 1;
Common.ProgressDialogShow(mostCurrent.activityBA, BA.ObjectToCharSequence(varios._traducirdownloading(mostCurrent.activityBA)));
httpjob _j = new httpjob();
// The job's completion is delivered to this module's _jobdone.
_j._initialize(processBA, "j", getObject());
Common.Log("Data(1) : " + _data[1]);
_j._download(_data[1]);
break; }
default:
break;
}
} catch (Exception e) {
processBA.setLastException(e);
Common.ProgressDialogHide();
Common.Log(BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
}
}
if (_isrelevantintent(mostCurrent._activity.GetStartingIntent())) {
JavaObject _jo = new JavaObject();
_jo.setObject(mostCurrent._activity.GetStartingIntent().getObject());
// The shared stream URI, as a string, is the source opened under ContentDir below.
String _uri = BA.ObjectToString(_jo.RunMethod("getParcelableExtra", new Object[]{"android.intent.extra.STREAM"}));
_opcion = 1;
try {
_nombrearchivo = "";
// The copy is named from the current time in milliseconds, so each import gets its own file.
_nombrearchivo = BA.NumberToString(DateTime.getNow()) + ".jpg";
File.InputStreamWrapper _inp = File.OpenInput("ContentDir", _uri);
File.OutputStreamWrapper _out = File.OpenOutput(_mipath, _nombrearchivo, false);
File.Copy2((java.io.InputStream)(_inp.getObject()), (java.io.OutputStream)(_out.getObject()));
_inp.Close();
_out.Close();
_directorio = _mipath;
// The check reads the copy back from _mipath under _nombrearchivo, so both must be set before this
// call.
_comprobarsieskaos();
} catch (Exception e) {
processBA.setLastException(e);
Common.Log("MAIN : " + BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
}
}
return "";
}

public static void  _activity_touch(int _action, float _x, float _y) throws Exception{
// A new state machine per touch; parent is null, and all view access goes through mostCurrent.
ResumableSub_Activity_Touch rsub = new ResumableSub_Activity_Touch(null, _action, _x, _y);
rsub.resume(processBA, null);
}

/**
 * Has no body; the resumable touch handler receives the same event name through WaitFor.
 */
public static void  _activity_permissionresult(String _permission, boolean _result) throws Exception{
}

public static String  _btabrir() throws Exception{
// Opens the content chooser for any image type; its result arrives in _chooser_result.
_chooser.Show(processBA, "image/*", "Choose image");
return "";
}

public static String  _btfoto() throws Exception{
Common.StartActivity(processBA, (Object)(camara.getObject()));
return "";
}

public static String  _btposit() throws Exception{
// _opcion 2 is set before pintar opens, while _btfoto and _btweb leave it unchanged.
_opcion = 2;
Common.StartActivity(processBA, (Object)(pintar.getObject()));
return "";
}

public static String  _btweb() throws Exception{
Common.StartActivity(processBA, (Object)(web.getObject()));
return "";
}

/**
 * On success copies the chosen file into _mipath under a new time-based name and checks it; on
 * failure it logs and closes whichever stream was opened. A cancelled choice does nothing.
 */
public static String  _chooser_result(boolean _success, String _dir, String _filename) throws Exception{
if (_success) {
_opcion = 1;
File.InputStreamWrapper _inp = null;
File.OutputStreamWrapper _out = null;
try {
_nombrearchivo = "";
_nombrearchivo = BA.NumberToString(DateTime.getNow()) + ".jpg";
_inp = File.OpenInput(_dir, _filename);
_out = File.OpenOutput(_mipath, _nombrearchivo, false);
File.Copy2((java.io.InputStream)(_inp.getObject()), (java.io.OutputStream)(_out.getObject()));
_inp.Close();
_out.Close();
_directorio = _mipath;
_comprobarsieskaos();
} catch (Exception e) {
processBA.setLastException(e);
Common.Log(BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
if (_inp != null) _inp.Close();
if (_out != null) _out.Close();
}
}
return "";
}

/**
 * Opens montar when the image at _mipath under _nombrearchivo decodes to text framed by KAOS,
 * otherwise pintar; any exception is logged and no screen opens.
 */
public static String  _comprobarsieskaos() throws Exception{
try {
CanvasWrapper.BitmapWrapper _bmp = new CanvasWrapper.BitmapWrapper();
_bmp.Initialize(_mipath, _nombrearchivo);
CanvasWrapper.BitmapWrapper _bmpmutable = new CanvasWrapper.BitmapWrapper();
_bmpmutable.InitializeMutable(_bmp.getWidth(), _bmp.getHeight());
CanvasWrapper _cnv = new CanvasWrapper();
_cnv.Initialize2((android.graphics.Bitmap)(_bmpmutable.getObject()));
CanvasWrapper.RectWrapper _rect = new CanvasWrapper.RectWrapper();
_rect.Initialize(0, 0, _bmpmutable.getWidth(), _bmpmutable.getHeight());
_cnv.DrawBitmap((android.graphics.Bitmap)(_bmp.getObject()), (Rect) Common.Null, (Rect)(_rect.getObject()));
JavaObject _jo = new JavaObject();
_jo.setObject(_bmp.getObject());
_jo.RunMethod("recycle", (Object[]) Common.Null);
// Only images up to 1024 on each side whose sides are multiples of 8 are decoded: 800x960
// qualifies, while 1030x800 or 1000x802 go straight to pintar.
if (_bmpmutable.getWidth() <= 1024 && _bmpmutable.getHeight() <= 1024) {
if (_bmpmutable.getWidth() % 8 == 0 && _bmpmutable.getHeight() % 8 == 0) {
// sample a 5 x 24 grid of pixels, dark ones give "1"
int _anchocelda = (int) (_bmpmutable.getWidth() / 5.0);
// Same 5 by 24 sampling as _abrirmontar, giving 120 bits and 24 decoded pieces.
int _altocelda = (int) (_bmpmutable.getHeight() / 24.0);
List _rgb = new List();
String _bits = "";
for (int _fila = 0; _fila <= 23; _fila++) {
for (int _col = 0; _col <= 4; _col++) {
_rgb.setObject((java.util.List)(mostCurrent._nativeme.RunMethod("listrgb", new Object[]{_bmpmutable.getObject(), _col * _anchocelda, _fila * _altocelda})));
if (((int) BA.ObjectToNumber(_rgb.Get(0)) + (int) BA.ObjectToNumber(_rgb.Get(1)) + (int) BA.ObjectToNumber(_rgb.Get(2))) / 3.0 > 127.0) {
_bits = _bits + "0";
} else {
_bits = _bits + "1";
}
}
}
String _texto = "";
int _total = _bits.length();
for (int _pos = 1; _pos <= _total; _pos += 5) {
_texto = _texto + varios._cincopixel(mostCurrent.activityBA, varios._mid(mostCurrent.activityBA, _bits, _pos, 5));
}
Common.Log("cuadricula Main      : " + _texto);
// Accepted text must start and end with KAOS and contain no Z; only then is it stored in
// _frasekaos.
if (_texto.startsWith("KAOS") && _texto.endsWith("KAOS") && !_texto.contains("Z")) {
_frasekaos = _texto;
Common.StartActivity(processBA, (Object)(montar.getObject()));
} else {
Common.StartActivity(processBA, (Object)(pintar.getObject()));
}
} else {
Common.StartActivity(processBA, (Object)(pintar.getObject()));
}
} else {
Common.StartActivity(processBA, (Object)(pintar.getObject()));
}
// The mutable copy is recycled after whichever screen was started.
JavaObject _jo1 = new JavaObject();
_jo1.setObject(_bmpmutable.getObject());
_jo1.RunMethod("recycle", (Object[]) Common.Null);
} catch (Exception e) {
processBA.setLastException(e);
Common.Log(BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
}
return "";
}

/**
 * Allocates new view and animation wrappers for the current instance; _activity_create initializes
 * them and adds them to the layout.
 */
public static String  _globals() throws Exception{
mostCurrent._imtotal = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._nativeme = new anywheresoftware.b4j.object.JavaObject();
mostCurrent._paneliniciorojo = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelinicio = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelmensaje = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imcamera = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._impencil = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._impuzzle = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgaleria = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._a0 = new anywheresoftware.b4a.objects.AnimationWrapper();
mostCurrent._a1 = new anywheresoftware.b4a.objects.AnimationWrapper();
mostCurrent._a2 = new anywheresoftware.b4a.objects.AnimationWrapper();
mostCurrent._a3 = new anywheresoftware.b4a.objects.AnimationWrapper();
return "";
}

public static boolean  _isrelevantintent(IntentWrapper _in) throws Exception{
// Only an initialized intent with action SEND that differs from _oldintent counts, and it is
// recorded so later resumes skip it.
if (_in.IsInitialized() && !_in.equals(_oldintent) && _in.getAction().equals("android.intent.action.SEND")) {
_oldintent = _in;
return true;
}
return false;
}

/**
 * On success saves the download as G.jpg and schedules abrirMontar to run after this event
 * returns; when nothing throws, the progress dialog is hidden and the job released.
 */
public static String  _jobdone(httpjob _job) throws Exception{
try {
if (_job._success) {
Common.Log(_job._jobname);
File.OutputStreamWrapper _out = File.OpenOutput(_mipath, "G.jpg", false);
File.Copy2((java.io.InputStream)(_job._getinputstream().getObject()), (java.io.OutputStream)(_out.getObject()));
_out.Close();
Common.CallSubDelayed(processBA, getObject(), "abrirMontar");
}
Common.ProgressDialogHide();
_job._release();
} catch (Exception e) {
processBA.setLastException(e);
Common.ProgressDialogHide();
Common.Log(BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
}
return "";
}

/**
 * Shows the full-screen backdrop and draws the language-specific start image, fitted to
 * panelinicio with the same aspect rule as the background.
 */
public static String  _mostrarpaneliniciorojo() throws Exception{
mostCurrent._paneliniciorojo.setVisible(Common.True);
String _sufijo;
if (mostCurrent._activity.getWidth() < mostCurrent._activity.getHeight()) {
_sufijo = ".png";
} else {
_sufijo = "h.png";
}
// With _idi en in landscape the asset is inicioenh.png, in portrait inicioen.png.
CanvasWrapper.BitmapWrapper _bmp = Common.LoadBitmap(File.getDirAssets(), "inicio" + _idi + _sufijo);
CanvasWrapper _cnv = new CanvasWrapper();
if ((double) _bmp.getWidth() / _bmp.getHeight() > (double) mostCurrent._panelinicio.getWidth() / mostCurrent._panelinicio.getHeight()) {
int _alto = (int) ((double) _bmp.getHeight() / _bmp.getWidth() * mostCurrent._panelinicio.getWidth());
int _margen = (int) ((mostCurrent._panelinicio.getHeight() - _alto) / 2.0);
mostCurrent._panelinicio.setHeight(_alto);
mostCurrent._panelinicio.setTop(_margen + mostCurrent._panelinicio.getTop());
} else {
int _ancho = (int) ((double) _bmp.getWidth() / _bmp.getHeight() * mostCurrent._panelinicio.getHeight());
int _margen = (int) ((mostCurrent._panelinicio.getWidth() - _ancho) / 2.0);
mostCurrent._panelinicio.setWidth(_ancho);
mostCurrent._panelinicio.setLeft(_margen + mostCurrent._panelinicio.getLeft());
}
_cnv.Initialize((android.view.View)(mostCurrent._panelinicio.getObject()));
CanvasWrapper.RectWrapper _rect = new CanvasWrapper.RectWrapper();
_rect.Initialize(0, 0, mostCurrent._panelinicio.getWidth(), mostCurrent._panelinicio.getHeight());
_cnv.DrawBitmap((android.graphics.Bitmap)(_bmp.getObject()), (Rect) Common.Null, (Rect)(_rect.getObject()));
JavaObject _jo = new JavaObject();
_jo.setObject(_bmp.getObject());
_jo.RunMethod("recycle", (Object[]) Common.Null);
return "";
}

public static String  _panelinicio_touch(int _action, float _x, float _y) throws Exception{
if (_action == mostCurrent._activity.ACTION_UP) {
// Case 0 is portrait and case 1 landscape; an exactly square activity matches neither and ignores
// taps.
switch (BA.switchObjectToInt(true, Common.PerXToCurrent((float) (100), mostCurrent.activityBA) < Common.PerYToCurrent((float) (100), mostCurrent.activityBA), Common.PerXToCurrent((float) (100), mostCurrent.activityBA) > Common.PerYToCurrent((float) (100), mostCurrent.activityBA))) {
case 0: {
// In portrait a corner cell is an eighth of the panel width; the top-right cell closes the panel,
// and the bottom-right one also writes 1 to Inicio so activity_resume stops showing it.
int _celda = (int) (mostCurrent._panelinicio.getWidth() / 8.0);
if (_x > _celda * 7 && _y < _celda) {
mostCurrent._paneliniciorojo.setVisible(Common.False);
mostCurrent._activity.Invalidate();
}
if (_x > _celda * 7 && _y > mostCurrent._panelinicio.getHeight() - _celda) {
// The file is rewritten only if it already exists; without it activity_resume keeps treating the
// value as 0.
if (File.Exists(_mipath, "Inicio")) {
File.WriteString(_mipath, "Inicio", "1");
}
mostCurrent._paneliniciorojo.setVisible(Common.False);
mostCurrent._activity.Invalidate();
}
break; }
case 1: {
// Landscape sizes the corner cells from an eighth of the panel height instead.
int _celda = (int) (mostCurrent._panelinicio.getHeight() / 8.0);
if (_x > mostCurrent._panelinicio.getWidth() - _celda && _y < _celda) {
mostCurrent._paneliniciorojo.setVisible(Common.False);
mostCurrent._activity.Invalidate();
}
if (_x > mostCurrent._panelinicio.getWidth() - _celda && _y > mostCurrent._panelinicio.getHeight() - _celda) {
if (File.Exists(_mipath, "Inicio")) {
File.WriteString(_mipath, "Inicio", "1");
}
mostCurrent._paneliniciorojo.setVisible(Common.False);
mostCurrent._activity.Invalidate();
}
break; }
default:
break;
}
}
return "";
}

public static String  _panelmensaje_touch(int _action, float _x, float _y) throws Exception{
if (_action == mostCurrent._activity.ACTION_UP) {
// Closes on a tap in the top-right square whose side is a quarter of the panel height, 71 for a
// panel 284 high.
int _celda = (int) (mostCurrent._panelmensaje.getHeight() / 4.0);
if (_x > mostCurrent._panelmensaje.getWidth() - _celda && _y < _celda) {
mostCurrent._panelmensaje.setVisible(Common.False);
}
}
return "";
}

/**
 * The first call in the process resets the process globals of every module; a failure is rethrown
 * unchecked.
 */
public static void initializeProcessGlobals() {
    
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
httputils2service._process_globals();
main._process_globals();
camara._process_globals();
desmontar._process_globals();
montar._process_globals();
pintar._process_globals();
web._process_globals();
varios._process_globals();
starter._process_globals();
modinter._process_globals();
firebasemessaging._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}

/**
 * Resets this module's process globals: empty strings, zero counters and fresh chooser, intent and
 * permissions objects.
 */
public static String  _process_globals() throws Exception{
_mipath = "";
_directorio = "";
_nombrearchivo = "";
_chooser = new anywheresoftware.b4a.phone.Phone.ContentChooser();
_opcion = 0;
_oldintent = new anywheresoftware.b4a.objects.IntentWrapper();
_sublevel = 0;
_frasekaos = "";
_vienedemontar = false;
_idi = "";
_pais = "";
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}

/**
 * Returns the red component, 0 to 255, of one pixel.
 */
public int rojo(Bitmap bitmap, int x, int y) {
    return Color.red(bitmap.getPixel(x, y));
}

/**
 * Returns red, green and blue of one pixel as decimal strings, which the grid decoders convert
 * back to numbers; it is reached through _nativeme.RunMethod by the name listrgb, and getPixel
 * throws when x or y lies outside the bitmap.
 */
public java.util.List listrgb(Bitmap bitmap, int x, int y) {
    ArrayList<String> rgb = new ArrayList<String>();
    int pixel = bitmap.getPixel(x, y);
    rgb.add(String.valueOf(Color.red(pixel)));
    rgb.add(String.valueOf(Color.green(pixel)));
    rgb.add(String.valueOf(Color.blue(pixel)));
    return rgb;
}

/**
 * Language code of the default locale, which activity_create then normalises.
 */
public String Idiomaa() {
    return Locale.getDefault().getLanguage();
}

/**
 * Country code of the default locale, stored in _pais.
 */
public String Pais() {
    return Locale.getDefault().getCountry();
}
}
