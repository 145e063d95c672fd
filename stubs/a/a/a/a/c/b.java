// Stand-in for the image loader SDK (obfuscated name kept): why an image load failed.
package a.a.a.a.c;

public class b {
	private final String message;
	private final Throwable cause;

	public b(String message, Throwable cause) {
		this.message = message;
		this.cause = cause;
	}

	public String getMessage() {
		return message;
	}

	/** The exception behind the failure, or null. */
	public Throwable getCause() {
		return cause;
	}

	@Override
	public String toString() {
		return cause == null ? message : message + ": " + cause;
	}
}
