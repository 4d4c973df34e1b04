/*
 * Stand-in for the share SDK (com.umeng.socialize), which cannot be had here.
 * Only the members the app calls; nothing is sent anywhere.
 */
package com.umeng.socialize.controller;

import java.util.HashMap;
import java.util.Map;

public class UMServiceFactory {
	private static final Map<String, UMSocialService> services = new HashMap<String, UMSocialService>();

	/** 每个描述符一个分享服务 */
	public static synchronized UMSocialService getUMSocialService(String descriptor, RequestType type) {
		UMSocialService service = services.get(descriptor);
		if (service == null) {
			service = new UMSocialService();
			services.put(descriptor, service);
		}
		return service;
	}
}
