package dc;

import java.util.regex.Pattern;

public class HtmlContentBuilder {

	/** HTML as it is; plain text with its line breaks kept. */
	public static String build(String description) {
		if (description == null) {
			return "";
		}
		return Pattern.compile("<[a-zA-Z/!][^>]*>").matcher(description).find() ? description : description.replace("\n", "<br>");
	}
}
