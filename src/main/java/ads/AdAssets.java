/*
 * Plain holder for one ad's media links, texts and click target; every field is public, mutable
 * and starts null.
 */
package ads;

import java.net.URL;

public final class AdAssets {

    public URL videoUrl;

    public URL iconUrl;
    public URL iconUrlFallback;

    public URL imageUrl;

    public String title;
    public String titleFallback;

    public String description;
    public String descriptionAlt;
    public String descriptionFallback;

    public URL clickUrl;
}
