/*
 * Holds a single search keyword string behind a getter and setter.
 */
package com.syvomex.parentschool.bean;

public class Parent_SearchVo {
	public String KeyName;

	public String getKeyName() {
		return KeyName;
	}

	public void setKeyName(String keyName) {
		KeyName = keyName;
	}
	
}
