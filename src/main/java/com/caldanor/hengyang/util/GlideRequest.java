/*
 * A Glide request builder subtype whose option methods delegate to the parent RequestBuilder and
 * cast the result back to GlideRequest, so chained calls keep returning this type instead of the
 * base one. Apart from getDownloadOnlyRequest, each override adds only the cast and annotations
 * and changes no behaviour. Instances come from GlideRequests, which creates them in as(), and
 * from the copying constructor, which getDownloadOnlyRequest uses to switch a request to File
 * output. The casts rely on the parent returning either this builder or a clone of it, whose
 * runtime class stays GlideRequest.
 */
package com.caldanor.hengyang.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
	/**
	 * Copies the model and settings of an existing builder into a new one that produces
	 * transcodeClass, so a request can change its output type.
	 */
	GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
		super(transcodeClass, other);
	}

	/**
	 * Used by GlideRequests.as to start a fresh request bound to that manager and context.
	 */
	GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
				 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
		super(glide, requestManager, transcodeClass, context);
	}

	/**
	 * Builds a File-typed copy of this request and applies the parent's download-only options to
	 * the copy; this builder keeps its own settings.
	 */
	@NonNull
	@Override
	@CheckResult
	protected GlideRequest<File> getDownloadOnlyRequest() {
		return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
	}

	/**
	 * The multiplier scales the target size; Glide rejects values outside 0 to 1 with an
	 * IllegalArgumentException.
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
		return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
		return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
		return (GlideRequest<TranscodeType>) super.useAnimationPool(flag);
	}

	/**
	 * With true, the load fails instead of fetching when the resource is not already cached.
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
		return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(flag);
	}

	/**
	 * Chooses whether source data, decoded resources, both or neither are written to the disk
	 * cache.
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
		return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
		return (GlideRequest<TranscodeType>) super.priority(priority);
	}

	/**
	 * The placeholder shows while loading, the fallback when the model is null, and the error
	 * drawable when the load fails.
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
		return (GlideRequest<TranscodeType>) super.placeholder(drawable);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
		return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
		return (GlideRequest<TranscodeType>) super.fallback(drawable);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
		return (GlideRequest<TranscodeType>) super.fallback(resourceId);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
		return (GlideRequest<TranscodeType>) super.error(drawable);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
		return (GlideRequest<TranscodeType>) super.error(resourceId);
	}

	/**
	 * Theme used to resolve resource-id drawables such as placeholders.
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
		return (GlideRequest<TranscodeType>) super.theme(theme);
	}

	/**
	 * True bypasses the in-memory cache for this request; disk caching is controlled separately by
	 * diskCacheStrategy.
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
		return (GlideRequest<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
	}

	/**
	 * Loads at exactly this pixel size instead of the target view's size.
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> override(int width, int height) {
		return (GlideRequest<TranscodeType>) super.override(width, height);
	}

	/**
	 * Square shorthand, the same as override(size, size).
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> override(int size) {
		return (GlideRequest<TranscodeType>) super.override(size);
	}

	/**
	 * Extra key mixed into the cache key, so changing it makes previously cached results miss.
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> signature(@NonNull Key signature) {
		return (GlideRequest<TranscodeType>) super.signature(signature);
	}

	/**
	 * Sets one typed loading option; a later call with the same option replaces its value.
	 */
	@NonNull
	@Override
	@CheckResult
	public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
		return (GlideRequest<TranscodeType>) super.set(option, value);
	}

	/**
	 * Sets the resource class that decoding must produce.
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> decode(@NonNull Class<?> clazz) {
		return (GlideRequest<TranscodeType>) super.decode(clazz);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
		return (GlideRequest<TranscodeType>) super.encodeFormat(format);
	}

	/**
	 * Compression quality, from 0 to 100, used when encoding bitmaps.
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> encodeQuality(int quality) {
		return (GlideRequest<TranscodeType>) super.encodeQuality(quality);
	}

	/**
	 * For video models, picks the frame at this time in microseconds.
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> frame(long frameTimeMicros) {
		return (GlideRequest<TranscodeType>) super.frame(frameTimeMicros);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
		return (GlideRequest<TranscodeType>) super.format(format);
	}

	/**
	 * Keeps decoded bitmaps out of hardware memory, so their pixels stay readable in software.
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> disallowHardwareConfig() {
		return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
	}

	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
		return (GlideRequest<TranscodeType>) super.downsample(strategy);
	}

	/**
	 * Timeout in milliseconds, used by the HTTP URL loader.
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> timeout(int timeout) {
		return (GlideRequest<TranscodeType>) super.timeout(timeout);
	}

	/**
	 * The optional forms transform only resource types that have a matching transformation and
	 * skip the rest. centerCrop and the other required forms make the load fail for types they
	 * cannot transform.
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> optionalCenterCrop() {
		return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
	}

	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> centerCrop() {
		return (GlideRequest<TranscodeType>) super.centerCrop();
	}

	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> optionalFitCenter() {
		return (GlideRequest<TranscodeType>) super.optionalFitCenter();
	}

	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> fitCenter() {
		return (GlideRequest<TranscodeType>) super.fitCenter();
	}

	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> optionalCenterInside() {
		return (GlideRequest<TranscodeType>) super.optionalCenterInside();
	}

	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> centerInside() {
		return (GlideRequest<TranscodeType>) super.centerInside();
	}

	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> optionalCircleCrop() {
		return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
	}

	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> circleCrop() {
		return (GlideRequest<TranscodeType>) super.circleCrop();
	}

	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
		return (GlideRequest<TranscodeType>) super.transform(transformation);
	}

	/**
	 * Several transformations are applied in the given order as one combined transformation.
	 */
	@NonNull
	@Override
	@SuppressWarnings({ "unchecked", "varargs" })
	@CheckResult
	public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformations) {
		return (GlideRequest<TranscodeType>) super.transform(transformations);
	}

	/**
	 * Deprecated name for the varargs transform, with the same effect.
	 */
	@NonNull
	@Override
	@SuppressWarnings({ "unchecked", "varargs" })
	@Deprecated
	@CheckResult
	public GlideRequest<TranscodeType> transforms(@NonNull Transformation<Bitmap>... transformations) {
		return (GlideRequest<TranscodeType>) super.transforms(transformations);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> transformation) {
		return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
	}

	@NonNull
	@Override
	@CheckResult
	public <Y> GlideRequest<TranscodeType> optionalTransform(@NonNull Class<Y> clazz, @NonNull Transformation<Y> transformation) {
		return (GlideRequest<TranscodeType>) super.optionalTransform(clazz, transformation);
	}

	@NonNull
	@Override
	@CheckResult
	public <Y> GlideRequest<TranscodeType> transform(@NonNull Class<Y> clazz, @NonNull Transformation<Y> transformation) {
		return (GlideRequest<TranscodeType>) super.transform(clazz, transformation);
	}

	/**
	 * Removes every transformation, including ones added implicitly for the view's scale type.
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> dontTransform() {
		return (GlideRequest<TranscodeType>) super.dontTransform();
	}

	/**
	 * Turns off the transition animation when the resource is shown.
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> dontAnimate() {
		return (GlideRequest<TranscodeType>) super.dontAnimate();
	}

	/**
	 * After locking, further option changes throw instead of altering this builder.
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> lock() {
		return (GlideRequest<TranscodeType>) super.lock();
	}

	/**
	 * Makes any later option change work on a copy, so this configured builder stays reusable.
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> autoClone() {
		return (GlideRequest<TranscodeType>) super.autoClone();
	}

	/**
	 * Merges another option set into this one; values set in requestOptions take precedence.
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
		return (GlideRequest<TranscodeType>) super.apply(requestOptions);
	}

	/**
	 * Transition played when the finished resource is shown; the bound accepts transitions for
	 * TranscodeType or a supertype.
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> transition(
			@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
		return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
	}

	/**
	 * Discards earlier listeners and keeps only this one, whereas addListener appends to them.
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
		return (GlideRequest<TranscodeType>) super.listener(requestListener);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> requestListener) {
		return (GlideRequest<TranscodeType>) super.addListener(requestListener);
	}

	/**
	 * Request started if this one fails; its result is shown in place of the error drawable.
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> errorBuilder) {
		return (GlideRequest<TranscodeType>) super.error(errorBuilder);
	}

	/**
	 * Loads the given model as the error request, using a copy of this request's settings.
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> error(@Nullable Object object) {
		return (GlideRequest<TranscodeType>) super.error(object);
	}

	/**
	 * Smaller request run alongside this one and shown until the full resource is ready.
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
		return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequest);
	}

	@NonNull
	@Override
	@SafeVarargs
	@CheckResult
	public final GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType>... thumbnailRequests) {
		return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequests);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> thumbnail(@Nullable List<RequestBuilder<TranscodeType>> thumbnailRequests) {
		return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequests);
	}

	/**
	 * Also loads the same model at this fraction of the target size, as a thumbnail.
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
		return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
	}

	/**
	 * Each load overload only records the model; loading starts when the builder is passed to into
	 * or submit.
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> load(@Nullable Object model) {
		return (GlideRequest<TranscodeType>) super.load(model);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
		return (GlideRequest<TranscodeType>) super.load(bitmap);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
		return (GlideRequest<TranscodeType>) super.load(drawable);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> load(@Nullable String string) {
		return (GlideRequest<TranscodeType>) super.load(string);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
		return (GlideRequest<TranscodeType>) super.load(uri);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> load(@Nullable File file) {
		return (GlideRequest<TranscodeType>) super.load(file);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> load(@Nullable @DrawableRes @RawRes Integer resourceId) {
		return (GlideRequest<TranscodeType>) super.load(resourceId);
	}

	/**
	 * Deprecated form taking java.net.URL; it delegates like the other overloads.
	 */
	@Override
	@CheckResult
	@Deprecated
	public GlideRequest<TranscodeType> load(@Nullable URL url) {
		return (GlideRequest<TranscodeType>) super.load(url);
	}

	/**
	 * Byte arrays are decoded as encoded image data; unless already set, the parent also turns off
	 * disk and memory caching for them.
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
		return (GlideRequest<TranscodeType>) super.load(model);
	}

	/**
	 * Copy of this builder and its options, which can be changed without affecting the original.
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> clone() {
		return (GlideRequest<TranscodeType>) super.clone();
	}
}
