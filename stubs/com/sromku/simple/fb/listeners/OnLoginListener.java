// Stand-in for SimpleFacebook's login callbacks.
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.Permission;

public interface OnLoginListener {
	void onLogin();

	void onFail(String reason);

	void onException(Throwable throwable);

	void onThinking();

	void onNotAcceptingPermissions(Permission.Type type);
}
