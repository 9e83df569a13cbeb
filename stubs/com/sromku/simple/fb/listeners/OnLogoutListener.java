// Stand-in for SimpleFacebook's logout callbacks.
package com.sromku.simple.fb.listeners;

public interface OnLogoutListener {
	void onLogout();

	void onFail(String reason);

	void onException(Throwable throwable);

	void onThinking();
}
