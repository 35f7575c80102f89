package com.jaldarel.kaos;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class firebasemessaging extends Service {
	public static firebasemessaging mostCurrent;
	public static BA processBA;
	public static Class<?> getObject() {
		return firebasemessaging.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.jaldarel.kaos", "com.jaldarel.kaos.firebasemessaging");
			processBA.loadHtSubs(this.getClass());
		}
		BA.LogInfo("** Service (firebasemessaging) Create **");
		processBA.raiseEvent(null, "service_create");
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		BA.LogInfo("** Service (firebasemessaging) Start **");
		IntentWrapper iw = new IntentWrapper();
		iw.setObject(intent);
		processBA.raiseEvent(null, "service_start", iw);
		return START_NOT_STICKY;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		BA.LogInfo("** Service (firebasemessaging) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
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
public static String  _process_globals() throws Exception{
return "";
}
}
