/*
 * Pairs a home-page item object with an int position, each held in a public field with a plain
 * getter and setter.
 */
package com.syvomex.parentschool.bean;

/**
 * 收藏的传递类
 *
 */
public class Parent_AttentionVo {
	public Parent_HomeVo HomeVo;
	public int Pos;
	
	
	public int getPos() {
		return Pos;
	}
	public void setPos(int pos) {
		Pos = pos;
	}
	public Parent_HomeVo getHomeVo() {
		return HomeVo;
	}
	public void setHomeVo(Parent_HomeVo homeVo) {
		HomeVo = homeVo;
	}
	
}
