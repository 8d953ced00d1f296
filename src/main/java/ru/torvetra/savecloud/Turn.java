/*
 * Carries the "//"-joined saved values between MultiActivity and the cloud as a UTF-8 JSON object
 * with one optional "MultiMas" string. persist and unpersist convert in each direction.
 */
package ru.torvetra.savecloud;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public class Turn {

    public String MultiMas;

    /**
     * Convert this instance into a byte[] so that it can be saved into the
     * cloud.
     */
    public byte[] persist() {
        JSONObject retVal = new JSONObject();

        try {
            // A null MultiMas is left out, so persist then yields "{}".
            if (MultiMas != null) {
                retVal.put("MultiMas", MultiMas);
            }
          
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return retVal.toString().getBytes(Charset.forName("UTF-8"));
    }

    public static Turn unpersist(byte[] byteArray) {
        // Null bytes, as when no snapshot was read, give an empty Turn instead of null.
        if (byteArray == null) {
            return new Turn();
        }

        String jsonString = null;
        try {
            jsonString = new String(byteArray, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
            return null; // can't recover
        }

        Turn turn = new Turn();

        // Invalid JSON or a missing key leaves MultiMas null, which MultiActivity treats as
        // nothing to restore.
        try {
            JSONObject obj = new JSONObject(jsonString);
            if (obj.has("MultiMas")) {
                turn.MultiMas = obj.getString("MultiMas");
               
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return turn;
    }
}
