package app.service.overlay;

import android.media.projection.MediaProjection;

// Empty MediaProjection callback; it does not handle any events.
public final class ProjectionCallback extends MediaProjection.Callback {}
