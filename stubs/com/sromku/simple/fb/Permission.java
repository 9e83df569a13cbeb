// Stand-in for SimpleFacebook's permissions: the names the app asks for.
package com.sromku.simple.fb;

public enum Permission {
	PUBLIC_PROFILE, USER_GROUPS, USER_LIKES, USER_PHOTOS, USER_VIDEOS, USER_FRIENDS, USER_EVENTS,
	USER_RELATIONSHIPS, READ_STREAM, PUBLISH_ACTION, EMAIL;

	public enum Type {
		READ, PUBLISH
	}
}
