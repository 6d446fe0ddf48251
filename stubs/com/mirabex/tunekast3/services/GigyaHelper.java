// Stand-in for the Gigya sign-in service: nobody is signed in; only a test's own call sets another status.
package com.mirabex.tunekast3.services;

public class GigyaHelper {

	private int userStatus = 0;

	public int getUserStatusWithoutOfSkipFlag() {
		return userStatus;
	}

	public void setUserStatus(int userStatus) {
		this.userStatus = userStatus;
	}
}
