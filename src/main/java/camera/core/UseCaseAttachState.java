package camera.core;

import camerax.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

// Tracks information of newly added UseCases, if they are still attached or active.
public final class UseCaseAttachState {
	public final String cameraId;
	public final HashMap<String, UseCaseInfo> useCases = new HashMap<String, UseCaseInfo>();

	public UseCaseAttachState(String cameraId) {
		this.cameraId = cameraId;
	}

	// Builds a session config from all attached UseCases of this camera.
	public final SessionConfig.CombinedBuilder buildSessionConfig() {
		SessionConfig.CombinedBuilder builder = new SessionConfig.CombinedBuilder();
		ArrayList<String> useCaseNames = new ArrayList<String>();
		for (Map.Entry<String, UseCaseInfo> entry : this.useCases.entrySet()) {
			UseCaseInfo value = entry.getValue();
			if (value.attached) {
				builder.add(value.useCase);
				useCaseNames.add(entry.getKey());
			}
		}
		Logger.log("UseCaseAttachState", "All use case: " + useCaseNames + " for camera: " + this.cameraId, null);
		return builder;
	}

	// Returns the session configs of all attached UseCases of this camera.
	public final Collection<SessionConfig> getAttachedUseCases() {
		ArrayList<SessionConfig> list = new ArrayList<SessionConfig>();
		for (Map.Entry<String, UseCaseInfo> entry : useCases.entrySet()) {
			if (entry.getValue().attached) {
				list.add(entry.getValue().useCase);
			}
		}
		return Collections.unmodifiableCollection(list);
	}

	// Set a use case to be inactive.
	public final void setInactive(String name) {
		if (!this.useCases.containsKey(name)) {
			return;
		}
		UseCaseInfo useCaseInfo = this.useCases.get(name);
		useCaseInfo.active = false;
		if (!useCaseInfo.attached) {
			useCases.remove(name);
		}
	}

	// Update UseCase information.
	public final void updateUseCase(String name, SessionConfig useCase) {
		if (!this.useCases.containsKey(name)) {
			return;
		}
		UseCaseInfo updatedInfo = new UseCaseInfo(useCase);
		UseCaseInfo useCaseInfo = this.useCases.get(name);
		updatedInfo.attached = useCaseInfo.attached;
		updatedInfo.active = useCaseInfo.active;
		useCases.put(name, updatedInfo);
	}

	// Data structure to keep UseCase information.
	public static final class UseCaseInfo {
		public final SessionConfig useCase;
		public boolean attached;
		public boolean active;

		public UseCaseInfo(SessionConfig useCase) {
			this.attached = false;
			this.active = false;
			this.useCase = useCase;
		}
	}
}
