/*
 * Wraps the platform Camera for a module. _initialize puts a SurfaceView over a panel. Once the
 * surface exists, _open picks the first camera facing the requested way, binds it to the surface,
 * sets the display and picture rotation from how far the screen is turned, and raises
 * <event>_ready with the outcome. All settings go through the copy in _parameters: getters and
 * setters touch only that copy, and _commitparameters sends it to the camera and reads it back.
 * _cam and _parameters stay null until _ready(true), so every other call must wait for it;
 * _release closes the camera and removes the surface.
 */
package com.jaldarel.kaos;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import anywheresoftware.b4a.BA;

/**
 * Class used by camara: opens the front or back camera with its preview on a surface inside a
 * panel, raises <event>_ready(success) and <event>_picturetaken(data) on the target module, and
 * reads and writes the camera's parameters.
 */
public class cameraexclass {
public anywheresoftware.b4a.keywords.Common __c = null;
public BA ba;
/**
 * Must be a module Class: _open and the picture callback cast it to Class<?> to find that module's
 * BA for raising events.
 */
public Object _target = null;
public String _event = "";
public boolean _front = false;
public Camera _cam = null;
public Camera.Parameters _parameters = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
public SurfaceView _surface = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.jaldarel.kaos.main _main = null;
public com.jaldarel.kaos.camara _camara = null;
public com.jaldarel.kaos.desmontar _desmontar = null;
public com.jaldarel.kaos.montar _montar = null;
public com.jaldarel.kaos.pintar _pintar = null;
public com.jaldarel.kaos.web _web = null;
public com.jaldarel.kaos.varios _varios = null;
public com.jaldarel.kaos.starter _starter = null;
public com.jaldarel.kaos.modinter _modinter = null;
public com.jaldarel.kaos.firebasemessaging _firebasemessaging = null;
public static class _camerasize{
public boolean IsInitialized;
public int Width;
public int Height;
public void Initialize() {
IsInitialized = true;
Width = 0;
Height = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public String  _initialize(BA _ba,anywheresoftware.b4a.objects.PanelWrapper _panel1,boolean _frontcamera,Object _targetmodule,String _eventname) throws Exception{
ba = _ba;
_target = _targetmodule;
_event = _eventname;
_front = _frontcamera;
_panel = _panel1;
// The surface takes the panel's size as it is now; resizing the panel later does not resize the
// surface.
_surface = new SurfaceView(ba.context);
_panel.AddView(_surface, 0, 0, _panel.getWidth(), _panel.getHeight());
// the camera opens once the preview surface exists
_surface.getHolder().addCallback(new SurfaceHolder.Callback() {
public void surfaceCreated(SurfaceHolder _holder) {
_open(_holder);
}
public void surfaceChanged(SurfaceHolder _holder, int _format, int _width, int _height) {
}
// Nothing is released here, so the camera stays open until _release is called.
public void surfaceDestroyed(SurfaceHolder _holder) {
}
});
return "";
}
private void _open(SurfaceHolder _holder) {
boolean _success = false;
try {
Camera.CameraInfo _info = new Camera.CameraInfo();
// _id stays -1 when no camera faces the requested way; then nothing opens and _ready reports
// false.
int _id = -1;
// The break leaves _info holding the chosen camera's data, whose orientation is used below. The
// first match wins: with back cameras 0 and 2 and _front false, camera 0 opens.
for (int _i = 0; _i < Camera.getNumberOfCameras(); _i++) {
Camera.getCameraInfo(_i, _info);
if ((_info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) == _front) {
_id = _i;
break;
}
}
if (_id > -1) {
_cam = Camera.open(_id);
_cam.setPreviewDisplay(_holder);
_parameters = _cam.getParameters();
// the preview upright on the screen, and the picture's rotation (the camera writes it as the EXIF
// orientation) as the screen is turned, as in the Camera.setDisplayOrientation/Parameters.setRotation docs
int _degrees = ((android.app.Activity) ba.context).getWindowManager().getDefaultDisplay().getRotation() * 90;
// Back camera mounted at 90 on an unturned screen (0): (90 - 0 + 360) % 360 = 90. Front camera at
// 270 with the screen turned once (90): (270 + 90) % 360 = 0.
int _rotation = _front ? (_info.orientation + _degrees) % 360 : (_info.orientation - _degrees + 360) % 360;
// The front preview is mirrored, so it turns the other way: a front camera at 270 on an unturned
// screen gives _rotation 270 and display (360 - 270) % 360 = 90.
_cam.setDisplayOrientation(_front ? (360 - _rotation) % 360 : _rotation);
_parameters.setRotation(_rotation);
_success = true;
}
} catch (Exception e) {
// Any failure while opening is kept as the last exception and logged instead of thrown, so _ready
// still fires, with false.
ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(e));
}
// Raised on both paths, so the caller always learns whether the camera opened.
BA.moduleProcessBA((Class<?>) _target).raiseEventFromUI(this, _event + "_ready", _success);
}
public String  _release() throws Exception{
// Each step nulls its field, so a second _release, or one before the camera opened, does nothing
// more.
if (_cam != null) {
_cam.stopPreview();
_cam.release();
_cam = null;
}
if (_surface != null) {
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_v.setObject(_surface);
_v.RemoveView();
_surface = null;
}
return "";
}
public String  _takepicture() throws Exception{
// The platform stops the preview for the shot, and the JPEG bytes come back in onPictureTaken,
// which passes them on as <event>_picturetaken. Taking another shot needs _startpreview first.
_cam.takePicture(null, null, new Camera.PictureCallback() {
public void onPictureTaken(byte[] _data, Camera _camera) {
BA.moduleProcessBA((Class<?>) _target).raiseEventFromUI(cameraexclass.this, _event + "_picturetaken", (Object) _data);
}
});
return "";
}
/**
 * _open binds the surface but does not start the preview; this must follow _ready(true).
 */
public String  _startpreview() throws Exception{
_cam.startPreview();
return "";
}
public String  _commitparameters() throws Exception{
try {
// When the camera refuses the settings, the exception still reaches the caller after the finally
// block has run.
_cam.setParameters(_parameters);
} finally {
// read back what the camera holds, so a refused value is not sent again with the next change
_parameters = _cam.getParameters();
}
return "";
}
public String  _setcontinuousautofocus() throws Exception{
// throws when the camera has no such mode: the commit would be refused
if (!_parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) throw new Exception("Continuous focus not supported");
_parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
return "";
}
public String  _setjpegquality(int _quality) throws Exception{
_parameters.setJpegQuality(_quality);
return "";
}
public boolean  _iszoomsupported() throws Exception{
return _parameters.isZoomSupported();
}
public int  _getmaxzoom() throws Exception{
return _parameters.getMaxZoom();
}
public int  _getzoom() throws Exception{
return _parameters.getZoom();
}
/**
 * The zoom is a step index from 0 to _getmaxzoom, and it takes effect only when committed.
 */
public String  _setzoom(int _zoom) throws Exception{
_parameters.setZoom(_zoom);
return "";
}
public String  _getflashmode() throws Exception{
return _parameters.getFlashMode();
}
public String  _setflashmode(String _mode) throws Exception{
_parameters.setFlashMode(_mode);
return "";
}
public anywheresoftware.b4a.objects.collections.List  _getsupportedflashmodes() throws Exception{
return _tolist(_parameters.getSupportedFlashModes());
}
public anywheresoftware.b4a.objects.collections.List  _getsupportedcoloreffects() throws Exception{
return _tolist(_parameters.getSupportedColorEffects());
}
public String  _setcoloreffect(String _effect) throws Exception{
_parameters.setColorEffect(_effect);
return "";
}
private anywheresoftware.b4a.objects.collections.List  _tolist(java.util.List<String> _values) {
anywheresoftware.b4a.objects.collections.List _l = new anywheresoftware.b4a.objects.collections.List();
// not initialized when the camera reports none
if (_values != null) {
_l.Initialize();
for (String _v : _values) {
_l.Add((Object) _v);
}
}
return _l;
}
public _camerasize  _getpicturesize() throws Exception{
return _tocamerasize(_parameters.getPictureSize());
}
public String  _setpicturesize(int _width,int _height) throws Exception{
_parameters.setPictureSize(_width, _height);
return "";
}
public _camerasize[]  _getsupportedpicturessizes() throws Exception{
return _tocamerasizes(_parameters.getSupportedPictureSizes());
}
public _camerasize  _getpreviewsize() throws Exception{
return _tocamerasize(_parameters.getPreviewSize());
}
public String  _setpreviewsize(int _width,int _height) throws Exception{
_parameters.setPreviewSize(_width, _height);
return "";
}
public _camerasize[]  _getsupportedpreviewsizes() throws Exception{
return _tocamerasizes(_parameters.getSupportedPreviewSizes());
}
private _camerasize  _tocamerasize(Camera.Size _size) {
_camerasize _cs = new _camerasize();
_cs.Initialize();
_cs.Width = _size.width;
_cs.Height = _size.height;
return _cs;
}
private _camerasize[]  _tocamerasizes(java.util.List<Camera.Size> _sizes) {
_camerasize[] _result = new _camerasize[_sizes.size()];
for (int _i = 0; _i < _result.length; _i++) {
_result[_i] = _tocamerasize(_sizes.get(_i));
}
return _result;
}
public String  _savepicturetofile(byte[] _data,String _dir,String _filename) throws Exception{
// False: an existing file with that name is overwritten, not appended to.
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_dir, _filename, false);
_out.getObject().write(_data);
_out.Close();
return "";
}
}
