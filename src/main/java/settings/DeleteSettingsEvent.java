package settings;

/**
 * Posted when the delete-video and delete-image settings have been switched on.
 */
public final class DeleteSettingsEvent {
    public final boolean deleteVideo;
    public final boolean deleteImage;

    public DeleteSettingsEvent(boolean deleteVideo, boolean deleteImage) {
        this.deleteVideo = deleteVideo;
        this.deleteImage = deleteImage;
    }
}
