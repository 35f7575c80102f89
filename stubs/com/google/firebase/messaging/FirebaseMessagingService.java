/*
 * Plain stand-in for the push service (not rebuilt): the base of the app's messaging service. The push
 * service delivers a message by creating the service declared for com.google.firebase.MESSAGING_EVENT
 * and calling its onMessageReceived.
 */
package com.google.firebase.messaging;

import android.app.Service;

public abstract class FirebaseMessagingService extends Service {
	/**
	 * Abstract in this stub, unlike Firebase, where onMessageReceived has an empty default body.
	 */
	public abstract void onMessageReceived(RemoteMessage message);
}
