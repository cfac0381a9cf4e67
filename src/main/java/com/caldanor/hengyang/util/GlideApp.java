package com.caldanor.hengyang.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * The app's entry to Glide. Glide hands out GlideRequests because
 * com.bumptech.glide.GeneratedAppGlideModuleImpl supplies the factory that builds them.
 */
public final class GlideApp {
	private GlideApp() {
	}

	@NonNull
	public static Glide get(@NonNull Context context) {
		return Glide.get(context);
	}

	@NonNull
	public static GlideRequests with(@NonNull Context context) {
		return (GlideRequests) Glide.with(context);
	}
}
