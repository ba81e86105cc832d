/*
 * Parser exception that carries the Uri it concerns alongside its message.
 */
package unnamed;

import com.google.android.exoplayer2.ParserException;
import android.net.Uri;

public class UriResult extends ParserException {

	public final Uri uri;

	public UriResult(String errorMsg, Uri uri) {
		super(errorMsg);
		this.uri = uri;
	}
}
