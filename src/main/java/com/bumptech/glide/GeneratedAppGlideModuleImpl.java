package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.caldanor.hengyang.util.GlideRequests;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor would generate beside GlideApp: Glide finds this class by name
 * and builds every RequestManager through its factory, so Glide.with() returns GlideRequests.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
	GeneratedAppGlideModuleImpl(Context context) {
	}

	@Override
	public boolean isManifestParsingEnabled() {
		return false;
	}

	@NonNull
	@Override
	public Set<Class<?>> getExcludedModuleClasses() {
		return Collections.emptySet();
	}

	@NonNull
	@Override
	RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
		return GlideRequests::new;
	}
}
