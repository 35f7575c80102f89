/*
 * Receives Firebase Cloud Messaging pushes as an Android service and hands them to the B4A
 * runtime. onCreate builds the process-wide BA once and runs main's process globals. Each
 * lifecycle call and each incoming message is then raised as an event on that BA.
 * onMessageReceived raises fm_messagearrived, which reaches _fm_messagearrived. There, a message
 * whose data carries a url becomes a notification that opens main with the url in its intent, and
 * any other message is dropped without a trace.
 */
package com.jaldarel.kaos;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.IntentWrapper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class firebasemessaging extends FirebaseMessagingService {
	public static firebasemessaging mostCurrent;
	public static BA processBA;
	public static Class<?> getObject() {
		return firebasemessaging.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
		// processBA is static, so only the first instance in the process builds it; later
		// instances reuse it with the subs already loaded.
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.jaldarel.kaos", "com.jaldarel.kaos.firebasemessaging");
			processBA.loadHtSubs(this.getClass());
		}
		initializeProcessGlobals();
		BA.LogInfo("** Service (firebasemessaging) Create **");
		processBA.raiseEvent(null, "service_create");
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		BA.LogInfo("** Service (firebasemessaging) Start **");
		IntentWrapper iw = new IntentWrapper();
		iw.setObject(intent);
		processBA.raiseEvent(null, "service_start", iw);
		// START_NOT_STICKY: if the process is killed, the platform does not restart this service
		// on its own.
		return START_NOT_STICKY;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		BA.LogInfo("** Service (firebasemessaging) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
	}
	public static void initializeProcessGlobals() {
		try {
			// a message may start the process: its globals are set up through main, as the activities do
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	@Override
	public void onMessageReceived(RemoteMessage message) {
		// Raised on processBA with no sender; the lowercase name matches the sub
		// _fm_messagearrived below.
		processBA.raiseEvent(null, "fm_messagearrived", message);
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
public static String  _fm_messagearrived(RemoteMessage _message) throws Exception{
// the weekly puzzle: title and text in main._idi's language, which main sets when it opens (English when
// a message starts the process); a tap opens main, which downloads the picture
if (_message.getData().containsKey("url")) {
// The translated text holds the title and the body joined by <EOF>. _texto[0] becomes the title
// and the channel name, and _texto[1] the body.
String[] _texto = Regex.Split("<EOF>", varios._traducirpuzlesemanal(processBA));
Intent _in = new Intent(processBA.context, main.class);
// The extra is a tag 0 and the url, joined by the same <EOF> separator the texts use.
_in.putExtra("Notification_Tag", "0<EOF>" + _message.getData().get("url"));
NotificationManager _nm = (NotificationManager) processBA.context.getSystemService(Context.NOTIFICATION_SERVICE);
Notification.Builder _n;
if (Build.VERSION.SDK_INT >= 26) {
// From API 26 a notification needs a channel. Creating a channel id that already exists does not
// add a second one.
_nm.createNotificationChannel(new NotificationChannel("puzzle", _texto[0], NotificationManager.IMPORTANCE_DEFAULT));
_n = new Notification.Builder(processBA.context, "puzzle");
} else {
_n = new Notification.Builder(processBA.context);
}
_n.setSmallIcon(android.R.drawable.ic_dialog_info);
_n.setContentTitle(_texto[0]);
_n.setContentText(_texto[1]);
// Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its extras, so a
// tap always opens main with the newest url.
_n.setContentIntent(PendingIntent.getActivity(processBA.context, 0, _in, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
_n.setAutoCancel(true);
// Id 1 every time: a new puzzle notification replaces the earlier one rather than stacking under
// it.
_nm.notify(1, _n.build());
}
return "";
}
}
