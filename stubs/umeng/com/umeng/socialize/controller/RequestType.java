/*
 * Stand-in for the share SDK (com.umeng.socialize), which cannot be had here.
 * Only the members the app calls; nothing is sent anywhere.
 */
package com.umeng.socialize.controller;

public enum RequestType {
	SOCIAL
}
