/*
 * Plain holder for one child's ID, name, age group and age, read through getters; isSelect is the
 * only field with a setter and marks selection as 0 or 1.
 */
package com.syvomex.parentschool.bean;

public class Parent_childVo {
	/** 孩子ID */
	public String child;
	public String name;
	/** 年龄段名称与代码 */
	public String whichClass;
	public String age;
	/** 0 未选中, 1 选中 */
	public int isSelect;

	public String getChild() {
		return child;
	}

	public String getName() {
		return name;
	}

	public String getWhichClass() {
		return whichClass;
	}

	public String getAge() {
		return age;
	}

	public int getIsSelect() {
		return isSelect;
	}

	public void setIsSelect(int isSelect) {
		this.isSelect = isSelect;
	}
}
