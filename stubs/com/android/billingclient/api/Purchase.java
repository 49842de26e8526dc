// Stand-in for Play Billing's Purchase: the purchase JSON (c) and its product ids (a()).
package com.android.billingclient.api;

import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public final JSONObject c;

    /**
     * Takes only the JSON here; Play Billing's Purchase also takes its signature.
     */
    public Purchase(String json) throws JSONException {
        c = new JSONObject(json);
    }

    public ArrayList a() {
        ArrayList ids = new ArrayList();
        JSONArray array = c.optJSONArray("productIds");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                ids.add(array.optString(i));
            }
        } else if (c.has("productId")) {
            ids.add(c.optString("productId"));
        }
        return ids;
    }
}
