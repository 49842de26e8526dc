// Stand-in for the ads SDK's client services; pixelConverter
// turns pixels into dp.
package client;

import android.content.Context;

public final class ClientServices {
    public static final class PixelConverter {
        public int pxToDp(Context context, int px) {
            return Math.round(px / context.getResources().getDisplayMetrics().density);
        }
    }

    public static final ClientServices INSTANCE = new ClientServices();

    public final PixelConverter pixelConverter = new PixelConverter();
}
