/*
 * One class serves as many unrelated one-method callbacks, and the int type picks the branch in
 * apply, create, parse and fromBundle. apply can bind a camera controller into a shared provider,
 * list the transport contexts that have stored events, raise a lock timeout or encode a report as
 * UTF-8 JSON bytes. parse builds a report file from a JSON object with a base64 body. The other
 * methods report the target SDK level or forward to library helpers.
 */
package camera.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import camerax.CameraXController;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ThumbRating;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;

import components.ComponentCreator;
import components.Container;
import components.RegistrarProcessor;
import crashreport.Report;
import crashreport.ReportFile;
import encoding.JsonEncoder;
import eventstore.DatabaseQueryHelper;
import functional.Mapper;
import intrinsics.KotlinIntrinsics;
import platforminfo.LibraryVersion;
import queries.CursorMapper;
import reportjson.ReportJsonTransform;
import reportsend.ReportSender;
import synchronization.LockTimeoutException;
import tasks.PendingTask;
import tasks.ValueSource;
import transport.DatabaseLogger;
import transport.PayloadTransformer;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public final class MultiFunctionAdapter implements Mapper, ValueSource, DatabaseQueryHelper.DatabaseOpenCallback, Bundleable.Creator, ListenerSet.IterationFinishedEvent, Id3Decoder.FramePredicate, LibraryVersion.VersionReader, ComponentCreator, ReportJsonTransform.ObjectParser, PayloadTransformer, RegistrarProcessor {

	/**
	 * apply uses 1, 3, 4 and a default; create uses 0 and a default; parse uses 17 and a default;
	 * fromBundle uses 5 to 9, 11, 13 and a default.
	 */
	public final int type;

	public MultiFunctionAdapter(int _type) {
		this.type = _type;
	}

	@Override
	public List processRegistrar(ComponentRegistrar componentRegistrar) {
		return componentRegistrar.getComponents();
	}

	@Override
	public Object apply(Object obj) {
		switch (this.type) {
			case 1: {
				CameraXController camera = (CameraXController) obj;
				androidx.camera.lifecycle.b_2 provider = androidx.camera.lifecycle.b_2.c;
				// Writes the camera into the shared static instance c and returns that same
				// instance, so each call replaces the camera held by the one shared object.
				provider.b = camera;
				return provider;
			}
			case 3: {
				SQLiteDatabase database = (SQLiteDatabase) obj;
				DatabaseLogger logger = DatabaseQueryHelper.LOGGER;
				// Lists each transport context that has at least one row in events, once per
				// context because of distinct, and binds no query arguments.
				Cursor cursor = database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
				CursorMapper mapper = new CursorMapper(2);
				// withCursor applies the mapper built with type 2 to the cursor, and its result is
				// cast to List.
				return (List) DatabaseQueryHelper.withCursor(cursor, mapper);
			}
			case 4: {
				Throwable cause = (Throwable) obj;
				DatabaseLogger logger = DatabaseQueryHelper.LOGGER;
				// This branch never returns. It always throws a lock timeout with the given
				// throwable as the cause.
				throw new LockTimeoutException("Timed out while trying to acquire the lock.", cause);
			}
			default: {
				Report input = (Report) obj;
				ReportSender.TRANSFORM.getClass();
				JsonEncoder encoder = ReportJsonTransform.ENCODER;
				encoder.getClass();
				StringWriter writer = new StringWriter();
				try {
					// An IOException from encoding is caught and dropped, so the bytes returned
					// hold whatever was written before the failure, possibly nothing.
					encoder.encode(input, writer);
				} catch (IOException e) {
				}
				// The charset is looked up by name on every call, and the result is the JSON text
				// as UTF-8 bytes.
				return writer.toString().getBytes(Charset.forName("UTF-8"));
			}
		}
	}

	@Override
	public Object create(Container container) {
		// Type 0 passes the container to AbtRegistrar. Any other type ignores the container and
		// returns the current value of ExecutorsRegistrar.b, cast to a scheduled executor.
		switch (this.type) {
			case 0: {
				return AbtRegistrar.a(container);
			}
			default: {
				return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
			}
		}
	}

	@Override
	public Object parse(JsonReader jsonReader) throws IOException {
		switch (this.type) {
			case 17: {
				JsonEncoder encoder = ReportJsonTransform.ENCODER;
				jsonReader.beginObject();
				String filename = null;
				String name = null;
				byte[] contents = null;
				// Keys may come in any order, and unknown keys are skipped. If a key repeats, its
				// last value wins.
				while (jsonReader.hasNext()) {
					name = jsonReader.nextName();
					name.getClass();
					if (!name.equals("filename")) {
						if (!name.equals("contents")) {
							jsonReader.skipValue();
						} else {
							// Decodes with flag 2, which is Base64.NO_WRAP. Text that is not valid
							// base64 makes decode throw IllegalArgumentException.
							contents = Base64.decode(jsonReader.nextString(), 2);
							if (contents == null) {
								throw new NullPointerException("Null contents");
							}
						}
					} else {
						String nextString = jsonReader.nextString();
						filename = nextString;
						if (nextString == null) {
							throw new NullPointerException("Null filename");
						}
					}
				}
				jsonReader.endObject();
				StringBuilder sb = new StringBuilder();
				// Gathers every missing field before failing. An object with neither key throws
				// "Missing required properties: filename contents".
				if (filename == null) {
					sb.append(" filename");
				}
				if (contents == null) {
					sb.append(" contents");
				}
				if (!sb.toString().isEmpty()) {
					throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
				}
				return new ReportFile(filename, contents);
			}
			default: {
				return ReportJsonTransform.parseValue(jsonReader);
			}
		}
	}

	@Override
	public String extract(Context context) {
		ApplicationInfo applicationInfo = context.getApplicationInfo();
		// Gives an empty string, not null, when there is no application info. Otherwise it gives
		// the target SDK as text, so 33 becomes "33".
		return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
	}

	@Override
	public boolean evaluate(int i, int i2, int i3, int i4, int i5) {
		// Passes the five ints on to Id3Decoder.a unchanged and returns its answer.
		return Id3Decoder.a(i, i2, i3, i4, i5);
	}

	@Override
	public Bundleable fromBundle(Bundle bundle) {
		// Types 5 to 9, 11 and 13 pick their own creators. Types 10, 12 and any other value fall
		// to the VideoSize creator.
		switch (this.type) {
			case 5:
				return ExoPlaybackException.a(bundle);
			case 6:
				return MediaItem.ClippingConfiguration.a(bundle);
			case 7:
				return Player.PositionInfo.a(bundle);
			case 8:
				return ThumbRating.b(bundle);
			case 9:
				return Tracks.Group.a(bundle);
			case 11:
				return AudioAttributes.a(bundle);
			case 13:
				return AdPlaybackState.a(bundle);
			default:
				return VideoSize.a(bundle);
		}
	}

	@Override
	public void invoke(Object obj, FlagSet flagSet) {
		// Passes each listener and the event flags to the collector's static i0.
		DefaultAnalyticsCollector.i0((AnalyticsListener) obj, flagSet);
	}

	@Override
	public void onComplete(PendingTask task) {
		// Only checks that the completed task is non-null and does nothing more with it.
		KotlinIntrinsics.checkNotNull(task, "it");
	}
}
