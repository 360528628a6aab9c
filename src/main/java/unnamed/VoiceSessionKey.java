/*
 * A value key made of an owner id and a generation number. Two keys are equal when both parts
 * match, with owner ids compared through StringUtils2.areEqual.
 */
package unnamed;

public final class VoiceSessionKey {
	public final String ownerId;
	public final long generation;

	public VoiceSessionKey(long generation, String ownerId) {
		this.ownerId = ownerId;
		this.generation = generation;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof VoiceSessionKey)) {
			return false;
		}
		VoiceSessionKey other = (VoiceSessionKey) o;
		if (!StringUtils2.areEqual(ownerId, other.ownerId)) {
			return false;
		}
		return generation == other.generation;
	}

	@Override
	public final int hashCode() {
		// The owner id's hash (0 when null) times 31 plus the generation's hash, so equal keys
		// hash alike.
		int result = FileUtils.hashOf(ownerId) * 31;
		return Long.hashCode(generation) + result;
	}

	@Override
	public final String toString() {
		return "VoiceSessionKey(ownerId=" + ownerId + ", generation=" + generation + ")";
	}
}
