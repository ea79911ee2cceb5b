/*
 * Path and display helpers for drawing. extractSegment trims a Path in place to a fraction of its
 * length, shifted by an offset and wrapped around the end. The other methods close streams
 * quietly, read the display density and measure a matrix's scale. Per-thread scratch objects let
 * this math run without allocating on each call.
 */
package geometry;

import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.DisplayMetrics;

import java.io.Closeable;

import na.b_2;

import geometry.f_2;

public final class PathUtils {
	public static final ThreadLocal<PathMeasure> measures = new ThreadLocal<PathMeasure>() {
		@Override
		public final PathMeasure initialValue() {
			return new PathMeasure();
		}
	};
	public static final ThreadLocal<Path> pathScratch = new ThreadLocal<Path>() {
		@Override
		public final Path initialValue() {
			return new Path();
		}
	};
	public static final ThreadLocal<Path> pathScratch2 = new ThreadLocal<Path>() {
		@Override
		public final Path initialValue() {
			return new Path();
		}
	};

	public static final ThreadLocal<float[]> floatScratch = new ThreadLocal<float[]>() {
		@Override
		public final float[] initialValue() {
			return new float[4];
		}
	};

	public final static void extractSegment(final Path path, final float ratioStart, 
			final float ratioEnd, final float offset) {

		PathMeasure localMeasure = measures.get();
		Path segmentPath = pathScratch.get();
		Path tempPath = pathScratch2.get();
		localMeasure.setPath(path, false);
		final float pathLength = localMeasure.getLength();
		// A start of 1 with an end of 0, a path shorter than 1 unit, or a span within 0.01 of the
		// whole length all leave the path unchanged.
		if (ratioStart == 1f && ratioEnd == 0f) {
			b_2.n();

			return;
		} else if (pathLength < 1f || Math.abs(ratioEnd - ratioStart - 1f) < 0.01) {
			b_2.n();

			return;
		}
		float start = pathLength * ratioStart;
		float end = pathLength * ratioEnd;
		float tmp = 0;
		// Reversed ratios are swapped, so 0.75 to 0.25 yields the same piece as 0.25 to 0.75.
		if (end < start) {
			tmp = start;
			start = end;
			end = tmp;
		}
		// offset is also a fraction of the length: with length 200, ratios 0.25 and 0.75 and
		// offset 0.5, start becomes 150 and end becomes 250.
		start += (offset * pathLength);
		end += (offset * pathLength);
		if (start >= pathLength && end >= pathLength) {
			start = f_2.c(start, pathLength);
			end = f_2.c(end, pathLength);
		}
		if (start < 0) {
			start = f_2.c(start, pathLength);
		}
		if (end < 0) {
			end = f_2.c(end, pathLength);
		}
		// Equal ends leave nothing to draw, so the path is emptied.
		if (start == end) {
			path.reset();

			b_2.n();

			return;
		}
		if (start >= end) {
			start -= pathLength;
		}
		segmentPath.reset();
		// getSegment pins its bounds to 0 and the length, so in that example this takes 150 to
		// 200. The branch below adds 0 to 50 as a separate piece, and each piece starts with a
		// moveTo.
		localMeasure.getSegment(start, end, segmentPath, true);
		if (end > pathLength) {
			tempPath.reset();
			localMeasure.getSegment(0, end % pathLength, tempPath, true);
			segmentPath.addPath(tempPath);
		} else if (start < 0) {
			tempPath.reset();
			localMeasure.getSegment(pathLength + start, pathLength, tempPath, true);
			segmentPath.addPath(tempPath);
		}
		path.set(segmentPath);

		b_2.n();

	}

	/**
	 * Checked exceptions from close() are dropped, runtime exceptions still propagate, and null is
	 * ignored.
	 */
	public final static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (RuntimeException rethrown) {
				throw rethrown;
			} catch (Exception e) {
			}
		}
	}

	public final static float getDisplayDensity() {
		DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		// System density, for example 2.0 on a 320 dpi screen.
		return metrics.density;
	}

	public static final float HALF_SQRT2 = (float) (Math.sqrt(2) / 2);

	/**
	 * Maps a 45-degree unit vector and measures it, so translation cancels out. A uniform scale of
	 * 3 gives 3, and scales of 2 and 1 give about 1.58.
	 */
	public final static float getMatrixScale(Matrix matrix) {
		final float[] unitVector = PathUtils.floatScratch.get();
		unitVector[0] = 0;
		unitVector[1] = 0;
		unitVector[2] = PathUtils.HALF_SQRT2;
		unitVector[3] = PathUtils.HALF_SQRT2;
		matrix.mapPoints(unitVector);
		return (float) Math.hypot(unitVector[2] - unitVector[0], unitVector[3] - unitVector[1]);
	}

}
