/*
 * An immutable config option key made of an id, a value class and a token. The id and the class
 * are required, and the token may be null. Equality compares by value against any
 * CameraConfig.Option.
 */
package camera.core;

public final class Option<T> extends CameraConfig.Option<T> {
	public final String optionId;
	public final Class<T> valueClass;
	public final Object token;

	public Option(String optionId, Class<T> valueClass, Object token) {
		// A null id or a null value class throws NullPointerException, but the token is stored
		// without a check.
		if (optionId == null) {
			throw new NullPointerException("Null id");
		}
		this.optionId = optionId;
		if (valueClass == null) {
			throw new NullPointerException("Null valueClass");
		}
		this.valueClass = valueClass;
		this.token = token;
	}

	@Override
	public final String getId() {
		return optionId;
	}

	@Override
	public final Object getToken() {
		return token;
	}

	@Override
	public final Class<T> getValueClass() {
		return valueClass;
	}

	@Override
	public final boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof CameraConfig.Option) {
			CameraConfig.Option other = (CameraConfig.Option) o;
			String id = other.getId();
			// Compares through the getters, so an option from another implementation matches on
			// id, value class and token, and two null tokens count as equal.
			return this.optionId.equals(id) && this.valueClass.equals(other.getValueClass()) && (this.token == null ? other.getToken() == null : this.token.equals(other.getToken()));
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Folds the id and the value class together with 1000003, then XORs in the token's hash. A
		// null token counts as 0, in step with equals.
		int hashCode = (((this.optionId.hashCode() ^ 1000003) * 1000003) ^ this.valueClass.hashCode()) * 1000003;
		return (this.token == null ? 0 : this.token.hashCode()) ^ hashCode;
	}

	@Override
	public final String toString() {
		return "Option{id=" + this.optionId + ", valueClass=" + this.valueClass + ", token=" + this.token + "}";
	}
}
