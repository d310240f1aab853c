package com.ralsadex.youtube.data;

/**
 * One video row: an item of a category table or of the history table. TYPE is the recItemType
 * column: 100 upper row, 101 lower row, 102 history, 103 search result.
 */
public class RecItemInfo {

	private String useraccount;
	private String videoid;
	private String thumbnail;
	private String title;
	private String viewCount;
	private String likeCount;
	private String publishedAt;
	private String duration;
	private String receivedtime;
	private String currentposition;
	private int TYPE;

	public String getuseraccount() {
		return useraccount;
	}

	public void setuseraccount(String useraccount) {
		this.useraccount = useraccount;
	}

	public String getvideoid() {
		return videoid;
	}

	public void setvideoid(String videoid) {
		this.videoid = videoid;
	}

	public String getthumbnail() {
		return thumbnail;
	}

	public void setthumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String gettitle() {
		return title;
	}

	public void settitle(String title) {
		this.title = title;
	}

	public String getviewCount() {
		return viewCount;
	}

	public void setviewCount(String viewCount) {
		this.viewCount = viewCount;
	}

	public String getlikeCount() {
		return likeCount;
	}

	public void setlikeCount(String likeCount) {
		this.likeCount = likeCount;
	}

	public String getpublishedAt() {
		return publishedAt;
	}

	public void setpublishedAt(String publishedAt) {
		this.publishedAt = publishedAt;
	}

	public String getduration() {
		return duration;
	}

	public void setduration(String duration) {
		this.duration = duration;
	}

	public String getreceivedtime() {
		return receivedtime;
	}

	public void setreceivedtime(String receivedtime) {
		this.receivedtime = receivedtime;
	}

	/**
	 * The history column currentpostion (milliseconds as text); null for rows of other tables.
	 */
	public String getCurrentposition() {
		return currentposition;
	}

	public void setCurrentposition(String currentposition) {
		this.currentposition = currentposition;
	}

	public int getTYPE() {
		return TYPE;
	}

	public void setTYPE(int TYPE) {
		this.TYPE = TYPE;
	}
}
