/*
 * Holds stateless helpers that other modules call for screen sizing, storage setup, image and
 * geometry work, puzzle piece orders and localized text. The only shared state is a set of fields
 * in main: the storage root, the current sublevel and the language code, all reached through
 * mostCurrent. The folder setup here assigns the storage root, so it has to run before any code
 * elsewhere reads that path. The text helpers read the language code, so main must set it before
 * they are called. Every method is static, and the module is never instantiated as an object.
 */
package com.jaldarel.kaos;

import android.graphics.Bitmap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.samples.httputils2.httputils2service;
import anywheresoftware.b4j.object.JavaObject;

public class varios {
/**
 * Static methods reach other modules' static fields through this instance's module fields (for
 * example mostCurrent._main._mipath). Those fields stay null, which a static access allows.
 */
private static varios mostCurrent = new varios();
/**
 * A code module has no instance to hand out, so this always throws instead of returning a value.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
 /**
  * These module references are declared but never assigned. The static methods use only the _main
  * slot, as a qualifier for main's static fields.
  */
 public Common __c = null;
public httputils2service _httputils2service = null;
public com.jaldarel.kaos.main _main = null;
public com.jaldarel.kaos.camara _camara = null;
public com.jaldarel.kaos.desmontar _desmontar = null;
public com.jaldarel.kaos.montar _montar = null;
public com.jaldarel.kaos.pintar _pintar = null;
public com.jaldarel.kaos.web _web = null;
public com.jaldarel.kaos.starter _starter = null;
public com.jaldarel.kaos.modinter _modinter = null;
public com.jaldarel.kaos.firebasemessaging _firebasemessaging = null;
/**
 * Returns a banner height in pixels, picked from three size bands of the screen height in dips.
 */
public static int  _activar_publicidad(anywheresoftware.b4a.BA _ba) throws Exception{
float _h = 0f;
// banner height chosen from the screen height in dips
_h = (float) ((Common.GetDeviceLayoutValues(_ba).Height)/(double)(Common.GetDeviceLayoutValues(_ba).Scale));
if (_h<=400) { 
if (true) return Common.DipToCurrent((int) (32));
 }else if(_h>400 && _h<=720) { 
if (true) return Common.DipToCurrent((int) (50));
 }else if(_h>720) { 
if (true) return Common.DipToCurrent((int) (90));
 }else {
if (true) return Common.DipToCurrent((int) (50));
 };
return 0;
}
/**
 * Sets main._mipath to the app's external directory under "KAOS" and makes sure its subfolders
 * exist. Calling it again is harmless, because each folder or file is created only when Exists
 * reports it missing.
 */
public static String  _buscarpath(anywheresoftware.b4a.BA _ba) throws Exception{
mostCurrent._main._mipath = new RuntimePermissions().GetSafeDirDefaultExternal("KAOS");
// The root is checked and created first, so the later MakeDir calls always have a parent
// directory.
if (Common.File.Exists(mostCurrent._main._mipath,"")==Common.False) { 
Common.File.MakeDir(mostCurrent._main._mipath,"");};
if (Common.File.Exists(mostCurrent._main._mipath+"/Photos/","")==Common.False) { 
Common.File.MakeDir(mostCurrent._main._mipath,"Photos");};
if (Common.File.Exists(mostCurrent._main._mipath +"/Kaos/","")==Common.False) { 
Common.File.MakeDir(mostCurrent._main._mipath,"Kaos");};
// "Inicio" is written with "0" only when the file is absent, so a value stored on an earlier run
// is never overwritten here.
if (Common.File.Exists(mostCurrent._main._mipath,"Inicio")==Common.False) { 
Common.File.WriteString(mostCurrent._main._mipath,"Inicio","0");};
if (Common.File.Exists(mostCurrent._main._mipath +"/solved/","")==Common.False) { 
Common.File.MakeDir(mostCurrent._main._mipath,"solved");};
return "";
}
/**
 * The match is an exact string comparison, so the input must be exactly five '0'/'1' characters.
 * Any other string, including a longer or empty one, yields "Z". A null row throws.
 */
public static String  _cincopixel(anywheresoftware.b4a.BA _ba,String _fila) throws Exception{
// maps a five-pixel row pattern to its character
switch (BA.switchObjectToInt(true,_fila.equals("00011"),_fila.equals("10011"),_fila.equals("01011"),_fila.equals("11010"),_fila.equals("01010"),_fila.equals("00101"),_fila.equals("00001"),_fila.equals("10101"),_fila.equals("10100"),_fila.equals("10001"),_fila.equals("10000"),_fila.equals("11000"),_fila.equals("01100"),_fila.equals("00110"),_fila.equals("11100"))) {
// BA.switchObjectToInt returns the index of the first argument equal to true. For example, "10011"
// matches the second comparison, gives index 1 and returns "A". With no match, it falls to
// default.
case 0: {
if (true) return "K";
 break; }
case 1: {
if (true) return "A";
 break; }
case 2: {
if (true) return "O";
 break; }
case 3: {
if (true) return "S";
 break; }
case 4: {
if (true) return "0";
 break; }
case 5: {
if (true) return "1";
 break; }
case 6: {
if (true) return "2";
 break; }
case 7: {
if (true) return "3";
 break; }
case 8: {
if (true) return "4";
 break; }
case 9: {
if (true) return "5";
 break; }
case 10: {
if (true) return "6";
 break; }
case 11: {
if (true) return "7";
 break; }
case 12: {
if (true) return "8";
 break; }
case 13: {
if (true) return "9";
 break; }
case 14: {
if (true) return "-";
 break; }
default: {
if (true) return "Z";
 break; }
}
;
return "";
}
/**
 * Opens the JPEG at folder/filename and returns its EXIF Orientation tag as an int.
 */
public static int  _get_exif_orientation(anywheresoftware.b4a.BA _ba,String _folder,String _filename) throws Exception{
anywheresoftware.b4a.agraham.jpegutils.ExifUtils _exif = null;
_exif = new anywheresoftware.b4a.agraham.jpegutils.ExifUtils();
_exif.Initialize("",_folder+"/"+_filename);
// 1000 is the fallback passed to getAttributeInt for a missing tag. It lies outside the standard
// EXIF orientation range of 1 to 8, so callers can tell "no tag" apart from a real value.
if (true) return (int) (_exif.getAttributeInt("Orientation",(int) (1000)));
return 0;
}
/**
 * Reads Android's Configuration.keyboard through reflection instead of calling the API directly.
 */
public static boolean  _hardwarekeyboardpresent(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// walk Context -> Resources -> Configuration
_r.Target = _r.GetContext(_ba.processBA == null ? _ba : _ba.processBA);
_r.Target = _r.RunMethod("getResources");
_r.Target = _r.RunMethod("getConfiguration");
// keyboard type 1 means no hardware keys
if (true) return (int) BA.ObjectToNumber(_r.GetField("keyboard"))!=1;
return false;
}
/**
 * Tests only the target rectangle's top-left corner against the source rectangle rotated by
 * sourceangle degrees. It does not test for overlap of the two rectangles.
 */
public static boolean  _ispointinrectangle(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _targetrect,anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _sourcerect,float _sourceangle) throws Exception{
float _x3 = 0f;
float _y3 = 0f;
float _halfwidth = 0f;
float _halfheight = 0f;
float _x4 = 0f;
float _y4 = 0f;
// rotate the target's top-left corner into the source rectangle's frame
_x3 = (float) (_targetrect.getLeft()-_sourcerect.getCenterX());
_y3 = (float) (_targetrect.getTop()-_sourcerect.getCenterY());
_halfwidth = (float) (_sourcerect.getWidth()/(double)2);
_halfheight = (float) (_sourcerect.getHeight()/(double)2);
// This rotates the offset by the angle, using CosD and SinD in degrees. Example: source centred at
// (100,100), size 40x20, angle 90, target corner (100,115). Then x3=0 and y3=15, giving x4=15 and
// y4=0. Both lie within ±20 and ±10, so the result is true.
_x4 = (float) (_x3*Common.CosD(_sourceangle)+_y3*Common.SinD(_sourceangle));
_y4 = (float) (-_x3*Common.SinD(_sourceangle)+_y3*Common.CosD(_sourceangle));
// The bounds are inclusive, so a corner exactly on the rotated edge counts as inside.
if (true) return _x4>=-_halfwidth && _x4<=_halfwidth && _y4>=-_halfheight && _y4<=_halfheight;
return false;
}
public static String  _mid(anywheresoftware.b4a.BA _ba,String _text,int _start,int _length) throws Exception{
// 1-based substring; returns "" when out of range
try { 
// Example: _mid("KAOS",2,2) becomes substring(1,3), which is "AO". A start of 0, a negative length
// or an end past the text throws inside the try.
if (true) return _text.substring((int) (_start-1),(int) (_start+_length-1));
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e); 
if (true) return "";
 };
return "";
}
/**
 * This module declares no process globals, so there is nothing to initialise.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Returns the piece index order for levelnumber 1, 2 or 3, as lists of 8, 16 and 32 entries.
 * Sublevel 4 is always the identity order, 0 to n-1.
 */
public static anywheresoftware.b4a.objects.collections.List  _returnlist(anywheresoftware.b4a.BA _ba,int _sublevel,int _levelnumber) throws Exception{
// piece order for a level; sublevel 0 picks a random one and stores it
if (_sublevel==0) { 
// Rnd's upper bound is exclusive, so a random pick is 1, 2 or 3 and never the identity sublevel 4.
_sublevel = Common.Rnd((int) (1),(int) (4));
// main._sublevel is written only when the value was randomised. An explicit sublevel passed in
// leaves main unchanged.
mostCurrent._main._sublevel = _sublevel;
 };
if (_levelnumber==1) { 
switch (BA.switchObjectToInt(true,_sublevel==1,_sublevel==2,_sublevel==3,_sublevel==4)) {
case 0: {
if (true) return anywheresoftware.b4a.keywords.Common.ArrayToList(new int[]{(int) (1),(int) (5),(int) (4),(int) (6),(int) (2),(int) (3),(int) (0),(int) (7)});
 break; }
case 1: {
if (true) return anywheresoftware.b4a.keywords.Common.ArrayToList(new int[]{(int) (5),(int) (4),(int) (7),(int) (3),(int) (0),(int) (2),(int) (1),(int) (6)});
 break; }
case 2: {
if (true) return anywheresoftware.b4a.keywords.Common.ArrayToList(new int[]{(int) (7),(int) (2),(int) (5),(int) (3),(int) (1),(int) (0),(int) (4),(int) (6)});
 break; }
case 3: {
if (true) return anywheresoftware.b4a.keywords.Common.ArrayToList(new int[]{(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6),(int) (7)});
 break; }
}
;
 }else if(_levelnumber==2) { 
switch (BA.switchObjectToInt(true,_sublevel==1,_sublevel==2,_sublevel==3,_sublevel==4)) {
case 0: {
if (true) return anywheresoftware.b4a.keywords.Common.ArrayToList(new int[]{(int) (11),(int) (3),(int) (12),(int) (9),(int) (2),(int) (10),(int) (13),(int) (5),(int) (4),(int) (7),(int) (1),(int) (14),(int) (8),(int) (0),(int) (15),(int) (6)});
 break; }
case 1: {
if (true) return anywheresoftware.b4a.keywords.Common.ArrayToList(new int[]{(int) (15),(int) (4),(int) (11),(int) (2),(int) (14),(int) (1),(int) (3),(int) (9),(int) (13),(int) (8),(int) (10),(int) (5),(int) (7),(int) (6),(int) (0),(int) (12)});
 break; }
case 2: {
if (true) return anywheresoftware.b4a.keywords.Common.ArrayToList(new int[]{(int) (12),(int) (2),(int) (4),(int) (8),(int) (13),(int) (10),(int) (1),(int) (3),(int) (0),(int) (14),(int) (7),(int) (9),(int) (5),(int) (15),(int) (11),(int) (6)});
 break; }
case 3: {
if (true) return anywheresoftware.b4a.keywords.Common.ArrayToList(new int[]{(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6),(int) (7),(int) (8),(int) (9),(int) (10),(int) (11),(int) (12),(int) (13),(int) (14),(int) (15)});
 break; }
}
;
 }else if(_levelnumber==3) { 
switch (BA.switchObjectToInt(true,_sublevel==1,_sublevel==2,_sublevel==3,_sublevel==4)) {
case 0: {
if (true) return anywheresoftware.b4a.keywords.Common.ArrayToList(new int[]{(int) (31),(int) (5),(int) (23),(int) (9),(int) (11),(int) (24),(int) (0),(int) (13),(int) (12),(int) (19),(int) (25),(int) (10),(int) (14),(int) (22),(int) (26),(int) (4),(int) (15),(int) (2),(int) (27),(int) (18),(int) (8),(int) (17),(int) (28),(int) (16),(int) (20),(int) (29),(int) (1),(int) (21),(int) (30),(int) (6),(int) (3),(int) (7)});
 break; }
case 1: {
if (true) return anywheresoftware.b4a.keywords.Common.ArrayToList(new int[]{(int) (24),(int) (4),(int) (18),(int) (25),(int) (12),(int) (2),(int) (26),(int) (30),(int) (9),(int) (23),(int) (17),(int) (20),(int) (27),(int) (31),(int) (14),(int) (0),(int) (22),(int) (7),(int) (19),(int) (5),(int) (1),(int) (16),(int) (28),(int) (8),(int) (10),(int) (6),(int) (3),(int) (13),(int) (29),(int) (15),(int) (11),(int) (21)});
 break; }
case 2: {
if (true) return anywheresoftware.b4a.keywords.Common.ArrayToList(new int[]{(int) (30),(int) (3),(int) (13),(int) (24),(int) (27),(int) (15),(int) (2),(int) (6),(int) (16),(int) (18),(int) (29),(int) (25),(int) (5),(int) (9),(int) (11),(int) (21),(int) (8),(int) (12),(int) (26),(int) (14),(int) (19),(int) (0),(int) (31),(int) (7),(int) (17),(int) (23),(int) (4),(int) (10),(int) (28),(int) (20),(int) (1),(int) (22)});
 break; }
case 3: {
if (true) return anywheresoftware.b4a.keywords.Common.ArrayToList(new int[]{(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6),(int) (7),(int) (8),(int) (9),(int) (10),(int) (11),(int) (12),(int) (13),(int) (14),(int) (15),(int) (16),(int) (17),(int) (18),(int) (19),(int) (20),(int) (21),(int) (22),(int) (23),(int) (24),(int) (25),(int) (26),(int) (27),(int) (28),(int) (29),(int) (30),(int) (31)});
 break; }
}
;
 };
// A levelnumber other than 1 to 3, or a sublevel outside 1 to 4, matches no case and yields null.
// Callers must guard against that.
return null;
}
/**
 * Works like _returnlist, with its own fixed orders for levels 1, 2 and 3: lists of 6, 12 and 24
 * entries. Sublevel 4 is again the identity order.
 */
public static anywheresoftware.b4a.objects.collections.List  _returnlist1(anywheresoftware.b4a.BA _ba,int _sublevel,int _levelnumber) throws Exception{
// piece order for a level; sublevel 0 picks a random one and stores it
if (_sublevel==0) { 
_sublevel = Common.Rnd((int) (1),(int) (4));
mostCurrent._main._sublevel = _sublevel;
 };
if (_levelnumber==1) { 
switch (BA.switchObjectToInt(true,_sublevel==1,_sublevel==2,_sublevel==3,_sublevel==4)) {
case 0: {
if (true) return anywheresoftware.b4a.keywords.Common.ArrayToList(new int[]{(int) (1),(int) (5),(int) (4),(int) (2),(int) (3),(int) (0)});
 break; }
case 1: {
if (true) return anywheresoftware.b4a.keywords.Common.ArrayToList(new int[]{(int) (5),(int) (4),(int) (3),(int) (0),(int) (2),(int) (1)});
 break; }
case 2: {
if (true) return anywheresoftware.b4a.keywords.Common.ArrayToList(new int[]{(int) (2),(int) (5),(int) (3),(int) (1),(int) (0),(int) (4)});
 break; }
case 3: {
if (true) return anywheresoftware.b4a.keywords.Common.ArrayToList(new int[]{(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5)});
 break; }
}
;
 }else if(_levelnumber==2) { 
switch (BA.switchObjectToInt(true,_sublevel==1,_sublevel==2,_sublevel==3,_sublevel==4)) {
case 0: {
if (true) return anywheresoftware.b4a.keywords.Common.ArrayToList(new int[]{(int) (11),(int) (3),(int) (9),(int) (2),(int) (10),(int) (5),(int) (4),(int) (7),(int) (1),(int) (8),(int) (0),(int) (6)});
 break; }
case 1: {
if (true) return anywheresoftware.b4a.keywords.Common.ArrayToList(new int[]{(int) (4),(int) (11),(int) (2),(int) (1),(int) (3),(int) (9),(int) (8),(int) (10),(int) (5),(int) (7),(int) (6),(int) (0)});
 break; }
case 2: {
if (true) return anywheresoftware.b4a.keywords.Common.ArrayToList(new int[]{(int) (2),(int) (4),(int) (8),(int) (10),(int) (1),(int) (3),(int) (0),(int) (7),(int) (9),(int) (5),(int) (11),(int) (6)});
 break; }
case 3: {
if (true) return anywheresoftware.b4a.keywords.Common.ArrayToList(new int[]{(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6),(int) (7),(int) (8),(int) (9),(int) (10),(int) (11)});
 break; }
}
;
 }else if(_levelnumber==3) { 
switch (BA.switchObjectToInt(true,_sublevel==1,_sublevel==2,_sublevel==3,_sublevel==4)) {
case 0: {
if (true) return anywheresoftware.b4a.keywords.Common.ArrayToList(new int[]{(int) (5),(int) (23),(int) (9),(int) (11),(int) (0),(int) (13),(int) (12),(int) (19),(int) (10),(int) (14),(int) (22),(int) (4),(int) (15),(int) (2),(int) (18),(int) (8),(int) (17),(int) (16),(int) (20),(int) (1),(int) (21),(int) (6),(int) (3),(int) (7)});
 break; }
case 1: {
if (true) return anywheresoftware.b4a.keywords.Common.ArrayToList(new int[]{(int) (4),(int) (18),(int) (12),(int) (2),(int) (9),(int) (23),(int) (17),(int) (20),(int) (14),(int) (0),(int) (22),(int) (7),(int) (19),(int) (5),(int) (1),(int) (16),(int) (8),(int) (10),(int) (6),(int) (3),(int) (13),(int) (15),(int) (11),(int) (21)});
 break; }
case 2: {
if (true) return anywheresoftware.b4a.keywords.Common.ArrayToList(new int[]{(int) (3),(int) (13),(int) (15),(int) (2),(int) (6),(int) (16),(int) (18),(int) (5),(int) (9),(int) (11),(int) (21),(int) (8),(int) (12),(int) (14),(int) (19),(int) (0),(int) (7),(int) (17),(int) (23),(int) (4),(int) (10),(int) (20),(int) (1),(int) (22)});
 break; }
case 3: {
if (true) return anywheresoftware.b4a.keywords.Common.ArrayToList(new int[]{(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6),(int) (7),(int) (8),(int) (9),(int) (10),(int) (11),(int) (12),(int) (13),(int) (14),(int) (15),(int) (16),(int) (17),(int) (18),(int) (19),(int) (20),(int) (21),(int) (22),(int) (23)});
 break; }
}
;
 };
// An unknown levelnumber or sublevel falls through to null, just as in _returnlist.
return null;
}
/**
 * Builds a new bitmap from sourceimage, transformed by an android.graphics.Matrix that rotates by
 * angle degrees and optionally mirrors the image.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _rotateimage(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _sourceimage,float _angle,boolean _mirror) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _result = null;
JavaObject _mtx = null;
JavaObject _bmp = null;
_result = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_mtx = new JavaObject();
_mtx.InitializeNewInstance("android.graphics.Matrix",(Object[])(Common.Null));
_mtx.RunMethod("postRotate",new Object[]{(Object)(_angle)});
if (_mirror==anywheresoftware.b4a.keywords.Common.True) { 
// postScale runs after postRotate, so the horizontal flip applies to the already rotated image.
// Reversing the order gives a different result at angles other than 0 and 180.
_mtx.RunMethod("postScale",new Object[]{(Object)(-1.0f),(Object)(1.0f)});
 };
_bmp = new JavaObject();
_bmp.InitializeStatic("android.graphics.Bitmap");
// The final true turns on bitmap filtering for smoother edges. createBitmap maps the whole source
// through the matrix, so rotations that are not multiples of 90 produce a larger bitmap with
// transparent corners.
_result.setObject((Bitmap)(_bmp.RunMethod("createBitmap",new Object[]{(Object)(_sourceimage.getObject()),(Object)(0),(Object)(0),(Object)(_sourceimage.getWidth()),(Object)(_sourceimage.getHeight()),(Object)(_mtx.getObject()),(Object)(anywheresoftware.b4a.keywords.Common.True)})));
if (true) return _result;
return null;
}
/**
 * Builds a button background from two asset images named by the caller and the fixed asset
 * "Disabled.png". All three must exist in the assets folder, or LoadBitmap fails.
 */
public static anywheresoftware.b4a.objects.drawable.StateListDrawable  _statelistdrawabler(anywheresoftware.b4a.BA _ba,String _fileenable,String _filepress) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _normal = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _pressed = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _disabled = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _states = null;
int[] _b = null;
_normal = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_normal.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_fileenable).getObject()));
// Gravity FILL stretches each image to the view's bounds instead of keeping its own size.
_normal.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_pressed = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_pressed.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_filepress).getObject()));
_pressed.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_disabled = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_disabled.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Disabled.png").getObject()));
_disabled.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_states = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_states.Initialize();
// normal state: enabled and not pressed
_b = new int[(int) (2)];
;
_b[(int) (0)] = android.R.attr.state_enabled;
_b[(int) (1)] = -android.R.attr.state_pressed;
// StateListDrawable uses the first entry whose states match, so this order matters. A negative
// attribute means "state absent". An enabled, pressed button skips the first entry and gets the
// pressed image. A disabled button that is not pressed matches only the last entry.
_states.AddState2(_b,(android.graphics.drawable.Drawable)(_normal.getObject()));
_states.AddState(android.R.attr.state_pressed,(android.graphics.drawable.Drawable)(_pressed.getObject()));
_states.AddState(-android.R.attr.state_enabled,(android.graphics.drawable.Drawable)(_disabled.getObject()));
if (true) return _states;
return null;
}
/**
 * Returns the "downloading" message for main._idi, with English as the default. Spanish text
 * covers es, ca, gl and eu. Any other code, including an empty one, keeps English, while a null
 * _idi throws on the first equals call.
 */
public static String  _traducirdownloading(anywheresoftware.b4a.BA _ba) throws Exception{
String _a = "";
_a = "Downloading, Please Wait";
if (mostCurrent._main._idi.equals("es") || mostCurrent._main._idi.equals("ca") || mostCurrent._main._idi.equals("gl") || mostCurrent._main._idi.equals("eu")) { 
_a = "Descargando, espere por favor";}
else if(mostCurrent._main._idi.equals("fr")) { 
_a = "Téléchargement, veuillez patienter";}
else if(mostCurrent._main._idi.equals("it")) { 
_a = "Download, prego aspetta";}
else if(mostCurrent._main._idi.equals("de")) { 
_a = "Herunterladen, Bitte warten";}
else if(mostCurrent._main._idi.equals("pt")) { 
_a = "Baixando, por favor aguarde";};
if (true) return _a;
return "";
}
/**
 * Chooses the weekly puzzle text by main._idi using the same language rules as
 * _traducirdownloading, and English for unlisted codes.
 */
public static String  _traducirpuzlesemanal(anywheresoftware.b4a.BA _ba) throws Exception{
String _a = "";
// Each variant contains the literal marker <EOF> inside the string, so any code that splits on it
// receives the marker in every language.
_a = "KAOS.Weekly Puzzle.<EOF>Download and solve the puzzle now";
if (mostCurrent._main._idi.equals("es") || mostCurrent._main._idi.equals("ca") || mostCurrent._main._idi.equals("gl") || mostCurrent._main._idi.equals("eu")) { 
_a = "KAOS.Puzzle semanal.<EOF>Descargar y resolver el puzzle ahora";}
else if(mostCurrent._main._idi.equals("fr")) { 
_a = "KAOS.Puzzle hebdomadaire. <EOF> Téléchargez et résolvez le puzzle maintenant";}
else if(mostCurrent._main._idi.equals("it")) { 
_a = "KAOS.Puzzle settimanale.<EOF>Scarica e risolvi il puzzle ora";}
else if(mostCurrent._main._idi.equals("de")) { 
_a = "KAOS.Wöchentliche Puzzle.<EOF>Download und das Rätsel lösen jetzt";}
else if(mostCurrent._main._idi.equals("pt")) { 
_a = "KAOS.Puzzle semanal.<EOF>Baixe e resolva o quebra-cabeça agora";};
if (true) return _a;
return "";
}
}
