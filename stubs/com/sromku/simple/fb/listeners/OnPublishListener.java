// Stand-in for SimpleFacebook's publish callbacks; onComplete gets the new post's id.
package com.sromku.simple.fb.listeners;

public interface OnPublishListener {
	void onComplete(String response);

	void onFail(String reason);

	void onException(Throwable throwable);

	void onThinking();
}
