/*
 * Stand-in for the share SDK (com.umeng.socialize), which cannot be had here.
 * Only the members the app calls; nothing is sent anywhere.
 */
package com.umeng.socialize.sso;

/** 授权方式的共同类型 */
public abstract class UMSsoHandler {
}
