/*
 * Narrows RequestOptions' return types to GlideOptions so that chained option calls keep the app's
 * own type.
 */
package com.caldanor.hengyang.util;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The app's RequestOptions type. GlideRequests keeps its defaults as a GlideOptions.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

	@NonNull
	@CheckResult
	@Override
	public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
		// The cast holds because apply merges the options into this object and returns it.
		return (GlideOptions) super.apply(options);
	}

	@Override
	@CheckResult
	public GlideOptions clone() {
		// Object.clone copies the runtime class, so the result is a GlideOptions.
		return (GlideOptions) super.clone();
	}
}
