// Stand-in for SimpleFacebook's configuration: holds the values the app sets.
package com.sromku.simple.fb;

import com.facebook.SessionDefaultAudience;

public class SimpleFacebookConfiguration {

	public String appId, namespace;
	public Permission[] permissions;
	public SessionDefaultAudience defaultAudience;
	public boolean askForAllPermissionsAtOnce;

	public static class Builder {
		private final SimpleFacebookConfiguration configuration = new SimpleFacebookConfiguration();

		public Builder setAppId(String appId) {
			configuration.appId = appId;
			return this;
		}

		public Builder setNamespace(String namespace) {
			configuration.namespace = namespace;
			return this;
		}

		public Builder setPermissions(Permission[] permissions) {
			configuration.permissions = permissions;
			return this;
		}

		public Builder setDefaultAudience(SessionDefaultAudience defaultAudience) {
			configuration.defaultAudience = defaultAudience;
			return this;
		}

		public Builder setAskForAllPermissionsAtOnce(boolean askForAllPermissionsAtOnce) {
			configuration.askForAllPermissionsAtOnce = askForAllPermissionsAtOnce;
			return this;
		}

		public SimpleFacebookConfiguration build() {
			return configuration;
		}
	}
}
