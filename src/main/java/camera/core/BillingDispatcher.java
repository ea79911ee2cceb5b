/*
 * One class serves as many unrelated one-method callbacks. The int type given at construction
 * picks the branch in parse and fromBundle, and the other methods ignore it. Its behaviours
 * include reading the first long from a cursor, reporting the app's minimum SDK level and
 * recording a purchase flag in shared preferences. The rest forward to library factory and
 * predicate methods.
 */
package camera.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.util.JsonReader;

import app.core.PreferenceUtils;
import billing2.PrefsUtils;
import callbacks.Attempt;
import callbacks.Callbacks;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PercentageRating;
import com.google.android.exoplayer2.Rating;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.util.Consumer;

import config.ConfigValues;
import eventstore.DatabaseQueryHelper;
import intrinsics.KotlinIntrinsics;
import platforminfo.LibraryVersion;
import reportjson.ReportJsonTransform;
import tasks.PendingTask;
import tasks.TaskContinuation;
import tasks.TaskResults;
import transport.DatabaseLogger;

import java.io.IOException;

public final class BillingDispatcher implements DatabaseQueryHelper.DatabaseOpenCallback, Bundleable.Creator, Consumer, DrmSessionManager.DrmSessionReference, Id3Decoder.FramePredicate, LibraryVersion.VersionReader, Callbacks.Handler, ReportJsonTransform.ObjectParser, TaskContinuation {

	/**
	 * Only parse reads this selector, checking 13 against anything else, and fromBundle, which
	 * checks 3 to 6 and falls back to an ad group.
	 */
	public final int type;

	public BillingDispatcher(int _type) {
		this.type = _type;
	}

	/**
	 * Fails on a null result and then stores PREFS_PURCHASED as true. The result's content is
	 * never read, so any non-null result sets the flag.
	 */
	public static void onPurchaseResult(com.android.billingclient.api.c_2 purchasesResult) {
		KotlinIntrinsics.checkNotNull(purchasesResult, "it");
		PreferenceUtils.putBoolean(PrefsUtils.sharedPreferences, "sharedPreferences!!.edit()", "PREFS_PURCHASED", true);
	}

	@Override
	public final void handle(Attempt attempt) {
	}

	/**
	 * The argument must be a DRM event dispatcher, or the cast throws ClassCastException.
	 */
	@Override
	public final void accept(Object obj) {
		((DrmSessionEventListener.EventDispatcher) obj).drmKeysRestored();
	}

	@Override
	public final Object apply(Object obj) {
		Cursor cursor = (Cursor) obj;
		DatabaseLogger logger = DatabaseQueryHelper.LOGGER;
		// Only the first row is read. An empty cursor gives null, and otherwise the value in
		// column 0 comes back boxed as a Long.
		if (!cursor.moveToNext()) return null;
		return cursor.getLong(0);
	}

	@Override
	public final Object parse(JsonReader jsonReader) throws IOException {
		// Type 13 parses through parseElement. Every other type, including the values fromBundle
		// uses, goes through parseValue.
		switch (this.type) {
			case 13:
				return ReportJsonTransform.parseElement(jsonReader);
			default:
				return ReportJsonTransform.parseValue(jsonReader);
		}
	}

	@Override
	public final String extract(Context context) {
		ApplicationInfo applicationInfo = context.getApplicationInfo();
		// Gives an empty string, not null, when there is no application info. Otherwise it gives
		// the minimum SDK as text, so 21 becomes "21".
		return applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
	}

	@Override
	public final PendingTask then(Object obj) {
		ConfigValues values = (ConfigValues) obj;
		// Whatever the config values hold, this returns a task already completed with null; a
		// non-ConfigValues argument fails the cast first.
		return TaskResults.completed(null);
	}

	@Override
	public final boolean evaluate(int i, int i2, int i3, int i4, int i5) {
		return Mp3Extractor.b(i, i2, i3, i4, i5);
	}

	@Override
	public final Bundleable fromBundle(Bundle bundle) {
		// Types 3, 4, 5 and 6 pick the live configuration, percentage rating, rating and timeline
		// creators. Any other type, including 13, falls to the ad group creator.
		switch (this.type) {
			case 3:
				return MediaItem.LiveConfiguration.a(bundle);
			case 4:
				return PercentageRating.b(bundle);
			case 5:
				return Rating.a(bundle);
			case 6:
				return Timeline.a(bundle);
			default:
				return AdPlaybackState.AdGroup.a(bundle);
		}
	}

	@Override
	public final void release() {
		DrmSessionManager.DrmSessionReference.b();
	}
}
