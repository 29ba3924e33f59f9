/*
 * A serializable image entry for AttachmentActivity, holding a URL and a display name. fromUrl
 * names the entry after the URL's last path segment, so ".../image.png" gives "image.png".
 */
package k2;

import android.net.Uri;
import java.io.Serializable;

public class AttachmentItem implements Serializable {

	public static final int IMAGE_TYPE = 1;

	private final String url, name;

	public AttachmentItem(String url, int type, String mime, String name) {
		this.url = url;
		this.name = name;
	}

	public static AttachmentItem fromUrl(String url) {
		return new AttachmentItem(url, IMAGE_TYPE, null, Uri.parse(url).getLastPathSegment());
	}

	public String getUrl() { return url; }
	public String getName() { return name; }
}
