/*
 * Reads the description.html asset as a single string, because the \A delimiter makes next()
 * return the whole stream. It then puts body in place of every {body} marker.
 */
package k4;

import android.content.Context;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Scanner;

public class HtmlTemplateLoader {

	public static String load(String body, Context context) {
		try (Scanner in = new Scanner(context.getAssets().open("description.html"), "UTF-8")) {
			return in.useDelimiter("\\A").next().replace("{body}", body);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
