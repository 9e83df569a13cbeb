// Stand-in for SimpleFacebook's privacy: who may see a post.
package com.sromku.simple.fb.entities;

public class Privacy {

	public enum PrivacySettings {
		FRIENDS_OF_FRIENDS
	}

	public PrivacySettings privacySettings;

	public static class Builder {
		private final Privacy privacy = new Privacy();

		public Builder setPrivacySettings(PrivacySettings privacySettings) {
			privacy.privacySettings = privacySettings;
			return this;
		}

		public Privacy build() {
			return privacy;
		}
	}
}
