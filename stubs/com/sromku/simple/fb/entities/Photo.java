// Stand-in for SimpleFacebook's photo: the image, its caption and who may see it.
package com.sromku.simple.fb.entities;

import android.graphics.Bitmap;

public class Photo {

	public Bitmap image;
	public String name;
	public Privacy privacy;

	public static class Builder {
		private final Photo photo = new Photo();

		public Builder setImage(Bitmap image) {
			photo.image = image;
			return this;
		}

		public Builder setName(String name) {
			photo.name = name;
			return this;
		}

		public Builder setPrivacy(Privacy privacy) {
			photo.privacy = privacy;
			return this;
		}

		public Photo build() {
			return photo;
		}
	}
}
