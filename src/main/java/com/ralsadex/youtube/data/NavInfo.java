package com.ralsadex.youtube.data;

/**
 * One entry of the navigation bar: its index, unfocused icon and title.
 */
public class NavInfo {

	private int id;
	private int imageId;
	private String navTitle;

	public void setId(int id) {
		this.id = id;
	}

	public void setImageId(int imageId) {
		this.imageId = imageId;
	}

	public void setNavTitle(String navTitle) {
		this.navTitle = navTitle;
	}
}
