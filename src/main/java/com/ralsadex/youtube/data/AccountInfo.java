/*
 * Holds one stored account, including its access and refresh tokens, as plain fields read and
 * written through getters and setters that store values unchanged.
 */
package com.ralsadex.youtube.data;

/**
 * One row of the users table. isCurrent is 1 for the account in use.
 */
public class AccountInfo {

	private String displayName;
	/**
	 * gender, familyName and givenName have getters but no setters, and no code in this class
	 * assigns them, so here they start null.
	 */
	private String gender;
	private String familyName;
	private String givenName;
	private String email;
	private String imageUrl;
	private int isCurrent;
	/**
	 * Both tokens are kept as plain strings; nothing in this class checks, expires or clears them.
	 */
	private String access_token;
	private String refresh_token;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getGender() {
		return gender;
	}

	public String getFamilyName() {
		return familyName;
	}

	public String getGivenName() {
		return givenName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public int getIsCurrent() {
		return isCurrent;
	}

	public void setIsCurrent(int isCurrent) {
		this.isCurrent = isCurrent;
	}

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public String getRefresh_token() {
		return refresh_token;
	}

	public void setRefresh_token(String refresh_token) {
		this.refresh_token = refresh_token;
	}
}
