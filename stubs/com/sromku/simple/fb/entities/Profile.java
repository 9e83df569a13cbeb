// Stand-in for SimpleFacebook's profile of the signed-in account.
package com.sromku.simple.fb.entities;

public class Profile {

	private final String id, firstName, lastName, email, gender;
	private final AgeRange ageRange;

	public Profile(String id, String firstName, String lastName, String email, String gender,
			AgeRange ageRange) {
		this.id = id;
		this.firstName = firstName;
		this.lastName = lastName;
		this.email = email;
		this.gender = gender;
		this.ageRange = ageRange;
	}

	public String getId() {
		return id;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getEmail() {
		return email;
	}

	public String getGender() {
		return gender;
	}

	public AgeRange getAgeRange() {
		return ageRange;
	}

	public static class AgeRange {
		private final int min, max;

		public AgeRange(int min, int max) {
			this.min = min;
			this.max = max;
		}

		public int getMin() {
			return min;
		}

		public int getMax() {
			return max;
		}
	}

	/** The profile fields asked for; the stand-in's account has them all. */
	public static class Properties {
		public static class Builder {
			/**
			 * This stub ignores the field. In the library, the fields added decide what the
			 * profile request asks Facebook for.
			 */
			public Builder add(String field) {
				return this;
			}

			public Properties build() {
				return new Properties();
			}
		}
	}
}
