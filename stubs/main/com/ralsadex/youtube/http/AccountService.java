/*
 * Stand-in for Google's account service (OAuth sign-in and the user-info reply) that the app's
 * sign-in and account refresh talk to. That service is not reachable here; this one answers with
 * one fixed account.
 */
package com.ralsadex.youtube.http;

import com.ralsadex.youtube.data.AccountInfo;

public class AccountService {

	public static final String EMAIL = "viewer@example.com";

	/**
	 * The account the user signs in with.
	 */
	public static AccountInfo signIn() {
		AccountInfo account = new AccountInfo();
		account.setDisplayName("Viewer");
		account.setEmail(EMAIL);
		account.setImageUrl("");
		account.setAccess_token("access-" + System.currentTimeMillis());
		account.setRefresh_token("refresh-" + EMAIL);
		return account;
	}

	/**
	 * Fresh user info for a stored account, or null when the service does not know it.
	 */
	public static AccountInfo getUserInfo(String email) {
		if (!EMAIL.equals(email)) {
			return null;
		}
		return signIn();
	}
}
